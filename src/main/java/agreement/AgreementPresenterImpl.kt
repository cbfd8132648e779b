/*
 * Turns checkbox states into view updates and, on confirm, into a ServiceAgreement posted on the
 * event bus. It keeps no state of its own: each call gets the states from the view and answers
 * through AgreementView2.
 */
package agreement

import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.settings.AppSettings
import app.events.Event
import app.events.EventBus

class AgreementPresenterImpl(
    private val view: AgreementView2,
    private val rxEventBus: EventBus,
    private val commonSettings: AppSettings,
) : AgreementPresenter {

    override fun shouldShowAgreement(): Boolean = commonSettings.isAutoFollowDj

    override fun applyAllAgreement(fromChecked: Boolean) {
        val newState = !fromChecked
        view.setAllChecked(newState)
        view.setServiceTermsChecked(newState)
        view.setPersonalInfoChecked(newState)
        view.setConfirmEnabled(newState)
    }

    override fun submitAgreement(termChecked: Boolean, privacyChecked: Boolean) {
        // The two consents are set only when checked, otherwise left at the ServiceAgreement
        // default; the marketing and night push fields get the same values whatever the input.
        val agreement = ServiceAgreement().apply {
            if (termChecked) serviceTerms = true
            if (privacyChecked) personalInfoCol = true
            marketing = true
            marketingEmail = true
            nightPushAgree = false
        }
        rxEventBus.post(Event(47, agreement))
        view.dismissSheet()
    }

    override fun updateConfirmState(termChecked: Boolean, privacyChecked: Boolean) {
        val bool = termChecked && privacyChecked
        view.setAllChecked(bool)
        view.setConfirmEnabled(bool)
    }
}
