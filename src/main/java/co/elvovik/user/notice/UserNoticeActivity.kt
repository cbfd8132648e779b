/*
 * Shows one fan notice passed in through the intent and, on the user's own profile, offers menu
 * actions to edit, replace or delete it. Deletion goes through the presenter, which calls back
 * onFanNoticeDeleted or onFailed; both show a toast and finish. finish posts the notice on the
 * event bus before closing, so listeners get its contents as they stand at that moment. The
 * presenter is built lazily from injected dependencies, and onDestroy clears its subscriptions.
 */
package co.elvovik.user.notice

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import app.api.ServerConfig2
import app.databinding.UserNoticeBinding
import app.dialog.ConfirmDialog
import app.events.Event
import app.events.EventBus
import rx.RxSchedulers
import toast.showToast
import app.util.SupportUtils

import co.elvovik.R
import co.elvovik.model.FanComment
import co.elvovik.user.UserNoticeEditActivity

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@AndroidEntryPoint
class UserNoticeActivity : Hilt_UserNoticeActivity(), UserNoticeContract.View {

    @Inject lateinit var rxEventBus: EventBus

    @Inject lateinit var spoonServerRepo: ServerConfig2

    @Inject lateinit var rxSchedulers: RxSchedulers

    @Inject lateinit var disposable: CompositeDisposable

    /**
     * Lazy, so the presenter is created on first use, after the injected fields have been set.
     */
    private val presenter: UserNoticeContract.Presenter by lazy { UserNoticePresenter(this, spoonServerRepo, rxSchedulers, disposable) }

    /**
     * Null when the intent has no "notice_message" extra; each use then skips its step, and the
     * notice text is set to null.
     */
    val notice: FanComment? by lazy { intent.getParcelableExtra<FanComment>("notice_message") }

    /**
     * Only when true does onCreateOptionsMenu inflate menu_edit_user_notice; otherwise it adds no
     * items.
     */
    private val isMyprofile: Boolean by lazy { intent.getBooleanExtra("isMyProfile", false) }

    private lateinit var binding: UserNoticeBinding

    private fun deleteNotice() {
        // Returns early if the activity is already destroyed, so no dialog is shown for a window
        // that is going away.
        if (SupportUtils.isActivityDestroyed(this)) return
        val dialog = ConfirmDialog(
            this,
            getString(R.string.common_delete),
            getString(R.string.popup_delete_contents_q)
        )
        dialog.onPositive {
            presenter.deleteFanNotice()
            dialog.dismiss()
        }
        dialog.onNegative {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Callers pass true to edit the current notice, and false to open a new one after clearing its
     * contents.
     */
    private fun modifyNotice(notice: FanComment?, isModify: Boolean) {
        val intent = Intent(this, UserNoticeEditActivity::class.java)
        if (notice != null) {
            intent.putExtra("notice_message", notice)
        }
        intent.putExtra("is_modify", isModify)

        startActivityForResult(intent, 234)
    }

    override fun finish() {
        // Broadcast the (possibly updated) notice before closing
        this.notice?.let { rxEventBus.post(Event(27, it)) }

        super.finish()
        // override pending transition after finish()
        overridePendingTransition(R.animator.slide_push_hold, R.animator.slide_push_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UserNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            setSupportActionBar(toolbar)
            initToolbar(toolbar)
            setTitle(R.string.notice_title)
            noticeText.text = notice?.contents
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isMyprofile) menuInflater.inflate(R.menu.menu_edit_user_notice, menu)
        return true
    }

    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun onFailed() {
        showToast(this, R.string.result_failed)
        finish()
    }

    override fun onFanNoticeDeleted(noticeContents: String) {
        showToast(this, R.string.result_deleted)
        // The presenter passes the response description, or "" when it has none. That text becomes
        // the notice's contents, which finish then posts.
        notice?.contents = noticeContents
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.action_edit -> {
                // finish runs first and posts the unchanged notice; the edit screen is then
                // started with the same notice.
                finish()
                modifyNotice(notice, true)
            }
            item.itemId == R.id.action_new -> {
                val dialog = ConfirmDialog(
                    this,
                    getString(R.string.common_new_register),
                    getString(R.string.profile_notice_register)
                )
                // On confirm, the delete request is sent and the local contents are set to "". The
                // edit screen then opens in new mode with that emptied notice, and the activity
                // finishes and posts it.
                dialog.onPositive {
                    presenter.deleteFanNotice()
                    dialog.dismiss()
                    notice?.contents = ""
                    modifyNotice(notice, false)
                    finish()
                }
                dialog.onNegative {
                    dialog.dismiss()
                }
                dialog.show()
            }
            item.itemId == R.id.action_delete -> {
                deleteNotice()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // True marks edit, new and delete as handled; other items go to the superclass.
        return true
    }
}
