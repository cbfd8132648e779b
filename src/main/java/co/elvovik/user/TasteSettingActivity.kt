/*
 * Hosts a TasteFragment in profile-setting mode and asks for confirmation before leaving while
 * that fragment reports unsaved edits. onCreate adds the fragment under the tag that
 * isTasteChanged later looks up. Both the toolbar home button and back read that property before
 * closing.
 */
package co.elvovik.user

import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import co.elvovik.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityTasteSettingBinding
import app.dialog.MessageDialog2
import app.taste.TasteFragment

@AndroidEntryPoint
class TasteSettingActivity : Hilt_TasteSettingActivity() {

	private lateinit var binding: ActivityTasteSettingBinding

	/**
	 * True only when the fragment under that tag is a TasteFragment with isConfirmEnabled set. A
	 * missing fragment or one of another type yields false, so the screen closes without asking.
	 */
	private val isTasteChanged: Boolean
		get() = (supportFragmentManager.findFragmentByTag("choice_taste_fragment") as? TasteFragment)?.isConfirmEnabled ?: false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityTasteSettingBinding.inflate(layoutInflater)
		setContentView(binding.root)

		with(binding) {
			setSupportActionBar(toolbar)
			initToolbar(toolbar)
			setTitle(R.string.profile_keyword_settings)
		}

		// Only on first creation; after recreation the fragment manager restores the fragment, and
		// adding it again would stack a second copy under the same tag.
		if (savedInstanceState == null) {
			supportFragmentManager.commit {
				val fragment = TasteFragment().apply {
					arguments = bundleOf("is_profile_setting" to true)
				}
				add(R.id.container, fragment, "choice_taste_fragment")
			}
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			if (isTasteChanged) {
				val cancelDialog = MessageDialog2(
					this@TasteSettingActivity,
					null,
					message = getString(R.string.profile_keyword_input_cancel),
					isCancelOn = true,
				)
				cancelDialog.setButtonColors()
				cancelDialog.setConfirmAction {
					// Confirm finishes the activity directly rather than going through back
					// handling.
					finish()
					cancelDialog.dismiss()
				}
				cancelDialog.setCancelAction { cancelDialog.dismiss() }
				cancelDialog.show()
			} else {
				finish()
			}
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onBackPressed() {
		if (isTasteChanged) {
			val cancelDialog = MessageDialog2(
				this@TasteSettingActivity,
				null,
				message = getString(R.string.profile_keyword_input_cancel),
				isCancelOn = true,
			)
			cancelDialog.setButtonColors()
			cancelDialog.setConfirmAction {
				// Confirm runs the default back handling and skips the back-stack pop below.
				super.onBackPressed()
				cancelDialog.dismiss()
			}
			cancelDialog.setCancelAction { cancelDialog.dismiss() }
			cancelDialog.show()
		} else {
			// With no edits, a fragment back-stack entry is popped first; only an empty back stack
			// lets back leave the activity.
			if (supportFragmentManager.backStackEntryCount > 0) {
				supportFragmentManager.popBackStack()
			} else {
				super.onBackPressed()
			}
		}
	}
}
