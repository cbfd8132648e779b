/*
 * Turns agreement checkbox actions into calls on the view and turns the current selections into a
 * ServiceAgreement model. The presenter holds no checkbox state; each method either pushes flags
 * to the view or builds a new object from its arguments.
 */
package co.elvovik.signup.agreement

import app.util.isAdult
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.settings.AppSettings

class ServiceAgreementPresenter(
    private val view: AgreementCheckView,
    private val commonSettings: AppSettings
) : AgreementPresenter {

    override fun setAllChecked(checked: Boolean) {
        // Every box, plus the agreed state, receives the negation of the argument:
        // setAllChecked(true) clears them all and setAllChecked(false) ticks them all.
        val isChecked = !checked
        view.setCheckAllChecked(isChecked)
        view.setServiceChecked(isChecked)
        view.setPersonalInfoChecked(isChecked)
        view.setValidityChecked(isChecked)
        view.setUnder14Checked(isChecked)
        view.setPInfoOptChecked(isChecked)
        view.setMarketingChecked(isChecked)
        view.setAgreed(isChecked)
    }

    override fun setMarketingChecked(checked: Boolean) {
        // Only true reaches the view; false leaves the marketing box as it is.
        if (checked)
            view.setMarketingChecked(checked)
    }

    override fun setPInfoOptional(checked: Boolean) {
        // Only false is forwarded, so this path can untick the optional box but never tick it.
        if (!checked) {
            view.setPInfoOptChecked(checked)
        }
    }

    override fun buildServiceAgreement(
        selectedService: Boolean,
        selectedPInfo: Boolean,
        selectedUnder14: Boolean,
        birthDay: String?,
        selectedValidity: Boolean,
        selectedMarketing: Boolean,
        selectedPInfoOpt: Boolean,
        pKey: String?
    ): ServiceAgreement {
        return ServiceAgreement().apply {
            this@apply.serviceTerms = selectedService
            this@apply.personalInfoCol = selectedPInfo
            // overFourteenCol is written only when the under-14 box is selected and a birthday
            // exists; otherwise it keeps the model's default.
            if (selectedUnder14 && birthDay != null) {
                this@apply.overFourteenCol = birthDay.isAdult(14)
            }
            // True when pKey has non-whitespace text, so null, empty and blank all give false.
            this@apply.legalRepresentativeInfoCol = !pKey.isNullOrBlank()
            this@apply.personalInfoExp = selectedValidity
            this@apply.marketing = selectedMarketing
            this@apply.marketingEmail = selectedMarketing
            this@apply.nightPushAgree = false
            this@apply.birthGenderNickNameCol = selectedPInfoOpt
        }
    }

    override fun syncChecks(
        isServiceTerms: Boolean,
        isPInfo: Boolean,
        isOver14: Boolean,
        isValidity: Boolean,
        isMarketing: Boolean,
        isPInfoOptional: Boolean
    ) {
        // Check-all needs all six flags, while agreed needs only the first three.
        view.setCheckAllChecked(isServiceTerms && isPInfo && isOver14 && isValidity && isMarketing && isPInfoOptional)
        view.setAgreed(isServiceTerms && isPInfo && isOver14)
    }

}
