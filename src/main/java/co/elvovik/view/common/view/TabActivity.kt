/*
 * Hosts a tabbed ViewPager whose toolbar title, content, user id and starting page come from
 * intent extras. Only the user list content type installs an adapter and tabs. Pages and tab
 * titles both come from UserListTabMenu.values(), so tab N shows the title of page N.
 */
package co.elvovik.view.common.view

import android.os.Bundle
import co.elvovik.user.userlist.UserListTabMenu
import co.elvovik.user.userlist.UserListVPAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.ActivityTabBinding

class TabActivity: TabActivityBase() {

  companion object

  private lateinit var binding: ActivityTabBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityTabBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    setupToolbar()
    setupViewPager()
  }

  private fun setupToolbar() = with(binding) {
    this@TabActivity.initToolbar(toolbar)
    titleView.text = intent.getStringExtra("title").orEmpty()
  }

  private fun setupViewPager() {
    // The pager does not save and restore its own state; the starting page is read from the
    // "position" extra each time, defaulting to 0.
    binding.viewPager.isSaveEnabled = false
    val contentType = intent.getStringExtra("content_type").orEmpty()
    when(contentType) {
      "content_type_user_lust" -> {
        val adapter = UserListVPAdapter(this, intent.getIntExtra("user_id", -1), UserListTabMenu.values())
        binding.viewPager.adapter = adapter
        setupTabs(UserListTabMenu.values().map { it.titleRes })
        binding.viewPager.offscreenPageLimit = 2
      }
    }
    binding.viewPager.currentItem = intent.getIntExtra("position", 0)
  }

  private fun setupTabs(titles: List<Int>) {
    // Called after the adapter is set, because the mediator needs the pager's adapter when
    // attaching.
    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
      bindTabTitle(titles, tab, position)
    }.attach()
  }

  private fun bindTabTitle(titleList: List<Int>, tab: TabLayout.Tab, position: Int) {
    tab.setText(titleList[position])
  }

}
