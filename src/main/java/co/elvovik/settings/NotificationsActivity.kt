/*
 * Runs a notifications screen with a banner carousel (noticePager plus indicator) above a tabbed
 * fragment pager, all under a collapsing app bar. onCreate injects dependencies, inflates the
 * binding, starts the presenter, wires the app bar listener, the tabs and the carousel, and then
 * asks the presenter to load notices. The presenter calls back through showNoticeList,
 * moveToNextPage, resetToolbarScroll and initView. noticeList is shared by the carousel adapter,
 * the indicator and the offset listener. setupTabs must run before initView, because initView
 * reads the layout params that setupTabs captures.
 */
package co.elvovik.settings

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import co.elvovik.ActivityScope
import co.elvovik.BaseActivity
import co.elvovik.analytics.Analytics
import co.elvovik.settings.AppSettings
import account.manager.AuthManager
import app.databinding.ActivityNotificationsBinding
import co.elvovik.feature.notice.NoticeItemClickHandler
import co.elvovik.feature.notice.adapter.NoticeAdapter
import co.elvovik.feature.notice.adapter.NoticePagerAdapter
import co.elvovik.feature.notice.contract.NotificationsPresenter
import co.elvovik.feature.notice.contract.NotificationsView
import co.elvovik.feature.notice.di.NotificationsModule
import co.elvovik.model.NoticeItem
import co.elvovik.util.ActivityUtils
import co.elvovik.util.ResourceUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import kotlin.math.abs

class NotificationsActivity : BaseActivity(),
    NotificationsView,
    AppBarLayout.OnOffsetChangedListener {
  @Inject lateinit var presenter: NotificationsPresenter
  @Inject lateinit var tracker: AuthManager
  private val noticeList = mutableListOf<NoticeItem>()
  /**
   * The adapter is built lazily, on first use in setupViewPager after binding exists. It receives
   * noticeList itself, so showNoticeList changes the adapter's data in place. On a click, an item
   * with a blank link goes to NoticeItemClickHandler; otherwise the link opens in the web view
   * with a token flag. The banner click event is logged in both cases.
   */
  private val noticeAdapterLazy = lazy {
    NoticeAdapter(
        noticeList,
        ActivityScope.with(this)
    ) { (item, position) ->
      val externalLink = item.externalLink
      if (externalLink.isBlank())
          NoticeItemClickHandler(this, Analytics::amplitudeEventBanner).handle(item)
      else {
        ActivityUtils.goToWeb(this, externalLink, mapOf("token" to true), false)
        Analytics.amplitudeEventBanner("URL")
      }
      Analytics.amplitudeEventBannerClick("operation_banner", "notification", position, item.title)
    }
  }
  private val noticeAdapter by noticeAdapterLazy
  private lateinit var pagerAdapter: NoticePagerAdapter
  //values to rollback when toolbar has changed
  private lateinit var collapsingToolBarOriginParams: AppBarLayout.LayoutParams
  private lateinit var binding: ActivityNotificationsBinding
  private fun setupViewPager() {
    binding.noticePager.apply {
      adapter = noticeAdapter
      // The pager starts at the position the adapter reports, without animation.
      setCurrentItem(noticeAdapter.getStartPosition(), false)

      registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
          // Any nonzero pixel offset counts as scrolling, so the presenter sees true for as long
          // as a page is between positions.
          presenter.setScrolling(positionOffsetPixels != 0)
        }

        override fun onPageSelected(position: Int) {
          presenter.setScrolling(false)
          if (noticeList.isNotEmpty())
            // The guard avoids a modulo by zero. Pager positions wrap onto dots, e.g. position 7
            // with 3 notices selects dot 1.
            binding.indicator.select(position % noticeList.size)
        }
      })
    }
    presenter.setScrolling(false)
    updateIndicator()
  }
  private fun updateIndicator() {
    if (noticeList.isNotEmpty())
      // With no notices the indicator is left unset; showNoticeList later supplies the count.
      binding.indicator.setup(noticeList.size, binding.noticePager.currentItem)
  }
  override fun moveToNextPage() {
    binding.noticePager.apply {
      // wrap around to the first page after the last one
      if (currentItem == 199)
        setCurrentItem(0, false)
      else
        setCurrentItem(currentItem + 1, true)
    }
  }

  private fun setupTabs() {
    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        binding.viewPager.setCurrentItem(tab.position, true)
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {}
      override fun onTabReselected(tab: TabLayout.Tab) {}
    })

    binding.apply {
      // This is a copy taken before resetToolbarScroll changes anything, so initView can restore
      // the original scroll behaviour.
      collapsingToolBarOriginParams = AppBarLayout.LayoutParams(collapsingToolbar.layoutParams as AppBarLayout.LayoutParams)
      pagerAdapter = NoticePagerAdapter(supportFragmentManager, tabLayout.tabCount)
      viewPager.apply {
        adapter = pagerAdapter
        setNonSwipeable(AppSettings.AppConfig.getInstance().isNonSwipeable())
        // Page swipes update the selected tab, while the tab listener above moves the pager, which
        // keeps the two in sync both ways.
        addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout)) }
    }
  }

  override fun showNoticeList(newNoticeList: List<NoticeItem>) {
    noticeList.clear()
    noticeList.addAll(newNoticeList)
    noticeAdapter.notifyDataSetChanged()
    // After the full refresh the carousel returns to the first page and the indicator takes the
    // new count.
    binding.noticePager.setCurrentItem(0, false)
    binding.indicator.setCount(newNoticeList.size)
  }

  override fun resetToolbarScroll() {
    // A bottom margin the height of the tabs is added, and scroll flags of 0 stop the toolbar
    // collapsing. The params are reassigned so the change takes effect.
    ResourceUtils.setMarginBottom(binding.collapsingToolbar, binding.tabLayout.height)
    binding.collapsingToolbar.layoutParams = (binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).apply {
      setScrollFlags(0)
    }
  }

  override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
    if (noticeList.isEmpty())
      return

    // For example, an offset of -170 with a height of 200 gives 0.85, which is not below 0.85, so
    // the toolbar is hidden.
    val offsetRatio = abs(verticalOffset) / binding.collapsingToolbar.height.toFloat()
    binding.toolbar.visibility = if (offsetRatio < 0.85f && binding.collapsingToolbar.visibility != View.GONE) View.VISIBLE else View.GONE
  }

  override fun initView() {
    // A fresh copy is assigned so the saved original is never changed and can be restored again.
    binding.collapsingToolbar.layoutParams = AppBarLayout.LayoutParams(collapsingToolBarOriginParams)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection happens before super.onCreate, so presenter and tracker are set before any
    // base-class setup runs.
    applicationComponent
        .plus(NotificationsModule(this))
        .inject(this)
    super.onCreate(savedInstanceState)

    binding = ActivityNotificationsBinding.inflate(layoutInflater)
    setContentView(binding.root)
    presenter.create()
    binding.appBar.addOnOffsetChangedListener(this)
    val mToolBar = binding.toolbar
    initTitleToolbar(mToolBar)
    setupTabs()
    setupViewPager()
    presenter.loadNoticeList()
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.destroy()
  }
}
