/*
 * Actions the agreement sheet forwards, each with the current checkbox states.
 */
package agreement

interface AgreementPresenter {
    fun shouldShowAgreement(): Boolean
    fun applyAllAgreement(fromChecked: Boolean)
    fun submitAgreement(termChecked: Boolean, privacyChecked: Boolean)
    fun updateConfirmState(termChecked: Boolean, privacyChecked: Boolean)
}
