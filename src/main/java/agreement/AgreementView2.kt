/*
 * Setters the presenter uses for checkbox states, confirm enabling and dismissal.
 */
package agreement

interface AgreementView2 {
    fun setServiceTermsChecked(checked: Boolean)
    fun setPersonalInfoChecked(checked: Boolean)
    fun setAllChecked(checked: Boolean)
    fun setConfirmEnabled(enabled: Boolean)
    fun dismissSheet()
}
