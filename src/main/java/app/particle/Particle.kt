/*
 * Models one falling particle, drawn either as a scaled bitmap or as a white circle. reset picks a
 * random size, speed, direction, alpha and position through Randomizer, within the ranges in
 * ParticleParams. update moves the particle by its velocity on each call and resets it once it
 * passes the bottom, and draw paints it at its current position. The paint is created on first use
 * and then reused, and its alpha also carries the fading.
 */
package app.particle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import kotlin.math.cos
import kotlin.math.sin

class Particle(
    private val randomizer: Randomizer,
    private val params: ParticleParams
) {
    private var sizePx = 0
    private var image: Bitmap? = null

    private var velocityX = 0.0
    private var velocityY = 0.0

    private var x = 0.0
    private var y = 0.0

    private var paint: Paint? = null

    private var spawned = true
    private var wrapped = false

    private var alpha = 255

    init {
        reset()
    }

    /**
     * Creates the paint once and caches it, so the alpha set by reset and update lands on the same
     * object that draw uses.
     */
    private fun ensurePaint(): Paint = paint ?: Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }.also { paint = it }

    fun draw(canvas: Canvas) {
        // With a bitmap, x and y are its top-left corner; without one, they are the circle's
        // center and sizePx is its radius.
        image?.let {
            canvas.drawBitmap(it, x.toFloat(), y.toFloat(), this.ensurePaint())
        } ?: canvas.drawCircle(x.toFloat(), y.toFloat(), sizePx.toFloat(), this.ensurePaint())
    }

    fun isOnScreen() = spawned || (y > 0 && y < params.parentHeight)

    fun reset(positionY: Double? = null) {
        spawned = true

        // The size is weighted toward sizeMinInPx, because the gaussian branch of nextIntUpTo
        // takes the absolute value of a centered gaussian.
        sizePx = randomizer.nextIntInRange(params.sizeMinInPx, params.sizeMaxInPx, true)
        image = params.image?.run { Bitmap.createScaledBitmap(this, sizePx, sizePx, false) }

        // Speed grows linearly with size: for sizes 10..30 and speeds 2..8, a size of 20 gives
        // 10/20 * 6 + 2 = 5. When both size bounds are equal, speedMin is used, which avoids
        // dividing by zero.
        val speed = if (params.sizeMaxInPx == params.sizeMinInPx) params.speedMin.toFloat()
        else (sizePx - params.sizeMinInPx).toFloat() /
                (params.sizeMaxInPx - params.sizeMinInPx) *
                (params.speedMax - params.speedMin) +
                params.speedMin

        // The magnitude lies anywhere from 0 up to just under angleMax + 1 degrees, with a random
        // sign, measured from straight down; sin gives the sideways velocity and cos the downward
        // one.
        val angleRadian = Math.toRadians(
            randomizer.nextScaledDouble(params.angleMax) * randomizer.nextSign()
        )

        velocityX = sin(angleRadian) * speed
        velocityY = cos(angleRadian) * speed

        alpha = randomizer.nextIntInRange(params.alphaMin, params.alphaMax)
        ensurePaint().alpha = alpha
        x = randomizer.nextScaledDouble(params.parentWidth)

        // Without a given y, alreadyFalling places the particle anywhere in the parent; otherwise
        // it starts above the top edge, from up to a parent height plus its size above the top
        // down to just above it.
        y = positionY ?: randomizer.nextScaledDouble(params.parentHeight).run {
            if (params.alreadyFalling) this
            else this - params.parentHeight - sizePx
        }
    }

    fun update() {
        x += velocityX
        y += velocityY

        if (y > params.parentHeight) {
            if (spawned) {
                if (wrapped) {
                    wrapped = false
                    reset()
                } else {
                    // Starts again just above the top edge, with a new random size, speed and x.
                    reset(-sizePx.toDouble())
                }
            } else {
                y = params.parentHeight + sizePx.toDouble()
                wrapped = true
            }
        }

        if (params.fadingEnabled) {
            // Alpha is scaled by the remaining distance to the bottom: a base alpha of 200 at y =
            // 300 in an 800 px parent gives 200 * 500 / 800 = 125.
            ensurePaint().alpha = (alpha * ((params.parentHeight - y).toFloat() / params.parentHeight)).toInt()
        }
    }

    class ParticleParams(
        val parentWidth: Int,
        val parentHeight: Int,
        val image: Bitmap?,

        val alphaMin: Int, val alphaMax: Int,
        val angleMax: Int,
        val sizeMinInPx: Int, val sizeMaxInPx: Int,
        val speedMin: Int, val speedMax: Int,
        val fadingEnabled: Boolean,
        val alreadyFalling: Boolean
    )
}
