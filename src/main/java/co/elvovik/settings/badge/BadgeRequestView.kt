/*
 * Callbacks the badge presenter uses to show toasts, close the screen, send mail or prompt logout.
 */
package co.elvovik.settings.badge

interface BadgeRequestView {
    fun showToast(resId: Int)
    fun close()
    fun sendVerificationEmail(
            verifiedBadgeEmail: String,
            nickname: String,
            tag: String,
            email: String
    )

    fun showLogoutDialog(msgId: Int)
}
