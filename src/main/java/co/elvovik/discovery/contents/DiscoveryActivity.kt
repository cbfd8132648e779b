/*
 * Shows a screen of two linked ViewPagers: a top pager backed by a fragment adapter and a bottom
 * pager of live thumbnails, kept in step through the shared scrollLocked flag. The presenter,
 * built lazily from the injected lateinit fields, starts loading lives in onCreate and answers
 * through the DiscoveryView callbacks, which prepend, append or replace items in both adapters
 * together so their indexes match. The binding must be inflated before the views are set up, and
 * the four injected fields must be assigned before the presenter is first read.
 */
package co.elvovik.discovery.contents

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveStarter
import app.databinding.ActivityDiscoveryBinding
import toast.ContextResourceUtils
import app.format.NumberFormatter
import io.reactivex.disposables.CompositeDisposable
import app.discovery.ThumbnailPagerAdapter as LivePagerAdapter
import rx.RxSchedulers
import live.discovery.LiveThumbnailAdapter
import app.live.discovery.DiscoveryLiveUsecase
import app.live.discovery.LegacyDiscoveryLiveUsecase
import app.util.applySelectionStyle
import app.util.IndicatorState
import app.util.SupportUtils
import app.util.dpToPx
import app.util.scheduleAction

class DiscoveryActivity : DiscoveryBaseActivity(), DiscoveryView {

    companion object {}

    /**
     * These four fields are read only when the lazy presenter is first built, so they must be set
     * before onCreate calls presenter.setWalkthrough.
     */
    lateinit var rxSchedulers: RxSchedulers
    lateinit var disposable: CompositeDisposable
    lateinit var getDiscoveryLivesInSearch: LegacyDiscoveryLiveUsecase
    lateinit var getDiscoveryLivesInWalkthrough: DiscoveryLiveUsecase

    private lateinit var binding: ActivityDiscoveryBinding

    private val presenter: DiscoveryPresenter by lazy {
        DiscoveryPresenter2(
            this,
            rxSchedulers,
            disposable,
            getDiscoveryLivesInSearch,
            getDiscoveryLivesInWalkthrough
        )
    }

    /**
     * Tapping a thumbnail moves the bottom pager to that thumbnail's position.
     */
    private val liveAdapter by lazy {
        LiveThumbnailAdapter { position -> binding.viewPagerSecond.currentItem = position }
    }

    private val fragmentAdapter by lazy { LivePagerAdapter(supportFragmentManager) }

    // Guards against the two pagers re-triggering each other's page selection.
    private var scrollLocked = false
    /**
     * Remembers the indicator currently styled as selected so it can be reset when the selection
     * moves.
     */
    private var selectedIndicatorImage: ImageView? = null

    /**
     * False when the extra is absent or the intent is null.
     */
    private val isWalkthrough: Boolean
        get() = intent?.getBooleanExtra("EXTRA_IS_WALKTHROUGH", false) ?: false

    private class PageChangeListener(
        private val activity: DiscoveryActivity,
    ) : ViewPager.OnPageChangeListener {

        /**
         * The page index last seen while scrolling, starting at 0, so a refresh is scheduled only
         * when the integer position changes and not on every scroll frame.
         */
        private var lastPosition = 0

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            if (lastPosition != position) {
                lastPosition = position
                // The refresh is only requested on API 26 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextResourceUtils.scheduleRefresh(activity, 50L, 50)
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageSelected(position: Int) {
            // A loaded item shows its member count with separators; for a position without an
            // item, the presenter is told about the position instead.
            if (activity.liveAdapter.hasItemAt(position)) {
                val live = activity.liveAdapter.getItemAt(position)
                live?.let { activity.binding.tvSecond.text = NumberFormatter.formatWithSeparators(it.memberCount) }
            } else {
                activity.presenter.onPositionSelected(position)
            }

            val index = activity.presenter.getWrappedIndex(
                livePosition = activity.binding.viewPagerSecond.currentItem,
                liveSize = activity.liveAdapter.count,
            )

            // Only wrapped indexes 0 and 2 push the selection to the top pager. When the top pager
            // caused this selection, the lock is set, so it is cleared here rather than echoed
            // back; any other index clears it too.
            if (index == 0 || index == 2) {
                if (activity.scrollLocked) {
                    activity.scrollLocked = false
                } else {
                    activity.scrollLocked = true
                    scheduleAction(50L) {
                        activity.binding.viewPagerFirst.setCurrentItem(position, true)
                    }
                }
            } else {
                activity.scrollLocked = false
            }

            // Runs after the pager logic for every selection, whichever pager caused it.
            activity.updateSelectedIndicator(position)
        }
    }

    private fun updateSelectedIndicator(position: Int) {
        // Resets the old indicator first, so at most one indicator keeps the selected style.
        selectedIndicatorImage?.let { it.applySelectionStyle(IndicatorState.UNSELECTED) }

        // Thumbnails are found by the tag "TAG_PROFILE_IMG" plus their position; if no view
        // carries that tag, nothing is styled and the remembered indicator is cleared.
        with(binding.viewPagerSecond.findViewWithTag<ImageView>("TAG_PROFILE_IMG$position")) {
            if (this != null) {
                selectedIndicatorImage = this
                applySelectionStyle(IndicatorState.SELECTED)
            } else {
                selectedIndicatorImage = null
            }
        }
    }

    private fun initView() {
        // Walkthrough mode shows a close button that finishes the activity; otherwise a back
        // button that behaves like system back.
        if (isWalkthrough) {
            with(binding.ivSecond) {
                visibility = View.VISIBLE
                setOnClickListener { onCloseClicked() }
            }
        } else {
            with(binding.ivFirst) {
                visibility = View.VISIBLE
                setOnClickListener { onBackClicked() }
            }
        }

        with(binding.layoutFirst) {
            layoutParams.width = cardWidth
            requestLayout()
            // The gradient drawables swap in right-to-left layouts, so each side card's fade
            // points the same visual way in either direction.
            background = if (ContextResourceUtils.isRtl(this@DiscoveryActivity)) {
                ContextCompat.getDrawable(context, R.drawable.renewal_rect_gradient_white_white_a00_angle180)
            } else {
                ContextCompat.getDrawable(context, R.drawable.renewal_rect_gradient_white_white_a00_angle0)
            }
            setOnClickListener { onPreviousClicked() }
        }

        with(binding.layoutSecond) {
            layoutParams.width = cardWidth
            requestLayout()
            background = if (ContextResourceUtils.isRtl(this@DiscoveryActivity)) {
                ContextCompat.getDrawable(context, R.drawable.renewal_rect_gradient_white_white_a00_angle0)
            } else {
                ContextCompat.getDrawable(context, R.drawable.renewal_rect_gradient_white_white_a00_angle180)
            }
            setOnClickListener { onNextClicked() }
        }

        // Subscribes to the live at the bottom pager's current position; nothing happens when no
        // item is loaded there.
        binding.tvFirst.setOnClickListener {
            val live = liveAdapter.getItemAt(binding.viewPagerSecond.currentItem)
            live?.let { LiveStarter.subscribeToLiveById(this@DiscoveryActivity, it.id, "pre_listen_discovery") }
        }
    }

    private fun getDisplayMetrics(): DisplayMetrics {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        return metrics
    }

    /**
     * Defaults to 2 when the extra is missing and is null only when there is no intent; categories
     * is null when its extra is absent.
     */
    private val gender: Int? get() = intent?.getIntExtra("EXTRA_GENDER", 2)
    private val categories: String? get() = intent?.getStringExtra("EXTRA_CATEGORIES")

    private val cardWidth: Int
        get() {
            val density = getDisplayMetrics().density
            // Pixels are converted to dp and back to pixels, giving a quarter of the screen width.
            // For example, at 1080 px wide and density 3: 1080 / 4 = 270 with integer division,
            // then 270 / 3 = 90 dp, which converts back to 270 px.
            val width = getDisplayMetrics().widthPixels / 4 / density
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, resources.displayMetrics).toInt()
        }

    private val pageSpacing: Int
        get() {
            val density = getDisplayMetrics().density
            // The same round trip at one sixtieth of the width, then scaled by 29.5. At 1080 px
            // and density 3: 1080 / 60 = 18, 18 / 3 = 6 dp, which is 18 px, and 18 × 29.5 = 531 px
            // of side padding.
            val width = getDisplayMetrics().widthPixels / 60 / density
            return (29.5 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, resources.displayMetrics)).toInt()
        }

    private fun setupTopPager() {
        with(binding.viewPagerFirst) {
            setPageMargin(20.dpToPx())
            adapter = fragmentAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}

                // A selection made by the user here is mirrored to the bottom pager, with the lock
                // set so the bottom pager does not echo it back. A selection the bottom pager
                // pushed here only clears the lock.
                override fun onPageSelected(position: Int) {
                    if (scrollLocked) {
                        scrollLocked = false
                    } else {
                        scrollLocked = true
                        binding.viewPagerSecond.setCurrentItem(position, true)
                    }
                }
            })
        }
    }

    private fun setupLivePager() {
        with(binding.viewPagerSecond) {
            // Side padding with clipToPadding off lets the neighbouring thumbnails show beside the
            // centred page.
            clipToPadding = false
            setPadding(pageSpacing, 0, pageSpacing, 0)
            adapter = liveAdapter
            offscreenPageLimit = 120
            addOnPageChangeListener(PageChangeListener(this@DiscoveryActivity))
        }
    }

    private fun onCloseClicked() = finish()
    private fun onBackClicked() = onBackPressed()

    private fun onPreviousClicked() {
        // Uses ViewPager's default smooth scroll; ViewPager clamps the index, so stepping past
        // either end stays on the edge page.
        binding.viewPagerSecond.setCurrentItem(binding.viewPagerSecond.currentItem - 1)
    }

    private fun onNextClicked() {
        binding.viewPagerSecond.setCurrentItem(binding.viewPagerSecond.currentItem + 1)
    }

    /**
     * Does the same as onNextClicked, but is public so other callers can advance the bottom pager.
     */
    fun goToNextPage() {
        binding.viewPagerSecond.setCurrentItem(binding.viewPagerSecond.currentItem + 1)
    }

    // region DiscoveryView implementation

    override fun showEmptyState() {
        // Sets the binding's loading flag rather than toggling a view directly.
        binding.setLoading(true)
    }

    override fun showProgressBar(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onLivesLoaded(items: List<LiveItem?>) {
        // Prepending shifts every existing index by the number of new items. The current item is
        // therefore moved by the same count without animation, so the same live stays on screen.
        // For example, page 0 with 5 new items becomes page 5.
        fragmentAdapter.addItemsToFront(items)
        liveAdapter.prependItems(items)
        val newPosition = binding.viewPagerSecond.currentItem + items.count()
        binding.viewPagerSecond.setCurrentItem(newPosition, false)
    }

    override fun onLiveUpdated(position: Int, item: LiveItem?) {
        // Null updates are ignored. Otherwise both adapters are updated at the same index and
        // tvSecond shows the new member count.
        if (item != null) {
            fragmentAdapter.updateItem(position, item)
            liveAdapter.setItemAt(position, item)
            binding.tvSecond.text = NumberFormatter.formatWithSeparators(item.memberCount)
        }
    }

    override fun onLivesRefreshed(items: List<LiveItem?>) {
        // Appended items leave existing indexes unchanged, so no position correction is needed
        // here.
        fragmentAdapter.addItems(items)
        liveAdapter.appendItems(items)
    }

    override fun scrollToSecondPageDelayed() {
        // Jumps the bottom pager to index 90 without animation after a 50 ms delay.
        scheduleAction(50L) {
            binding.viewPagerSecond.setCurrentItem(90, false)
        }
    }

    // endregion

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityDiscoveryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Setup order matters: the binding exists before initView and the pagers are set up, and
        // walkthrough mode is passed to the presenter before loading starts.
        SupportUtils.setStatusBarColor2(this)
        initView()
        setupTopPager()
        setupLivePager()

        presenter.setWalkthrough(isWalkthrough)
        presenter.loadLives(gender, categories)
    }

    override fun onDestroy() {
        // The presenter is torn down before the activity's own destruction.
        presenter.destroy()
        super.onDestroy()
    }
}
