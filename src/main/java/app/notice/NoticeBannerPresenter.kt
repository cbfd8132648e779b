/*
 * Shows a swipeable banner of notices inside a list cell, opens an in-app destination or a web
 * view on tap, and logs each tap to analytics. Each accepted bind injects dependencies, rewires
 * the pager and its page callback, restarts the notice presenter and passes it the bound notices.
 * It implements NoticeListView and hands itself to that presenter, which can then show or clear
 * notices and advance the page. Page scrolling pauses the presenter while a page is in motion.
 */
package app.notice

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import account.manager.AuthManager
import account.manager.NoticeUsecase
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.cast.bus.CastBus
import cell.CellViewHolder
import app.databinding.ItemCommonMainNotiBannerBinding
import app.livehome.event.LiveHomeEventBus
import app.reward.RewardAdPresenter
import rx.RxSchedulers
import app.talkhome.event.TalkHomeEventBus
import app.util.SupportUtils
import co.elvovik.core.model.notice.NoticeItem
import co.elvovik.home.noti.NoticeDestination
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ui.base.HomeTab

class NoticeBannerPresenter(
    binding: ItemCommonMainNotiBannerBinding
) : CellViewHolder<ItemCommonMainNotiBannerBinding>(binding), NoticeListView {

    companion object

    @Inject
    lateinit var viewModelFactory: RewardAdPresenter
    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var getNotice: NoticeUsecase
    @Inject
    lateinit var liveBus: LiveHomeEventBus
    @Inject
    lateinit var castBus: CastBus
    @Inject
    lateinit var talkBus: TalkHomeEventBus
    @Inject
    lateinit var rxSchedulers: RxSchedulers
    @Inject
    lateinit var disposable: CompositeDisposable

    private val adapter by lazy {
        // A blank externalLink means in-app navigation, which does nothing when no destination
        // matches. Otherwise a web view opens with the device key as token.
        NoticeBannerAdapter { (item, index) ->
            with(item) {
                if (externalLink.isBlank()) {
                    NoticeDestination.fromNotice(this)?.navigate(appContext)
                } else {
                    SupportUtils.helpers.openWebView(
                        appContext,
                        externalLink,
                        mapOf(Pair("token", authManager.deviceKey)),
                        false
                    )
                }
            }
            // Logged for both branches; location is empty when no banner has been bound.
            AnalyticsManager.trackEvent(
                "operation_banner",
                mapOf<String, Any?>(
                    "location" to (banner?.label ?: ""),
                    "order" to index,
                    "name" to item.title
                ),
                AnalyticsProvider.AMPLITUDE
            )
        }
    }

    /**
     * Built lazily because its injected arguments exist only after injection in bind, which runs
     * before setupPager first touches this.
     */
    private val interactor by lazy {
        NoticePresenter(
            this,
            getNotice,
            liveBus,
            castBus,
            talkBus,
            rxSchedulers,
            disposable
        )
    }

    /**
     * Once set, this makes bind ignore items that are not BannerItem.
     */
    private var banner: HomeTab? = null

    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    private fun setupPager() {
        with(binding) {
            viewPager.adapter = adapter
            viewPager.setCurrentItem(adapter.startPosition, false)
            // Removes the previous bind's callback so repeated binds don't stack duplicate
            // listeners.
            pageCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Pauses whenever the page is offset by any pixel, and resumes once it rests
                    // exactly on a page.
                    interactor.setPaused(positionOffsetPixels != 0)
                }

                override fun onPageSelected(position: Int) {
                    interactor.setPaused(false)
                    if (adapter.isEmpty().not()) {
                        // Maps a looping pager position to a real item, e.g. with 3 notices,
                        // position 7 selects indicator 1.
                        bannerView.selectIndicator(position % adapter.realCount)
                    }
                }
            }
            pageCallback = callback
            viewPager.registerOnPageChangeCallback(callback)
            interactor.setPaused(false)
        }
    }

    private fun updateIndicators() {
        if (adapter.isEmpty().not()) {
            binding.bannerView.setIndicators(adapter.realCount, binding.viewPager.currentItem)
        }
    }

    override fun showNotices(list: List<NoticeItem>?) {
        with(binding) {
            // A null or empty list hides the whole banner cell.
            if (list.isNullOrEmpty()) {
                root.visibility = View.GONE
            } else {
                root.visibility = View.VISIBLE
                adapter.setItems(list)
                viewPager.setCurrentItem(0, false)
                bannerView.showIndicators(list.size)
            }
        }

    }

    override fun clear() {
        adapter.clear()
    }

    override fun scrollToNext() {
        with(binding.viewPager) {
            // The looping pager jumps back to the first page after its last one.
            if (currentItem == 199) {
                setCurrentItem(0, false)
            } else {
                setCurrentItem(currentItem + 1, true)
            }
        }
    }

    override fun bindData(item: Any?) = bind(item)

    override fun bind(item: Any?) {
        // The first bind proceeds even for a non-banner item, leaving notices and banner null.
        if (item !is BannerItem && banner != null) return
        // Must precede setupPager, since the lazy adapter and presenter read the injected fields.
        component.injectNoticeBannerPresenter(this)
        val notices = item as? BannerItem
        banner = notices?.location
        setupPager()
        // Drops the last bind's bus subscriptions; a bus's destroy_view may have dropped them already.
        interactor.destroy()
        interactor.create()
        interactor.showNotices(notices?.notice)
        updateIndicators()
    }

    /**
     * Does nothing; cleanup of the callback and subscriptions happens on the next bind.
     */
    override fun unbind(item: Any?) {

    }
}
