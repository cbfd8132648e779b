/*
 * Connects the schedule screen to its presenter: the presenter exposes the user id, owner flag and
 * schedule limit and loads or deletes schedules, while the view shows progress, the list, an empty
 * state, a notice count and delete outcomes.
 */
package co.elvovik.user.schedule

import co.elvovik.core.model.live.schedule.LiveSchedule

interface ScheduleContract {
    interface View {
        fun showProgress(visible: Boolean)

        fun showSchedules(scheduleList: List<LiveSchedule>)

        fun showEmpty()

        fun setNoticeTitle(count: Int)

        fun onSuccessDeleteSchedule(liveSchedule: LiveSchedule)

        fun failDeleteSchedule()
    }

    interface Presenter {
        val userId: Int
        val isOwner: Boolean
        val scheduleMaxCount: Int

        fun init(
            userId: Int,
            owner: Boolean,
        )

        fun deleteLiveSchedule(liveSchedule: LiveSchedule)

        fun loadLiveSchedule()

        fun destroy()
    }
}
