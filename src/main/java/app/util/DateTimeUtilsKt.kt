/*
 * Formats, parses and measures times for the app. Each SimpleDateFormat comes from a holder object
 * passed to lazy, so it is built on first use and then reused by every caller. Most parsing
 * helpers wrap failures in runCatching and return null, but parseUtcMillis, formatExpirationDate
 * and formatStartTime let ParseException escape. elapsedUnits is the shared measure of time
 * passed, and formatTimeAgo, isWithinRange and isOlderThanSeconds rely on its -1 result for gaps
 * that are not positive. Several formatters first shift the instant by the default zone's offset
 * through toLocalMillis.
 */
@file:JvmName("DateTimeUtilsKt")

package app.util

import android.text.format.DateUtils
import co.elvovik.R
import co.elvovik.SpoonApplication
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Default lazy mode is synchronized, so each holder's invoke runs once and the same instance is
 * returned afterwards.
 */
private val dateFormat: Lazy<SimpleDateFormat> = lazy(DateFormatHolder)

private val dateTimeSecondsFormat: Lazy<SimpleDateFormat> = lazy(DateTimeSecondsFormatHolder)

private val utcDateTimeFormat: Lazy<SimpleDateFormat> = lazy(UtcDateTimeFormatHolder)

private val isoDateTimeFormat: Lazy<SimpleDateFormat> = lazy(IsoDateTimeFormatHolder)

private val dateTimeFormat: Lazy<SimpleDateFormat> = lazy(DateTimeFormatHolder)

/**
 * Same instance as getDateTimeFormat; reading this getter triggers the lazy creation.
 */
val DATE_FORMAT_YYYY_MM_DD_HH_MM: SimpleDateFormat get() = dateTimeFormat.value

private val serverUtcDateFormat: Lazy<SimpleDateFormat> = lazy(ServerUtcDateFormatHolder)

private val timeMillisFormat: Lazy<SimpleDateFormat> = lazy(TimeMillisFormatHolder)

private val fileStampFormat: Lazy<SimpleDateFormat> = lazy(FileStampFormatHolder)

private val localDateTimeFormat: Lazy<SimpleDateFormat> = lazy(LocalDateTimeFormatHolder)

private val looseDateTimeFormat: Lazy<SimpleDateFormat> = lazy(LooseDateTimeFormatHolder)

private val shortDateTimeFormat: Lazy<SimpleDateFormat> = lazy(ShortDateTimeFormatHolder)

/**
 * startNanoTime must be a System.nanoTime reading, not wall-clock millis; convert truncates, so
 * 1,999,999 ns gives 1.
 */
fun millisSince(startNanoTime: Long): Long {
    return TimeUnit.MILLISECONDS.convert(System.nanoTime() - startNanoTime, TimeUnit.NANOSECONDS)
}

@JvmName("millisSinceOf")
fun Long.millisSince(): Long = millisSince(this)

fun secondsSince(startNanoTime: Long): Long {
    return TimeUnit.SECONDS.convert(System.nanoTime() - startNanoTime, TimeUnit.NANOSECONDS)
}

fun formatDate(date: Long): String {
    return getDateTimeFormat().format(Date(date))
}

/**
 * Null or blank text and parse failures give null. The parse result is then shifted by the zone
 * offset, so in a +09:00 zone it grows by 32,400,000 ms.
 */
fun String?.parseIsoDateTimeMillis(): Long? {
    if (isNullOrBlank()) return null
    return runCatching {
        val utc = getIsoDateTimeFormat().parse(this).time
        toLocalMillis(utc)
    }.getOrNull()
}

@JvmName("formatDurationOf")
fun Int.formatDuration(): String = formatDuration(this)

/**
 * Zero or negative input gives "LIVE". Whole days are removed from the hours and never shown, so
 * 90,061 s (1 d 1 h 1 min 1 s) gives "01:01:01", 3,725 s gives "01:02:05" and 125 s gives "02:05".
 */
fun formatDuration(recordingTime: Int): String {
    if (recordingTime <= 0) return "LIVE"

    var duration = ""
    val seconds = recordingTime.toLong()
    val days = TimeUnit.SECONDS.toDays(seconds).toInt()
    val hours: Long = TimeUnit.SECONDS.toHours(seconds) - days * 24
    val minutes = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.SECONDS.toHours(seconds) * 60
    val sec = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.SECONDS.toMinutes(seconds) * 60
    // The hour field appears only when it is nonzero, so times under an hour keep the mm:ss form.
    if (hours > 0) {
        duration += String.format(Locale.ENGLISH, "%02d", hours) + ":"
    }
    duration += String.format(Locale.ENGLISH, "%02d", minutes)
    duration += ":"
    duration += String.format(Locale.ENGLISH, "%02d", sec)
    return duration
}

fun getIsoDateTimeFormat(): SimpleDateFormat = isoDateTimeFormat.value

private fun getLocalDateTimeFormat(): SimpleDateFormat = localDateTimeFormat.value

fun getServerUtcDateFormat(): SimpleDateFormat = serverUtcDateFormat.value

/**
 * Parses, shifts by the zone offset, then formats and parses again so the result carries only what
 * the local pattern keeps. If the first parse yields null, the calendar keeps the current time. A
 * failed parse throws; toLocalDateOrNull wraps it.
 */
fun toLocalDate(date: String): Date {
    val cal = Calendar.getInstance()
    getLocalDateTimeFormat().parse(date)?.let { cal.time = it }
    val onlyDate = getLocalDateTimeFormat().format(Date(toLocalMillis(cal.timeInMillis)))
    return getLocalDateTimeFormat().parse(onlyDate)
}

/** toLocalDate for text that may be missing: null when it is null or does not parse. */
@JvmName("toLocalDateOrNull")
fun String?.toLocalDate(): Date? = this?.let { runCatching { toLocalDate(it) }.getOrNull() }

/** The same as formatTimeAgo(this). */
@JvmName("formatTimeAgoOf")
fun Long?.formatTimeAgo(): String = formatTimeAgo(this)

fun formatTimeAgo(time: Long?): String {
    if (time == null) {
        return ""
    }

    val context = SpoonApplication.appContext

    // elapsedUnits gives -1 when the time is less than one second old or lies in the future.
    var diff = time.elapsedUnits(timeUnit = TimeUnit.SECONDS)

    // 에러인 경우
    if (diff == -1L) {
        return String.format(Locale.ENGLISH, context.getString(R.string.utils_now))
    }

    // 1시간 미만
    if (diff < 60 * 60) {
        // Integer division: 359 s becomes 5 and reads as "now", while 360 s becomes 6 and reads as
        // minutes ago.
        diff /= 60
        return if (diff < 6) {
            String.format(context.getString(R.string.utils_now))
        } else {
            String.format(context.getString(R.string.utils_min_ago), diff)
        }
    }

    // 1일 미만
    if (diff < 60 * 60 * 24) {
        return String.format(Locale.ENGLISH, context.getString(R.string.utils_hour_ago), diff / (60 * 60))
    }

    // 30일 미만
    if (diff < 60 * 60 * 24 * 30) {
        return String.format(Locale.ENGLISH, context.getString(R.string.utils_day_ago), diff / (60 * 60 * 24))
    }

    // 12개월 미만
    if (diff < 60 * 60 * 24 * 30 * 12) {
        // This branch covers 30 to 359 days and reports whole weeks, so 40 days (3,456,000 s)
        // divided by 604,800 gives 5.
        return String.format(Locale.ENGLISH, context.getString(R.string.utils_week_ago), diff / (60 * 60 * 24 * 7))
    }

    return String.format(context.getString(R.string.utils_long_time))
}

/**
 * DateFormat.format(Object) accepts a Number and reads it as epoch millis.
 */
fun formatServerUtc(millis: Long): String {
    return getServerUtcDateFormat().format(millis)
}

fun getUtcDateTimeFormat(): SimpleDateFormat = utcDateTimeFormat.value

/**
 * Counts only the difference in calendar years and ignores month and day. A parse failure or a
 * birth year after the current year gives "".
 */
fun calculateAge(birthDate: String?): String {
    if (birthDate.isNullOrEmpty()) {
        return ""
    }
    var age = ""
    try {
        val dateOfBirth = Calendar.getInstance()
        dateOfBirth.time = getDateFormat().parse(birthDate)
        val today = Calendar.getInstance()
        age = (today.getYear() - dateOfBirth.getYear()).toString()
        if (age.toInt() < 0) {
            age = ""
        }
    } catch (e: Exception) {
    }

    return age
}

/**
 * Any parse exception, or a null parse result, yields null.
 */
fun String.parseServerUtcMillis(): Long? {
    return runCatching { getServerUtcDateFormat().parse(this)?.time }.getOrNull()
}

/** The time in millis of a date in the server's UTC format, or null when it does not parse. */
fun parseToCalendarTime(date: String): Long? = date.parseServerUtcMillis()

/**
 * Unlike parseServerUtcMillis, bad input throws ParseException to the caller.
 */
@Throws(ParseException::class)
fun String.parseUtcMillis(): Long {
    return getUtcDateTimeFormat().parse(this).time
}

fun Calendar.getYear(): Int = get(Calendar.YEAR)

/**
 * The receiver is a past epoch-millis time, and the default window is [1 day, 2 days) old. A time
 * 36 h old gives true, and exactly 48 h gives false. A non-positive time, or a future time (which
 * elapsedUnits turns into -1), gives false.
 */
fun Long.isWithinRange(
    startTime: Long = TimeUnit.DAYS.toMillis(1),
    endTime: Long = TimeUnit.DAYS.toMillis(2),
    currentTime: Long = System.currentTimeMillis()
): Boolean {
    if (currentTime <= 0 || this <= 0) return false
    val diff = this.elapsedUnits(currentTime)
    return diff in startTime until endTime
}

/**
 * Returns true when fewer than `than` whole seconds have passed. A future time, or one under a
 * second old, gives -1 and so is also true for any positive `than`.
 */
fun Long?.isOlderThanSeconds(
    than: Int,
    current: Long = System.currentTimeMillis()
): Boolean {
    if (this == null) return false
    return this.elapsedUnits(current, TimeUnit.SECONDS) < than
}

/**
 * Because this negates isAdult, null, blank or malformed text counts as under age.
 */
fun String?.isUnderAge(years: Int): Boolean {
    return !this.isAdult(years)
}

@JvmName("isUnderAgeOf")
fun isUnderAge(dateOfBirth: String?, years: Int): Boolean = dateOfBirth.isUnderAge(years)

/**
 * Expects "year-month-day". Non-numeric parts throw NumberFormatException from toInt.
 */
fun String?.isAdult(years: Int): Boolean {
    if (this.isNullOrBlank()) {
        return false
    }

    val words = this.split("-")
    if (words.size != 3) {
        return false
    }

    val dob = Calendar.getInstance()
    // Calendar months are 0-based, hence the minus one.
    dob.set(words[0].toInt(), words[1].toInt() - 1, words[2].toInt(), 0, 0, 0)
    val userDob = dob.timeInMillis

    val today = Calendar.getInstance()
    today.add(Calendar.YEAR, -years)
    // The cutoff sits two extra days back, so a person whose 18th birthday is today only passes
    // isAdult(18) two days later.
    today.add(Calendar.DATE, -2)

    val cutOffDob = today.timeInMillis

    // True when the birth instant is at or before that cutoff.
    return userDob <= cutOffDob
}

/**
 * getOffset(long) includes daylight saving at that instant, e.g. +32,400,000 ms in a +09:00 zone.
 */
private fun toLocalMillis(utcDateTime: Long): Long {
    return utcDateTime + TimeZone.getDefault().getOffset(utcDateTime)
}

fun getDateTimeSecondsFormat(): SimpleDateFormat = dateTimeSecondsFormat.value

/**
 * Null gives "". Otherwise the date is formatted for the device locale with the year and an
 * abbreviated month, and no time.
 */
fun formatDateTime2(date: Long?): String {
    return if (date == null) {
        ""
    } else {
        val context = SpoonApplication.appContext
        DateUtils.formatDateTime(context, date, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE)
    }
}

fun getTimeMillisFormat(): SimpleDateFormat = timeMillisFormat.value

/**
 * Fractions are truncated: 3,725.9 s gives h=1, m=2, s=5. hhmmssForm receives (h, m, s) and
 * mmssForm receives (m, s). Non-positive input gives "00:00".
 */
fun formatDurationSeconds(durationSeconds: Float, hhmmssForm: String, mmssForm: String): String {
    return if (durationSeconds <= 0) {
        "00:00"
    } else {
        val h = (durationSeconds / 3600).toInt()
        val m = ((durationSeconds - h * 3600) / 60).toInt()
        val s = (durationSeconds - (h * 3600 + m * 60)).toInt()
        if (h > 0) {
            String.format(Locale.ENGLISH, hhmmssForm, h, m, s)
        } else {
            String.format(Locale.ENGLISH, mmssForm, m, s)
        }
    }
}

private fun getFileStampFormat(): SimpleDateFormat = fileStampFormat.value

fun getDateFormat(): SimpleDateFormat = dateFormat.value

fun getDateTimeFormat(): SimpleDateFormat = dateTimeFormat.value

fun Calendar.getDayOfMonth(): Int = get(Calendar.DAY_OF_MONTH)

/**
 * Only DAYS and SECONDS are converted; any other unit leaves the value in millis. Integer division
 * makes 999 ms in SECONDS equal 0, and any result of zero or below becomes -1.
 */
fun Long.elapsedUnits(
    current: Long = System.currentTimeMillis(),
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS
): Long {
    var diff = current - this
    diff = when (timeUnit) {
        TimeUnit.DAYS -> diff / (24 * 60 * 60 * 1000)
        TimeUnit.SECONDS -> diff / 1000
        else -> diff
    }

    return if (diff > 0) diff else -1
}

/**
 * Input is in millis, truncated to whole seconds. Minutes are not wrapped, so 3,725,000 ms gives
 * "62:05".
 */
fun formatClock(recordingTime: Int): String {
    val elapsed = recordingTime / 1000
    val mm = elapsed / 60
    val ss = elapsed % 60
    return "${String.format(Locale.ENGLISH, "%02d", mm)}:${String.format(Locale.ENGLISH, "%02d", ss)}"
}

/** formatClock(this), for a time in milliseconds. */
@JvmName("formatClockOf")
fun Int.formatClock(): String = formatClock(this)

/**
 * An unparsable string throws ParseException. The output is the localized label, " : ", then
 * yyyy-MM-dd.
 */
fun String.formatExpirationDate(): String {
    return SpoonApplication.appContext.getString(R.string.common_expiration_date) + " : " +
            getDateFormat().format(getIsoDateTimeFormat().parse(this))
}

/**
 * Shifts by the zone offset before formatting; the default is the current time.
 */
fun formatDateTimeLocal(date: Date = Date()): String {
    return getDateTimeSecondsFormat().format(Date(toLocalMillis(date.time)))
}

/**
 * Same offset shift, written as yyyyMMdd_HHmmss.
 */
fun formatLocalDateTime(date: Date): String {
    return getFileStampFormat().format(Date(toLocalMillis(date.time)))
}

private fun getShortDateTimeFormat(): SimpleDateFormat = shortDateTimeFormat.value

private fun getLooseDateTimeFormat(): SimpleDateFormat = looseDateTimeFormat.value

/**
 * The "en" and "ar" languages get a day-first layout, and all others get year-first. Unlike the
 * helpers above, no offset shift is applied, and a bad timestamp throws.
 */
fun formatStartTime(startTimestamp: String): String {
    val lang = SupportUtils.getLanguage2(SpoonApplication.appContext).lowercase(Locale.ROOT)
    val outputFormat = if (lang == "en" || lang == "ar") {
        getShortDateTimeFormat()
    } else {
        getLooseDateTimeFormat()
    }

    return outputFormat.format(getIsoDateTimeFormat().parse(startTimestamp))
}

fun Calendar.getHourOfDay(): Int = get(Calendar.HOUR_OF_DAY)

/**
 * The hour is not zero-padded, so 3,725,000 ms gives "1:02:05", while anything under an hour gives
 * "mm:ss".
 */
fun formatLiveTime(liveTimeMs: Long): String {
    val seconds = liveTimeMs / 1000
    val hours = (seconds / 3600)
    val minutes = ((seconds - (hours * 3600)) / 60)
    val sec = (seconds - (hours * 3600 + minutes * 60))
    return if (hours > 0) {
        String.format(Locale.ENGLISH, "%01d:%02d:%02d", hours, minutes, sec)
    } else {
        String.format(Locale.ENGLISH, "%02d:%02d", minutes, sec)
    }
}

/**
 * Seconds are dropped; 3,725,000 ms gives 1 hour and 2 minutes. Hours are not wrapped.
 */
fun toHourMinute(liveTimeMs: Long): PassTime {
    val seconds = liveTimeMs / 1000
    val hours = seconds / 3600
    val minutes = (seconds - (hours * 3600)) / 60
    return PassTime(hours, minutes)
}

/**
 * Negative amounts move the time back. Null or unparsable input ends in null, because runCatching
 * catches the failure.
 */
fun addOffsetMillis(utcString: String?, hours: Int = 0, minutes: Int = 0, seconds: Int = 0): Long? {
    return runCatching {
        val cal = Calendar.getInstance()
        cal.time = getServerUtcDateFormat().parse(utcString)
        cal.add(Calendar.HOUR, hours)
        cal.add(Calendar.MINUTE, minutes)
        cal.add(Calendar.SECOND, seconds)
        cal.timeInMillis
    }.getOrNull()
}

fun Calendar.getMinute(): Int = get(Calendar.MINUTE)

fun Calendar.getMonth(): Int = get(Calendar.MONTH)
