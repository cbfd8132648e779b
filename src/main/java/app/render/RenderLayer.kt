package app.render

import h2.q_2
import x0.f1_2
import x0.l1_2
import x0.y_2

/**
 * Positions, points and sizes are passed as Long values rather than separate coordinates.
 */
interface RenderLayer {

    fun setPivot(position: Long)
    fun mapPoint(point: Long, inverse: Boolean): Long
    fun hitTest(position: Long): Boolean
    fun resize(size: Long)
    fun draw(scope: y_2)
    /**
     * All transform, shadow, clip and effect properties are applied together in one call.
     */
    fun setProperties(scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, translationY: Float, shadowElevation: Float, rotationX: Float, rotationY: Float, rotationZ: Float, cameraDistance: Float, transformOrigin: Long, shape: l1_2, clip: Boolean, renderEffect: f1_2?, ambientShadowColor: Long, spotShadowColor: Long, layoutDirection: q_2, density: h2.d_2)

    fun record(block: y_2.() -> Unit, onInvalidate: () -> Unit)

    fun drawInto(canvas: w0.d_2, inverse: Boolean)

    fun discardDisplayList()

    fun invalidate()

    fun destroy()
}
