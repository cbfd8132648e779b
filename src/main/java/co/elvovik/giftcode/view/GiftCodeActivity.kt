/*
 * Hosts the gift code screen. On creation it sets the layout through data binding, builds the tab
 * pager adapter, then wires the tabs, the page listener and the header buttons. Tapping the logo
 * opens a confirm dialog with the guide text, and tapping back finishes the activity.
 */
package co.elvovik.giftcode.view

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import co.elvovik.R
import com.google.android.material.tabs.TabLayout
import app.databinding.ActivityMainTabsBinding
import app.dialog.ConfirmDialog

class GiftCodeActivity : GiftCodeBaseActivity() {
    lateinit var binding: ActivityMainTabsBinding
    lateinit var pagerAdapter: GiftCodePagerAdapter

    private fun showGuideDialog(activity: GiftCodeActivity, view: View) {
        // dialog 표시
        val rootView = activity.binding.root
        val ctx = rootView.context ?: return

        val guideText = ctx.getString(R.string.giftcode_guide)
        ConfirmDialog(
            ctx,
            guideText,
            "",
            R.string.giftcode_guide_detail,
            true
        ).show()
    }

    private fun closeScreen(activity: GiftCodeActivity, view: View) {
        activity.finish()
    }

    private fun initView() {
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set first.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(GiftCodePageListener())

        binding.logoImage.setOnClickListener { showGuideDialog(this, it) }
        binding.backImage.setOnClickListener { closeScreen(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding and pagerAdapter are lateinit, so both must be assigned here before initView
        // reads them, or it throws.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_giftcode)
        pagerAdapter = GiftCodePagerAdapter(supportFragmentManager)
        initView()
    }

}
