/*
 * Agreement presenter contract: the view reports checkbox states, the select-all state and the
 * optional-item toggles, and asks for the ServiceAgreement built from the current selections.
 */
package co.elvovik.signup.agreement

import co.elvovik.core.model.account.ServiceAgreement

interface AgreementPresenter {
    fun syncChecks(
        service: Boolean,
        pInfo: Boolean,
        u14: Boolean,
        valid: Boolean,
        mkt: Boolean,
        pInfoOpt: Boolean
    )

    fun setAllChecked(s: Boolean)
    fun setMarketingChecked(checked: Boolean)
    fun setPInfoOptional(info: Boolean)
    /**
     * Takes the raw selection flags plus the optional birthday and pKey, and returns the
     * ServiceAgreement to submit.
     */
    fun buildServiceAgreement(
        selectedService: Boolean,
        selectedPInfo: Boolean,
        selectedUnder14: Boolean,
        birthDay: String?,
        selectedValidity: Boolean,
        selectedMarketing: Boolean,
        selectedPInfoOpt: Boolean,
        pKey: String?
    ): ServiceAgreement
}
