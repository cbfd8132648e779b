/*
 * Setters the presenter calls to show the stored on or off state of each push category on the
 * screen.
 */
package co.elvovik.settings.alarm

/**
 * Alarm Settings View
 */
interface AlarmSettingsView {

    fun setFollowEnabled(enabled: Boolean)
    fun setLikeOrPresentEnabled(enabled: Boolean)
    fun setSubscriptionEnabled(enabled: Boolean)
    fun setLiveCallEnabled(enabled: Boolean)
    fun setDirectMessageEnabled(enabled: Boolean)
    
}
