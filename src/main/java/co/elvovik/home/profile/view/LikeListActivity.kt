/*
 * Hosts a profile like-list fragment for the user id passed in the launching intent, with an
 * up-enabled toolbar and a slide-out animation on close.
 */
package co.elvovik.home.profile.view

import android.os.Bundle
import androidx.core.os.bundleOf
import co.elvovik.R
import co.elvovik.user.ProfileLikeListFragment
import app.databinding.LikeListActivityBinding

class LikeListActivity : LikeListHiltActivity() {

    private lateinit var binding: LikeListActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LikeListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        setTitle(R.string.common_like)

        val userId = intent.getIntExtra("user_id", -1)
        // Without a user_id extra, the screen closes immediately.
        if (userId == -1) {
            finish()
        } else if (savedInstanceState == null) {
            val fragment =
                ProfileLikeListFragment().apply { arguments = bundleOf("user_id" to userId) }
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun finish() {
        super.finish()
        // Applied on every finish, including the missing-id path and up navigation.
        overridePendingTransition(R.animator.slide_push_hold, R.animator.slide_push_right_out)
    }
}
