/*
 * Shows a creation screen whose ViewPager2 holds one page per ContentTab, with tab titles taken
 * from the same ContentTab order so each label matches its page. onCreate inflates the binding,
 * keeps the screen on, then builds the pager and the tabs. The tab_position extra chooses the
 * first page, and each later page selection is reported to analytics.
 */
package co.elvovik.home.create

import android.os.Bundle
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.databinding.AddContentsActivityBinding
import com.google.android.material.tabs.TabLayoutMediator

class AddContentsActivity : AddContentsBaseActivity() {
    companion object

    private lateinit var binding: AddContentsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddContentsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setupPager()
    }

    private fun setupPager() = with(binding) {
        viewPager.apply {
            // 시스템에 의한 프래그먼트 상태저장 비활성화 및 프래그먼트 재생성 방지
            isSaveEnabled = false
            adapter = ContentsPagerAdapter(this@AddContentsActivity, ContentTab.values())
            // With three pages and a limit of 2, any page keeps both other pages alive, so no tab
            // fragment is dropped while swiping.
            offscreenPageLimit = 2
            setCurrentItem(intent.getIntExtra("tab_position", 0), false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    trackTabSelected(position)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            })
        }
        // 탭 설정
        setupTabs(ContentTab.values().map { it.titleRes })
    }

    private fun setupTabs(list: List<Int>) = with(binding) {
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setText(list[position])
        }.attach()
    }

    private fun trackTabSelected(position: Int) {
        // For example, position 1 tracks the screen "Create Cast View" and an upload_try event
        // with Contents = cast. A position with no tab tracks nothing.
        val tab = ContentTab.find(position) ?: return
        AnalyticsManager.trackScreen(tab.gaKey)
        AnalyticsManager.trackEvent("upload_try", mapOf("Contents" to tab.tag), AnalyticsProvider.AMPLITUDE)
    }
}
