/*
 * Checks each password edit against a regex and pushes the outcome to the view as enabled/selected
 * states and a grey, green or red message colour.
 */
package passwordentry

import co.elvovik.R
import java.util.regex.Pattern

class PasswordPresenter(private val view: PasswordView) : PasswordInputListener {

    override fun create() {}

    override fun destroy() {}

    // 8 to 20 characters, with a letter and a digit or a symbol
    private fun isValidPassword(password: String): Boolean {
        // For example "abc12345" has a letter, a digit and 8 characters, so it matches; "abcdefgh"
        // has no digit or symbol and fails.
        val passwordPattern =
            "^" + "(?=.*[A-Za-z])" + "((?=.*\\d)|((?=.*[ !\"#\$%&'()*+,-./:;<=>?@\\^_'{|}~])|(?=.*\\[)|(?=.*\\])))" + ".{8,20}$"
        return Pattern.matches(passwordPattern, password)
    }

    /**
     * Both the next button and the rule indicator follow the same single validity result.
     */
    private fun applyValidity(valid: Boolean) {
        view.setNextEnabled(valid)
        view.setLengthRuleMet(valid)
    }

    override fun onPasswordChanged(password: String) {
        when {
            // Empty input is checked first so a blank field shows the neutral grey instead of the
            // red error colour.
            password.isEmpty() -> {
                applyValidity(false)
                view.setMessageColor(R.color.talk_gray_start)
            }
            isValidPassword(password) -> {
                applyValidity(true)
                view.setMessageColor(R.color.talk_dark_light_green)
            }
            else -> {
                applyValidity(false)
                view.setMessageColor(R.color.red)
            }
        }
    }
}
