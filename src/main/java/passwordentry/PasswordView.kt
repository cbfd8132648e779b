package passwordentry

/**
 * Callbacks through which the presenter updates the password screen.
 */
interface PasswordView {

    fun setLengthRuleMet(isMet: Boolean)

    fun setNextEnabled(isEnabled: Boolean)

    fun setMessageColor(color: Int)
}
