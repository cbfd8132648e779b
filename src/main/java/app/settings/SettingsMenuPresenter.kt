/*
 * Decides which settings menu entries a user sees and runs the logout sequence. getVisibleItems
 * copies the full menu id list, then strips entries based on login state, the grants on the user
 * item, the country from CountryManager and whether any experiment is on. logout signs out through
 * AuthManager, then reports the logout and closes the view only when LoginManager confirms it.
 * unsubscribe clears the CompositeDisposable passed in at construction.
 */
package app.settings

import app.local.CountryManager
import app.local.Region
import app.experiments.ExperimentManager
import analytics.AnalyticsManager
import account.manager.AuthManager
import app.util.AppLogTracker as SLogTracker
import co.elvovik.R
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.login.LoginManager
import co.elvovik.settings.SettingMenu
import io.reactivex.disposables.CompositeDisposable

class SettingsMenuPresenter(
    private val view: SettingsView,
    private val authManager: AuthManager,
    private val getExperiments: ExperimentManager,
    private val sLogTracker: SLogTracker,
    private val local: CountryManager,
    private val disposable: CompositeDisposable,
) : MenuPresenter {

    /**
     * signOut always runs. The event log, analytics hit, toast and close happen only when
     * logoutAndNotify returns true; otherwise the view stays open with no message.
     */
    override fun logout() {
        authManager.signOut()
        if (LoginManager.logoutAndNotify()) {
            sLogTracker.logEvent(LogEvent.APP_LOGOUT)
            AnalyticsManager.trackGaEvent("Log Out", "Log Out", "")
            view.showToast(R.string.result_logout_msg)
            view.close()
        }
    }

    override fun getVisibleItems(): List<Int> {
        // Copies the menu so the removals below never change what SettingMenu.menuItemIds holds.
        val list = SettingMenu.menuItemIds.toMutableList()
        val item = authManager.getUserItem()
        val isLoggedIn = authManager.isLoggedIn()
        val complaints = R.string.settings_complaints
        val verifiedRequest = R.string.settings_account_request_verified
        val musicReport = R.string.menu_music_report
        val adultSetting = R.string.settings_adult_setting
        val adultAuth = R.string.menu_adult_auth

        // A logged-in user whose item is null takes the guest branch below.
        if (isLoggedIn && item != null) {

            // Under Korea rules, the adult auth entry goes once either grant is true, while adult
            // setting goes only when isAdultAuth is exactly false. With null grants, both entries
            // stay.
            if (local.hasKoreaRules) {
                if (item.grants?.isAdultAuth == true ||
                    item.grants?.isLiveAuth == true) {
                    list.remove(adultAuth)
                }
                if (item.grants?.isAdultAuth == false) {
                    list.remove(adultSetting)
                }
            } else {
                list.remove(adultAuth)
                list.remove(adultSetting)
            }
            // Verified request survives only for USA users whose isVerified is not true, whether
            // it is false or null.
            if (local.country == Region.USA) {
                if (authManager.getUserItem()?.isVerified == true) {
                    list.remove(verifiedRequest)
                }
            } else {
                list.remove(verifiedRequest)
            }
            when (local.country) {
                Region.USA, Region.SAUDI -> list.remove(musicReport)
                else -> {}
            }
            // Entries -3 and -4 stay only when the country is Korea or Japan and isUsaRegion is
            // also true. For example, Korea with isUsaRegion false drops both.
            if ((local.country != Region.KOREA && local.country != Region.JAPAN) ||
                !local.isUsaRegion
            ) {
                list.remove(-3)
                list.remove(-4)
            }
            if (local.country != Region.KOREA) {
                list.remove(complaints)
            }
            // The lab entry shows only while some experiment is enabled.
            if (!getExperiments.isAnyEnabled()) {
                list.remove(R.string.settings_laboratory)
            }
        } else {
            // Removing an id that is not in the list does nothing, so guests lose these entries
            // whether or not the menu holds them.
            list.remove(R.string.common_logout)
            list.remove(R.string.profile_block_title)
            list.remove(adultAuth)
            list.remove(musicReport)
            list.remove(R.string.common_account_manage)
            list.remove(adultSetting)
            list.remove(-1)
            list.remove(-2)
            list.remove(R.string.notification_settings_title)
            list.remove(verifiedRequest) // verified request
            list.remove(complaints) // complaints
        }
        // This applies in both branches: change country appears only when isUsaRegion is true.
        if (!local.isUsaRegion) {
            list.remove(R.string.settings_change_country) // change country
        }
        // These three entries are removed for every user, logged in or not.
        list.remove(R.string.change_server)
        list.remove(R.string.live_setting) // live setting
        list.remove(R.string.test_lab) // test lab
        return list
    }

    /**
     * clear disposes the held subscriptions but leaves the container usable for later additions.
     */
    override fun unsubscribe() = disposable.clear()
}
