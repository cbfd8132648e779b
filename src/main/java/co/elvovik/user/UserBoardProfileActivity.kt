/*
 * Hosts a fan board profile, inside a toolbar screen, for a user passed in the intent. onCreate
 * attaches a UserBoardProfileFragment once. A back press goes first to a fragment tagged
 * "live_user_profile", then to the back stack, and only then to the default handling.
 */
package co.elvovik.user

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import co.elvovik.ToolbarActivity as BaseActivity
import co.elvovik.R
import co.elvovik.databinding.UserBoardProfileBinding
import co.elvovik.domain.models.Author
import app.dialog.CloseableFragment as LiveUserProfileFragment

/**
 * 팬보드 프로필 화면 컨테이너
 */
class UserBoardProfileActivity : BaseActivity() {
    private lateinit var binding: UserBoardProfileBinding

    /**
     * When the tagged fragment is present, closeOnBack handles the press, and no back stack entry
     * is popped.
     */
    override fun onBackPressed() {
        val profileFragment = supportFragmentManager.findFragmentByTag("live_user_profile") as LiveUserProfileFragment?
        if (profileFragment == null) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                super.onBackPressed()
            }
        } else {
            profileFragment.closeOnBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UserBoardProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        initToolbar(binding.toolbar)
        setCloseBtnIcon()
        binding.toolbar.overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_more_gray80_nor)
        UserMgr.showFanBoardTitle(this)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val user: String = "user"
        // A missing extra falls back to an empty Author, so the fragment still receives a user
        // value.
        val userData = intent.getParcelableExtra<Author>(user) ?: Author()
        if (savedInstanceState == null) {
            // The fragment is built by reflection with its no-argument constructor, and is_live is
            // always set to true here.
            val fragment: Fragment = UserBoardProfileFragment::class.java.newInstance()
            fragment.arguments = bundleOf(user to userData, "is_live" to true)
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment, "user_board_profile")
                .commit()
        }
    }
}
