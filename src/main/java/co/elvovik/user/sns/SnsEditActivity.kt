/*
 * Runs the screen for editing SNS ids. It inflates the layout, attaches the adapter to the
 * RecyclerView and passes user actions (close, back, done and per-row text input) to a presenter.
 * The presenter calls back through the View methods to fill the list, enable the done button,
 * toggle the progress bar, show toasts or ask before leaving. onCreate loads the list only after
 * initView, and onDestroy releases the presenter before the activity's own teardown.
 */
package co.elvovik.user.sns

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import account.manager.AuthManager
import co.elvovik.R
import co.elvovik.core.model.sns.SnsTypeItem
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityEditSnsBinding
import app.dialog.MessageDialog2
import toast.showToast
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import app.userlist.sponsor.SnsLinksUseCase
import app.util.SupportUtils

@AndroidEntryPoint
class SnsEditActivity : Hilt_SnsEditActivity(), SnsEditContract.View {

    private lateinit var binding: ActivityEditSnsBinding

    @Inject
    lateinit var snsUseCase: SnsLinksUseCase

    @Inject
    lateinit var rxScheduler: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var authManager: AuthManager

    /**
     * Lazy, so it is first built during initView, which runs after super.onCreate, when Hilt has
     * already set the injected fields it passes in.
     */
    private val presenter: SnsEditContract.Presenter by lazy {
        SnsEditPresenter(
            this,
            snsUseCase,
            rxScheduler,
            disposable,
            authManager
        )
    }

    private val snsEditAdapter: SnsEditAdapter by lazy {
        // The presenter's method is passed by reference, so each row's text change reaches
        // onSnsIdOrUrlInputted directly with the row's type, text and error view.
        SnsEditAdapter(presenter::onSnsIdOrUrlInputted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditSnsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

        // Called after initView so the adapter is attached before any setSnsList callback arrives.
        presenter.getSnsIdList()
    }

    /**
     * Back does not call super, so pressing it never finishes the screen by itself; leaving
     * happens only through the presenter's View callbacks.
     */
    override fun onBackPressed() { presenter.quitEdit() }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun finish() {
        // Every exit path goes through here, including quit, close and the dialog's confirm, so
        // all of them get the same slide-out animation.
        super.finish()
        overridePendingTransition(R.animator.slide_push_hold, R.animator.slide_push_right_out)
    }

    private fun initView() {
        binding.rvEditSns.apply {
            layoutManager = LinearLayoutManager(this@SnsEditActivity)
            adapter = snsEditAdapter
        }

        binding.ivClose.setOnClickListener {
            presenter.quitEdit()
        }

        binding.btnDone.setOnClickListener {
            presenter.saveSnsId()
        }

        // Done starts disabled; only an enableDoneBtn(true) call from the presenter turns it on.
        enableDoneBtn(false)
    }

    override fun showToast(messageRes: Int) {
        // Cast so the Context extension is called instead of this override.
        (this as Context).showToast(messageRes)
    }

    override fun quit() {
        finish()
    }

    override fun close() {
        SupportUtils.hideKeyboard(this, null)
        // RESULT_OK lets the caller tell this exit apart from quit and the dialog's confirm, which
        // finish without setting a result.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showQuitDialog() {
        SupportUtils.hideKeyboard(this, null)
        val messageDialog = MessageDialog2(
            binding.root.context,
            null,
            getString(R.string.popup_cancel_add_q),
            true
        ).apply {
            setButtonColors()
            // Confirm leaves without setting a result, discarding the edits; cancel only closes
            // the dialog and keeps the screen open.
            setConfirmAction {
                dismiss()
                finish()
            }
            setCancelAction {
                dismiss()
            }
        }
        messageDialog.show()
    }

    override fun enableDoneBtn(boolean: Boolean) {
        binding.btnDone.isEnabled = boolean
    }

    override fun showProgressBar(visible: Boolean) {
        binding.progLoading.isVisible = visible
    }

    override fun setSnsList(itemList: List<SnsTypeItem>) {
        snsEditAdapter.submitList(itemList)
    }
}
