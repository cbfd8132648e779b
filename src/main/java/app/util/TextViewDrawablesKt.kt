/*
 * Gives TextView start, end, top and bottom drawable properties over its relative compound
 * drawables, read from the array in start, top, end, bottom order.
 */
package app.util

import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * Setting one side re-applies all four with the others' current values, each sized to its
 * intrinsic bounds.
 */
var TextView.drawableStart: Drawable?
    get() = drawables[0]
    set(value) = setRelativeDrawables(value, drawableTop, drawableEnd, drawableBottom)

var TextView.drawableEnd: Drawable?
    get() = drawables[2]
    set(value) = setRelativeDrawables(drawableStart, drawableTop, value, drawableBottom)

val TextView.drawableTop: Drawable?
    get() = drawables[1]

val TextView.drawableBottom: Drawable?
    get() = drawables[3]

private val TextView.drawables: Array<Drawable?>
    get() = compoundDrawablesRelative

private fun TextView.setRelativeDrawables(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
