/*
 * Lets a signed-in user ask for a verified badge by handing the request button to a presenter,
 * which checks the user's status with the server and calls back through the view methods here.
 * Depending on the answer, the screen opens a prefilled email, shows a toast or shows a logout
 * dialog. Each answer ends by closing the screen or through a dialog that finishes it. The
 * presenter shares the injected disposable and is released in onDestroy.
 */
package co.elvovik.settings.badge

import account.manager.AuthManager
import android.content.Intent
import android.graphics.Paint.UNDERLINE_TEXT_FLAG
import android.net.Uri
import android.os.Bundle
import android.view.View
import co.elvovik.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityBadgeRequestBinding
import app.dialog.MessageDialog2
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.local.CountryManager
import app.api.ServerConfig2
import rx.RxSchedulers
import toast.ContextResourceUtils
import app.util.SupportUtils

@AndroidEntryPoint
class BadgeRequestActivity : BadgeRequestBaseActivity(), BadgeRequestView {

    private lateinit var binding: ActivityBadgeRequestBinding

    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var spoonServerRepo: ServerConfig2
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable

    /**
     * Built on first use with the current region, so the country is read when the presenter is
     * first touched, which may be in onDestroy if the button was never tapped.
     */
    private val presenter: BadgeVerifyPresenter by lazy {
        BadgeVerifyPresenterImpl(
                this,
                CountryManager.instance.country
                        ,
                authManager,
                spoonServerRepo.media,
                rxSchedulers,
                disposable
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBadgeRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        initToolbar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        binding.apply {
            tvLblBadgeUserNickname.text =
                    "*${getString(R.string.account_verified_nickname)}"
            tvLblBadgeUserTag.text =
                    "*${getString(R.string.account_verified_id)}"
            tvLblBadgeUserName.text =
                    "*${getString(R.string.account_verified_name)}"
            tvLblBadgeIdCard.text =
                    "*${getString(R.string.account_verified_id_card)}"
            // OR-ing in the underline flag keeps the paint flags already set on the view.
            tvBadgeRequirement.paintFlags =
                    tvBadgeRequirement.paintFlags or UNDERLINE_TEXT_FLAG
            tvBadgeRequirement.setOnClickListener { onHelpClick(it) }
            btnBadgeRequest.setOnClickListener { onVerifyClick(it) }
        }
    }

    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    private fun onHelpClick(view: View) {
        SupportUtils.openCustomerSupport(this)
    }

    private fun onVerifyClick(view: View) {
        // Disabling the button blocks repeat requests; it is not re-enabled here because every
        // presenter outcome either closes the screen or shows the logout dialog.
        view.isEnabled = false
        presenter.verifyBadge()
    }

    override fun showToast(resId: Int) = ContextResourceUtils.showToast(this, resId)

    override fun close() {
        finish()
    }

    override fun sendVerificationEmail(
            verifiedBadgeEmail: String,
            nickname: String,
            tag: String,
            email: String
    ) {
        // SENDTO with a bare mailto: address limits the chooser to mail apps, while the recipient
        // goes in EXTRA_EMAIL as the array that extra expects.
        val intent =
                Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(
                            Intent.EXTRA_EMAIL,
                            arrayOf(verifiedBadgeEmail)
                    )
                    putExtra(
                            Intent.EXTRA_SUBJECT,
                            getString(R.string.account_verified_mail_title)
                    )
                    // The body lists the nickname and the @tag and leaves the name line blank
                    // after its colon; trimIndent strips the shared leading indent of the raw
                    // string.
                    putExtra(
                            Intent.EXTRA_TEXT,
                            """
                ${getString(R.string.account_verified_mail_contents)}
                ${getString(R.string.account_verified_mail_input_name)}
                    
                ${getString(R.string.account_verified_nickname)}: $nickname
                ${getString(R.string.account_verified_id)}: @$tag
                ${getString(R.string.account_verified_name)}:
                ${getString(R.string.account_verified_mail_id_card)}
                
                ${getString(R.string.account_verified_mail_verified_message)}
                
                ${getString(R.string.account_verified_description_7days)}
            """.trimIndent()
                    )
                }
        startActivity(intent)
    }

    override fun showLogoutDialog(msgId: Int) {
        val titleStr = getString(R.string.common_logout)
        val bodyStr = getString(msgId)
        val dialog = MessageDialog2(this, titleStr, bodyStr)
        // Outside taps are ignored, so the dialog is left through its confirm action, which
        // dismisses it and finishes the screen.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setConfirmAction(DismissAndFinishAction(dialog, this))
        dialog.show()
    }

    /**
     * A named function object serves as the confirm action and holds the dialog and activity it
     * closes.
     */
    private class DismissAndFinishAction(
            private val dialog: MessageDialog2,
            private val activity: BadgeRequestActivity
    ) : () -> Unit {
        override fun invoke() {
            dialog.dismiss()
            activity.finish()
        }
    }
}
