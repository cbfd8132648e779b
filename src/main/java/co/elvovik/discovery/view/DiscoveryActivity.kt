/*
 * Hosts a discovery screen with two ViewPagers kept on the same index: profilePager shows cards
 * from pagerAdapter, and livePager shows fragments from fragmentAdapter. The presenter is injected
 * first and then fills both adapters through setItems, appendItems and updateItem with the same
 * LiveItem lists, so an index means the same live item in both pagers. A selection in either pager
 * moves the other one. The shared ignorePageChange flag makes the other pager skip the selection
 * that this move echoes back. onCreate builds the views and attaches both listeners before it asks
 * the presenter to load data.
 */
package co.elvovik.discovery.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.prelisten.adapter.DiscoveryFragmentAdapter
import co.elvovik.prelisten.adapter.DiscoveryPagerAdapter
import co.elvovik.discovery.contents.DiscoveryPresenter
import co.elvovik.discovery.contents.DiscoveryView
import co.elvovik.prelisten.presenter.DiscoveryViewModule
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveNavigator
import co.elvovik.util.AppLogger
import co.elvovik.util.ActivityUtils
import co.elvovik.util.ResourceUtils
import co.elvovik.util.SelectionState
import co.elvovik.util.SurfaceUtil
import app.util.ToastUtil
import co.elvovik.util.UiHandlerUtil
import co.elvovik.util.ViewSelectionUtil
import co.elvovik.databinding.DiscoveryActivityBinding
import co.elvovik.di.ApplicationComponent
import javax.inject.Inject

class DiscoveryActivity : AppCompatActivity(), DiscoveryView {

    @Inject
    lateinit var presenter: DiscoveryPresenter

    /**
     * Assigned in onCreate; every other member that touches the views assumes it is already
     * inflated.
     */
    private lateinit var binding: DiscoveryActivityBinding

    // Set while one pager drives the other, so the echoed selection is skipped
    private var ignorePageChange = false

    private val pagerAdapter: DiscoveryPagerAdapter by lazy {
        // The adapter passes back an index, and the profile pager moves to it; this goes through
        // that pager's normal onPageSelected path.
        DiscoveryPagerAdapter {
            binding.profilePager.currentItem = it
        }
    }

    private val fragmentAdapter: DiscoveryFragmentAdapter by lazy {
        DiscoveryFragmentAdapter(supportFragmentManager)
    }

    private val categories: String?
        get() = intent?.getStringExtra(EXTRA_CATEGORIES)

    /**
     * Gives -1 when the extra is missing, and null only when there is no intent.
     */
    private val intentGender: Int?
        get() = intent?.getIntExtra(EXTRA_GENDER, -1)

    private val isWalkthrough: Boolean
        get() = intent?.getBooleanExtra(EXTRA_IS_WALKTHROUGH, false) ?: false

    private val applicationComponent: ApplicationComponent
        get() = (application as SpoonApplication).appComponent

    /**
     * Builds a fresh DisplayMetrics from the default display on each access, so cardWidth and
     * padding query it every time they are read.
     */
    private val displayMetrics: DisplayMetrics
        get() {
            val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            return metrics
        }

    private val cardWidth: Int
        get() {
            val pixelRatio = displayMetrics.density
            // The width is divided by 4 with integer division, converted to dp and back to px.
            // With 1080 px at density 3: 1080/4 = 270, 270/3 = 90 dp, 90 dp = 270 px, so about a
            // quarter of the screen.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (displayMetrics.widthPixels / 4 / pixelRatio).toFloat(),
                resources.displayMetrics
            ).toInt()
        }

    private val padding: Int
        get() {
            val pixelRatio = displayMetrics.density
            // Same dp round trip on a sixtieth of the width, then scaled by 29.5. With 1080 px at
            // density 3: 1080/60 = 18, 18/3 = 6 dp, 6 dp = 18 px, 18 × 29.5 = 531 px per side.
            return (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (displayMetrics.widthPixels / 60 / pixelRatio).toFloat(),
                resources.displayMetrics
            ) * 29.5).toInt()
        }

    companion object {
        private const val EXTRA_CATEGORIES = "EXTRA_CATEGORIES"
        private const val EXTRA_GENDER = "EXTRA_GENDER"
        private const val EXTRA_IS_WALKTHROUGH = "EXTRA_IS_WALKTHROUGH"
    }

    private var selectedImage: ImageView? = null

    private fun setupFragmentPager() {
        binding.livePager.apply {
            pageMargin = ResourceUtils.dpToPx(20)
            adapter = fragmentAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // A selection made here sets the flag and moves profilePager. When profilePager
                // moves this pager, the flag is already set, so it is only cleared.
                override fun onPageSelected(position: Int) {
                    if (ignorePageChange) {
                        ignorePageChange = false
                    } else {
                        ignorePageChange = true
                        binding.profilePager.setCurrentItem(position, true)
                    }
                }
            })
        }
    }

    private fun setupDiscoveryPager() {
        binding.profilePager.apply {
            // With clipToPadding off and side padding set, neighbouring cards stay drawn in the
            // padded area around the centred card.
            clipToPadding = false
            setPadding(padding, 0, padding, 0)
            adapter = pagerAdapter
            offscreenPageLimit = 120

            // Captured by the listener below and never reset, so it outlives adapter changes.
            var lastPosition = 0
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // The reported position changes once a drag crosses into another page, so the
                    // vibration fires once per crossing, and only on Android O and above.
                    if (lastPosition != position) {
                        lastPosition = position
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            SurfaceUtil.vibrate(this@DiscoveryActivity, 50, 50)
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    // A missing item is requested from the presenter, which later calls
                    // updateItem; updateItem fills both adapters and sets the member count.
                    if (pagerAdapter.hasItem(position)) {
                        pagerAdapter.getLiveItem(position)?.let {
                            binding.tvMemberCount.text = it.separatedMemberCount
                        }
                    } else {
                        presenter.requestLiveItem(position)
                    }
                    // The presenter decides from the current index and the item count. For 0 or 2,
                    // livePager follows after a 50 ms delay under the flag guard. Any other value
                    // only clears the flag and leaves livePager where it is.
                    val action = presenter.getScrollType(binding.profilePager.currentItem, pagerAdapter.count)

                    when (action) {
                        0, 2 -> {
                            if (ignorePageChange) {
                                ignorePageChange = false
                            } else {
                                ignorePageChange = true
                                UiHandlerUtil.runDelayed(50) {
                                    binding.livePager.setCurrentItem(position, true)
                                }
                            }
                        }
                        else -> ignorePageChange = false
                    }
                    // Runs for every selection, even when livePager is not moved.
                    selectProfileImage(position)
                }
            })
        }
    }

    override fun setItems(liveList: List<LiveItem>) {
        // Both adapters always receive the same list so their indices stay aligned.
        fragmentAdapter.setItems(liveList)
        pagerAdapter.setItems(liveList)
    }

    override fun scrollToInitialPosition() {
        UiHandlerUtil.runDelayed(50) {
            // Jumps without animation to index 90 after 50 ms.
            binding.profilePager.setCurrentItem(90, false)
        }
    }

    override fun showLoading() {
        binding.setLoading(true)
    }

    override fun appendItems(liveList: List<LiveItem>) {
        fragmentAdapter.addItems(liveList)
        pagerAdapter.addItems(liveList)
        // Both adapters grow by the same count, and then the current index is moved forward by
        // that count without animation.
        binding.profilePager.setCurrentItem(binding.profilePager.currentItem + liveList.size, false)
    }

    override fun updateItem(position: Int, item: LiveItem?) {
        item?.let {
            fragmentAdapter.updateItem(position, it)
            pagerAdapter.updateItem(position, it)
            // The label follows every update, even for a position other than the one shown.
            binding.tvMemberCount.text = it.separatedMemberCount
        }
    }

    fun scrollToNextPage() {
        binding.profilePager.setCurrentItem(binding.profilePager.currentItem + 1)
    }

    override fun openLive(live: LiveItem) {
        // Changes the passed item itself before it is handed to LiveNavigator.
        live.mainTrackLocation = "pre_listen_discovery"
        LiveNavigator.startLive(
            context = this@DiscoveryActivity, live = live
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before any line below that calls the
        // presenter.
        applicationComponent.plus(DiscoveryViewModule(this))
            .inject(this)

        super.onCreate(savedInstanceState)

        binding = DiscoveryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ActivityUtils.setupWindow(this)

        initView()
        setupFragmentPager()
        // Both listeners must be attached before loadDiscovery, so the first items and scrolls the
        // presenter triggers reach them.
        setupDiscoveryPager()
        presenter.setWalkthrough(isWalkthrough)
        presenter.loadDiscovery(
            intentGender, categories
        )
    }

    /**
     * Matches the tag the page view must carry. If the page is not built yet, the old image is
     * still cleared and selectedImage becomes null.
     */
    private fun selectProfileImage(position: Int) {
        // Deselect previously selected image
        selectedImage?.let {
            ViewSelectionUtil.setSelectionState(it, SelectionState.UNSELECTED)
        }
        selectedImage = binding.profilePager
            .findViewWithTag<ImageView>("TAG_PROFILE_IMG$position")
            ?.also {
                // Select newly selected image
                ViewSelectionUtil.setSelectionState(it, SelectionState.SELECTED)
            }
    }

    private fun initView() {
        if (isWalkthrough) {
            binding.btnClose.visibility = View.VISIBLE
            binding.btnClose.setOnClickListener {
                finish()
            }
        } else {
            binding.btnBack.visibility = View.VISIBLE
            binding.btnBack.setOnClickListener { onBackPressed() }
        }

        binding.btnPrev.apply {
            layoutParams.width = cardWidth
            this.requestLayout()
            // In RTL layouts the two gradients are swapped, so each button's fade points the same
            // way relative to the layout direction.
            background = if (ActivityUtils.isRtl(context)) {
                ContextCompat.getDrawable(context, R.drawable.renewal_rect_gradient_white_white_a00_angle180)
            } else {
                ContextCompat.getDrawable(context, R.drawable.renewal_rect_gradient_white_white_a00_angle0)
            }
            setOnClickListener {
                // Steps one card back; ViewPager clamps an index below 0 to 0.
                binding.profilePager.currentItem = binding.profilePager.currentItem - 1
            }
        }

        binding.btnNext.apply {
            layoutParams.width = cardWidth
            this.requestLayout()
            background = if (ActivityUtils.isRtl(context)) {
                ContextCompat.getDrawable(context, R.drawable.renewal_rect_gradient_white_white_a00_angle0)
            } else {
                ContextCompat.getDrawable(context, R.drawable.renewal_rect_gradient_white_white_a00_angle180)
            }
            setOnClickListener {
                binding.profilePager.currentItem = binding.profilePager.currentItem + 1
            }
        }

        binding.btnEnter.setOnClickListener {
            AppLogger.log("[APP_DISCOVERY]", "[DiscoveryActivity] [initView] Enter the current live after finishing pre-listen.")
            val currentPosition = binding.profilePager.currentItem
            // Uses the profile pager's index. Nothing happens if the adapter has no item there
            // yet.
            pagerAdapter.getLiveItem(currentPosition)?.let {
                presenter.enterLive(it.id)
            }
        }
    }

    override fun onDestroy() {
        // Called before super.onDestroy.
        presenter.destroy()
        super.onDestroy()
    }

    override fun showProgressBar(isShow: Boolean) {
        binding.progressbar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun showToast(stringResId: Int) {
        ToastUtil.show(stringResId)
    }
}
