package ad

import co.elvovik.core.model.ad.RewardAdLimit
import co.elvovik.settings.AppSettings
import co.elvovik.settings.SettingsPrefs
import account.manager.AuthManager
import app.util.getDateFormat
import com.google.gson.Gson
import java.util.Date

/**
 * 보상형 광고 일일 시청 제한 관리
 * spoonSettings: 광고 제한 값 로컬 저장용
 * authManager: 유저 별 광고 제한 값 관리용
 * commonSettings: 광고 제한 횟수 설정값 조회용
 */
class RewardAdLimiter(
    private val spoonSettings: SettingsPrefs,
    private val authManager: AuthManager,
    private val commonSettings: AppSettings
) {

    companion object {
        /**
         * The user id is appended, so each account keeps its own daily count.
         */
        private const val KEY_AD_REWARD_LIMIT = "ad_reward_limit"
    }

    // json 으로 저장되어 있는 제한값을 모델의 형태로 리턴해줌.
    private fun loadLimit(): RewardAdLimit {
        val json = spoonSettings.getString2(limitKey(), "")
        // A blank value means nothing is saved yet for this user.
        return if (json.isBlank()) RewardAdLimit(today(), 0)
        else Gson().fromJson(json, RewardAdLimit::class.java)
    }

    /*
    * Key 를 유저별로 설정
    */
    private fun limitKey(): String {
        return KEY_AD_REWARD_LIMIT + authManager.userId
    }

    private fun today(): String = getDateFormat().format(Date())

    /**
     * 오늘 날짜 기준 광고 제한 값을 반환하고 저장
     */
    fun getTodayLimit(): RewardAdLimit {
        var limit = loadLimit()
        // Reading also writes back, so a reset from a new day is stored immediately.
        if (limit.date != today()) limit = RewardAdLimit(today(), 0) // 날짜 변경되면 0으로 초기화
        "[LimitRewardAd] [get] KEY_AD_REWARD_LIMIT value : ".plus(limit)
        spoonSettings.putString2(limitKey(), Gson().toJson(limit))
        return limit
    }

    /**
     * Reaching the limit counts as reached: with a limit of 3, a count of 3 returns true.
     */
    fun isLimitReached(): Boolean = getTodayLimit().count >= commonSettings.limitRewardAdmob

    /**
     * 광고 시청시 오늘 광고 횟수 증가
     */
    fun incrementCount() {
        val limit = loadLimit()
        // This checks the date itself, so the first view on a new day stores 1, not the previous
        // count plus 1.
        val updated = if (limit.date == today()) limit.copy(count = limit.count + 1)
        else RewardAdLimit(today(), 1)
        "[LimitRewardAd] [update] KEY_AD_REWARD_LIMIT prev value : ".plus(limit)
        "[LimitRewardAd] [update] KEY_AD_REWARD_LIMIT now value : ".plus(updated)
        spoonSettings.putString2(limitKey(), Gson().toJson(updated))
    }
}
