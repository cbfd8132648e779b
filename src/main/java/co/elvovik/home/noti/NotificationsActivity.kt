/*
 * Shows a swipeable carousel of notice banners above a tab pager, and hands loading and reward-ad
 * logic to a NoticePagePresenter built from the injected dependencies with this activity as its
 * view. onCreate inflates the binding, creates the presenter, then wires the app bar listener,
 * toolbar, tabs and carousel, and asks for notices last. The presenter calls back through the view
 * methods: showNotices refills the noticeList that the adapter reads, scrollToNext advances the
 * carousel, and empty/initView shrink or restore the collapsing toolbar. A tapped banner either
 * opens its external link in a web view with the device key or routes through
 * NoticeDestination.fromNotice, and is then logged to analytics.
 */
package co.elvovik.home.noti

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import co.elvovik.R
import co.elvovik.core.model.notice.NoticeItem
import co.elvovik.login.LoginManager
import co.elvovik.settings.SettingsPrefs
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.api.ServerConfig2
import app.dialog.ConfirmDialog4
import app.events.EventBus
import app.databinding.ActivityNotificationsBinding
import app.local.CountryManager
import ad.RouletteAdUseCase
import app.reward.RewardAdPresenter
import app.util.SupportUtils
import app.util.setViewHeight
import account.manager.AuthManager
import account.manager.NoticeUsecase
import account.manager.ServerUrls
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import adapter.NoticeAdapter
import adapter.TabPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import rx.RxSchedulers
import ui.isDarkTheme
import extensions.isRtl as isRtlLayout
import toast.showToast

@AndroidEntryPoint
class NotificationsActivity :
    NotificationsHiltActivity(),
    NoticeView2,
    AppBarLayout.OnOffsetChangedListener,
    NotiReload.Reloadable {

    @Inject lateinit var rxEventBus: EventBus

    @Inject lateinit var adManager: ServerConfig2

    @Inject lateinit var getNotice: NoticeUsecase

    @Inject lateinit var checkRewardAd: RouletteAdUseCase

    @Inject lateinit var authManager: AuthManager

    @Inject lateinit var spoonSettings: SettingsPrefs

    @Inject lateinit var urlManager: ServerUrls

    @Inject lateinit var rxSchedulers: RxSchedulers

    @Inject lateinit var disposable: CompositeDisposable

    @Inject lateinit var rewardAdConnector: RewardAdPresenter

    private lateinit var collapsingToolBarOriginParams: AppBarLayout.LayoutParams

    private lateinit var binding: ActivityNotificationsBinding

    /**
     * Lazy, so it is first built in onCreate after super.onCreate has set the injected lateinit
     * fields; building it earlier would throw UninitializedPropertyAccessException.
     */
    private val presenter: NoticePresenter by lazy {
        NoticePagePresenter(
            this,
            this.rxEventBus,
            this.getNotice,
            this.checkRewardAd,
            this.authManager,
            this.spoonSettings,
            this.urlManager,
            this.rxSchedulers,
            this.disposable
        )
    }

    /**
     * The adapter holds this same list instance, so showNotices must change it in place rather
     * than assign a new list.
     */
    private val noticeList = arrayListOf<NoticeItem>()

    private val pagerAdapter: NoticeAdapter by lazy {
        NoticeAdapter(noticeList) { (notice, position) ->
            val externalLink = notice.externalLink
            // A blank link means in-app routing; if fromNotice returns null, the tap navigates
            // nowhere but is still logged below.
            if (externalLink.isBlank()) {
                NoticeDestination.fromNotice(notice)?.navigate(this@NotificationsActivity)
            } else {
                // The device key goes to the web view as the "token" entry.
                val map = mapOf("token" to this@NotificationsActivity.authManager.deviceKey)
                SupportUtils.openWebView(this@NotificationsActivity, externalLink, map, false)
            }

            // Runs after either branch, so every tap is tracked with its adapter position as
            // "order".
            AnalyticsManager.trackEvent(
                "operation_banner",
                mapOf(
                    "location" to "notification",
                    "order" to position,
                    "name" to notice.title
                ),
                AnalyticsProvider.AMPLITUDE
            )
        }
    }

    private fun setupViewPager() {
        binding.viewPager.setAdapter(pagerAdapter)
        binding.viewPager.setCurrentItem(pagerAdapter.getInitialPosition(), false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Any non-zero pixel offset means the page is mid-drag or mid-scroll, so the
                // presenter is paused; a settled page resumes it.
                presenter.setPaused(positionOffsetPixels != 0)
            }

            override fun onPageSelected(position: Int) {
                presenter.setPaused(false)
                // Show indicator for current selected page
                if (noticeList.isNotEmpty()) {
                    // The modulo maps the adapter position onto a notice index, e.g. with 3
                    // notices position 7 selects indicator 1; the guard avoids division by zero.
                    binding.indicator.selectIndicator(position % noticeList.size)
                }
            }
        })
        presenter.setPaused(false)
        // Does nothing while noticeList is empty.
        updateIndicator()
    }

    private fun updateIndicator() {
        if (noticeList.isNotEmpty()) {
            val selected = binding.viewPager.currentItem
            binding.indicator.setIndicators(noticeList.size, selected)
        }
    }

    private fun setupTabLayout() {
        // Saved so initView can restore them after empty swaps in new params; initView before this
        // assignment would throw.
        collapsingToolBarOriginParams =
            binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab taps drive the pager here, and the listener added at the end of this method
                // syncs swipes back to the tabs.
                binding.pager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        val size = binding.tabLayout.tabCount

        val adapter = TabPagerAdapter(supportFragmentManager, size)
        binding.pager.setAdapter(adapter)
        // Swiping between tabs is turned off when the country flag is set; tab taps still change
        // pages.
        binding.pager.nonSwipeable = CountryManager.instance.isSaudiSpecific
        binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
    }

    override fun showLoginRequired() {
        LoginManager.openLoginActivity(this)
    }

    override fun setLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onOffsetChanged(appbar: AppBarLayout?, verticalOffset: Int) {
        // Until notices exist the toolbar visibility is left as it is.
        if (noticeList.isEmpty()) return

        val offset = abs(verticalOffset).toFloat()
        val height = binding.collapsingToolbar.height.toFloat()
        // Fraction of the collapsing toolbar scrolled away, e.g. offset -170 over height 200 gives
        // 0.85, which is not below 0.85 and so hides the toolbar.
        val p = offset / height

        binding.toolbar.visibility =
            if (
                p < 0.85F &&
                binding.collapsingToolbar.visibility != View.GONE
            ) View.VISIBLE
            else View.GONE
    }

    override fun empty() {
        // Copies the current params, which are the same instance saved in setupTabLayout, so
        // clearing scrollFlags does not alter the originals that initView restores.
        val params = AppBarLayout.LayoutParams(binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams)
        params.scrollFlags = 0
        binding.collapsingToolbar.layoutParams = params
        // Shrinks the collapsing area to the tab bar's height.
        binding.collapsingToolbar.setViewHeight(binding.tabLayout.height)
    }

    override fun initView() {
        binding.collapsingToolbar.layoutParams = collapsingToolBarOriginParams
    }

    override fun scrollToNext() {
        with(binding.viewPager) {
            // At position 199 the carousel jumps back to 0 without animation; otherwise it
            // animates forward one page, e.g. 4 to 5.
            if (currentItem == 199) {
                setCurrentItem(0, false)
            } else {
                setCurrentItem(currentItem + 1, true)
            }
        }
    }

    override fun reload() {
        // A reload destination triggers the same presenter action as confirming the reward guide
        // dialog.
        presenter.onRewardClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created before the listeners and views are set up, and before loadNotices, so callbacks
        // reach an initialized presenter.
        presenter.create()

        binding.appBar.addOnOffsetChangedListener(this)

        initTitleToolbar(binding.toolbar)

        setupTabLayout()
        setupViewPager()

        // Requested last so showNotices finds the adapter and indicator already in place.
        presenter.loadNotices()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun showCastGuide() {
        // Inside with, this is the title string passed to the dialog, so the activity is named
        // explicitly.
        with(getString(R.string.popup_admob_reward_guide)) {
            val content = getString(R.string.popup_admob_reward_content_play)
            val confirm = ConfirmDialog4(this@NotificationsActivity, this, content)
            confirm.setClickOkListener {
                presenter.onRewardClick()
            }
            confirm.show()
        }
    }

    override fun showRewardComplete() {
        // A finished ad makes the presenter check the reward again; an error only shows a toast.
        rewardAdConnector.showRewardAd(
            activity = this,
            onFinished = { presenter.checkRewardAd() },
            onError = { error ->
                this@NotificationsActivity.showToast(
                    when (error.code) {
                        // Error code 10000 shows the load-error toast; any other code shows the
                        // empty-ad toast.
                        10000 -> R.string.toast_admob_load_error
                        else -> R.string.toast_admob_empty_ad_error
                    }
                )
            }
        )
    }

    override fun onShowWebView(
        activityClazz: Class<out Activity>,
        titleRes: Int?,
        url: String,
        query: Map<String, String>
    ) {
        // Works on a copy so the caller's map stays untouched; is_rtl and is_dark are added as
        // "true"/"false" strings, replacing any same keys.
        val mutableQuery = query.toMutableMap()
            .apply {
                put("is_rtl", this@NotificationsActivity.isRtlLayout().toString())
                put("is_dark", this@NotificationsActivity.isDarkTheme().toString())
            }

        // The title extra is null when titleRes is null, the query travels as a JSON string, and
        // SINGLE_TOP reuses an instance already on top.
        val intent = Intent(this, activityClazz)
            .putExtra("INTENT_EXTRA_TITLE", titleRes?.let { getString(it) })
            .putExtra("INTENT_EXTRA_URL", url)
            .putExtra(
                "INTENT_EXTRA_URL_QUERY",
                Json.Default.encodeToString<Map<String, String>>(mutableQuery)
            )
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        startActivity(intent)
    }

    override fun showNotices(newNoticeList: List<NoticeItem>) {
        // Cleared and refilled in place because the adapter reads this same list.
        noticeList.clear()
        noticeList.addAll(newNoticeList)
        pagerAdapter.notifyDataSetChanged()

        // Each new list resets the carousel to the first page and rebuilds the indicator for the
        // new count.
        binding.viewPager.setCurrentItem(0, false)
        binding.indicator.showIndicators(newNoticeList.size)
    }

    companion object
}
