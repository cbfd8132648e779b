/*
 * Defines the contract between the live-schedule register screen and its presenter. The presenter
 * checks picked dates and times and holds them in the schedule fields. It reports back through
 * View callbacks for accepted picks, rejected picks and progress, and for the result of creating
 * or updating a schedule.
 */
package co.elvovik.user.schedule.register

import co.elvovik.core.model.live.schedule.LiveSchedule
import java.util.Calendar

interface RegisterScheduleContract {

    interface View {

        /**
         * The presenter passes the picked minute as the second argument.
         */
        fun setTimePick(hour: Int, format: Int)

        fun setDatePick(year: Int, month: Int, day: Int)

        fun setRegisteredLiveSchedule(liveSchedule: LiveSchedule, calendar: Calendar)

        fun onSuccessUpdateLiveSchedule()

        fun onFailUpdateLiveSchedule()

        fun onFailRegisterLiveSchedule()

        fun disableSelectDate()

        fun showProgress(show: Boolean)

    }

    interface Presenter {

        fun destroy()

        //control date time views
        fun isChangeDate(): Boolean

        /**
         * flag is used only when an existing schedule is updated.
         */
        fun sendSchedule(title: String = "", type: String = "", dayOfWeek: String = "", flag: Boolean = false)

        fun setDynamicDate()

        fun setScheduleDate(year: Int, month: Int, day: Int)

        fun setScheduleTime(hour: Int, minute: Int, skipCheck: Boolean)

        fun setStaticDate()

        var scheduleYear: Int

        var scheduleMonth: Int

        var scheduleDay: Int

        var scheduleHour: Int

        var scheduleMinute: Int

        fun getScheduleCalendar(): Calendar

        //Get Schedule Data
        fun getLiveSchedule(): LiveSchedule?

        fun setRegisteredLiveSchedule(liveSchedule: LiveSchedule?, scheduleIndex: Int)

    }

}
