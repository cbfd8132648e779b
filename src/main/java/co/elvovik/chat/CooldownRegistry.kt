/*
 * Keeps one interval tracker per live id so sends can be throttled per live. An entry is created
 * with registerEntry or setEntry, isReady asks the tracker whether a send is due, and touchEntry
 * records the latest send time that the check relies on.
 */
package co.elvovik.chat

import app.chat.interval.ChatIntervalTime

object CooldownRegistry {
    private val cooldowns = mutableMapOf<Int, ChatIntervalTime>()

    fun removeEntry(liveId: Int) {
        cooldowns.remove(liveId)
    }

    /**
     * An existing entry is left untouched, so registering again cannot reset its interval or
     * last-sent time.
     */
    fun registerEntry(liveId: Int, intervalTime: Int) {
        if (cooldowns.containsKey(liveId)) {
            return
        }
        cooldowns[liveId] = ChatIntervalTime(intervalTime)
    }

    // A live without a registered interval is always ready
    fun isReady(liveId: Int, currTime: Long): Boolean {
        return cooldowns[liveId]?.isDue(currTime) ?: true
    }

    /**
     * Does nothing when the live has no entry.
     */
    fun touchEntry(liveId: Int, latestSentTime: Long) {
        cooldowns[liveId]?.latestSentTime = latestSentTime
    }

    /**
     * Unlike registerEntry, this replaces the interval of an existing tracker in place, keeping
     * its last-sent time, or creates a tracker when none exists.
     */
    fun setEntry(liveId: Int, intervalTime: Int) {
        cooldowns[liveId]?.let { it.intervalTime = intervalTime }
            ?: run { cooldowns[liveId] = ChatIntervalTime(intervalTime) }
    }
}
