/*
 * Shows and edits the user's about-me text, which arrives as an intent extra and is displayed
 * read-only or in an edit fragment inside one container. The edit fragment reports text back
 * through a fragment result. Save sends the latest accepted text to the presenter, whose success
 * callback returns it as the activity result and closes. The options menu can switch to editing,
 * open a blank entry or delete by saving an empty string.
 */
package co.elvovik.aboutme

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import co.elvovik.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AboutMeBinding
import app.ui.description.DescriptionFragment as AboutMeDetailFragment
import app.dialog.ConfirmDialog
import edit.AboutMeEditFragment
import app.interaction.DescriptionUpdater
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import toast.toast

@AndroidEntryPoint
class AboutMeActivity : AboutMeActivityHiltBase(), AboutMeView {

    companion object {
        const val EXTRA_ABOUT_ME = "extra_about_me"
        const val EXTRA_IS_MY_PROFILE = "extra_is_my_profile"

        private const val SHOW_DETAIL = 0
        private const val SHOW_EDIT_ADD = 1
        private const val SHOW_EDIT = 2
    }

    private lateinit var binding: AboutMeBinding

    @Inject lateinit var updateBio: DescriptionUpdater
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable

    /**
     * Built lazily on first access, not at construction, when the lateinit injected fields it
     * takes are not yet set.
     */
    private val presenter: AboutMePresenter by lazy { AboutMePresenterImpl(this, updateBio, rxSchedulers, disposable) }

    /**
     * Text that Save will send: it starts as the intent extra or empty, and only non-blank text
     * from the edit fragment replaces it.
     */
    private lateinit var currentAboutMeDesc: String

    override fun showToast(@StringRes stringRes: Int, vararg args: String) {
        toast(getString(stringRes, *args))
    }

    override fun showProgress(visible: Boolean) {
        binding.progLoading.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Presenter success path: logs the edit, returns the saved text (empty after a delete) as the
     * OK result and closes.
     */
    override fun onBioUpdated(desc: String) {
        AnalyticsManager.logEvent("profile_bio_edit", null, AnalyticsProvider.AMPLITUDE)
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ABOUT_ME, desc))
        finish()
    }

    override fun finish() {
        super.finish()

        overridePendingTransition(R.animator.slide_push_hold, R.animator.slide_push_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AboutMeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be set before initView and setupResultListener, which both read this lateinit
        // field; a missing extra becomes an empty string.
        currentAboutMeDesc = intentAboutMe ?: ""

        initView()
        setupResultListener()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val detailFragment = supportFragmentManager.findFragmentById(R.id.fl_about_me)
        // The menu appears only when the container holds the detail fragment and the intent marks
        // this as the user's own profile.
        if (detailFragment is AboutMeDetailFragment && isMyProfile) {
            menuInflater.inflate(R.menu.menu_edit_user_notice, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_new -> {
                showRegisterDialog()
                true
            }
            R.id.action_edit -> {
                showMode(SHOW_EDIT)
                true
            }
            R.id.action_delete -> {
                showDeleteDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Referencing presenter here constructs it if it was never used.
        presenter.destroy()
        super.onDestroy()
    }

    private val intentAboutMe: String? get() = intent.getStringExtra(EXTRA_ABOUT_ME)

    /**
     * Defaults to false when the extra is absent, which keeps the menu hidden.
     */
    private val isMyProfile: Boolean get() = intent.getBooleanExtra(EXTRA_IS_MY_PROFILE, false)

    private fun initView() {
        setSupportActionBar(binding.toolbar)
        initToolbar(binding.toolbar)

        // Save starts disabled when there is no initial text; the result listener changes it as
        // the fragment reports text.
        binding.btnSave.isEnabled = currentAboutMeDesc.isNotBlank()
        binding.btnSave.setOnClickListener {
            presenter.updateDesc(currentAboutMeDesc)
        }
    }

    /**
     * Swaps the fragment in fl_about_me and sets the matching title and Save visibility.
     * SHOW_EDIT_ADD opens an empty editor, while SHOW_EDIT prefills it with currentAboutMeDesc.
     */
    private fun showMode(which: Int) {
        when (which) {
            SHOW_DETAIL -> {
                setTitle(R.string.notice_title_b)
                binding.btnSave.visibility = View.GONE
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_about_me, AboutMeDetailFragment.newInstance(currentAboutMeDesc), "[AboutMeDetailFragment]")
                    .commit()
            }
            SHOW_EDIT_ADD -> {
                setTitle(R.string.profile_notice_title_add_b)
                binding.btnSave.visibility = View.VISIBLE
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_about_me, AboutMeEditFragment.newInstance(), "[AboutMeEditFragment]")
                    .commit()
            }
            SHOW_EDIT -> {
                setTitle(R.string.profile_notice_title_b)
                binding.btnSave.visibility = View.VISIBLE
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_about_me, AboutMeEditFragment.newInstance(currentAboutMeDesc), "[AboutMeEditFragment]")
                    .commit()
            }
        }
    }

    private fun setupResultListener() {
        // Blank or missing text opens the empty editor; any other text opens the read-only detail
        // view.
        showMode(if (currentAboutMeDesc.isBlank()) SHOW_EDIT_ADD else SHOW_DETAIL)

        supportFragmentManager.setFragmentResultListener("key_result", this) { _, bundle ->
            val desc = bundle.getString("key_desc")
            // Blank text disables Save and keeps the old value. Otherwise Save is enabled only if
            // the text differs from the extra: with extra "Hi", "Hi" disables Save, while "Hello"
            // enables it and stores "Hello".
            if (desc.isNullOrBlank()) {
                binding.btnSave.isEnabled = false
            } else {
                binding.btnSave.isEnabled = desc != intentAboutMe
                currentAboutMeDesc = desc
            }
        }
    }

    private fun showDeleteDialog() {
        val dialog = ConfirmDialog(this, getString(R.string.common_delete), getString(R.string.popup_delete_contents_q))
        dialog.onConfirm {
            // Delete means saving an empty description.
            presenter.updateDesc("")
            dialog.dismiss()
        }
        dialog.onCancel { dialog.dismiss() }
        dialog.show()
    }

    private fun showRegisterDialog() {
        val dialog = ConfirmDialog(this, getString(R.string.common_new_register), getString(R.string.profile_notice_register_b))
        dialog.onConfirm {
            // currentAboutMeDesc keeps its old value until the fragment reports new text.
            showMode(SHOW_EDIT_ADD)
            dialog.dismiss()
        }
        dialog.onCancel { dialog.dismiss() }
        dialog.show()
    }
}
