package common

/**
 * Number helpers for values that the server may leave out.
 */
object MathUtils {

    /** The value, or [default] when it is null. */
    fun orDefault(value: Int?, default: Int): Int = value ?: default
}
