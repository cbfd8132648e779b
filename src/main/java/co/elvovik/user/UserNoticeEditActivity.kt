/*
 * Screen for writing a new profile notice or editing an existing one. The typing, counters and
 * dialogs live here; sending, line counting and line trimming go through the
 * `UserNoticeEditContract.Presenter`. `onCreate` puts the notice from the intent into the
 * presenter before calling `presenter.create()`. Input is capped by a character maximum from
 * resources and by `MAX_LINE` lines. Lines are checked both as the presenter counts them and as
 * the `EditText` renders them with wrapping. `finish` posts the presenter's notice on the event
 * bus only when the presenter reports an edit.
 */
package co.elvovik.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.api.ServerConfig2
import co.elvovik.R
import co.elvovik.model.FanComment
import co.elvovik.settings.SettingsPrefs
import co.elvovik.user.presenter.UserNoticeEditContract
import co.elvovik.user.presenter.UserNoticeEditViewPresenter
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityUserNoticeEditBinding
import app.dialog.MessageDialog2
import app.events.Event
import app.events.EventBus
import toast.toastS
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import rx.RxSchedulers
import app.util.SupportUtils
import app.util.scheduleAction

@AndroidEntryPoint
class UserNoticeEditActivity : Hilt_UserNoticeEditActivity(), UserNoticeEditContract.View {
    private lateinit var binding: ActivityUserNoticeEditBinding

    @Inject lateinit var disposable: CompositeDisposable
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var rxEventBus: EventBus
    @Inject lateinit var spoonSettings: SettingsPrefs
    @Inject lateinit var spoonServerRepo: ServerConfig2

    private val presenter: UserNoticeEditContract.Presenter by lazy {
        UserNoticeEditViewPresenter(this, spoonServerRepo, rxSchedulers, disposable)
    }

    /**
     * Defaults to false when the extra is absent, so the screen then runs in add mode.
     */
    private val isModify: Boolean by lazy {
        intent.getBooleanExtra("is_modify", false)
    }

    companion object {
        /**
         * Compared both with `EditText.lineCount`, which includes wrapped lines, and with
         * `presenter.getLineCount`.
         */
        const val MAX_LINE = 20
        const val RES_MODIFY_NOTICE = 234
    }

    /**
     * Every exit path passes through here, including the confirm button of the discard dialog, so
     * the event is posted before the activity closes.
     */
    override fun finish() {
        if (presenter.isEdited) {
            rxEventBus.post(Event(27, presenter.notice))
        }
        super.finish()
        overridePendingTransition(R.animator.slide_push_hold, R.animator.slide_push_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUserNoticeEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Falls back to an empty `FanComment`, so the presenter always holds a non-null notice.
        presenter.notice = intent.getParcelableExtra("notice_message") ?: FanComment()
        presenter.create()
    }

    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    /**
     * Consumes the home press by returning true; any text in the field, even whitespace, asks for
     * confirmation before leaving.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            if (binding.etNotice.text.isNotEmpty()) {
                getString(R.string.popup_cancel_add_q).let {
                    val dialog = MessageDialog2(this, null, it, true)
                    dialog.setButtonColors()
                    dialog.setConfirmAction {
                        dialog.dismiss()
                        finish()
                    }
                    dialog.setCancelAction {
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            } else {
                finish()
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Edit mode needs both a non-empty notice and `isModify`; for example, `isModify` true with an
     * empty notice still gets the add title and hint.
     */
    override fun initView(notice: String?) {
        var noticeTmp = notice
        if (!noticeTmp.isNullOrEmpty() && isModify) {
            setTitle(R.string.profile_notice_title)
            noticeTmp = applyCountLimit(noticeTmp)
        } else {
            setTitle(R.string.profile_notice_title_add)
            binding.etNotice.hint = getString(R.string.profile_jalnenia_empty_notice)
        }


        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        initToolbar(toolbar)

        binding.btnNoticePushUpdate.isChecked = spoonSettings.getBoolean2("key_push_profile_notice", true)
        // In add mode the field is left unfilled, yet `noticeTmp` still drives the Save state and
        // the counter.
        binding.btnSave.isEnabled = !noticeTmp.isNullOrBlank()

        // Attached after `applyCountLimit` has already called `setText`, so loading the existing
        // notice does not run the watcher's checks or toasts.
        updateTextChanges()
        updateGuideNumber(noticeTmp)

        invalidateOptionsMenu()
        initClickListener()
    }

    override fun showSavedMessage() {
        toastS(R.string.result_saved)
    }

    override fun showErrorMessage() {
        toastS(R.string.live_disconnect_network)
    }

    override fun showInputGuideMessage() {
        toastS(R.string.profile_board_input_guide)
    }

    private fun initClickListener() {
        binding.btnSave.setOnClickListener {
            AnalyticsManager.logEvent("profile_notice", null, AnalyticsProvider.AMPLITUDE)

            // Trimmed before sending, matching the trimmed text the watcher uses for the counter
            // and the Save state.
            val notice = binding.etNotice.text.toString().trim()
            if (binding.btnNoticePushUpdate.isChecked) {
                presenter.sendNoticeWithPush(notice)
            } else {
                presenter.sendNotice(notice)
            }
        }

        binding.toolbar.setOnClickListener {
            SupportUtils.hideKeyboard(this, null)
        }

        binding.btnHideKeyboard.setOnClickListener {
            SupportUtils.hideKeyboard(this, null)
        }

        binding.btnNoticePushUpdate.setOnClickListener {
            // Stores the checked state on every click; it is read back in `initView` with a
            // default of true.
            spoonSettings.setBoolean("key_push_profile_notice", binding.btnNoticePushUpdate.isChecked)
        }
    }

    /**
     * Cuts the text to the resource maximum first, then applies the presenter's line limit. For
     * example, with a maximum of 200, a 250-character notice keeps its first 200 characters. It
     * then puts the result in the field with the cursor at the end.
     */
    private fun applyCountLimit(notice: String): String {
        var limitText = notice
        val max = resources.getInteger(R.integer.spoon_user_notice)
        if (limitText.length > max) {
            limitText = limitText.substring(0, max)
        }
        limitText = presenter.applyLimitLine(limitText)

        binding.etNotice.run {
            setText(limitText)
            setSelection(limitText.length)
        }

        // `lineCount` is only reliable after layout, so the wrapped-line check runs 300 ms later.
        scheduleAction(300) {
            if (isOverLine()) {
                updateMaxLine(limitText)
            }
        }

        return limitText
    }

    private fun isOverLine() = binding.etNotice.lineCount > MAX_LINE

    private fun updateMaxLine(oldText: String) {
        // Number of rendered lines over the cap; for example, 23 lines gives 3 for the presenter
        // to remove.
        val line = binding.etNotice.lineCount - MAX_LINE
        val newText = presenter.removeLine(oldText, line)
        binding.etNotice.run {
            setText(newText)
            setSelection(newText.length)
        }
    }

    private fun updateTextChanges() {
        binding.etNotice.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Calling `setText` here runs this method again with the shortened text. The first
                // check catches text that wraps past the cap; the second catches text the
                // presenter counts as too many lines.
                override fun afterTextChanged(text: Editable?) {
                    text?.run {
                        val newText = text.toString()
                        val trimmedText = newText.trim()
                        updateGuideNumber(trimmedText)

                        binding.btnSave.isEnabled = trimmedText.isNotBlank()

                        if (isOverLine()) {
                            updateMaxLine(newText)
                            toastS(R.string.profile_no_more_enter)
                        } else if (presenter.getLineCount(newText) > MAX_LINE) {
                            val limitText = presenter.applyLimitLine(newText)
                            setText(limitText)
                            setSelection(limitText.length)
                            toastS(R.string.profile_no_more_enter)
                        }
                    }
                }
            })
        }
    }

    private fun updateGuideNumber(notice: String?) {
        // The counter shows the text length against the resource maximum; null or empty text shows
        // "(0/max)", and `Locale.ENGLISH` fixes the digit format.
        val max = resources.getInteger(R.integer.spoon_user_notice)
        if (notice.isNullOrEmpty()) {
            binding.tvRemainCount.text = String.format(Locale.ENGLISH, "(0/%d)", max)
        } else {
            binding.tvRemainCount.text = String.format(Locale.ENGLISH, "(%d/%d)", notice.length, max)
        }
    }
}
