/*
 * Shows a single fan board message. The toolbar title names the comment's author, and the message
 * itself goes to a UserBoardMessageFragment built from intent extras.
 */
package co.elvovik.user

import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.core.content.ContextCompat

import co.elvovik.ToolbarActivity as BaseActivity
import co.elvovik.R
import co.elvovik.databinding.UserBoardMessageBinding
import co.elvovik.model.FanComment
import app.util.drawableEnd

/**
 * 팬보드 메세지 화면
 */

class UserBoardMessageActivity : BaseActivity() {
    private lateinit var binding: UserBoardMessageBinding

	/**
	 * Staff authors get the manager label instead of their user name, and a subscribed author also
	 * gets an icon at the end of the title.
	 */
	private fun setUserNameTitle(comment: FanComment) {
		val title = binding.title

		// Manager
		if (comment.author?.isStaff == true) {
			title.setText(R.string.spoon_manager)
		} else {
			title.setText(comment.userName)
		}

		// Stays null unless the author is subscribed, which clears any icon left from an earlier
		// call.
		var drawable: Drawable? = null
		if (comment.author?.isSubscribed == true) {
			drawable = ContextCompat.getDrawable(this, R.drawable.ic_img_subscribe_20)
		}
        title.drawableEnd = drawable
	}

	override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UserBoardMessageBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setSupportActionBar(binding.toolbar)
		initToolbar(binding.toolbar)
		binding.toolbar.overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_more_gray80_nor)

        supportActionBar?.setDisplayShowTitleEnabled(false)
		invalidateOptionsMenu()

        val isLive = intent.getBooleanExtra("is_live", false)
        val userId = intent.getIntExtra("board_owner_id", -1)

        // Without this extra the method returns early, leaving the toolbar on screen with no
        // fragment.
        val fanComment = intent.getParcelableExtra<FanComment>("fan_comment") ?: return
        setUserNameTitle(fanComment)

		// On recreation the fragment manager restores the fragment by itself, so adding it again
		// would stack a duplicate.
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction()
					.add(R.id.container, UserBoardMessageFragment.newInstance(fanComment, userId, isLive), "jalnenia_message")
					.commit()
		}
	}
}
