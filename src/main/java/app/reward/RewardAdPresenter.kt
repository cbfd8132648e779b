package app.reward

import android.app.Activity
import account.manager.AuthManager
import ad.RewardAdLimiter
import app.local.CountryManager
import logging.LogParamsBuilder
import app.rewardads.RewardAdError
import app.rewardads.RewardAdProvider
import app.util.AppLogTracker
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.player.CastType
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import co.elvovik.settings.SettingsPrefs

class RewardAdPresenter internal constructor(
    private val rewardAdProvider: RewardAdProvider,
    private val limitRewardAd: RewardAdLimiter,
    private val spoonSettings: SettingsPrefs,
    private val local: CountryManager,
    private val authManager: AuthManager,
    private val sLogTracker: AppLogTracker,
) {

    /**
     * Set when the reward callback fires and cleared when the ad window closes. This way
     * onFinished runs only after the ad has closed, and only once per earned reward.
     */
    private var rewardPending = false

    /**
     * Whether a cast or voice reply was playing when the ad window opened. Only then is it
     * restarted when the window closes.
     */
    private var castWasPlaying = false

    /**
     * 보상형 광고를 로드합니다.
     */
    fun loadRewardAd(activity: Activity) {
        // Load failures are only logged; the caller receives no callback.
        rewardAdProvider.load(
            activity,
            spoonSettings.getServerType().value,
            local.supportRegion2,
        ) { error: RewardAdError ->
            sLogTracker.logEvent(
                LogEvent.REWARD_ADVERTISE,
                LogParamsBuilder()
                    .putInt("error_code", error.code)
                    .putString("error_description", error.msg),
            )
        }
    }

    // 보상형 광고를 보여줍니다. 보상을 획득한 경우에는 onFinished() 를 호출합니다.
    fun showRewardAd(
        activity: Activity,
        onFinished: (() -> Unit)?,
        onError: ((error: RewardAdError) -> Unit)?,
    ) {
        // 보상 횟수 제한에 걸린 경우에는 에러를 전달하고 종료합니다.
        if (limitRewardAd.isLimitReached()) {
            // Once the limit is reached, the ad is neither shown nor reloaded, and the caller only
            // receives error code 10001.
            onError?.invoke(RewardAdError(10001))
            return
        }
        // The callbacks are, in order: window opened, window closed, reward earned, failure. The
        // reload below runs as soon as show() returns, not after the ad closes.
        rewardAdProvider.show(
            activity,
            authManager.getUserId(),
            {
                // 광고창이 열림. 라이브 또는 음성 메모 재생 중이면 일시 정지
                castWasPlaying = fetchPlayService()?.isPlaying() == true
                fetchPlayService()?.let {
                    when (it.playItem?.type) {
                        CastType.LIVE -> {
                            it.pauseLive()
                        }

                        CastType.CAST, CastType.TALK_VOICE_REPLY -> {
                            it.pausePlayback()
                        }

                        else -> {
                            /* do nothing */
                        }
                    }
                }
            },
            {
                // 광고창이 닫힘. 일시 정지되어 있던 작업을 다시 시작
                fetchPlayService()?.let {
                    // The item type is read again on close, so resuming follows whatever item is
                    // current at that point. Casts and voice replies that were playing are
                    // restarted from playPosition through playVoiceUrl rather than resumed.
                    when (it.playItem?.type) {
                        CastType.LIVE -> {
                            it.resumeLive()
                        }

                        CastType.CAST, CastType.TALK_VOICE_REPLY -> if (castWasPlaying) {
                            it.playVoiceUrl(
                                it.playItem?.voiceUrl,
                                it.playPosition.toInt(),
                                null,
                            )
                        }

                        else -> {
                            /* do nothing */
                        }
                    }
                }

                // 광고를 끝까지 봤을 경우에는 다음 작업을 수행합니다.
                if (rewardPending) {
                    // Cleared before invoking, so a repeated close callback cannot deliver the
                    // reward twice.
                    rewardPending = false
                    onFinished?.invoke()
                }
            },
            {
                // 보상을 받은 경우에는 보상 계수를 카운트합니다.
                rewardPending = true
                // The count grows as soon as the reward is earned, whether or not the window later
                // closes.
                limitRewardAd.incrementCount()
            },
            { error: RewardAdError ->
                sLogTracker.logEvent(
                    LogEvent.REWARD_ADVERTISE,
                    LogParamsBuilder()
                        .putInt("error_code", error.code)
                        .putString("error_description", error.msg),
                )
                onError?.invoke(error)
            },
        )
        // 광고를 다시 로드합니다.
        loadRewardAd(activity)
    }

    /**
     * Returns null when no play service is bound, and both callbacks then skip the pause and
     * resume step.
     */
    private fun fetchPlayService(): SpoonPlayService? {
        return PlayServiceBinder.getService()
    }

    companion object {
        const val MAX_COUNT = 8
    }
}
