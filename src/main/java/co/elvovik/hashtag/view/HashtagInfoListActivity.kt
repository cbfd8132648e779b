/*
 * Hosts the list of followed hashtags: onCreate sets up the toolbar and its title, then adds
 * HashtagInfoListFragment under a fixed tag. It adds the fragment only on a fresh start, because
 * after recreation the fragment manager restores the existing one.
 */
package co.elvovik.hashtag.view

import android.os.Bundle
import androidx.core.os.bundleOf
import co.elvovik.R
import app.databinding.ActivityFragmentContainerBinding

class HashtagInfoListActivity : ToolbarBaseActivity() {
    private lateinit var binding: ActivityFragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        initToolbar(binding.toolbar)
        binding.titleText.setText(R.string.common_tag_input_title)

        // Adding the fragment again on a restore would stack a second copy over the restored one.
        if (savedInstanceState == null) {
            showHashtagInfoListFragment()
        }
    }

    private fun showHashtagInfoListFragment() {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, HashtagInfoListFragment().apply {
                arguments = bundleOf()
            }, "hashtag_info_list_fragment")
            .commit()
    }

    /**
     * A showing fragment is dismissed first, and the default back handling then runs as well.
     */
    override fun onBackPressed() {
        if (HashtagInfoListFragment.isShowing(this)) HashtagInfoListFragment.dismiss(this)
        super.onBackPressed()
    }
}
