/*
 * Display setters through which the agreement presenter pushes checkbox states, and the overall
 * agreed flag, back to the view.
 */
package co.elvovik.signup.agreement

interface AgreementCheckView {
    fun setPersonalInfoChecked(checked: Boolean)
    fun setServiceChecked(checked: Boolean)
    fun setAgreed(checked: Boolean)
    fun setCheckAllChecked(checked: Boolean)
    fun setValidityChecked(checked: Boolean)
    fun setPInfoOptChecked(checked: Boolean)
    fun setUnder14Checked(checked: Boolean)
    fun setMarketingChecked(checked: Boolean)
}
