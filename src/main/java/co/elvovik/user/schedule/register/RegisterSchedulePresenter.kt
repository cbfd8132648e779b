/*
 * Drives creating or editing a live schedule. Picked date and time parts are kept in the schedule
 * fields, where DEFAULT_VALUE means not chosen. `setScheduleDate` and `setScheduleTime` reject
 * moments already past today by calling `disableSelectDate` instead of storing them.
 * `setRegisteredLiveSchedule` switches to edit mode and seeds the fields and the shared calendar
 * from the stored date. `sendSchedule` then writes the chosen fields into that calendar, formats
 * it as a UTC server string, and either updates the loaded schedule or creates a new one, with the
 * result reported through the view.
 */
package co.elvovik.user.schedule.register

import account.manager.AuthManager
import android.util.Log
import api.SpoonApi
import co.elvovik.core.model.live.schedule.LiveSchedule
import co.elvovik.core.model.live.schedule.UpdateLiveSchedule
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.Calendar
import java.util.Date
import rx.RxSchedulers
import app.api.ServerConfig2
import app.util.formatServerUtc
import app.util.getDayOfMonth
import app.util.getHourOfDay
import app.util.getMinute
import app.util.getMonth
import app.util.getYear
import app.util.toLocalDate
import app.util.unwrapResponse

class RegisterSchedulePresenter(
    private val view: RegisterScheduleContract.View,
    private val authManager: AuthManager,
    private val rxSchedulers: RxSchedulers,
    private val spoonServerRepo: ServerConfig2,
    private val disposable: CompositeDisposable
) : RegisterScheduleContract.Presenter {
    private val spoonApiService: SpoonApi
        get() = spoonServerRepo.media

    /**
     * Non-null means edit mode, and both sendSchedule and isChangeDate branch on it.
     */
    private var liveSchedule: LiveSchedule? = null
    var registeredDate: Date? = null

    /**
     * Starts at the current time, and fields left unset in sendSchedule keep this calendar's
     * values, including seconds and milliseconds, which are never reset.
     */
    private val scheduleDateCal: Calendar = Calendar.getInstance()

    override var scheduleYear: Int = DEFAULT_VALUE
    override var scheduleMonth: Int = DEFAULT_VALUE
    override var scheduleDay: Int = DEFAULT_VALUE
    override var scheduleHour: Int = DEFAULT_VALUE
    override var scheduleMinute: Int = DEFAULT_VALUE

    override fun destroy() {
        disposable.dispose()
    }

    /**
     * Compares the shared calendar, not the picked fields, so a pick only counts once sendSchedule
     * has written it into the calendar.
     */
    override fun isChangeDate(): Boolean = liveSchedule != null && registeredDate != scheduleDateCal.time

    /*
    * 스케줄 날짜 데이터 설정
    */
    override fun getScheduleCalendar() : Calendar {
        return scheduleDateCal
    }

    override fun setScheduleDate(year: Int, month: Int, day: Int) {
        val cal = Calendar.getInstance()
        // Only month and day are compared with now. For example, at 14:30 today a stored hour of
        // 13 is rejected, hour 14 with minute 20 is rejected, and 14:45 is accepted.
        if (month == cal.getMonth() && day == cal.getDayOfMonth()) {
            if(scheduleHour != DEFAULT_VALUE && scheduleHour < cal.getHourOfDay()) {
                view.disableSelectDate()
                return
            } else if(scheduleHour != DEFAULT_VALUE && scheduleHour == cal.getHourOfDay()) {
                if(scheduleMinute < cal.getMinute()) {
                    view.disableSelectDate()
                    return
                }
            }
        }
        scheduleYear = year
        scheduleMonth = month
        scheduleDay = day
        view.setDatePick(year, month, day)
    }

    override fun getLiveSchedule() : LiveSchedule? {
        return liveSchedule
    }

    /*
	 * 스케줄 시간 데이터 설정
	 */

    override fun setScheduleTime(hour: Int, minute: Int, skipCheck: Boolean) {
        if (!skipCheck) {
            val cal = Calendar.getInstance()
            // Checked against the stored month and day, so the date should be set first for the
            // past-time check to apply. For example, at 09:15 on that date 09:10 is rejected,
            // while 09:15 passes because only a smaller minute fails.
            if (cal.getMonth() == scheduleMonth && cal.getDayOfMonth() == scheduleDay) {
                if (hour < cal.getHourOfDay()) {
                    view.disableSelectDate()
                    return
                } else if (hour == cal.getHourOfDay()) {
                    if (minute < cal.getMinute()) {
                        view.disableSelectDate()
                        return
                    }
                }
            }
        }
        scheduleHour = hour
        scheduleMinute = minute
        view.setTimePick(hour, minute)
    }

    override fun setRegisteredLiveSchedule(liveSchedule: LiveSchedule?, scheduleIndex: Int) {
        this.liveSchedule = liveSchedule

        // If the date string does not parse, the calendar keeps its previous time, but the fields
        // below are still copied from it.
        if (liveSchedule?.date != null) {
            val date = liveSchedule.date.toLocalDate()
            if (date != null) {
                scheduleDateCal.setTime(date)
                registeredDate = date
            }
        }

        // A null schedule clears edit mode but leaves the fields as they were.
        if (liveSchedule != null) {
            scheduleYear = scheduleDateCal.getYear()
            scheduleMonth = scheduleDateCal.getMonth()
            scheduleDay = scheduleDateCal.getDayOfMonth()
            scheduleHour = scheduleDateCal.getHourOfDay()
            scheduleMinute = scheduleDateCal.getMinute()

            view.setRegisteredLiveSchedule(liveSchedule, scheduleDateCal)
        }
    }

    override fun setStaticDate() {
        // Stores the fixed STATIC_* date, which sendSchedule later writes into the calendar.
        scheduleYear = STATIC_YEAR
        scheduleMonth = STATIC_MONTH
        scheduleDay = STATIC_DAY
    }

    override fun setDynamicDate() {
        // Unset fields make sendSchedule keep the calendar's current date.
        scheduleYear = DEFAULT_VALUE
        scheduleMonth = DEFAULT_VALUE
        scheduleDay = DEFAULT_VALUE
    }

    override fun sendSchedule(title: String, type: String, dayOfWeek: String, flag: Boolean) {
        // Applied before the per-field writes, so any field that was explicitly chosen overrides
        // it.
        if (type == "static") {
            scheduleDateCal.set(STATIC_YEAR, STATIC_MONTH, STATIC_DAY)
        }

        if (checkUpdate(scheduleYear)) {
            scheduleDateCal.set(Calendar.YEAR, scheduleYear)
        }

        if (checkUpdate(scheduleMonth)) {
            scheduleDateCal.set(Calendar.MONTH, scheduleMonth)
        }

        if (checkUpdate(scheduleDay)) {
            scheduleDateCal.set(Calendar.DAY_OF_MONTH, scheduleDay)
        }

        if (checkUpdate(scheduleHour)) {
            scheduleDateCal.set(Calendar.HOUR_OF_DAY, scheduleHour)
        }

        if (checkUpdate(scheduleMinute)) {
            scheduleDateCal.set(Calendar.MINUTE, scheduleMinute)
        }

        // All chosen fields are written above before formatting, so the string reflects the merged
        // calendar.
        val date = formatServerUtc(getScheduleCalendar().timeInMillis)

        if (getLiveSchedule() != null)  {
            updateLiveSchedule(title, date, type, dayOfWeek, flag)
        } else {
            registerLiveSchedule(title, date, type, dayOfWeek)
        }
    }

    private fun checkUpdate(value: Int): Boolean {
        return value != DEFAULT_VALUE
    }

    private fun registerLiveSchedule(name: String, date: String, dateType: String, dateDay: String) {
        view.showProgress(true)
        // dayOfWeek is sent only for the static type and is null otherwise, and the owner is
        // authManager.userId rather than a profile id.
        val schedule = LiveSchedule(title = name, date = date, type = dateType, dayOfWeek = if (dateType == "static") dateDay else null)
        spoonApiService.createSchedule(authManager.userId, schedule).unwrapResponse()
                .subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.main)
                .subscribe({
                    view.showProgress(false)
                    view.onSuccessUpdateLiveSchedule() },
                        {
                            Log.e("[SPOON_LIVE_SCHEDULE]", "Register Live Schedule Fail : ${it.message}")
                            view.showProgress(false)
                            view.onFailRegisterLiveSchedule() }).addTo(disposable)
    }

    private fun updateLiveSchedule(name: String, date: String, dateType: String, dateDay: String, isSticky: Boolean) {
        view.showProgress(true)

        // The last argument carries sendSchedule's flag.
        val schedule = UpdateLiveSchedule(
            name, dateType, date,
            if (dateType == "static") dateDay else null, isSticky
        )
        getLiveSchedule()?.let {
            spoonApiService.updateSchedule(
                authManager.userId, it.id, schedule
            ).unwrapResponse()
                .subscribeOn(rxSchedulers.io)
                .observeOn(rxSchedulers.main)
                .subscribe({
                    view.showProgress(false)
                    view.onSuccessUpdateLiveSchedule()
                }, {
                    Log.e("[SPOON_LIVE_SCHEDULE]", "Edit Live Schedule Fail : ${it.message}")
                    view.showProgress(false)
                    view.onFailUpdateLiveSchedule()
                }).addTo(disposable)
        } ?: kotlin.run {
            view.showProgress(false)
            view.onFailUpdateLiveSchedule()
        }
    }

    companion object {
        /**
         * Marks a date or time part as not chosen, and checkUpdate treats only this value as
         * unset.
         */
        const val DEFAULT_VALUE = -1
        const val STATIC_YEAR = 9000
        const val STATIC_MONTH = 11
        const val STATIC_DAY = 31
    }
}
