/*
 * Runs the onboarding walkthrough: a five-page pager with an indicator, login buttons, a skip
 * link, and support and notice text that depends on region. onViewCreated builds the views,
 * registers the auth listener with LoginManager and then creates the presenter; onDestroyView
 * destroys the presenter and drops the binding. Login requests from the view or the presenter go
 * through startLogin to LoginManager, and activity results are handed back to it. Skipping and a
 * finished login are both reported as a fragment result under "key_login_result", with "skip",
 * "success" or "fail".
 */
package walkthrough

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import androidx.viewpager2.widget.ViewPager2

import co.elvovik.R
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.auth.LoginType
import co.elvovik.login.LoginManager
import co.elvovik.server.S3Uploader
import co.elvovik.settings.AppSettings
import co.elvovik.settings.SettingsPrefs
import co.elvovik.walkthrough.WalkthroughItem
import co.elvovik.walkthrough.categoryName

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import account.manager.AuthManager
import clicks.ViewClicks
import app.local.CountryManager
import app.databinding.FragmentWalkthroughBinding
import app.dialog.ConfirmDialog4
import app.dialog.FullWindowCompleteDialog
import app.events.EventBus
import share.findActivity
import app.api.ServerConfig2 as SpoonServerRepo
import rx.RxSchedulers
import app.util.ToastUtil as ToastUtils
import app.util.SupportUtils
import app.repository.UserRepository as UserRepo
import app.util.scheduleAction

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import co.elvovik.ActiveMenuFragment as BaseFragment

// The names this fragment uses for the binding's views.
private val FragmentWalkthroughBinding.vLoginDim get() = loginDim
private val FragmentWalkthroughBinding.tvLoginInfo get() = loginInfoText
private val FragmentWalkthroughBinding.progLoading get() = loadingBar

class WalkthroughGuideFragment : Hilt_WalkthroughGuideFragment(), WalkthroughView {
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding() throws outside that
     * window.
     */
    private var binding: FragmentWalkthroughBinding? = null

    //region DI
    @Inject
    lateinit var spoonServerRepo: SpoonServerRepo

    @Inject
    lateinit var s3Uploader: S3Uploader

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var local: CountryManager

    @Inject
    lateinit var serverCommonSettings: AppSettings

    @Inject
    lateinit var userRepo: UserRepo

    @Inject
    lateinit var spoonSettings: SettingsPrefs

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var rxEventBus: EventBus
    //endregion

    //region Properties
    private var loginType: LoginType? = null
    /**
     * Created on first access, which is presenter.create() in onViewCreated. The same instance
     * survives view re-creation, so destroy() and create() can run on it more than once.
     */
    private val presenter: WalkthroughPresenter by lazy {
        WalkthroughPresenter2(
            this,
            spoonServerRepo,
            s3Uploader,
            authManager,
            serverCommonSettings,
            spoonSettings,
            rxEventBus,
            rxSchedulers,
            disposable
        )
    }

    /**
     * Builds five pages. Only the first has sub text, so the other four carry null content.
     */
    private val adapter by lazy {
        val guide2Text = getString(R.string.onboarding_guide2_text_b)
        val guide3Text = getString(R.string.onboarding_guide3_text_b)
        val guide4Text = getString(R.string.onboarding_guide4_text_b)
        val guide5Text = getString(R.string.onboarding_guide5_text_b)

        val data = listOf(
            WalkthroughItem(
                R.drawable.img_walkthroughs_01,
                getString(R.string.onboarding_guide1_text_b),
                getString(R.string.onboarding_guide1_text_sub_b)
            ),
            WalkthroughItem(
                R.drawable.img_walkthroughs_02,
                guide2Text
            ),
            WalkthroughItem(
                R.drawable.img_walkthroughs_03,
                guide3Text
            ),
            WalkthroughItem(
                R.drawable.img_walkthroughs_04,
                guide4Text
            ),
            WalkthroughItem(
                R.drawable.img_walkthroughs_05,
                guide5Text
            )
        )

        WalkthroughAdapter(data)
    }
    //endregion

    //region Accessor
    private fun getBinding() = binding!!
    //endregion

    //region Life Cycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWalkthroughBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // presenter.create() runs last, once the binding that the WalkthroughView methods use
        // already exists.
        initView()
        registerLoginListener()
        presenter.create()
    }

    private fun registerLoginListener() {
        activity?.let { LoginManager.initialize(it, loginListener) }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        presenter.destroy()

        // The lazy adapter is fragment-scoped and outlives the view, so the pager is detached from
        // it before the binding is dropped.
        binding?.walkthroughPager?.adapter = null
        binding = null
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // On every result, LoginManager is re-initialised with this fragment's auth listener
        // before the request code is examined.
        activity?.let { LoginManager.initialize(it, loginListener) }

        when (requestCode) {
            // For request 2000, resultCode carries the chosen login type and is matched against
            // each LoginType.index; an unmatched code starts nothing. The result is still
            // forwarded to LoginManager below.
            2000 -> {
                if (resultCode == LoginType.GOOGLE.index) {
                    startLogin(LoginType.GOOGLE)

                } else if (resultCode == LoginType.FACEBOOK.index) {
                    startLogin(LoginType.FACEBOOK)

                } else if (resultCode == LoginType.TWITTER.index) {
                    startLogin(LoginType.TWITTER)

                } else if (resultCode == LoginType.EMAIL.index) {
                    startLogin(LoginType.EMAIL)
                }
            }

            // Request 6555 is consumed here and never forwarded to LoginManager. On certification,
            // the dialog's callback starts the stored loginType, if any, and clears it.
            6555 -> {
                if (isCertified(data)) {
                    context?.let {
                        FullWindowCompleteDialog.show(
                            it,
                            getString(R.string.login_auth_complete)
                        ) {
                            loginType?.let { type -> startLogin(type) }
                            loginType = null
                        }
                    }
                }
                return
            }

            else -> {
            }
        }

        LoginManager.onActivityResultHandle(requestCode, resultCode, data)
    }

    /**
     * Certified only when the "isCertificated" extra equals "0"; a null intent or a missing extra
     * counts as not certified.
     */
    private fun isCertified(data: Intent?) = data?.getStringExtra("isCertificated") == "0"
    //endregion

    //region initView
    private fun initView() {
        // region ViewPager
        getBinding().walkthroughPager.apply {
            adapter = this@WalkthroughGuideFragment.adapter

            // Each page change logs that page's category to Amplitude and moves the indicator to
            // the same position.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    AnalyticsManager.trackEvent(
                        "walkthrough_step", mapOf(
                            "process" to categoryName(position)
                        ), AnalyticsProvider.AMPLITUDE
                    )

                    getBinding().indicator.selectIndicator(position)
                }
            })
        }
        //endregion

        //region Click
        getBinding().loginView.apply {
            // Choosing another login option only reveals the dim overlay.
            otherLoginCallback = {
                getBinding().vLoginDim.visibility = View.VISIBLE
            }

            // Twitter is handed to the presenter; every other type starts directly.
            loginRequestCallback = { type ->
                when (type) {
                    LoginType.TWITTER -> {
                        presenter.onTwitterLoginRequested()
                    }

                    else -> {
                        startLogin(type)
                    }
                }
            }
        }

        // Skip logs completion to Braze and the current page's category to Amplitude, then
        // publishes "skip" as the login result.
        getBinding().skipText.setOnClickListener {
            AnalyticsManager.trackEvent(
                "walkthrough_done", mapOf(
                    "process" to true
                ), AnalyticsProvider.BRAZE
            )

            AnalyticsManager.trackEvent(
                "walkthrough_skip", mapOf(
                    "process" to categoryName(getBinding().walkthroughPager.currentItem)
                ), AnalyticsProvider.AMPLITUDE
            )

            setFragmentResult(
                "key_login_result", bundleOf(
                    "value_login_result" to "skip"
                )
            )
        }
        //endregion

        getBinding().indicator.setIndicators(adapter.itemCount, 0)

        //region 로그인 유의사항 문구
        val str: String? = context?.let {
            // Fills the format string with the terms URL and a privacy URL chosen by device
            // language. str stays null when the fragment has no context.
            getString(R.string.login_service_guide).format(
                local.termsUrl,
                local.getPrivacyContentUrl(SupportUtils.getLanguage2(it))
            )
        }

        // Missing or blank text hides the notice view.
        if (str.isNullOrBlank()) {
            getBinding().tvLoginInfo.visibility = View.GONE

        } else {
            getBinding().tvLoginInfo.apply {
                // Newlines become <br> because HTML parsing would otherwise collapse them, and
                // LinkMovementMethod makes the embedded links tappable.
                text = HtmlCompat.fromHtml(str.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
                movementMethod = LinkMovementMethod.getInstance()

                // Even with text present, the notice is shown only outside Korea.
                visibility = if (local.isNotKorea) View.VISIBLE else View.GONE
            }
        }

        getBinding().customerCenterText.apply {
            // Outside Korea the label is a bold plain title; in Korea it is the HTML phone guide.
            // Either way, a tap opens customer support.
            if (local.isNotKorea) {
                text = getString(R.string.customer_title)
                typeface = Typeface.DEFAULT_BOLD
            } else {
                text = HtmlCompat.fromHtml(getString(R.string.login_phone_cs_guide), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            setOnClickListener {
                SupportUtils.openCustomerSupport(activity)
            }
        }
        //endregion
    }
    //endregion

    //region Login
    override fun startLogin(type: LoginType) {
        // The type is stored before the in-progress check. A request made while a login is running
        // is not started, but it stays available for the request-6555 retry.
        loginType = type

        if (LoginManager.isLoginInProgress()) {
            return
        }

        // The prepare listener is registered before login starts and removes itself on its first
        // loading change.
        LoginManager.setSnsStateListener(loginPrepareListener)
        // Nothing starts if the fragment has no context or no activity can be found from it.
        context?.let { ctx ->
            ctx.findActivity()?.let { activity ->
                LoginManager.login(activity as Activity, type, loginAuthListener)
            }
        }
    }

    override fun showNoticeDialog(guide: String) {
        ConfirmDialog4(
            requireContext(),
            getString(R.string.common_notice),
            guide
        ).show()
    }

    override fun showServiceAgreement(serviceAgreement: ServiceAgreement) {
        // Returns early when ViewClicks.isFastClick(200) flags this call. Otherwise the agreement
        // reaches LoginManager only after scheduleAction's 600 delay.
        if (ViewClicks.isFastClick(200)) {
            return
        }

        scheduleAction(600) {
            LoginManager.setServiceAgreement(serviceAgreement)
        }
    }

    private val loginPrepareListener = object : LoginManager.SnsStateListener {
        override fun onLoadingChanged(show: Boolean) {
            LoginManager.clearSnsStateListener()
        }

        override fun onLoginTypeSelected(info: LoginType) {
            "[WalkthroughGuideFragment] [loginPrepareListener] onStart() is called (type : ${info.name})"
        }
    }

    private val loginAuthListener = object : LoginManager.LoginListener {
        override fun onStart() {
        }

        override fun onFinished(success: Boolean) {
            "[WalkthroughGuideFragment] [loginAuthListener] onDone() is called (success : $success)"
        }
    }

    /**
     * onSuccess does nothing; the whole completion path runs in onSignUpRequired.
     */
    private val loginListener = object : LoginManager.AuthCallback {
        override fun onSuccess(success: Boolean) {
        }

        override fun onSignUpRequired(
            success: Boolean,
            isSignIn: Boolean
        ) {
            "[WalkthroughGuideFragment] [loginListener] onDone() is called (success : $success, isSignIn : $isSignIn)"

            // Drops the prepare listener if startLogin left it registered.
            LoginManager.clearSnsStateListener()

            // While LoginManager reports logged out, a successful result with no AuthManager
            // session logs a first-launch event. The sign-up toast shows in that state whether or
            // not the login succeeded.
            if (LoginManager.isLoggedOut()) {
                if (success && !authManager.isLoggedIn()) {
                    AnalyticsManager.trackFirstLaunch(local.supportRegion2)
                }

                ToastUtils.showToast(this@WalkthroughGuideFragment, R.string.login_signup_complete)
            }

            // onLoginDone runs before the result is published, and onLoginFinished runs after it.
            presenter.onLoginDone()

            setFragmentResult(
                "key_login_result", bundleOf(
                    "value_login_result" to if (success) "success" else "fail"
                )
            )

            presenter.onLoginFinished()
        }
    }
    //endregion

    //region Loading
    override fun showProgress(isLoading: Boolean) {
        // Toggles only the loading bar's visibility.
        getBinding().progLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
    //endregion

    companion object {
        @SuppressLint("CommitTransaction")
        fun show2(
            activity: FragmentActivity?,
            @IdRes containerId: Int
        ) {
            // Does nothing for a null or finishing activity.
            if (activity == null || activity.isFinishing) {
                return
            }

            val fragment = WalkthroughGuideFragment()
            activity.supportFragmentManager.beginTransaction().apply {
                // Adds the fragment over whatever the container already holds, rather than
                // replacing it, under the tag "[WalkthroughGuideFragment]".
                add(containerId, fragment, "[WalkthroughGuideFragment]")
                commit()
            }
        }
    }
}
