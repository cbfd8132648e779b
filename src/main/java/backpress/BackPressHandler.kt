package backpress

/**
 * Whether a screen takes the back presses for itself: while active, the talk screen hands a back
 * press to its presenter instead of closing.
 */
object BackPressHandler {
    @Volatile
    private var active = false

    fun isActive(): Boolean = active
}
