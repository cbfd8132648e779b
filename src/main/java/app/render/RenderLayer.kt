/*
 * Declares what a drawing layer must offer. Callers record drawing commands with an invalidation
 * callback and set transform, clip, shadow and render-effect properties in one call. They can then
 * draw onto a Canvas, map points and rectangles with an inverse flag, hit-test positions, resize
 * and set a pivot. The layer also provides ways to invalidate it, drop its display list or destroy
 * it.
 */
package app.render

import androidx.compose.ui.geometry.MutableRect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface RenderLayer {

    fun setPivot(position: Long)
    fun mapPoint(point: Long, inverse: Boolean): Long
    fun hitTest(position: Long): Boolean
    fun resize(size: Long)
    fun draw(scope: Canvas)
    fun setProperties(scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, translationY: Float, shadowElevation: Float, rotationX: Float, rotationY: Float, rotationZ: Float, cameraDistance: Float, transformOrigin: Long, shape: Shape, clip: Boolean, renderEffect: RenderEffect?, ambientShadowColor: Long, spotShadowColor: Long, layoutDirection: LayoutDirection, density: Density)

    fun record(block: Canvas.() -> Unit, onInvalidate: () -> Unit)

    fun drawInto(canvas: MutableRect, inverse: Boolean)

    fun discardDisplayList()

    fun invalidate()

    fun destroy()
}
