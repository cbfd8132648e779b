/*
 * Loads live optimization settings, taking either the object passed in or one from liveUsecase. It
 * turns them into rows (two headers, one range row and four switch rows) and hands the rows to the
 * view on the main scheduler. Building the rows also stores the settings in the settings property,
 * which applySetting later changes before sending each change through liveUsecase. Subscriptions
 * collect in the given CompositeDisposable, which unsubscribe clears.
 */
package app.live.optimize

import android.util.Log
import account.manager.LiveInteractor
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.error.mapping.toLogMessage
import co.elvovik.core.model.live.Header
import co.elvovik.core.model.live.LiveOptimizeSettings
import co.elvovik.core.model.live.OptimizeSetting
import co.elvovik.core.model.live.RangeSetting
import co.elvovik.core.model.live.SwitchSetting
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class OptimizeSettingsPresenterImpl(
    private val view: OptimizeSettingsView,
    private val liveUsecase: LiveInteractor,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : OptimizeSettingsPresenter {

    /**
     * These keys tag the rows built in buildSettingList, are matched again in applySetting and
     * getToastMessageResId, and are passed unchanged to liveUsecase.
     */
    companion object {
        // keys
        private const val OPT_KEY_ENTRY = "entry_message"
        private const val OPT_KEY_LIKE = "like_message"
        private const val OPT_KEY_STICKER = "sticker_animation"
        private const val OPT_KEY_COMBO = "combo"
        private const val OPT_KEY_INTERVAL = "chatting_limit"
    }

    /**
     * Stays null until buildSettingList runs, so earlier apply calls do not change any local copy.
     */
    override var settings: LiveOptimizeSettings? = null

    override fun loadSettings(settings: LiveOptimizeSettings?) {
        "[spoon][OptimizeSettingsPresenter] getSettingList - $settings"

        // A non-null argument is wrapped in Single.just so both sources go through the same
        // pipeline; null makes liveUsecase fetch the settings.
        val sub = settings?.let { Single.just(settings) }
            ?: liveUsecase.getOptimizeSettings()

        // buildSettingList sits before observeOn, so settings is stored before the view receives
        // the rows.
        sub.map { buildSettingList(it) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { list -> onSettingListLoaded(list) },
                { err -> onSettingListError(err) },
            ).addTo(disposable)
    }

    override fun applySetting(key: String, value: Any) {
        // Dispatch by runtime type: ("combo", true) goes to the switch path, ("chatting_limit",
        // "3") goes to the interval path, and an Int value does nothing.
        when (value) {
            is Boolean -> applyBooleanSetting(key, value)
            is String -> applyChatInterval(key, value)
            else -> Unit
        }
    }

    override fun logTooltip(key: String) {
        AnalyticsManager.logEvent("live_setting_tooltip", mapOf("type" to key), AnalyticsProvider.AMPLITUDE)
    }

    override fun unsubscribe() {
        disposable.clear()
    }

    // region * Listener

    private fun onSettingListLoaded(list: List<OptimizeSetting>) {
        view.showSettingList(list)
    }

    private fun onSettingListError(err: Throwable) {
        // Failures are only logged; the view is not told and shows no rows.
        Log.e("[SPOON_LIVE_BROADCAST]", "[spoon][OptimizeSettingsPresenter] getSettingList - failed: ${err.toLogMessage()}")
    }

    // endregion

    // region * Setting Apply
    private fun applyChatInterval(key: String, value: String) {
        "[spoon][OptimizeSettingsPresenter] optimize - $key: $value"
        settings?.let {
            // toInt turns "5" into 5 and throws on text that is not a number. With settings still
            // null, no update is sent at all.
            it.chatInterval = value.toInt()
            liveUsecase.updateLiveState(key, it.chatInterval)
        }
    }

    private fun applyBooleanSetting(key: String, value: Boolean) {
        "[spoon][OptimizeSettingsPresenter] optimize - $key: $value"

        // The local copy changes only once settings is loaded; unknown keys leave it untouched.
        settings?.let {
            when (key) {
                OPT_KEY_ENTRY -> it.enableJoinInfo = value
                OPT_KEY_LIKE -> it.enableLikeInfo = value
                OPT_KEY_STICKER -> it.enableAniEffect = value
                OPT_KEY_COMBO -> it.enableComboEffect = value
                else -> { }
            }
        }

        // Sent even when settings is null or the key is unknown, unlike the interval path.
        liveUsecase.updateLiveStateFlag(key, value)

        // A toast appears only when a switch is turned on, and only for keys that
        // getToastMessageResId maps.
        if (value) {
            getToastMessageResId(key)?.let { view.showToast(it) }
        }
    }
    // endregion

    // region * Build Setting List
    private fun buildSettingList(settings: LiveOptimizeSettings): List<OptimizeSetting> {
        // Kept so later applySetting calls change the same object that the rows were built from.
        this.settings = settings
        // Row order: chat header, interval range, optimize header, then the sticker, combo, entry
        // and like switches.
        return listOf(
            Header(co.elvovik.R.string.chat_settings),
            RangeSetting(
                key = OPT_KEY_INTERVAL,
                title = co.elvovik.R.string.live_optimize_slow_mode,
                desc = co.elvovik.R.string.live_optimize_slow_mode_desc,
                details = co.elvovik.R.string.live_optimize_slow_mode_desc_pressed,
                value = settings.chatInterval,
            ),
            Header(co.elvovik.R.string.live_optimize),
            SwitchSetting(
                key = OPT_KEY_STICKER,
                title = co.elvovik.R.string.live_optimize_ani_effect,
                desc = co.elvovik.R.string.live_optimize_ani_effect_desc,
                details = co.elvovik.R.string.live_optimize_ani_effect_desc_pressed,
                onOff = settings.enableAniEffect,
            ),
            SwitchSetting(
                key = OPT_KEY_COMBO,
                title = co.elvovik.R.string.live_optimize_combo_effect,
                desc = co.elvovik.R.string.live_optimize_combo_effect_desc,
                details = co.elvovik.R.string.live_optimize_combo_effect_desc_pressed,
                onOff = settings.enableComboEffect,
            ),
            SwitchSetting(
                key = OPT_KEY_ENTRY,
                title = co.elvovik.R.string.live_optimize_join_info,
                desc = co.elvovik.R.string.live_optimize_join_info_desc,
                details = co.elvovik.R.string.live_optimize_join_info_desc_pressed,
                onOff = settings.enableJoinInfo,
            ),
            SwitchSetting(
                key = OPT_KEY_LIKE,
                title = co.elvovik.R.string.live_optimize_like,
                desc = co.elvovik.R.string.live_optimize_like_desc,
                details = co.elvovik.R.string.live_optimize_like_desc_pressed,
                onOff = settings.enableLikeInfo,
            ),
        )
    }

    /**
     * The interval key and unknown keys give null, so no toast is shown for them.
     */
    private fun getToastMessageResId(key: String): Int? = when (key) {
        OPT_KEY_STICKER -> co.elvovik.R.string.live_optimize_ani_enabled_desc
        OPT_KEY_COMBO -> co.elvovik.R.string.live_optimize_combo_enabled_desc
        OPT_KEY_ENTRY -> co.elvovik.R.string.live_optimize_join_info_enabled_desc
        OPT_KEY_LIKE -> co.elvovik.R.string.live_optimize_like_enabled_desc
        else -> null
    }

    // endregion
}
