/*
 * Stores a live session's creation and closing times as UTC strings and turns the closing time
 * into whole seconds for status and alert checks. getStatus and getAlertMinutes both work from two
 * derived values: getClosedTime, which passes the closing string to addOffsetMillis with seconds =
 * -3, and getClosedTimeWithOffset, which passes it with default arguments. Both divide by 1000 and
 * fall back to -1, so callers must pass currentTime in the same seconds scale. The closing string
 * can be replaced through its setter, and every later check reads the new value.
 */
package co.elvovik.live

import app.util.addOffsetMillis
import app.util.parseServerUtcMillis

data class LiveTime(private val createdTimeInUTC:String?,private var closedTimeWithDelayInUTC:String)
{
    companion object

    fun getCreatedTime(): Long?
    {
        return createdTimeInUTC?.parseServerUtcMillis()
    }

    fun getClosedTimeWithDelayInUTC():String
    {
        return closedTimeWithDelayInUTC
    }

    fun setClosedTimeWithDelayInUTC(closedTime:String)
    {
        closedTimeWithDelayInUTC = closedTime
    }

    private fun getClosedTime(): Long
    {
        return addOffsetMillis(closedTimeWithDelayInUTC, seconds = -3)?.div(1000) ?: -1
    }

    private fun getClosedTimeWithOffset(): Long
    {
        return addOffsetMillis(closedTimeWithDelayInUTC)?.div(1000) ?: -1
    }

    /** 2 -> between the closed time and the closed time with offset
     *  0 -> within 30 minutes before the closed time, or extended
     *  1 -> otherwise
     */
    fun getStatus(currentTime: Long,extendTime: Long): Int
    {
        val localClosedTime = getClosedTime()
        val closedTimeWithOffset = getClosedTimeWithOffset()
        val timeBefore30Minute = closingTimeBefore(30)

        return when
        {
            (currentTime in localClosedTime..closedTimeWithOffset) -> 2
            (currentTime in timeBefore30Minute..getClosedTime()) || extendTime != 0L -> 0
            else -> 1
        }
    }

    /* null -> current time matches none of the alert points */
    fun getAlertMinutes(currentTime: Long): Int?
    {
        return when
        {
            currentTime >= getClosedTimeWithOffset() -> 0
            // These are exact equality tests, so an alert value comes back only when currentTime
            // lands on that exact second.
            currentTime == closingTimeBefore(1) -> 1
            currentTime == closingTimeBefore(5) -> 5
            currentTime == closingTimeBefore(10) -> 10
            currentTime == closingTimeBefore(30) -> 30
            else -> null
        }
    }

    private fun closingTimeBefore(before: Int): Long
    {
        // For before = 30 this gives getClosedTime() - 1800, which is the lower bound of
        // getStatus's 0 window.
        return getClosedTime() - before * 60
    }
}
