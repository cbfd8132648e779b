/*
 * Drives the intro and login screen. On view creation it either lays out the login views directly
 * (login mode) or first runs a permission dialog, then plays a splash, arranges region-specific
 * login buttons and fills in the terms text. Button taps go through showLogin, which registers a
 * one-shot state listener on LoginManager and starts the login with loginCallback. Results come
 * back through onActivityResult and through loginListener, which init hands to
 * LoginManager.initialize, and both feed the presenter. The presenter is built lazily from the
 * injected fields and calls back into the IntroView methods here, while binding exists only
 * between onCreateView and onDestroyView.
 */
package co.elvovik.login

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import clicks.allowClick
import co.elvovik.MainActivity
import co.elvovik.R
import co.elvovik.RequestPermissionActivity
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.auth.LoginType
import co.elvovik.server.S3Uploader
import co.elvovik.settings.AppSettings
import co.elvovik.settings.SettingsPrefs
import app.local.CountryManager
import app.local.Region
import app.databinding.FragmentIntroBinding
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog4
import app.dialog.ConfirmDialog3
import app.dialog.FullWindowCompleteDialog
import app.error.mapping.toLogMessage
import app.events.EventBus
import app.intro.IntroPresenter
import app.intro.IntroPresenterImpl
import app.intro.IntroView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.logParamsOf
import account.manager.AbTestManager
import account.manager.AuthManager
import account.manager.TasteRepository
import app.api.ServerConfig2
import rx.RxSchedulers
import app.util.ToastUtil as ToastUtils
import app.util.AnimationUtils2 as AnimationUtils
import app.util.AppLogTracker
import app.util.SupportUtils
import app.util.scheduleAction

class IntroFragment : ComponentFragment(), IntroView {


    /**
     * Read once from the arguments written by newInstance. A missing bundle or key gives false,
     * which selects the full intro with the splash and the permission step.
     */
    private val isLoginMode by lazy { arguments?.getBoolean(IS_LOGIN_MODE, false) ?: false }

    // log
    @Inject lateinit var sLogTracker: AppLogTracker

    //  DIP (PX)
    private var introTranslationY = 0

    //login
    private var loginType: LoginType? = null
    /**
     * After sign-up it saves the taste data only when LoginManager reports being logged out. It
     * then always saves the profile through the presenter and recomputes the rx error tracking
     * flag.
     */
    private val loginListener: LoginManager.AuthCallback = object : LoginManager.AuthCallback {
        override fun onSignUpRequired(isCompleted: Boolean, isSignUp: Boolean) {
            if (LoginManager.isLoggedOut()) {
                presenter.saveTaste()
                ToastUtils.show(this@IntroFragment, R.string.login_signup_complete)
            }
            presenter.saveProfile(isCompleted, isSignUp)
            updateRxErrorTrackFlag()
        }

        override fun onSuccess(success: Boolean) {
        }
    }

    // Utils
    @Inject lateinit var abTestManager: AbTestManager
    @Inject lateinit var spoonSettings: SettingsPrefs
    @Inject lateinit var spoonServerRepo: ServerConfig2
    @Inject lateinit var tasteUsecase: TasteRepository
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var s3Uploader: S3Uploader
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable
    @Inject lateinit var local: CountryManager

    @Inject
    lateinit var commonSettings: AppSettings

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access with !! outside that
     * window throws.
     */
    private var binding: FragmentIntroBinding? = null

    /**
     * Built on first use, which is presenter.create in onCreateView. It reads the lateinit
     * injected fields, so touching it before injection throws
     * UninitializedPropertyAccessException.
     */
    private val presenter: IntroPresenter by lazy {
        IntroPresenterImpl(this,
            EventBus.instance,
            authManager,
            spoonServerRepo,
            tasteUsecase,
            s3Uploader,
            rxSchedulers,
            disposable,
            commonSettings
        )
    }
    /**
     * removeFragment also consults it and refuses to remove the fragment while a splash is
     * showing.
     */
    private val splashLauncher: SplashController by lazy { SplashController() }

    private fun onSkipClick(view: View) {
        skipSignUp()
    }

    /**
     * Records the skip in analytics, then runs the same login path as the buttons with
     * LoginType.SKIP.
     */
    private fun skipSignUp() {
        AnalyticsManager.trackEvent(
            "Signup Skip",
            mapOf("Skip Signup" to "True"),
            AnalyticsProvider.AMPLITUDE
        )
        showLogin(LoginType.SKIP)
    }

    private fun onHelpClick(view: View) {
        openExternalHelp()
    }

    private fun onPrimaryFooterClick(view: View) {
    }

    private fun onIntroEmptyClick(view: View) {
        // Do nothing
    }

    private fun onFacebookClick(view: View) {
        showLogin(LoginType.FACEBOOK)
    }

    private fun onGoogleClick(view: View) {
        showLogin(LoginType.GOOGLE)
    }

    private fun onTwitterClick(view: View) {
        // Unlike the other login buttons, this tap goes to the presenter instead of calling
        // showLogin directly.
        presenter.checkLoginType()
    }

    private fun onPhoneClick(view: View) {
        showLogin(LoginType.PHONE)
    }

    private fun onEmailClick(view: View) {
        showLogin(LoginType.EMAIL)
    }

    private fun onAppleClick(view: View) {
        showLogin(LoginType.APPLE)
    }

    /**
     * false > logged in and userId % rxErrorHandler == 0
     * true  > otherwise, or rxErrorHandler == -1
     */
    private fun updateRxErrorTrackFlag() {
        val handler = AppSettings.instance.rxErrorHandler
        if (handler == -1) {
            spoonSettings.setBoolean("key_rx_error_handler_track", true)
        } else {
            // The handler != 0 test keeps the modulo from dividing by zero. For example, with
            // handler 10, logged-in user 1230 gives 1230 % 10 == 0 and stores false, while user
            // 1231 stores true.
            if (authManager.isLoggedIn() && handler != 0 && authManager.getUserId() % handler == 0) {
                spoonSettings.setBoolean("key_rx_error_handler_track", false)
            } else {
                spoonSettings.setBoolean("key_rx_error_handler_track", true)
            }
        }
    }

    private fun showSplash() {
        if (activity == null) return

        // first run long
        val first = spoonSettings.getBoolean2("first_run", true)
        // A first run (first_run absent or true) holds the splash for 6000 ms; later runs hold it
        // for 2500 ms.
        val splashDelay = if (first) 6000L else 2500L

        // get intro image
        val povImg = spoonSettings.getInt2("key_splash_img_res", -1)
        // first is the view faded out when the splash ends and second is the image handed to the
        // splash. With no stored resource the default container and icon are used; a stored one
        // fills the full-page image and has no container.
        var splashView: Pair<View?, ImageView> = if (povImg == -1) {
            Pair(binding?.clSplash, binding!!.ivSplashIcon)
        } else {
            try {
                val imageView = binding!!.ivSplashPage
                imageView.setImageResource(povImg)
                Pair(null, imageView)
            } catch (e: Throwable) {
                // If the stored resource id can no longer be set, the key is removed so later
                // launches use the default splash, and this launch falls back to it right away.
                Log.e("[SPOON_LOGIN]", "[IntroFragment][initIntro] - failed to set splashImg : ${e.toLogMessage()}", e)
                spoonSettings.remove2("key_splash_img_res")
                Pair(binding!!.clSplash, binding!!.ivSplashIcon)
            }
        }

        // When the delay ends, the container fades out if there is one, otherwise the image
        // itself. This goes through MainActivity.runOnPresenter, so under any other host activity
        // nothing fades.
        splashLauncher.showSplash(splashView.first, splashView.second, splashDelay) {
            (activity as? MainActivity)?.runOnPresenter {
                AnimationUtils.fadeOut(splashView.first ?: splashView.second)
            }
        }
    }

    private fun setServiceGuide() {
        val loginInfo = binding!!.tvLoginInfo
        val activity = this.activity ?: return
        loginInfo.also {
            // The guide string is formatted with the terms URL and the privacy URL for the current
            // language. Newlines become <br> before HTML parsing, and LinkMovementMethod makes the
            // parsed links tappable.
            val locale = getString(R.string.login_service_guide).format(
                local.termsUrl,
                local.getPrivacyContentUrl(SupportUtils.getLanguage2(activity))
            )
            it.text = HtmlCompat.fromHtml(locale.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
            it.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Makes every button in arrays visible and chains them vertically in layoutLoginContainer with
     * a heightPx gap, hiding the other-login link. arrays needs at least two entries, because
     * arrays[0] and arrays[1] are read unconditionally; each list built in
     * setupLoginButtonsByRegion has four or five.
     */
    private fun arrangeLoginButtons(arrays: ArrayList<ConstraintLayout>, isAnimated: Boolean) {
        arrays.forEach { it.visibility = View.VISIBLE }
        binding!!.btnOtherLogin.visibility = View.GONE

        // Setting AutoLayout Constraint Set
        val top = R.id.tv_login_info
        val heightDp = 16f
        // 16 dp converted with the display density, for example 48 px at density 3.0.
        val heightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, heightDp, resources.displayMetrics
        ).toInt()

        val constraintSet = ConstraintSet().apply {
            clone(binding!!.layoutLoginContainer)
            clear(0, 0)
            connect(ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, top, ConstraintSet.TOP, 0)
            // The first button is pinned to the container top and, with the gap, to the second
            // button.
            connect(arrays[0].id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            connect(arrays[0].id, ConstraintSet.BOTTOM, arrays[1].id, ConstraintSet.TOP, heightPx)
        }

        // For a list of four, indices 1 and 2 sit right under their predecessor with a gap to
        // their successor. Index 3 sits under index 2 and is pinned to the container bottom.
        for (i in arrays.indices) {
            when {
                i == 0 -> continue
                i == arrays.size - 1 -> {
                    constraintSet.connect(arrays[i].id, ConstraintSet.TOP, arrays[i - 1].id, ConstraintSet.BOTTOM, 0)
                    constraintSet.connect(arrays[i].id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                }
                else -> {
                    constraintSet.connect(arrays[i].id, ConstraintSet.TOP, arrays[i - 1].id, ConstraintSet.BOTTOM, 0)
                    constraintSet.connect(arrays[i].id, ConstraintSet.BOTTOM, arrays[i + 1].id, ConstraintSet.TOP, heightPx)
                }
            }
        }

        // Animation Version
        if (isAnimated) {
            // This must run before applyTo so that the constraint change animates over 300 ms
            // instead of jumping.
            TransitionManager.beginDelayedTransition(binding!!.layoutLoginContainer, AutoTransition().apply { setDuration(300L) })
        }

        constraintSet.applyTo(binding!!.layoutLoginContainer)
    }

    private fun onOtherLoginClick(sLoginArrays: ArrayList<ConstraintLayout>, view: View) {
        AnalyticsManager.trackEvent(
            "sign_in_another_method",
            mapOf("click" to "True"),
            AnalyticsProvider.AMPLITUDE
        )
        // Animation Version
        arrangeLoginButtons(sLoginArrays, true)
    }

    private fun setupButtonsByAbTest(sLoginArrays: ArrayList<ConstraintLayout>) {
        val ab = abTestManager.getValue("New SignUp Conversion\u00a020200323")

        // Variant C shows the full list at once. B and any other value show only the first button
        // plus the other-login link.
        if (ab == "B") {
            // 기본
            showLoginButtonsWithOtherLink(sLoginArrays)
        } else if (ab == "C") {
            // 로그인 버튼 바로 보이게
            arrangeLoginButtons(sLoginArrays, false)
        } else {
            // 기본
            showLoginButtonsWithOtherLink(sLoginArrays)
        }
    }

    private fun showLoginButtonsWithOtherLink(sLoginArrays: ArrayList<ConstraintLayout>) {
        // Only index 0 stays visible. The link's listener captures this same list, so the later
        // expansion keeps the region's order.
        for (i in sLoginArrays.indices) {
            val isVisible = i == 0
            sLoginArrays[i].visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        binding!!.btnOtherLogin.also {
            it.visibility = View.VISIBLE
            it.setOnClickListener { view -> onOtherLoginClick(sLoginArrays, view) }
        }
    }

    private fun setupLoginButtonsByRegion() {
        // A missing activity is treated the same as having no stored country. In that case the
        // login views are hidden and three of the buttons are set GONE, with no A/B layout
        // applied.
        val region = if (activity != null) local.storedCountry else null
        when (region) {
            null -> {
                hideProgress()
                twitterLoginButton.visibility      = View.GONE
                googleLoginButton.visibility       = View.GONE
                facebookLoginButton.visibility     = View.GONE
            }
            Region.JAPAN -> {
                // navigateToMain reveals the container before the buttons are arranged. Japan
                // leads with twitterLoginButton in a five-button list, USA and Saudi share a
                // four-button list, and other regions add emailLoginButton as the fifth.
                navigateToMain()
                setupButtonsByAbTest(
                    arrayListOf(twitterLoginButton, appleLoginButton, googleLoginButton, facebookLoginButton, phoneLoginButton)
                )
            }
            Region.USA -> {
                navigateToMain()
                setupButtonsByAbTest(
                    arrayListOf(googleLoginButton, appleLoginButton, facebookLoginButton, phoneLoginButton)
                )
            }
            Region.SAUDI -> {
                navigateToMain()
                setupButtonsByAbTest(
                    arrayListOf(googleLoginButton, appleLoginButton, facebookLoginButton, phoneLoginButton)
                )
            }
            else -> {
                navigateToMain()
                setupButtonsByAbTest(
                    arrayListOf(googleLoginButton, appleLoginButton, facebookLoginButton, phoneLoginButton, emailLoginButton)
                )
            }
        }
    }

    /**
     * Runs at view creation and again on the set_region event from showNickname. The splash plays
     * only outside login mode.
     */
    private fun refreshIntro() {
        if (!isLoginMode) {
            showSplash()
        }
        setupLoginButtonsByRegion()
        setServiceGuide()
    }

    /**
     * Accepting records key_permissions_view_shown and continues with onAllowed. Declining
     * finishes the host activity, so the intro never appears.
     */
    private fun showPermissionDialog(onAllowed: () -> Unit) {
        if (SupportUtils.isActivityDestroyed(activity)) return
        val activity = activity ?: return
        ConfirmDialog3(activity) { isOk ->
            if (isOk) {
                spoonSettings.setBoolean("key_permissions_view_shown", true)
                onAllowed()
            } else {
                activity.finish()
            }
        }.show()
    }

    private fun showPermissionsOrIntro() {
        // CountryManager decides whether the permission step is needed. Either way, refreshIntro
        // runs only after the step has been passed.
        if (local.shouldShowPermissionsView()) {
            showPermissionDialog {
                refreshIntro()
            }
        } else {
            refreshIntro()
        }
    }

    private fun isCertificated(data: Intent?): Boolean {
        if (data == null) {
            return false
        }
        // Only the exact extra "0" counts as certified. A missing extra or any other value returns
        // false.
        val isCertificated = data.getStringExtra("isCertificated") == "0"
        return isCertificated
    }

    private fun openExternalHelp() {
        SupportUtils.openCustomerSupport(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init registers loginListener with LoginManager before any view exists. Login mode also
        // records the screen view.
        init()

        if (isLoginMode)
            AnalyticsManager.trackScreen("Login View")
    }

    /**
     * Each button is resolved once, on first access, from the binding current at that moment and
     * then reused.
     */
    private val twitterLoginButton by lazy { binding!!.btnTwitterLogin }
    private val googleLoginButton by lazy { binding!!.btnGoogleLogin }
    private val facebookLoginButton by lazy { binding!!.btnFbLogin }
    private val phoneLoginButton by lazy { binding!!.btnMobileLogin }
    private val emailLoginButton by lazy { binding!!.btnEmailLogin }
    private val appleLoginButton by lazy { binding!!.btnAppleLogin }

    override fun onResume() {
        super.onResume()
        // Hides the soft keyboard each time the screen resumes.
        activity?.also { SupportUtils.hideKeyboard(it, null) }
    }

    fun removeFragment(finish: (() -> Unit)? = null) {
        // While the splash is showing, this returns before doing anything, so finish is not called
        // either. Otherwise finish runs right after commit, which only schedules the removal.
        if (splashLauncher.isSplashShowing()) {
            return
        }
        activity?.apply {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.animator.object_fade_in, R.animator.object_fade_out,
                    R.animator.object_fade_in, R.animator.object_fade_out
                )
                .remove(this@IntroFragment)
                .commit()
        }
        finish?.invoke()
    }

    /**
     * Close Intro
     */
    override fun closeIntro() {
        // The logout result picks the branch: success is logged to the app log tracker and to
        // analytics, and failure shows the result_failed toast.
        val isSuccess = LoginManager.logoutAndNotify()
        if (isSuccess) {
            // Log
            sLogTracker.logEvent(LogEvent.APP_LOGOUT, null)
            AnalyticsManager.trackGaEvent("Log Out", "Log Out", "")
        } else {
            ToastUtils.show(this, R.string.result_failed)
        }
    }

    /**
     * Shows the login buttons and guides.
     */
    override fun navigateToMain() {
        // It is also reached from login callbacks and activity results, hence the early return
        // without an activity or binding.
        if (activity == null || binding == null) return
        binding?.apply {
            layoutLoginContainer.visibility = View.VISIBLE
            // Outside Korea the terms text is shown and the customer center gets a bold title.
            // Korea hides the terms text and gets an HTML phone-support guide instead.
            tvLoginInfo.visibility          = if (local.isNotKorea) View.VISIBLE else View.GONE
            tvCustomerCenter.visibility     = View.VISIBLE

            if (local.isNotKorea) {
                tvCustomerCenter.text = getString(R.string.customer_title)
                tvCustomerCenter.typeface = Typeface.DEFAULT_BOLD
            } else {
                tvCustomerCenter.text =
                    HtmlCompat.fromHtml(getString(R.string.login_phone_cs_guide), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            // Setup ABtest
            if (local.isUsa) applySkipVisibility() else
                tvSkip.visibility = View.VISIBLE
        }
    }

    private fun applySkipVisibility() {
        // skip option ab test
        val ab = abTestManager.getValue("Sign up Skip")
        // Variant A shows the skip link, and B keeps its space but hides it. Any other value
        // leaves the current visibility unchanged.
        if (ab == "A") {
            binding!!.tvSkip.visibility = View.VISIBLE
        } else if (ab == "B") {
            binding!!.tvSkip.visibility = View.INVISIBLE
        }
    }

    /**
     * Hides the login views.
     */
    override fun hideProgress() {
        binding?.apply {
            // The container, skip link and customer center become INVISIBLE so they keep their
            // space, while the terms text is removed with GONE. navigateToMain restores them.
            layoutLoginContainer.visibility     = View.INVISIBLE
            tvLoginInfo.visibility              = View.GONE
            tvSkip.visibility                   = View.INVISIBLE
            tvCustomerCenter.visibility         = View.INVISIBLE
        }
    }

    /**
     * 로그인 또는 회원가입 완료
     *
     * @param isCompleted   사용자 회원가입 정보 완료 여부 true: 완료. 회원 가입 정보 지정 완료 , false: 정보미완료
     * @param isSignUp      회원가입 여부
     */
    override fun showProfileUpdated(isCompleted: Boolean, isSignUp: Boolean) {
        // A completed sign-up leaves through finishOrProceed, and an incomplete one brings the
        // login views back. Otherwise isCompleted goes to presenter.handleAgreement. In every case
        // the state listener set in showLogin is cleared afterwards.
        if (isSignUp) { // 회원가입 했을 경우 Intro 를 종료여부를 판단한다.
            if (isCompleted) {
                finishOrProceed()
            } else {
                navigateToMain()
            }
        } else {
            presenter.handleAgreement(isCompleted)
        }
        LoginManager.clearSnsStateListener()
    }

    private fun finishOrProceed() {
        val activity = activity
        // Does nothing when the activity is gone or already finishing.
        if (activity == null || activity.isFinishing) return

        // In login mode the host activity is simply finished. In the full intro the presenter's
        // agreement handling runs with isCompleted set to true.
        if (isLoginMode) {

            getActivity()?.finish()

        } else {

            presenter.handleAgreement(true)
        }
    }

    /**
     * 로그인
     *
     * @param type 로그인 종류
     */
    override fun showLogin(type: LoginType) {
        sLogTracker.logEvent(
            LogEvent.AUTH_SIGN_IN,
            logParamsOf("type" to "IntroFragment", "data" to "loginType: ${type.title}")
        )
        // The type is stored before the in-progress check. The certification result in
        // onActivityResult can then retry this type even when this call returns early.
        loginType = type

        // While a login is already running, further taps only add the log entry and update
        // loginType.
        if (LoginManager.isLoginInProgress()) {
            return
        }
        // The listener clears itself after the first loading change, and a failed load (isOk
        // false) first brings the login views back.
        LoginManager.setSnsStateListener(object : LoginManager.SnsStateListener {
            // login
            override fun onLoadingChanged(isOk: Boolean) {
                if (!isOk) {
                    navigateToMain()
                }
                LoginManager.clearSnsStateListener()
            }

            override fun onLoginTypeSelected(mInfo: LoginType) {
                hideProgress()
            }
        })
        // loginCallback hides the login views when the login starts and passes its result back
        // once it finishes.
        getActivity()?.also { LoginManager.login(it, type, loginCallback) }
    }

    private val loginCallback: LoginManager.LoginListener = object : LoginManager.LoginListener {
        override fun onStart() {
            hideProgress()
        }

        override fun onFinished(isOk: Boolean) {
            showProgressLoading(false)
            // A skipped login counts as handled, so the login views stay hidden for it as well as
            // for a logged-in user.
            if (!authManager.isLoggedIn() && !LoginManager.isSkipLogin()) {
                navigateToMain()
            }
        }
    }

    /**
     *
     * Terms Agree Page로 변경.
     *
     * @param serviceAgreement Agreement
     */
    override fun showServiceAgreement(serviceAgreement: ServiceAgreement) {
        // The agreement is set, 600 ms later, only when allowClick(200) lets the call through; a
        // repeat within 200 ms does nothing.
        if (allowClick(200)) {
            scheduleAction(600L) { LoginManager.setServiceAgreement(serviceAgreement) }
        }
    }

    /**
     * Handles intro events: "set_region" refreshes the intro, "start_server_code" hides the login views.
     *
     * @param event event name
     */
    override fun showNickname(event: String) {
        if (event == "set_region") {
            refreshIntro()
        } else if (event == "start_server_code") {
            hideProgress()
        }
    }

    /**
     * Shows the guide in a notice dialog.
     *
     * @param guide guide text
     */
    override fun showLoginId(guide: String) {
        // Needs the fragment attached, because requireContext throws otherwise.
        ConfirmDialog4(requireContext(), getString(R.string.common_notice), guide).show()
    }

    /**
     * Progress Loading 보여짐 Flag
     *
     * @param isShow 보여짐 Flag
     */
    override fun showProgressLoading(isShow: Boolean) {
        // Does nothing while binding is null, that is before onCreateView or after onDestroyView.
        if (binding != null) {
            binding!!.progLoading.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * 초기화.
     */
    fun init() {
        // requireActivity throws unless the fragment is attached. This is called from onCreate and
        // again at the start of every onActivityResult, so the listener is registered again before
        // a result is dispatched.
        LoginManager.initialize(requireActivity(), loginListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        init()
        // Request codes 6555 and 1239 are handled here and return early. Request 2000, request
        // 2345 and every other code fall through to LoginManager.onActivityResultHandle after any
        // local handling.
        when (requestCode) {
            6555 -> {
                if (isCertificated(data)) {
                    context?.also {
                        // After a confirmed certification, the dialog's callback retries the login
                        // type saved by showLogin once. It then clears that type, so a later
                        // result has nothing to replay.
                        FullWindowCompleteDialog.show(
                            it,
                            getString(R.string.login_auth_complete)
                        ) {
                            loginType?.also { type -> showLogin(type) }
                            loginType = null
                        }
                    }
                }
                return
            }
            2000 -> {
                // For the four listed types, resultCode carries a LoginType index and restarts
                // that login; these branches are checked before RESULT_OK. Any other non-OK result
                // repeats loginCallback.onFinished.
                when (resultCode) {
                    LoginType.GOOGLE.index -> showLogin(LoginType.GOOGLE)
                    LoginType.FACEBOOK.index -> showLogin(LoginType.FACEBOOK)
                    LoginType.TWITTER.index -> showLogin(LoginType.TWITTER)
                    LoginType.EMAIL.index -> showLogin(LoginType.EMAIL)
                    else -> {
                        if (resultCode == Activity.RESULT_OK) {
                            finishOrProceed()
                        } else {
                            showProgressLoading(false)
                            if (!authManager.isLoggedIn() && !LoginManager.isSkipLogin()) {
                                navigateToMain()
                            }
                        }
                    }
                }
            }
            2345 -> {
                // Any other result leaves the screen as it is.
                if (resultCode == Activity.RESULT_CANCELED) {
                    navigateToMain()
                }
            }
            1239 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // An OK result proceeds only if the user is certified or already has a date of
                    // birth. Non-OK results do nothing here.
                    if (isCertificated(data) || LoginManager.getUser().dateOfBirth != null) {
                        finishOrProceed()
                    } else {
                        // 이 경우 본인인증도 안되었고 dob도 설정되어 있지 않다.
                        presenter.clearSession()
                        navigateToMain()
                    }
                }
                return
            }
        }
        LoginManager.onActivityResultHandle(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned before presenter.create, so any view callback made during create
        // finds the inflated views. The dimension is read in pixels.
        binding = FragmentIntroBinding.inflate(inflater, container, false)
        presenter.create()
        // Resources
        introTranslationY = resources.getDimensionPixelSize(R.dimen.intro_log_ani_tras_y)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The presenter is destroyed while binding is still set, and binding is then cleared so
        // later callbacks see null.
        presenter.destroy()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The intro content is set up before the click listeners are attached. The clContainer
        // listener only consumes taps on the empty area.
        if (isLoginMode) refreshIntro()
        else showPermissionsOrIntro()

        with(binding!!) {
            clContainer.setOnClickListener { onIntroEmptyClick(it) }
            btnFbLogin.setOnClickListener { onFacebookClick(it) }
            btnEmailLogin.setOnClickListener { onEmailClick(it) }
            btnGoogleLogin.setOnClickListener { onGoogleClick(it) }
            btnTwitterLogin.setOnClickListener { onTwitterClick(it) }
            btnMobileLogin.setOnClickListener { onPhoneClick(it) }
            btnAppleLogin.setOnClickListener { onAppleClick(it) }
            tvSkip.setOnClickListener {
                onSkipClick(it)
            }
            ibSetting.setOnClickListener { onPrimaryFooterClick(it) }
            tvCustomerCenter.setOnClickListener { onHelpClick(it) }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            5 -> {
                // For request 5, a grant starts the login with LoginType.GOOGLE. A denial with no
                // rationale to show opens RequestPermissionActivity with permission extra 1. A
                // denial that can still be asked again, or an empty result, does nothing.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showLogin(LoginType.GOOGLE) // app login
                } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED &&
                        !shouldShowRequestPermissionRationale(permissions[0])) {

                    // 유저가 선택창에서 더 이상 묻지 않음을 체크했으나 권한 획득에 실패한 경우. 설정을 안내한다.
                    val intent = Intent(activity, RequestPermissionActivity::class.java).also { it.putExtra("permission", 1) }
                    startActivityForResult(intent, 0)
                }
            }
        }
    }

    companion object {

        private const val IS_LOGIN_MODE = "is_login_mode"

        /**
         * Stores isLoginMode in the arguments so it survives fragment recreation; the lazy
         * isLoginMode property reads it back.
         */
        fun newInstance(isLoginMode: Boolean = false): IntroFragment {
            val fragment = IntroFragment()
            val args = Bundle()
            args.putBoolean(IS_LOGIN_MODE, isLoginMode)
            fragment.arguments = args
            return fragment
        }
    }
}
