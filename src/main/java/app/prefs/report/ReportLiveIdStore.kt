/*
 * Persists a single live id in SharedPreferences under one fixed key.
 */
package app.prefs.report

import android.content.SharedPreferences

class ReportLiveIdStore(private val pref: SharedPreferences) {

    /**
     * Returns -1 when no id has been stored.
     */
    fun getReportLiveId(): Int = pref.getInt(KEY_REPORT_LIVE_ID, -1)

    /**
     * apply() writes to disk asynchronously.
     */
    fun setReportLiveId(liveId: Int) = pref.edit().putInt(KEY_REPORT_LIVE_ID, liveId).apply()

    companion object {
        private const val KEY_REPORT_LIVE_ID = "report_live_id"
    }
}
