/*
 * Maps an OS version to a capacity and pacing intervals for the throttled queues.
 */
package app.throttle

enum class PerformanceTier(
    val capacity: Int,
    val chatInterval: Long,
    val aniInterval: Long,
) {
    VERY_LOW(5, 750, 2000),
    LOW(10, 500, 1500),
    MID(20, 250, 1500),
    HIGH(40, 125, 1000);

    companion object {
        fun forOsVersion(osVersion: Int): PerformanceTier {
            // Ranges are checked in order, so 26 fails the first test and lands on LOW, with
            // capacity 10, 500 ms chat and 1500 ms animation.
            return when {
                osVersion < 25 -> VERY_LOW  // Android 7.0 이하
                osVersion <= 27 -> LOW      // Android 7.1 ~ 8.1
                osVersion <= 28 -> MID      // Android 9.0
                else -> HIGH                // Android 10.0 이상
            }
        }
    }
}
