/*
 * Keeps five notification switches in step between local preferences and the server.
 * loadInitialState reads each preference, defaulting to on, and passes it to the view. Each setter
 * writes its preference first and then starts a server request, which the shared
 * CompositeDisposable holds until unsubscribe clears it. Four categories use the per-type switch
 * endpoint, and live call is sent as a one-entry sender-side list.
 */
package co.elvovik.settings.alarm

import android.util.Log

import account.manager.AuthManager
import app.error.mapping.toLogMessage
import app.settings.agreement.MarketingAgreementUseCase
import app.local.Region
import app.util.unwrapResponse
import co.elvovik.core.model.push.PushFromSenderSide
import co.elvovik.core.model.push.PushFromSenderSideList
import co.elvovik.settings.SettingsPrefs
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import api.SpoonApi
import rx.RxSchedulers

/**
 * Alarm Settings Presenter
 */
class AlarmSettingsPresenterImpl(
    private val view: AlarmSettingsView,
    private val authManager: AuthManager,
    private val spoonSettings: SettingsPrefs ,
    private val spoonApiService: SpoonApi,
    private val updateMarketingTools: MarketingAgreementUseCase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
): AlarmSettingsPresenter {


    override fun loadInitialState(country: Region) {
        // A key that was never written reads as true, so on first use every switch shows as on.
        view.setFollowEnabled(spoonSettings.getBoolean2("key_push_follow",true))
        view.setLikeOrPresentEnabled(spoonSettings.getBoolean2("key_push_key_present",true))
        view.setSubscriptionEnabled(spoonSettings.getBoolean2("key_push_subscribe_noti",true))
        view.setLiveCallEnabled(spoonSettings.getBoolean2("key_push_send_livecall_noti",true))
        view.setDirectMessageEnabled(spoonSettings.getBoolean2("key_push_direct_message",true))
    }

    override fun setSubscriptionPush(enabled: Boolean) {
        // The preference is written before the request and is not reverted if the request fails,
        // so the local state can differ from the server's.
        spoonSettings.setBoolean("key_push_subscribe_noti", enabled)
        updatePushSetting(type = "subscription_dj", isOn = enabled)
    }

    override fun setLikeOrPresentPush(enabled: Boolean) {
        spoonSettings.setBoolean("key_push_key_present", enabled)
        updatePushSetting(type = "like_or_present", isOn = enabled)
    }

    override fun setLiveCallPush(enabled: Boolean) {
        spoonSettings.setBoolean("key_push_send_livecall_noti", enabled)
        // Live call goes to the sender-side settings endpoint with type participate_guest_push
        // instead of updatePushSwitch.
        updatePushFromSenderSide(type = "participate_guest_push", isOn = enabled)
    }

    override fun setFollowPush(enabled: Boolean) {
        spoonSettings.setBoolean("key_push_follow", enabled)
        updatePushSetting(type = "follow", isOn = enabled)
    }

    override fun setDirectMessagePush(enabled: Boolean) {
        spoonSettings.setBoolean("key_push_direct_message", enabled)
        updatePushSetting(type = "directmessage", isOn = enabled)
    }

    override fun unsubscribe() {
        // Unlike dispose, clear leaves the composite usable, so later setter calls can still add
        // requests to it.
        disposable.clear()
    }

    // ---- internals ----
    private fun updatePushSetting(type: String, isOn: Boolean) {
        // Maps the flag to the string the endpoint takes: true sends on and false sends off. For
        // example, turning follow off sends follow with off.
        val status = if (isOn) "on" else "off"
        // There is no observeOn here, so both callbacks run on the io scheduler. Neither of them
        // touches the view.
        spoonApiService.updatePushSwitch(type, status)
            .subscribeOn(rxSchedulers.io())
            .subscribe(
                { logPushUpdateSuccess(type, status) },
                { e -> logPushUpdateError(e) }
            )
            .addTo(disposable)
    }

    private fun logPushUpdateSuccess(type: String, status: String) {
        // The message is only built, not written
        "[AlarmSettingsPresenter] [updatePush] Success to update $type $status"
    }

    private fun logPushUpdateError(e: Throwable) {
        // The error is formatted with toLogMessage, and the throwable is passed as well so its
        // stack trace is logged.
        Log.e("[SPOON_SERVER]", "[AlarmSettingsPresenter] [updatePush] Error occurred :  ${e.toLogMessage()}", e)
    }

    private fun updatePushFromSenderSide(type: String, isOn: Boolean) {
        // One entry per call. For example, isOn false gives a list holding a single entry of
        // participate_guest_push with off.
        val req = PushFromSenderSideList(
            listOf(
                PushFromSenderSide(
                    type,
                    if (isOn) "on" else "off"
                )
            )
        )

        // The response passes through unwrapResponse before the subscription, and results are
        // delivered on the main scheduler.
        spoonApiService.updatePushSettings(req).unwrapResponse()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { res -> logPushFromSenderSideSuccess(res) },
                { e -> logPushFromSenderSideError(e) }
            )
            .addTo(disposable)
    }

    private fun logPushFromSenderSideSuccess(res: PushFromSenderSideList) {
    }

    private fun logPushFromSenderSideError(e: Throwable) {
        Log.e("[SPOON_SERVER]", "[AlarmSettingsPresenter] [updatePushFromSenderSide] Error occurred : ${e.message}", e)
    }
}
