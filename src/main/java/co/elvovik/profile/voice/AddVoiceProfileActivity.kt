/*
 * Runs the voice-profile recording screen as the view half of a presenter pair. Taps, title edits
 * and back presses become presenter calls. The presenter calls back through VoiceProfileView2 to
 * switch the record button between idle, recording, stopped and playing looks, show elapsed time,
 * toasts and confirm dialogs, and close the screen. The user, title and voice URL come from intent
 * extras and go to the presenter in init, before create is called from onCreate. Record-audio and
 * storage permissions use request code 2, and a denial with no rationale to show opens
 * RequestPermissionActivity.
 */
package co.elvovik.profile.voice

import account.manager.AuthManager
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import co.elvovik.R
import co.elvovik.RequestPermissionActivity
import co.elvovik.cast.model.VoiceRecorder
import co.elvovik.domain.models.UserItem
import app.databinding.ActivityAddVoiceProfileBinding
import app.dialog.ConfirmDialog
import app.events.EventBus
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import toast.toast
import permission.PermissionUtils
import rx.RxSchedulers
import app.util.AnimationUtils2
import app.util.formatClock
import clicks.setOnDebounceClickListener
import voiceprofile.VoiceProfileFetcher
import voiceprofile.VoiceProfileRemover
import voiceprofile.VoiceProfileUpdater

/** The screen's views by role, as the binding names them after their layout ids. */
private val ActivityAddVoiceProfileBinding.reRecordingButton get() = btnReRecording
private val ActivityAddVoiceProfileBinding.doneButton get() = tvDone
private val ActivityAddVoiceProfileBinding.titleList get() = rvTitles
private val ActivityAddVoiceProfileBinding.guideText get() = tvVoiceGuide
private val ActivityAddVoiceProfileBinding.recordingStatusText get() = tvVoiceRecordingButtonStatus
private val ActivityAddVoiceProfileBinding.reRecordingGroup get() = groupReRecording
private val ActivityAddVoiceProfileBinding.loadingProgress get() = progLoading
private val ActivityAddVoiceProfileBinding.root get() = rootView

/**
 * Every injected field is passed into the presenter and used nowhere else here; the lazy presenter
 * reads them on first use in init, so they must be injected by then.
 */
class AddVoiceProfileActivity : AddVoiceProfileActivityBase(), VoiceProfileView2 {
    /**
     * Assigned in onCreate before init runs; any view callback arriving earlier would hit an unset
     * lateinit.
     */
    private lateinit var binding: ActivityAddVoiceProfileBinding

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var record: VoiceRecorder

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var getVoiceProfile: VoiceProfileFetcher

    @Inject
    lateinit var saveVoiceProfile: VoiceProfileUpdater

    @Inject
    lateinit var deleteVoiceProfile: VoiceProfileRemover

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Built on first access, which is the initialize call in init; passing this gives the
     * presenter its view.
     */
    private val presenter: VoiceProfilePresenter by lazy {
        AddVoiceProfilePresenter(
            this,
            rxEventBus,
            record,
            authManager,
            getVoiceProfile,
            saveVoiceProfile,
            deleteVoiceProfile,
            rxSchedulers,
            disposable
        )
    }
    /**
     * One dialog shared by showRecordingCloseDialog and dismissDialog; the confirm dialogs made in
     * other methods are separate instances that dismissDialog does not touch.
     */
    private val dialog: ConfirmDialog by lazy {
        ConfirmDialog(
            this,
            getString(R.string.menu_info),
            getString(R.string.popup_close_recording_q)
        )
    }

    /**
     * Holds the last elapsed value received with kind 1; calls with any other kind redisplay this
     * stored value.
     */
    private var elapsedSeconds: Int = 0

    /**
     * Missing extras fall back to an empty UserItem and empty strings, so initialize never
     * receives null.
     */
    private fun init() {
        presenter.initialize(
            intent.getParcelableExtra<UserItem>("key_user") ?: UserItem(),
            intent.getStringExtra("key_voice_title") ?: "",
            intent.getStringExtra("key_voice_url") ?: "",
            this
        )

        // Keeps the display awake while this window is showing, so it does not sleep
        // mid-recording.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setSupportActionBar(binding.toolbar)
        initToolbar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_gray_80_24_nor)
        binding.toolbar.setNavigationOnClickListener { onNavigationClicked(it) }

        title = ""

        binding.etVoiceProfileTitle.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                // Every change reaches the presenter as the whole current title, including setText
                // from setVoiceTitle, the tip list and the clear button.
                override fun afterTextChanged(s: Editable?) {
                    presenter.updateTitle(s.toString())
                }
            }
        )

        // Only the record toggle uses the debounced listener; the other buttons use plain click
        // listeners.
        binding.btnVoiceRecording.setOnDebounceClickListener { presenter.toggleRecording() }
        // Re-record does not restart directly; it opens the discard dialog, and only its positive
        // action calls the presenter.
        binding.reRecordingButton.setOnClickListener { onRecordClicked(it) }
        binding.btnRemoveTitle.setOnClickListener { onClearTitleClicked(it) }
        binding.doneButton.setOnClickListener { onNextClicked(it) }

        // Three rows that scroll sideways.
        binding.titleList.layoutManager =
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL)
        binding.titleList.adapter =
            VoiceMessageAdapter(
                listOf(
                    -1,
                    -1,
                    -1,
                    R.string.voice_profile_title_tip_1,
                    R.string.voice_profile_title_tip_2,
                    R.string.voice_profile_title_tip_3,
                    R.string.voice_profile_title_tip_4,
                    R.string.voice_profile_title_tip_5
                )
            ) {
                // Writing the tapped value into the field passes it on to the presenter through
                // the TextWatcher above.
                binding.etVoiceProfileTitle.setText(it)
            }
    }

    private fun onNavigationClicked(view: View) {
        presenter.onBackRequested()
    }

    private fun onRecordClicked(view: View) {
        showRecordingCloseDialog()
    }

    private fun onClearTitleClicked(view: View) {
        binding.etVoiceProfileTitle.setText("")
    }

    private fun onNextClicked(view: View) {
        presenter.submitProfile()
    }

    private fun showRecordingCloseDialog() {
        // Actions are set again on every call because the dialog instance is shared; unlike the
        // negative action, the positive one does not dismiss it here.
        dialog.setPositiveAction { presenter.discardRecording() }
        dialog.setNegativeAction { dialog.dismiss() }
        dialog.show()
    }

    override fun setVoiceTitle(title: String) {
        binding.etVoiceProfileTitle.setText(title)
        // Puts the cursor after the new text.
        binding.etVoiceProfileTitle.setSelection(title.length)
    }

    override fun updateElapsedTime(elapsed: Long, kind: Int) {
        // Ignored unless isActive. For example, elapsed 65 with kind 1 stores 65 and shows it
        // through formatClock; a later call with kind 2 and elapsed 70 still shows 65.
        if (this.isActive) {
            if (kind == 1) {
                elapsedSeconds = elapsed.toInt()
            }
            binding.guideText.text = elapsedSeconds.formatClock()
        }
    }

    override fun showElapsedTime(text: String) {
        if (!this.isActive) {
            return
        }
        binding.guideText.text = text
    }

    override fun showIdleState() {
        // Idle look: record icon, time-limit hint in the guide text, re-record hidden, equalizer
        // stopped.
        binding.btnVoiceRecording.setBackgroundResource(R.drawable.add_spoon_record_btn_oval_bg_selector)
        binding.btnVoiceRecording.setImageResource(R.drawable.add_spoon_play_btn_icon_selector)
        binding.recordingStatusText.text = getString(R.string.common_add_record)
        binding.guideText.text = getString(R.string.profile_voice_time_limit)
        binding.reRecordingGroup.visibility = View.INVISIBLE
        setEqualizerVisible(false)
    }

    override fun setClearButtonVisible(visible: Boolean) {
        binding.btnRemoveTitle.isVisible = visible
    }

    override fun requestRecordPermission() {
        // Starts recording at once only when both permissions are held. Otherwise it asks, first
        // through an explanatory dialog if a rationale should be shown. A later grant does not
        // start recording from onRequestPermissionsResult.
        if (PermissionUtils.hasPermissions(
                this,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            presenter.startRecording()
        } else {
            if (PermissionUtils.shouldShowRationale(
                    this,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                val dialog =
                    ConfirmDialog(
                        this,
                        getString(R.string.request_permission_record_write_title),
                        String.format(
                            getString(R.string.request_permission_record_commnet),
                            getString(R.string.request_permission_record_write_title)
                        )
                    )
                // Code 2 matches the branch in onRequestPermissionsResult; this dialog sets no
                // negative action.
                dialog.setPositiveAction {
                    ActivityCompat.requestPermissions(
                        this@AddVoiceProfileActivity,
                        arrayOf(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ),
                        2
                    )
                    dialog.dismiss()
                }
                dialog.show()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    2
                )
            }
        }
    }

    override fun showRecordingState() {
        // Recording look: pause icon, re-record visible, equalizer running.
        binding.btnVoiceRecording.setBackgroundResource(R.drawable.add_spoon_play_btn_oval_bg_selector)
        binding.btnVoiceRecording.setImageResource(R.drawable.add_spoon_voice_record_pause_btn_icon_selector)
        binding.recordingStatusText.text = getString(R.string.common_pause)
        binding.reRecordingGroup.visibility = View.VISIBLE
        setEqualizerVisible(true)
    }

    override fun confirmCancel() {
        val dialog =
            ConfirmDialog(
                this,
                getString(R.string.menu_info),
                getString(R.string.popup_cancel_add_q)
            )
        // Confirming closes without setting a result, but still through the finish override and
        // its exit animation.
        dialog.setPositiveAction {
            dialog.dismiss()
            finish()
        }
        dialog.setNegativeAction { dialog.dismiss() }
        dialog.show()
    }

    override fun showStoppedState() {
        // Stopped look: stop icon, re-record hidden, equalizer still running.
        binding.btnVoiceRecording.setBackgroundResource(R.drawable.add_spoon_play_btn_oval_bg_selector)
        binding.btnVoiceRecording.setImageResource(R.drawable.add_spoon_voice_record_stop_btn_icon_selector)
        binding.recordingStatusText.text = getString(R.string.common_stop)
        binding.reRecordingGroup.visibility = View.INVISIBLE
        setEqualizerVisible(true)
    }

    override fun enableDoneButton(enabled: Boolean) {
        binding.doneButton.isEnabled = enabled
    }

    override fun finishWithResult() {
        // RESULT_OK is the only result this screen sets; confirmCancel and back navigation finish
        // without one.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showProgressBar(visible: Boolean) {
        if (!this.isActive) {
            return
        }
        // Fades the loading indicator in or out; INVISIBLE keeps its layout space when hidden.
        if (visible) {
            AnimationUtils2.fadeInThenShow(binding.loadingProgress, View.VISIBLE)
        } else {
            AnimationUtils2.fadeOutThenHide(binding.loadingProgress, View.INVISIBLE)
        }
    }

    override fun showToast(message: Int) {
        toast(message)
    }

    override fun showMinimumTimeToast(milliseconds: Long) {
        if (!this.isActive) {
            return
        }
        // Integer division drops the remainder, so 3500 ms is shown as 3.
        toast(
            String.format(getString(R.string.result_recording_minimum_time), milliseconds / 1000)
        )
    }

    override fun dismissDialog() {
        dialog.dismiss()
    }

    override fun finish() {
        // Every close path, including finishWithResult and confirmCancel, gets the slide-right
        // exit animation.
        super.finish()
        overridePendingTransition(R.animator.slide_push_hold, R.animator.slide_push_right_out)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 2 is handled, and grants lead to no action here.
        when (requestCode) {
            2 -> {
                for ((i, permission) in permissions.withIndex()) {
                    // Denied with no rationale to show
                    // means the system will not prompt again, so the user is sent to
                    // RequestPermissionActivity instead. The return launches that screen once,
                    // even if several permissions match.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(permission)) {
                        // Opens the permission screen with extra "permission" set to 2 and request
                        // code 3.
                        val intent =
                            Intent(this, RequestPermissionActivity::class.java).apply {
                                putExtra("permission", 2)
                            }
                        startActivityForResult(intent, 3)
                        return
                    }
                }
            }
        }
    }

    /**
     * Playing look: play icon, re-record visible, equalizer stopped.
     */
    override fun showPlayingState() {
        binding.btnVoiceRecording.setBackgroundResource(R.drawable.add_spoon_play_btn_oval_bg_selector)
        binding.btnVoiceRecording.setImageResource(R.drawable.add_spoon_voice_record_play_btn_icon_selector)
        binding.recordingStatusText.text = getString(R.string.common_play)
        binding.reRecordingGroup.visibility = View.VISIBLE
        setEqualizerVisible(false)
    }

    private fun setEqualizerVisible(visible: Boolean) {
        // GONE frees the equalizer's layout space, and its animation runs only while it is shown.
        binding.equalizerView.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.equalizerView.startAnimation()
        } else {
            binding.equalizerView.stopAnimation()
        }
    }

    override fun confirmFinishRecording() {
        val dialog =
            ConfirmDialog(
                this,
                getString(R.string.menu_info),
                getString(R.string.popup_finish_recording_file)
            )
        dialog.setPositiveAction {
            // Saves using the title field's text as it stands when the user confirms.
            presenter.saveRecording(binding.etVoiceProfileTitle.text.toString())
            dialog.dismiss()
        }
        dialog.setNegativeAction { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Back never finishes directly; the presenter decides, for example by calling confirmCancel.
     */
    override fun onBackPressed() {
        presenter.onBackRequested()
    }

    /**
     * The binding must exist and be set as content before init, and create runs only after
     * initialize has received the extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddVoiceProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        presenter.create()
    }

    override fun onDestroy() {
        // Presenter cleanup runs before the activity's own teardown.
        presenter.destroy()
        super.onDestroy()
    }

    companion object
}
