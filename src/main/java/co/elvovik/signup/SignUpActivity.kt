/*
 * Runs a phone-based account flow inside one fragment container. It starts on a PIN request
 * screen, moves to PIN verification, then to a password or profile screen, and finally asks the
 * presenter to sign up, link or reset the password. The public save methods collect name, birth
 * date, gender, image, password and phone number, both in fields and in the shared
 * LoginManager.profileDraft. Presenter results arrive through the SignUpView callbacks, which show
 * toasts or dialogs and usually finish the activity. The FlowType read from the intent decides
 * which branch continueFlow, restoreFlow and onAccountCheckResult take.
 */
package co.elvovik.signup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import account.manager.AuthManager
import agreement.AgreementBottomSheet
import app.api.ServerConfig2 as SpoonServerRepo
import app.databinding.ActivitySignUpBinding
import app.dialog.FullWindowCompleteDialog
import app.dialog.MessageDialog2 as MessageDialog
import app.events.Event
import app.events.EventBus
import app.login.PinRequestFragment
import app.util.SupportUtils
import app.util.scheduleAction
import co.elvovik.R
import co.elvovik.core.model.http.PhoneAccountCheck
import co.elvovik.login.LoginManager
import co.elvovik.server.S3Uploader
import co.elvovik.signup.profile.ProfileFragment
import com.google.android.gms.common.util.Strings
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import login.pin.PinVerifyFragment
import toast.showToast
import passwordentry.PasswordFragment
import rx.RxSchedulers
import co.elvovik.signup.SignUpPresenter2 as SignUpPresenterImpl

class SignUpActivity : SignUpActivityBase(), SignUpView {

    @Inject lateinit var rxEventBus: EventBus
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var spoonServerRepo: SpoonServerRepo
    @Inject lateinit var s3Uploader: S3Uploader
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable

    /**
     * The index values are compared with the "title" intent extra in onCreate to choose the
     * toolbar title, while the enum itself arrives separately as the serializable "type" extra;
     * ACCOUNT_LINK's 14 has no title branch.
     */
    enum class FlowType(val index:Int) {
        SIGN_UP(11), CHANGE_PASSWORD(12), FIND_MOBILE_PHONE(13),ACCOUNT_LINK(14)
    }
    /**
     * Built on first use, which must come after injection: the lateinit fields handed to the
     * constructor throw if read before they are set.
     */
    private val presenter: SignUpPresenter by lazy {
        SignUpPresenterImpl(this, authManager, spoonServerRepo, s3Uploader, rxSchedulers, disposable)
    }

    private lateinit var binding: ActivitySignUpBinding
    private var userName = ""
    private var userBirth = ""
    /**
     * -1 means no gender was chosen; submitSignUpInfo copies this field to the draft
     * unconditionally, so -1 reaches the draft when saveUserInfo never supplied one.
     */
    private var userGender = -1
    private var password = ""
    /**
     * Set by saveUserInfo and read by continueFlow to skip the profile screen; navigateBack clears
     * it once the profile fragment has been popped.
     */
    private var hasUserInfo = false
    /**
     * Holds only the local number, returned as the "mobile" result by showAccountFound; the draft
     * holds code and number joined.
     */
    private var phoneNumber: String? = null
    private var signUpType: SignUpActivity.FlowType? = null
    private var accountCheck: PhoneAccountCheck? = null
    private var userImage: Bitmap? = null
    private var signUpMobileType = false

    companion object {
        // 47 ends the login screens, 61 opens the agreement sheet after the keyboard is hidden
        private fun handleRxEvent(instance: SignUpActivity,  ev: Event) {
            // Event types other than 47 and 61 are ignored.
            when (ev.eventType) {
                47 -> {
                    instance.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("login_page_finish", true)
                    )
                    instance.finish()
                }
                61 -> {
                    SupportUtils.hideKeyboard(instance, null)
                    scheduleAction(500L,{
                        AgreementBottomSheet.show(instance)
                    }
                        )
                }
            }
        }
    }

    override fun onCancelled() {

    }

    override fun onDismissed() {
    }

    /**
     * Stores the check and its profile key first, so submitSignUpInfo and continueFlow can reuse
     * them. Status -1 leads to sign-up: directly for sign-up, account-link or unset types, or
     * through a confirm dialog for find-phone and change-password, whose positive choice switches
     * to SIGN_UP and shows the profile screen. Status 0 opens the password screen when changing
     * the password and the found dialog otherwise; 400 and any other code toast and finish.
     */
    override fun onAccountCheckResult(accountCheck: PhoneAccountCheck) {
        this.accountCheck = accountCheck
        LoginManager.profileDraft.key = accountCheck.profileKey
        val statusCode = accountCheck.statusCode
        if (statusCode != -1) {
            when (statusCode) {
                0 -> if (this.signUpType == FlowType.CHANGE_PASSWORD) {
                    this.showChangePasswordFragment()
                } else {
                    this.showAccountFound()
                }
                400 -> {
                    this.showToast(R.string.popup_limit_rejoin)
                    this.finish()
                }
                else -> {
                    this.showToast(R.string.result_failed)
                    this.finish()
                }
            }
        } else {
            val type = this.signUpType
            if (type != FlowType.FIND_MOBILE_PHONE && type != FlowType.CHANGE_PASSWORD) {
                this.presenter.signUpWithAccount(accountCheck, this.password, this.userImage)
            } else {
                this.showConfirmDialog(R.string.login_signup_info_title, R.string.login_signup_info_not_found, {
                    LoginManager.user.nickname = null
                    LoginManager.user.profileUrl = null
                    this.showSignUpProfileFragment()
                    this.signUpType = FlowType.SIGN_UP
                }, {
                    this.signUpType = null
                    this.password = ""
                    this.finish()
                })
            }
        }
    }

    /**
     * Only 400 and 403 close the screen; any other code shows a toast and leaves the current step
     * open.
     */
    override fun handleError(code: Int) {
        when (code) {
            400 -> {
                this.showToast(R.string.popup_limit_rejoin)
                this.finish()
            }
            403 -> {
                this.showToast(R.string.result_no_permission)
                this.finish()
            }
            else -> this.showToast(R.string.result_failed)
        }
    }

    /**
     * The same CompositeDisposable instance is handed to the presenter, so clearing it here also
     * disposes anything the presenter added to it.
     */
    override fun onDestroy() {
        this.disposable.clear()
        this.presenter.destroy()
        super.onDestroy()
    }

    /**
     * On 404 the positive choice builds a PhoneAccountCheck holding only the draft key (empty
     * string if none), so a later submitSignUpInfo takes the signUpWithAccount branch rather than
     * signUpWithProfile. Other codes toast and finish.
     */
    override fun handleSignUpError(code: Int) {
        if (code == 404) {
            this.showConfirmDialog(R.string.login_signup_info_title, R.string.login_signup_info_not_found, {
                this.accountCheck = PhoneAccountCheck(profileKey = LoginManager.profileDraft.key ?: "")
                this.showSignUpProfileFragment()
                this.signUpType = FlowType.SIGN_UP
            }, {
                this.signUpType = null
                this.password = ""
                this.finish()
            })
        } else {
            this.showToast(R.string.result_failed)
            this.finish()
        }
    }

    override fun showSignUpFailed() {
        // When isActive is false the failure is dropped without a toast and the activity stays
        // open.
        if (this.isActive) {
            this.showToast(R.string.result_failed)
            this.finish()
        }
    }

    override fun showPasswordResetComplete() {
        FullWindowCompleteDialog.show(this, this.getString(R.string.login_reset_password_complete)) {
            this.finish()
        }
    }

    override fun showAccountFound() {
        if (!SupportUtils.isActivityDestroyed(this)) {
            val dialog = MessageDialog(this, this.getString(R.string.login_signup_info_title),
                this.getString(R.string.login_signup_info_found), true)
            dialog.setButtonColors()
            dialog.setCanceledOnTouchOutside(false)
            dialog.setConfirmAction {
                dialog.dismiss()
                // The "mobile" extra is set only if savePhoneNumber ran; otherwise the activity
                // finishes with whatever result was set earlier, by default canceled.
                phoneNumber?.let { mobile ->
                    this.setResult(Activity.RESULT_OK, Intent().putExtra("mobile",mobile))
                }
                this.finish()
            }
            // Cancelling finishes without setting a result.
            dialog.setCancelAction{
                dialog.dismiss()
                this.finish()
            }
            dialog.show()
        }
    }

    /**
     * The back key and the toolbar up button share navigateBack.
     */
    override fun onBackPressed() {
        this.navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        this.setContentView(binding.root)
        // The safe cast leaves signUpType null when the extra is missing or of another type; the
        // else branches in continueFlow and the null branch in restoreFlow handle that case.
        this.signUpType = intent.getSerializableExtra("type") as? FlowType
        this.signUpMobileType = intent.getBooleanExtra("sign_up_mobile_type", false)
        // For example, 12 selects the reset-password title, while a missing extra (0) or 14 keeps
        // the default title.
        val title  = intent.getIntExtra("title", 0)
        if (title == FlowType.SIGN_UP.index){
            this.title = this.getString(R.string.login_phone_signup_title)
        } else if (title == FlowType.CHANGE_PASSWORD.index){
            this.title = this.getString(R.string.account_reset_password)
        } else if (title == FlowType.FIND_MOBILE_PHONE.index){
            this.title = this.getString(R.string.login_find_phone)
        }
        this.setToolbar()
        LoginManager.setFallbackActivity(this)
        this.showInitialFragment()
        // The subscription lives in the shared disposable until onDestroy clears it; the activity
        // is passed explicitly to the companion handler.
        val allDisposable = this.rxEventBus.toObservable().subscribe({
            handleRxEvent(this, it)
        })
        allDisposable.addTo(this.disposable)
    }

    /**
     * The first PIN request entry is the bottom of the back stack, so with one entry left the
     * activity finishes as canceled instead of popping to an empty container. After an immediate
     * pop, the password and profile flags are forgotten when their fragments are gone, so
     * continueFlow asks for them again.
     */
    private fun navigateBack() {
        SupportUtils.hideKeyboard(this, null)
        if (this.supportFragmentManager.backStackEntryCount > 1) {
            this.supportFragmentManager.popBackStackImmediate()
            if (this.supportFragmentManager.findFragmentByTag("PasswordFragment") == null) {
                this.password = ""
            }
            if (this.supportFragmentManager.findFragmentByTag("SignUpProfileFragment") == null) {
                this.hasUserInfo = false
            }
        } else {
            this.setResult(Activity.RESULT_CANCELED, Intent())
            this.finish()
        }

    }

    /**
     * Only non-empty name and birth date overwrite the draft, while gender is always written.
     * Nothing is sent without a non-blank draft key. A stored account check routes to
     * signUpWithAccount, otherwise signUpWithProfile receives the key, password and image.
     */
    private fun submitSignUpInfo() {
        if (this.userName.isNotEmpty()) {
            LoginManager.profileDraft.nickname = this.userName
        }
        if (this.userBirth.isNotEmpty()) {
            LoginManager.profileDraft.dateOfBirth = this.userBirth
        }
        LoginManager.profileDraft.gender = this.userGender
        val key = LoginManager.profileDraft.key
        if (key != null && !key.isBlank()) {
            val phoneNo = this.accountCheck
            if (phoneNo != null) {
                this.presenter.signUpWithAccount(phoneNo, this.password, this.userImage)
            } else {
                this.presenter.signUpWithProfile(key, this.password, this.userImage)
            }
        }

    }

    /**
     * If the activity is already destroyed no dialog appears and neither action runs. Outside
     * touches are disabled, so only the two buttons end the dialog, each dismissing before its
     * action.
     */
    private fun showConfirmDialog(titleResId: Int, contentText: Int, positiveAction: () -> Unit, negativeAction: () -> Unit) {
        if (!SupportUtils.isActivityDestroyed(this)) {
            val dialog = MessageDialog(this, this.getString(titleResId), this.getString(contentText), true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setConfirmAction {
                dialog.dismiss()
                positiveAction.invoke()
            }
            dialog.setCancelAction{
                dialog.dismiss()
                negativeAction.invoke()
            }
            dialog.show()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.navigateBack()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    private fun setToolbar() {
        this.setSupportActionBar(this.binding.toolbar)
        val actionBar = this.supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
        }

        SupportUtils.setStatusBarColor2(this)
    }

    private fun showChangePasswordFragment() {
        this.title = this.getString(R.string.login_change_password_title)
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, which removes the named entry and
        // everything above it. Both pops are queued before the replace transaction, so they run
        // first and the password screen ends up as the only entry; back from it therefore finishes
        // the activity.
        this.supportFragmentManager.popBackStack(PinVerifyFragment.TAG, 1)
        val pinRequestTag = PinRequestFragment.Companion.getTag()

        this.supportFragmentManager.popBackStack(pinRequestTag, 1)
        val transaction = this.supportFragmentManager.beginTransaction()
        val passwordFragment: Fragment = PasswordFragment()
        transaction.replace(R.id.fragment_container, passwordFragment, "PasswordFragment")
        transaction.addToBackStack("PasswordFragment")
        transaction.commit()
    }

    private fun showSignUpProfileFragment() {
        this.title = this.getString(R.string.login_input_profile)
        // Same pop-then-replace as showChangePasswordFragment, leaving the profile screen as the
        // only back stack entry.
        this.supportFragmentManager.popBackStack(PinVerifyFragment.TAG, 1)
        val pinRequestTag = PinRequestFragment.getTag()

        this.supportFragmentManager.popBackStack(pinRequestTag, 1)
        val transaction = this.supportFragmentManager.beginTransaction()
        val profileFragment = ProfileFragment()
        val originalBundle = Bundle()
        // Forwards the intent's mobile-type flag to the profile screen.
        originalBundle.putBoolean("sign_up_mobile_type", this.signUpMobileType)
        profileFragment.arguments = originalBundle
        transaction.replace(R.id.fragment_container, profileFragment, "SignUpProfileFragment")
        transaction.addToBackStack("SignUpProfileFragment")
        transaction.commit()
    }

    private fun showInitialFragment() {
        val transaction = this.supportFragmentManager.beginTransaction()
        val pinRequestFragment = PinRequestFragment()
        transaction.replace(R.id.fragment_container, pinRequestFragment, PinRequestFragment.getTag())
        // This entry is the one navigateBack refuses to pop.
        transaction.addToBackStack(PinRequestFragment.getTag())
        transaction.commit()
    }

    /**
     * CHANGE_PASSWORD resets with the draft key (empty if none), and ACCOUNT_LINK returns the key
     * and password. Every other type, null included, asks for the profile first, then a password,
     * then submits. Example: SIGN_UP with a saved profile and password "" opens the password
     * screen, and after savePassword("abc") the next call submits.
     */
    fun continueFlow() {
        when (signUpType) {
            FlowType.CHANGE_PASSWORD -> {
                this.presenter.signUpWithPassword(
                    this.password,
                    LoginManager.profileDraft.key ?: ""
                )
            }
            FlowType.ACCOUNT_LINK -> {
                finishWithResult()
            }
            else -> {
                if (this.hasUserInfo) {
                    if (Strings.isEmptyOrWhitespace(this.password)) {
                        this.showChangePasswordFragment()
                    } else {
                        this.submitSignUpInfo()
                    }
                } else {
                    this.showSignUpProfileFragment()
                }
            }
        }
    }

    fun finishWithResult() {
        val resultIntent = Intent().apply {
            // The key extra can be null when no key was ever stored.
            putExtra("k",LoginManager.profileDraft.key)
            putExtra("password",password)
        }
        setResult(RESULT_OK, resultIntent)
        this.finish()
    }

    fun setUserKey(key: String) {
        LoginManager.profileDraft.key = key
    }

    /**
     * The draft gets code and number concatenated, for example "1" and "5550100" give "15550100",
     * while the field keeps "5550100".
     */
    fun savePhoneNumber(phoneCode: String, phoneNumber: String) {
        LoginManager.profileDraft.phoneNumber = phoneCode + phoneNumber
        this.phoneNumber = phoneNumber
    }

    fun savePassword(passwords: String) {
        this.password = passwords
    }

    /**
     * Null arguments keep earlier values, so a partial update preserves previous choices; the flag
     * is set even when every argument is null.
     */
    fun saveUserInfo(userName: String?, userBirth: String?, userGender: Int?, userImage: Bitmap?) {
        this.hasUserInfo = true
        if (userName != null) {
            this.userName = userName
        }
        if (userBirth != null) {
            this.userBirth = userBirth
        }
        if (userGender != null) {
            this.userGender = userGender
        }
        if (userImage != null) {
            this.userImage = userImage
        }
    }

    /**
     * A null type opens the profile screen and ACCOUNT_LINK opens the password screen; every other
     * type, CHANGE_PASSWORD included, goes straight to submitSignUpInfo.
     */
    fun restoreFlow() {
        val signUpType = this.signUpType
        if (signUpType == null) {
            this.showSignUpProfileFragment()
        } else  if (signUpType == FlowType.ACCOUNT_LINK) {
            this.showChangePasswordFragment()
        } else {this.submitSignUpInfo()}

    }

    fun showPinFragment(mobileCodeNumber: String, mobileNumber: String, pinId: String) {
        // Replaces the PIN request screen and stacks above it, so back returns to the request;
        // this tag is the entry the password and profile screens later pop inclusively.
        val transaction = this.supportFragmentManager.beginTransaction()
        val pinFragment: Fragment = PinVerifyFragment()
        val originalBundle = Bundle()
        originalBundle.putString("MOBILE_CODE_NUMBER", mobileCodeNumber)
        originalBundle.putString("MOBILE_NUMBER", mobileNumber)
        originalBundle.putString("PIN_ID", pinId)
        pinFragment.arguments = originalBundle
        transaction.replace(R.id.fragment_container, pinFragment, PinVerifyFragment.TAG)
        transaction.addToBackStack(PinVerifyFragment.TAG)
        transaction.commit()
    }

    override fun closeScreen() {
        this.finish()
    }

}
