/*
 * The contract the screen uses to drive push settings: load the stored switch states once, forward
 * each toggle, and release pending work on teardown.
 */
package co.elvovik.settings.alarm

import app.local.Region

/**
 * Alarm Settings Presenter
 */
interface AlarmSettingsPresenter {
    fun unsubscribe()

    fun setSubscriptionPush(enabled: Boolean)

    fun setLikeOrPresentPush(enabled: Boolean)

    fun setLiveCallPush(enabled: Boolean)

    fun setFollowPush(enabled: Boolean)

    fun setDirectMessagePush(enabled: Boolean)

    fun loadInitialState(country: Region)
}
