/*
 * Turns marketing switch changes into server updates, a local flag write, agreement dialogs and
 * analytics events. Each update calls updateMarketingSetting with a numeric setting id, subscribes
 * on the io scheduler and joins the shared disposable. On success it records analytics; on failure
 * it only logs, so switches and dialogs already shown stay as they are. Push and night push are
 * linked in both directions. Decisions read the user snapshot me, which nothing here updates.
 */
package co.elvovik.settings.alarm.marketing

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.util.Log
import app.error.mapping.msg
import app.local.CountryManager
import app.local.Region
import app.settings.agreement.MarketingAgreementUseCase
import co.elvovik.R
import co.elvovik.domain.models.UserItem
import co.elvovik.settings.SettingsPrefs
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class MarketingPresenterImpl(
    private val view: MarketingView,
    private val me: UserItem?,
    private val spoonSettings: SettingsPrefs,
    private val local: CountryManager,
    private val updateMarketingTools: MarketingAgreementUseCase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : MarketingPresenter {

    /**
     * Sends setting 0 and tracks push analytics on success. It is the path used by
     * setPushAgreement and setNightPushAgreement for the push switch. There is no observeOn, so
     * the success callback runs on an io thread and touches only analytics.
     */
    private fun updateEmailAgreement(newValue: Boolean) {
        updateMarketingTools.updateMarketingSetting(0, newValue)
            .subscribeOn(rxSchedulers.io())
            .subscribe(
                { trackPushAgreement(newValue) },
                { t: Throwable ->
                    Log.e(
                        "[ACME_SERVER]",
                        "[acme] updateAppPush - failed: ${t.msg}",
                        t,
                    )
                },
            )
            .addTo(disposable)
    }

    private fun trackPushAgreement(newValue: Boolean) {
        AnalyticsManager.trackEventProperty("marketing_push_agree", newValue)
        // The property is tracked for both values, while the Korea-only event fires only when the
        // user agrees.
        if (local.country == Region.KOREA && newValue) {
            AnalyticsManager.trackEvent("mkt_agreement_push_kr", null, AnalyticsProvider.AMPLITUDE)
        }
    }

    private fun updateNightPushAgreement(newValue: Boolean) {
        updateMarketingTools.updateMarketingSetting(1, newValue)
            .subscribeOn(rxSchedulers.io())
            .subscribe(
                { trackNightPushAgreement(newValue) },
                { t: Throwable ->
                    Log.e(
                        "[ACME_SERVER]",
                        "[acme] updateNightPush - failed: ${t.msg}",
                        t,
                    )
                },
            )
            .addTo(disposable)
    }

    private fun trackNightPushAgreement(newValue: Boolean) {
        AnalyticsManager.trackEventProperty("night_push_agree", newValue)
        if (local.country == Region.KOREA && newValue) {
            AnalyticsManager.trackEvent("mkt_agreement_night_push_kr", null, AnalyticsProvider.AMPLITUDE)
        }
    }

    override fun setEmailAgreement(checked: Boolean) {
        // The dialog is shown before the server call and does not depend on its outcome.
        if (checked) {
            view.showToast(R.string.agreement_email_yes)
        } else {
            view.showToast(R.string.agreement_email_no)
        }
        updateMarketingTools.updateMarketingSetting(2, checked)
            .subscribeOn(rxSchedulers.io())
            .subscribe(
                { trackEmailAgreement(checked) },
                { t: Throwable ->
                    Log.e(
                        "[ACME_SERVER]",
                        "[acme] updateAgreementsEmail - failed: ${t.msg}",
                        t,
                    )
                },
            )
            .addTo(disposable)
    }

    private fun trackEmailAgreement(newValue: Boolean) {
        AnalyticsManager.trackEventProperty("marketing_email_agree", newValue)
        if (local.country == Region.KOREA && newValue) {
            AnalyticsManager.trackEvent("mkt_agreement_email_kr", null, AnalyticsProvider.AMPLITUDE)
        }
    }

    override fun setPushAgreement(checked: Boolean) {
        // This is the night push state from the user snapshot. It is null when me or agreement is
        // missing, and the when below treats null as false.
        val previousValue = me?.agreement?.nightPushAgree
        // For example, unchecking with night true shows push_night_no. Checking with night true
        // matches no branch and shows nothing.
        when {
            checked && (previousValue ?: false).not() -> view.showToast(R.string.agreement_push_yes)
            checked.not() && previousValue ?: false -> view.showToast(R.string.agreement_push_night_no)
            checked.not() && (previousValue ?: false).not() -> view.showToast(R.string.agreement_push_no)
        }
        updateEmailAgreement(checked)
        // A null value passes this check, so with no snapshot, turning push off still clears the
        // night switch and sends night false.
        if (checked.not() && previousValue != false) {
            view.setSwitchChecked("night", false)
            updateNightPushAgreement(checked)
        }
    }

    override fun setNightPushAgreement(checked: Boolean) {
        // Checking with marketing null matches no branch, and neither does unchecking with
        // marketing false or null.
        when {
            checked && me?.agreement?.marketing?.not() ?: false -> view.showToast(R.string.agreement_push_night_yes)
            checked && me?.agreement?.marketing ?: false -> view.showToast(R.string.agreement_night_yes)
            checked.not() && me?.agreement?.marketing ?: false -> view.showToast(R.string.agreement_night_no)
        }
        // The local flag is written before the server call and regardless of its result. It is
        // the do-not-disturb flag that NotificationHelper reads: set when night push is declined.
        spoonSettings.setBoolean("key_push_notdisturb_noti", !checked)
        updateNightPushAgreement(checked)
        // Only an explicit false marketing value turns push on; a null value leaves push alone.
        if (checked && me?.agreement?.marketing?.not() ?: false) {
            view.setSwitchChecked("push", true)
            updateEmailAgreement(checked)
        }
    }

    override fun unsubscribe() {
        // Once disposed, the CompositeDisposable disposes anything added to it later, so updates
        // started after this call are cancelled at once.
        disposable.dispose()
    }
}
