/*
 * Hosts a two-tab pager of subscription lists with a close button. It opens on the second tab when
 * the intent's start_position extra is 1.
 */
package co.elvovik.subscribe.view

import android.os.Bundle
import android.view.View
import app.databinding.MySubscriptionBinding

class MySubscriptionActivity : MySubscriptionBaseActivity() {

    companion object

    /**
     * The adapter is lazy, so it is built with supportFragmentManager only when onCreate first
     * assigns it to the pager.
     */
    private val pagerAdapter by lazy { SubsPagerAdapter(supportFragmentManager) }
    private lateinit var binding: MySubscriptionBinding

    private fun closeActivity(v: View) = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MySubscriptionBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            it.viewPager.adapter = pagerAdapter
            it.tabLayout.setupWithViewPager(it.viewPager)

            it.imageView.setOnClickListener(::closeActivity)
        }

        // Any other value, or a missing extra (which defaults to 0), keeps the first tab. Passing
        // false skips the scroll animation.
        if (intent.getIntExtra("start_position", 0) == 1) {
            binding.viewPager.setCurrentItem(1, false)
        }
    }
}
