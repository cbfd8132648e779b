/*
 * Lets a ValueAnimator move a PointF along a curve fixed by the two control points given at
 * construction; each call returns a new point.
 */
package co.elvovik.view

import android.animation.TypeEvaluator
import android.graphics.PointF

// Cubic Bezier curve from startValue through pointF1 and pointF2 to endValue.
class PointFBezierEvaluator(
  private val pointF1: PointF,
  private val pointF2: PointF
) : TypeEvaluator<PointF> {

  override fun evaluate(time: Float, startValue: PointF, endValue: PointF): PointF {
    val oneMinus = 1.0f - time
    val oneMinusCu = oneMinus * oneMinus * oneMinus
    // Weights sum to 1: at time 0.5 each end gets 0.125 and each control point 0.375.
    val t2 = 3 * (oneMinus) * oneMinus * time
    val t3 = 3 * (oneMinus) * time * time
    val t4 = (time) * (time) * (time)

    return PointF(
      startValue.x * oneMinusCu + pointF1.x * t2 + pointF2.x * t3 + endValue.x * t4,
      startValue.y * oneMinusCu + pointF1.y * t2 + pointF2.y * t3 + endValue.y * t4
    )
  }
}
