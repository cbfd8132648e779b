/*
 * Screen that shows ranking lists as tabs over a pager. onCreate sets up the toolbar, reads the
 * ranking type from the intent and passes it to setupRanking. setupRanking builds the adapter,
 * opens that type's tab and links the tab strip. The options menu sets the title and offers an
 * info dialog.
 */
package co.elvovik.search.ranking.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import co.elvovik.ToolbarActivity as BaseActivity
import co.elvovik.R
import co.elvovik.analytics.Analytics
import co.elvovik.settings.AppSettings
import co.elvovik.databinding.RankingContentsBinding
import app.dialog.ConfirmDialog as InfoDialog
import app.events.Event as RxEvent
import app.events.EventBus as RxEventBus
import co.elvovik.search.rank.RankingType
import co.elvovik.search.common.adapter.RankingPagerAdapter
import com.google.android.material.tabs.TabLayout

class RankingContentsActivity : BaseActivity() {

    private lateinit var binding: RankingContentsBinding
    private lateinit var rankingAdapter: RankingPagerAdapter

    /**
     * Used when the intent has no ranking type.
     */
    private fun getDefaultType() = RankingType.BEST_FAN_DAILY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RankingContentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.apply {
            setSupportActionBar(this)
            initToolbar(this)
            // The title text is set later, in onCreateOptionsMenu, on the toolbar's own title
            // view.
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        
        // A missing extra or a value of another type falls back to the default type.
        val rankingType = intent.getSerializableExtra("type") as? RankingType 
            ?: getDefaultType()
        setupRanking(rankingType)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_ranking, menu)

        binding.toolbarTitle.text = getString(R.string.common_top_ranking)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_info) {
            val title = getString(R.string.ranking_criteria_title)
            val descr = getString(R.string.ranking_criteria_description)
            InfoDialog(this, title, descr).show()
            // The info item is handled here and not passed on to super.
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupRanking(type: RankingType) {
        rankingAdapter = RankingPagerAdapter(this, type)
        
        // Setup ViewPager
        binding.viewPager.apply {
            setAdapter(rankingAdapter)
            // Swiping between pages follows the app setting, read once per setup.
            nonSwipeable = AppSettings.getInstance().isTabSwipeDisabled()
            // Opens on the tab that belongs to the requested type instead of page 0.
            currentItem = type.tabIndex
        }
        
        // Setup TabLayout 
        binding.tabLayout.apply {
            // Tabs are built from the pager's adapter, so this must follow setAdapter above.
            setupWithViewPager(binding.viewPager)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                    // 리스너 추가 이벤트 보내기
                    RxEventBus.post(RxEvent(75, ""))
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Only the first four positions log an event; any other position logs nothing.
                    when (tab.position) {
                        0 -> Analytics.logEvent("top_rank_fan")
                        1 -> Analytics.logEvent("top_rank_live")
                        2 -> Analytics.logEvent("top_rank_cast")
                        3 -> Analytics.logEvent("top_rank_talk")
                    }
                }
            })
        }
    }

}
