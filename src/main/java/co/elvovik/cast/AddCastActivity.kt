/*
 * Runs the screen where a cast is composed or edited: a title, tags, an optional keyword, a
 * recorded or picked audio source and a cropped background image. It is the view half of a
 * presenter pair. The injected presenter holds the shared state (sendItem, voiceStatus, edit
 * mode), and its callbacks (updateStatus, updateRecordTime, onCastCreated and others) redraw the
 * controls here. updateSubmitState turns that state into the selected flag on tvConfirm, and
 * onConfirmSubmit reads that flag to decide whether submission may start. Results from the image
 * picker, audio picker and cropper come back through onActivityResult and are written into
 * presenter.sendItem.
 */
package co.elvovik.cast

import android.Manifest
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputFilter
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import co.elvovik.AppContextProvider as ActivityScope
import co.elvovik.ToolbarActivity as BaseActivity
import co.elvovik.R
import co.elvovik.RequestPermissionActivity
import co.elvovik.analytics.Analytics
import co.elvovik.cast.contract.CastPresenter
import co.elvovik.cast.contract.CastView
import co.elvovik.cast.di.AddCastModule
import co.elvovik.cast.model.CastKeyword
import co.elvovik.settings.AppSettings
import co.elvovik.databinding.ActivityAddCastBinding
import app.dialog.ConfirmDialog as ConfirmDialog2
import app.dialog.KeywordInputDialog as InputDialog
import co.elvovik.domain.models.CastItem
import logging.LogParamsBuilder as LogBuilder
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.model.StorySendItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.util.ActivityUtils
import co.elvovik.util.AppLogger
import co.elvovik.util.DateFormatUtil
import app.util.ImageLoader
import co.elvovik.util.LoadingIndicator
import app.util.AppLogTracker as LogTracker
import app.util.CropFileUtils as MediaFileUtils
import permission.PermissionUtils
import app.util.ToastUtil
import co.elvovik.util.UiHandlerUtil
import com.jakewharton.rxbinding3.widget.textChanges
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.Locale
import javax.inject.Inject

/**
 * Most CastView callbacks first check isActive() and return early, so a presenter result that
 * arrives late does not touch the views.
 */
class AddCastActivity : BaseActivity(), CastView {
    @Inject
    lateinit var sLogTracker: LogTracker

    @Inject
    lateinit var presenter: CastPresenter
    
    /**
     * The last length reported through updateRecordTime while status is 1 (recording).
     * updateElapsedTime also uses it as an upper bound for the playback display.
     */
    private var recordingDuration: Int = 0
    private lateinit var binding: ActivityAddCastBinding
    /**
     * The keyword shown in tvKeyword. openKeywordPicker passes its code on as the preselected
     * value.
     */
    private var selectedKeyword: CastKeyword? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The subcomponent injects the fields before anything else in this method reads presenter.
        applicationComponent.addSubcomponent(AddCastModule(this)).inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityAddCastBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // create runs before restoreState, so the restored values are written over whatever create
        // leaves in the presenter.
        presenter.create()
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
        // Redraws the record controls for the current status. For example, a restored status of 2
        // brings back the play label and the remove-recording control.
        updateStatus(presenter.voiceStatus)
        invalidateOptionsMenu()
    }

    private fun restoreState(savedInstanceState: Bundle) {
        // The keys match those written in onSaveInstanceState. A missing parcel falls back to a
        // fresh StorySendItem, so sendItem is never null after a restore.
        val sendItem = savedInstanceState.getParcelable<StorySendItem>("send_item")
        presenter.sendItem = sendItem ?: StorySendItem()
        // Defaults to 0, which updateStatus treats as ready to record.
        val voiceStatus = savedInstanceState.getInt("voice_status", 0)
        presenter.restore(
            voiceStatus,
            savedInstanceState.getLong("start_time", 0L),
            savedInstanceState.getBoolean("start_recording", false)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("voice_status", presenter.voiceStatus)
        outState.putParcelable("send_item", presenter.sendItem)
        // recordingStarted and startTime are saved together because presenter.restore takes them
        // as a pair with the status.
        outState.putBoolean("start_recording", presenter.recordingStarted)
        outState.putLong("start_time", presenter.startTime)
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen leaves the foreground.
        ActivityUtils.hideKeyboard(this, binding.etTitle)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home (close) icon goes through the same close() path as the back
            // button.
            android.R.id.home -> {
                close()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // super is never called, so every back press goes through close() and its discard check.
        close()
    }

    /**
     * In edit mode, close finishes at once with no prompt. When creating, it leaves silently only
     * if the title text, the tag input, the recording path and the background image are all empty.
     * A picked audio file or a chosen keyword alone does not count here.
     */
    private fun close() {
        if (presenter.isEditMode) {
            finish()
        } else {
            ActivityUtils.hideKeyboard(this, binding.etTitle)
            if (binding.etTitle.text.toString().isEmpty() && presenter.tagInput.isEmpty()
                && presenter.sendItem.recordingFilePath == null && presenter.sendItem.bgImage == null) {
                finish()
            } else {
                val dialog = ConfirmDialog2(
                    this,
                    getString(R.string.common_leave),
                    getString(R.string.popup_cancel_add_q)
                )
                dialog.setOnConfirm {
                    // The presenter discards the draft before the activity finishes, and only when
                    // the user confirms.
                    presenter.discardCast()
                    dialog.dismiss()
                    finish()
                }
                dialog.show()
            }
        }
    }

    @TargetApi(23)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only request code 2 is handled, which comes from requestRecordPermissionAndStart.
        // Request code 5 from pickAudioFile gets no action in this method.
        when (requestCode) {
            2 -> {
                var denied = false
                var showError = true
                var index = 0

                // The loop stops at the first denied permission whose rationale is no longer
                // offered, which on Android means the user chose not to be asked again. Example:
                // RECORD_AUDIO is denied but its rationale is still available, and storage is
                // granted. Then denied is true and showError stays true, so nothing further
                // happens.
                while (index < permissions.size) {
                    val permission = permissions[index]
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        denied = true
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            showError = false
                            break
                        }
                        if (Manifest.permission.RECORD_AUDIO == permission) {

                        }
                    }
                    index++
                }
                // Only a denial that can no longer be prompted opens RequestPermissionActivity,
                // with extra 2 and request code 3. A grant does not start recording here; the next
                // press of the record button reaches startRecording.
                if (denied && !showError) {
                    val intent = Intent(this, RequestPermissionActivity::class.java)
                        .putExtra("permission", 2)
                    startActivityForResult(intent, 3)
                }
            }
        }
    }

    /**
     * Every text change, plus the initial value RxBinding emits on subscribe, is trimmed and
     * copied into sendItem.title. The trim drops leading and trailing characters with code 32 or
     * below. Example: "  hi " gives start 2 and end 3, so the result is "hi". An all-blank or
     * empty field gives an empty string.
     */
    private fun bindTitleInput(): String {
        binding.etTitle.textChanges()
            .subscribe { sequence ->
                val text = sequence.toString()
                var start = 0
                var end = text.length - 1
                var started = false
                while (start <= end) {
                    val ws = if (!started) text[start].code <= 32 else text[end].code <= 32
                    if (!started) {
                        if (!ws) {
                            started = true
                        } else {
                            start++
                        }
                    } else {
                        if (!ws) break
                        end--
                    }
                }
                presenter.sendItem.title = text.substring(start, end + 1)
                // updateSubmitState counts the untrimmed field text, while sendItem.title holds
                // the trimmed copy.
                updateSubmitState()
                invalidateOptionsMenu()
            }
        // The saved title is set after the subscription exists, so setText passes through the
        // subscriber and fills sendItem.title as well.
        val savedTitle = presenter.savedTitle
        if (savedTitle.isNotEmpty()) {
            binding.etTitle.setText(savedTitle)
            binding.etTitle.setSelection(savedTitle.length)
        }
        // initView ignores this return value.
        return savedTitle
    }

    private fun setClickListeners() {
        // Each listener forwards to a small helper that takes the activity explicitly.
        binding.tvConfirm.setOnClickListener { v -> onConfirmClicked(this, v) }
        binding.btnTag.setOnClickListener { v -> onTagClicked(this, v) }
        binding.btnRecord.setOnClickListener { v -> onRecordButtonClicked(this, v) }
        binding.btnRemoveRecord.setOnClickListener { v -> onRemoveRecordingClicked(this, v) }
        binding.btnImage.setOnClickListener { v -> onImageClicked(this, v) }
        binding.btnFile.setOnClickListener { v -> onAudioFileClicked(this, v) }
        binding.tvKeyword.setOnClickListener { v -> onKeywordClicked(this, v) }
        binding.btnKeyword.setOnClickListener { v -> onKeywordButtonClicked(this, v) }
    }

    /**
     * Edit mode hides the recording, file, equalizer, time and tag controls. It then shows the
     * existing image from presenter.imageUrl in both the background and the thumbnail.
     */
    private fun bindEditMode() {
        if (!presenter.isEditMode) {
            return
        }
        binding.layoutRecord.visibility = View.INVISIBLE
        binding.layoutRemoveRecord.visibility = View.INVISIBLE
        binding.layoutAddFile.visibility = View.INVISIBLE
        binding.equalizer.visibility = View.INVISIBLE
        binding.tvRecordTime.visibility = View.INVISIBLE
        binding.tagView.visibility = View.INVISIBLE
        binding.ivBackgroundOverlay.visibility = View.VISIBLE
        binding.ivThumbnail.visibility = View.VISIBLE

        ImageLoader.load(ActivityScope.requestManager(this), binding.ivBackground, presenter.imageUrl)
        ImageLoader.load(ActivityScope.requestManager(this), binding.ivThumbnail, presenter.imageUrl)

        val title = presenter.editTitle
        if (title.isNotEmpty()) {
            binding.etTitle.setText(title)
            binding.etTitle.setSelection(title.length)
            // The title is also written directly, besides the trimmed copy the text subscriber
            // stores.
            presenter.sendItem.title = title
        }

        val keywordCode = presenter.keywordCode
        val keyword = CastKeyword.fromCode(keywordCode)
        // The keyword is applied only when its code maps to a CastKeyword and the category feature
        // is on. Otherwise the keyword row stays as initView left it.
        if (keyword != null && AppSettings.AppConfig.get().isCategoryEnabled) {
            selectedKeyword = keyword
            binding.tvKeywordHint.setText("")
            binding.tvKeyword.setText(keyword.stringResId)
            presenter.setKeyword(keywordCode)
            updateSubmitState()
        }
    }

    /**
     * The View argument of these forwarders is unused.
     */
    private fun onKeywordClicked(activity: AddCastActivity, v: View?) {
        activity.openKeywordPicker()
    }

    private fun onKeywordButtonClicked(activity: AddCastActivity, v: View?) {
        activity.openKeywordPicker()
    }

    private fun onConfirmClicked(activity: AddCastActivity, v: View?) {
        activity.onConfirmSubmit()
    }

    private fun onTagClicked(activity: AddCastActivity, v: View?) {
        activity.showTagInput()
    }

    private fun onRecordButtonClicked(activity: AddCastActivity, v: View?) {
        activity.handleRecordButton()
    }

    private fun onRemoveRecordingClicked(activity: AddCastActivity, v: View?) {
        activity.showRemoveRecordingDialog()
    }

    private fun onImageClicked(activity: AddCastActivity, v: View?) {
        activity.launchImagePicker()
    }

    private fun onAudioFileClicked(activity: AddCastActivity, v: View?) {
        activity.pickAudioFile()
    }

    /**
     * Called from the remove-recording dialog's confirm action.
     */
    private fun resetRecordingFromDialog(activity: AddCastActivity) {
        activity.resetRecording()
    }

    private fun resetRecording() {
        // After clearing, status 0 brings back the add-file control and the remaining-time guide.
        presenter.clearRecording()
        updateStatus(0)
    }

    override fun hideLoading() {
        if (!isActive()) return
        LoadingIndicator.hide(binding.loadingView, View.INVISIBLE)
    }

    override fun showFailure() {
        if (!isActive()) return
        ToastUtil.showToast(R.string.result_failed)
    }

    override fun onLoadingStarted() {
        showLoading()
    }

    override fun updateStatus(status: Int) {
        if (!isActive()) return
        // The status is stored in the presenter before anything is drawn, so presenter.voiceStatus
        // always follows the latest call. Status values without a branch, such as 3, are stored
        // but change no controls.
        presenter.voiceStatus = status
        updateSubmitState()
        when (status) {
            // ready to record
            0 -> {
                // In edit mode, bindEditMode has hidden the record controls, so the ready state
                // leaves them untouched.
                if (presenter.isEditMode) return
                binding.btnRecord.setBackgroundResource(R.drawable.add_spoon_record_btn_oval_bg_selector)
                binding.btnRecord.setImageResource(R.drawable.add_spoon_play_btn_icon_selector)
                binding.tvRecordLabel.setText(R.string.common_add_record)
                binding.tvRecordTime.visibility = View.VISIBLE
                // The remaining time is whole seconds from integer division. For example, 59999 ms
                // shows as 59.
                binding.tvRecordTime.text = String.format(
                    getString(R.string.cast_recording_start_guide),
                    presenter.remainingTimeMillis / 1000
                )
                binding.layoutRemoveRecord.visibility = View.INVISIBLE
                binding.layoutAddFile.visibility = View.VISIBLE
                binding.equalizer.visibility = View.GONE
            }
            // recording
            1 -> {
                binding.btnRecord.setBackgroundResource(R.drawable.add_spoon_play_btn_oval_bg_selector)
                binding.btnRecord.setImageResource(R.drawable.add_spoon_voice_record_stop_btn_icon_selector)
                binding.tvRecordLabel.setText(R.string.common_stop)
                binding.tvRecordTime.visibility = View.VISIBLE
                binding.layoutAddFile.visibility = View.INVISIBLE
                binding.layoutRemoveRecord.visibility = View.INVISIBLE
                // showEqualizer starts the animation only if it is not already running.
                showEqualizer()
            }
            // recording finished
            2 -> {
                binding.btnRecord.setBackgroundResource(R.drawable.add_spoon_play_btn_oval_bg_selector)
                binding.btnRecord.setImageResource(R.drawable.add_spoon_voice_record_play_btn_icon_selector)
                binding.tvRecordLabel.setText(R.string.common_play)
                binding.tvRecordTime.visibility = View.VISIBLE
                binding.layoutRemoveRecord.visibility = View.VISIBLE
                binding.layoutAddFile.visibility = View.INVISIBLE
                binding.equalizer.visibility = View.GONE
            }
            // paused
            4 -> {
                binding.btnRecord.setBackgroundResource(R.drawable.add_spoon_play_btn_oval_bg_selector)
                binding.btnRecord.setImageResource(R.drawable.add_spoon_voice_record_play_btn_icon_selector)
                binding.tvRecordLabel.setText(R.string.common_play)
                binding.tvRecordTime.visibility = View.VISIBLE
                binding.layoutRemoveRecord.visibility = View.VISIBLE
                binding.layoutAddFile.visibility = View.INVISIBLE
                binding.equalizer.visibility = View.GONE
            }
            // playing
            5 -> {
                binding.btnRecord.setBackgroundResource(R.drawable.add_spoon_play_btn_oval_bg_selector)
                binding.btnRecord.setImageResource(R.drawable.add_spoon_voice_record_pause_btn_icon_selector)
                binding.tvRecordLabel.setText(R.string.common_pause)
                binding.tvRecordTime.visibility = View.VISIBLE
                binding.layoutRemoveRecord.visibility = View.VISIBLE
                binding.layoutAddFile.visibility = View.INVISIBLE
                showEqualizer()
            }
        }
    }

    /**
     * btnTag's selected state and the binding's hasTags flag both follow whether any tags exist.
     * An empty list also clears the tag views.
     */
    override fun showTags(tags: List<String>) {
        if (!isActive()) return
        binding.btnTag.isSelected = !tags.isEmpty()
        if (tags.isEmpty()) {
            binding.setHasTags(false)
            binding.tagView.removeAllViews()
        } else {
            binding.setHasTags(true)
            binding.tagView.setTags(tags, false)
        }
    }

    override fun updateRecordTime(value: Long) {
        if (!isActive()) return
        // The value is stored only while recording. In any other status, the last stored length is
        // shown again.
        if (presenter.voiceStatus == 1) {
            recordingDuration = value.toInt()
        }
        binding.tvRecordTime.text = DateFormatUtil.formatDuration(recordingDuration)
    }

    override fun onRecordingPaused() {
        if (!isActive()) return
        if (presenter.isEditMode) return
        // A pause during recording uses the same recording-finished controls as status 2.
        updateStatus(2)
        updateSubmitState()
    }

    override fun onRecordingFinished(duration: Long) {
        if (!isActive()) return
        // updateRecordTime runs while the status is still the recording value, so the final
        // duration is stored before the switch to status 2. Example: recording, then finished with
        // 42, stores 42 and shows it.
        updateRecordTime(duration)
        updateStatus(2)
    }

    override fun onKeywordSelected(keyword: CastKeyword) {
        if (!isActive()) return
        // Only the view and selectedKeyword change here. updateSubmitState reads
        // presenter.sendItem.category, not selectedKeyword.
        selectedKeyword = keyword
        binding.tvKeywordHint.setText("")
        binding.tvKeyword.setText(keyword.stringResId)
        updateSubmitState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The switch is on resultCode first, so a crop error is handled whatever the request code.
        // Cancelled results and request code 3 fall through with no action.
        when (resultCode) {
            UCrop.RESULT_ERROR -> {
                if (data != null) {
                    val error = UCrop.getError(data)
                    // Falls back to a fixed message when the crop error carries no localized text.
                    val message = error?.localizedMessage ?: "Unknown Error"
                    AppLogger.debug("[SPOON_CAST]", "UCrop : $message")
                    ToastUtil.showToast(R.string.result_not_support_image)
                    sLogTracker.logEvent(
                        LogEvent.ERROR,
                        LogBuilder()
                            .add("type", "CAST")
                            .add("error_description", message)
                    )
                }
            }
            RESULT_OK -> {
                when (requestCode) {
                    // Request code 4 is the image picker from launchImagePicker. A returned Uri
                    // goes straight on to the square crop.
                    4 -> {
                        val imageUri = data?.data
                        if (imageUri != null) {
                            startImageCrop(imageUri)
                        } else {
                            ToastUtil.showToast(R.string.result_not_support_file)
                            sLogTracker.logEvent(
                                LogEvent.ERROR,
                                LogBuilder()
                                    .add("type", "CAST")
                                    .add("error_description", "not support file")
                            )
                        }
                    }
                    // Request code 8 is the audio picker from launchAudioPicker.
                    8 -> {
                        handleAudioPicked(data)
                    }
                    // A crop result arrives here only after startImageCrop has launched the
                    // cropper.
                    UCrop.REQUEST_CROP -> {
                        if (data != null) {
                            handleCroppedImage(data)
                        }
                    }
                }
            }
        }
    }

    override fun showMessage(resId: Int) {
        if (!isActive()) return
        ToastUtil.showToast(resId)
    }

    override fun showMinimumTimeError(duration: Long) {
        if (!isActive()) return
        invalidateOptionsMenu()
        val format = getString(R.string.result_recording_minimum_time)
        // The minimum duration is shown in whole seconds. For example, 30000 gives 30.
        val s = String.format(format, duration / 1000)
        ToastUtil.showText(s)
    }

    override fun onPlayProgress(progress: Int, duration: Int) {
        if (!isActive()) return
        // The duration argument is passed on as the elapsed seconds, and progress is ignored.
        updateElapsedTime(duration)
    }

    /**
     *   세팅 된 타입에 따라 표시를 다르게 한다.
     */
    override fun updateSubmitState() {
        // The checks run in order and the first failure unselects tvConfirm. The category is
        // required only when the feature is on. The raw title must be at least 3 characters. Edit
        // mode then passes. Otherwise a non-empty recording path or a picked audio Uri is needed.
        // Example: title "abc", category set, no audio gives false.
        if (!isActive()) return
        // The raw length includes spaces, so "  a" counts as 3.
        val titleLength = binding.etTitle.text.toString().length
        if (AppSettings.AppConfig.get().isCategoryEnabled) {
            val keywordCode = presenter.sendItem.category
            if (keywordCode == null || keywordCode.isBlank()) {
                binding.tvConfirm.isSelected = false
                return
            }
        }
        if (titleLength < 3) {
            binding.tvConfirm.isSelected = false
            return
        }
        if (presenter.isEditMode) {
            binding.tvConfirm.isSelected = true
            return
        }
        val hasRecording = presenter.sendItem.recordingFilePath != null
            && !TextUtils.isEmpty(presenter.sendItem.recordingFilePath)
        val hasAudioSource = presenter.sendItem.soundSourceUri != null

        // tvConfirm.isSelected doubles as the gate that onConfirmSubmit checks when creating.
        if (hasRecording || hasAudioSource) {
            binding.tvConfirm.isSelected = true
        } else {
            binding.tvConfirm.isSelected = false
        }
    }

    private fun updateCast() {
        if (!isActive()) return
        presenter.updateCast()
    }

    override fun showBackgroundImage(bm: Bitmap) {
        if (!isActive()) return
        // The same bitmap fills both the blurred-style background and the thumbnail, and the
        // overlay is made visible with them.
        binding.ivThumbnail.visibility = View.VISIBLE
        binding.ivBackgroundOverlay.visibility = View.VISIBLE
        binding.ivBackground.setImageBitmap(bm)
        binding.ivThumbnail.setImageBitmap(bm)
    }

    override fun showErrorCode(errorCode: Int) {
        if (!isActive()) return
        // 31101 shows the banned-term guide and 403 shows the no-permission message. Every other
        // code gets the generic failure toast.
        when (errorCode) {
            31101 -> ToastUtil.showToast(R.string.banned_term_guide)
            403 -> ToastUtil.showToast(R.string.result_no_permission)
            else -> ToastUtil.showToast(R.string.result_failed)
        }
    }

    override fun onPlaceholder() {
        if (!isActive()) return
    }

    fun showLoading() {
        if (!isActive()) return
        // The view is made visible before the indicator starts. hideLoading later sets it back to
        // INVISIBLE.
        binding.loadingView.visibility = View.VISIBLE
        LoadingIndicator.show(binding.loadingView, View.VISIBLE)
    }

    /**
     *   파일을 정상적으로 선택했을 경우 파일명과 재생시간을 표시한다.
     */
    private fun showFileInfo(filename: String, uploadFileUri: Uri?, playDuration: Int) {
        // Shows minutes and zero-padded seconds followed by the file name. Example: 125 seconds
        // shows as "2:05 / name". Storing the Uri is what lets updateSubmitState select tvConfirm
        // without a recording.
        if (!isActive()) return
        binding.tvRecordTime.text = "${playDuration / 60}:${String.format(Locale.ENGLISH, "%02d", playDuration % 60)} / $filename"
        presenter.sendItem.soundSourceUri = uploadFileUri
    }

    override fun init() {
        // Get Intent Extras
        presenter.setup(intent.getParcelableExtra("cast_item"))

        // The entry analytics event is logged only outside edit mode.
        if (!presenter.isEditMode) {
            Analytics.logEntry("cast")
        }
    }

    override fun initView() {
        // Keeps the screen on while this activity is visible, so recording and playback are not
        // cut off by screen timeout.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        initToolbar(toolbar)
        toolbar.setNavigationIcon(R.drawable.app_close_ic_white)
        title = ""

        // The title limit comes from one of two integer resources chosen by the extended-limit
        // flag. The same number is shown in the hint.
        val addTitleLimit = if (AppSettings.AppConfig.get().isExtendedCastLimit) {
            resources.getInteger(R.integer.spoon_cast_max_30)
        } else {
            resources.getInteger(R.integer.spoon_cast_max)
        }
        binding.etTitle.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(addTitleLimit))
        binding.etTitle.hint = getString(R.string.cast_add_input_guide_title) +
            String.format(Locale.ENGLISH, getString(R.string.common_text_length_limit), addTitleLimit)

        // With the category feature off, the keyword row is hidden, and updateSubmitState also
        // skips the category requirement.
        if (!AppSettings.AppConfig.get().isCategoryEnabled) {
            binding.layoutKeyword.visibility = View.GONE
        }
        // The title subscription is set up before bindEditMode, so the edit title set there passes
        // through the subscriber too.
        bindTitleInput()
        updateSubmitState()

        binding.loadingView.visibility = View.INVISIBLE

        if (presenter.isEditMode) {
            bindEditMode()
        } else {
            // Outside edit mode, any shared playback is stopped and its queue cleared before the
            // user records.
            val playService = PlayServiceBinder.getService()
            if (playService != null) {
                playService.stop()
                playService.resetQueue()
            }
            Analytics.logScreen("Create Cast View")
        }
        // Listeners are attached last, after the views reflect the mode.
        setClickListeners()
    }

    private fun finishWithCastFromDialog(activity: AddCastActivity, castItem: CastItem) {
        activity.finishWithCast(castItem)
    }

    private fun submitCastFromDialog(activity: AddCastActivity) {
        activity.submitCast()
    }

    /**
     * Reached from status 5 (playing). It moves the screen to status 4 (paused) and pauses the
     * shared play service if one is bound.
     */
    private fun startPlayback() {
        presenter.voiceStatus = 4
        updateStatus(4)
        val playService = PlayServiceBinder.getService()
        if (playService != null) {
            playService.pause()
        }
    }

    private fun requestRecordPermissionAndStart() {
        // Recording needs both RECORD_AUDIO and READ_EXTERNAL_STORAGE when a runtime check
        // applies. If the rationale should be shown, a confirm dialog comes before the request
        // with code 2; otherwise the request is made at once. Recording starts here only when no
        // check applies or both are already held.
        if (ActivityUtils.needsPermissionCheck() && !PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (PermissionUtils.shouldShowRationale(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val title = getString(R.string.request_permission_record_write_title)
                val comment = String.format(
                    getString(R.string.request_permission_record_commnet),
                    getString(R.string.request_permission_record_write_title)
                )
                val dialog = ConfirmDialog2(this, title, comment)
                dialog.setOnConfirm {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE),
                        2
                    )
                    dialog.dismiss()
                }
                dialog.show()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE),
                    2
                )
            }
        } else {
            presenter.startRecording()
        }
    }

    private fun launchAudioPicker() {
        // Picks from the external audio collection, and the chooser's result returns with request
        // code 8.
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        )
        val chooser = Intent.createChooser(
            intent,
            getString(R.string.cast_add_file_guide)
        )
        startActivityForResult(chooser, 8)
    }

    private fun launchImagePicker() {
        if (!isActive()) return

        ActivityUtils.hideKeyboard(this, binding.etTitle)

        val intent = Intent(Intent.ACTION_PICK)
        // The cursor-directory image type limits the picker to images, and the result returns with
        // request code 4.
        intent.type = "vnd.android.cursor.dir/image"
        startActivityForResult(
            Intent.createChooser(
                intent,
                getString(R.string.image_pick_intent)
            ), 4
        )
    }

    /**
     * Looks up the picked audio's name, size and duration. When the DURATION column is absent, the
     * duration comes from the file helper in seconds; otherwise milliseconds are divided by 1000.
     * Only a file that passes every check sets soundSourceUri through showFileInfo.
     */
    private fun handleAudioPicked(data: Intent?) {
        val audioUri = data?.data
        if (audioUri == null) {
            AppLogger.warn("[SPOON_CAST]", "[spoon] selectedUploadFile - invalid uri")
            return
        }

        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(audioUri, null, null, null, null)
            // An empty result cursor skips the checks, but updateSubmitState still runs
            // afterwards.
            if (cursor != null && cursor.count != 0) {
                val displayNameIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
                val durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)

                cursor.moveToFirst()

                val filename = cursor.getString(displayNameIndex)
                val fileSize = cursor.getLong(sizeIndex)

                val playDuration = if (durationIndex == -1) {
                    MediaFileUtils.getDurationSeconds(audioUri).toInt()
                } else {
                    cursor.getLong(durationIndex).toInt() / 1000
                }

                // The checks run in this order: supported name, at least 30 seconds, then at most
                // 100 MiB (104857600 bytes). Example: 29999 ms becomes 29 and is rejected, even if
                // the file is small.
                if (!MediaFileUtils.isSupportedAudio(filename)) {
                    ToastUtil.showToast(R.string.result_not_support_file)
                } else if (playDuration < 30) {
                    ToastUtil.showToast(R.string.result_not_support_file)
                } else if (fileSize > (100 * 1024 * 1024).toLong()) {
                    ToastUtil.showToast(R.string.result_max_file_error)
                } else {
                    showFileInfo(filename, audioUri, playDuration)
                }

                cursor.close()
            }
            updateSubmitState()
        } catch (e: Throwable) {
            AppLogger.error("[SPOON_CAST][AddCastActivity]", "selectUploadFile() : " + e.message, e)
        } finally {
            cursor?.close()
        }
    }

    /**
     * 텍스트 수정
     */
    private fun showTagInput() {
        // The dialog is prefilled with the presenter's current tag text, and confirming hands the
        // new text to presenter.updateTag.
        InputDialog(this, presenter.tagInput, true).also {
            it.setTitleRes(R.string.common_tag_input_title)
            it.setHint(R.string.common_tag_input_hint)
            it.setPositiveText(R.string.common_ok)
            it.setOnConfirm(presenter::updateTag)
            it.show()
        }
    }

    /**
     * 파일 삭제
     */
    private fun showRemoveRecordingDialog() {
        val dialog = ConfirmDialog2(
            this, getString(R.string.menu_info),
            getString(R.string.popup_remove_recording_file)
        )
        // Confirming clears the recording and returns to status 0. Cancelling only closes the
        // dialog.
        dialog.setOnConfirm {
            resetRecordingFromDialog(this)
            dialog.dismiss()
        }
        dialog.setOnCancel { dialog.dismiss() }
        dialog.show()
    }

    /**
     * 파일 선택
     */
    private fun pickAudioFile() {
        // The picker opens directly when no runtime check applies or read access is already held.
        // Otherwise a rationale case goes to RequestPermissionActivity with code 3, and a first
        // request asks with code 5.
        if (!ActivityUtils.needsPermissionCheck() || PermissionUtils.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            launchAudioPicker()
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val intent = Intent(this, RequestPermissionActivity::class.java)
                intent.putExtra("permission", 2)
                startActivityForResult(intent, 3)
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    5
                )
            }
        }
    }

    private fun handleRecordButton() {
        // The status acts as a state machine for the single record button. 0 starts recording
        // unless the presenter reports it already started. 1 stops. 2 plays from the start, 4
        // resumes, and 5 pauses. For 2 and 4, the playing status is drawn before the presenter
        // call, so the button changes at once.
        when (presenter.voiceStatus) {
            0 -> {
                if (presenter.recordingStarted) return
                requestRecordPermissionAndStart()
            }
            1 -> presenter.stopRecording()
            2 -> {
                updateStatus(5)
                presenter.playRecording()
            }
            4 -> {
                updateStatus(5)
                presenter.resumeRecording()
            }
            5 -> startPlayback()
        }
    }

    private fun submitCast() {
        if (!isActive()) return
        presenter.submit()
    }

    private fun finishWithCast(castItem: CastItem) {
        // The created item goes back to the caller under "CAST". finish() does not end this
        // method, so routing still runs afterwards when creating.
        setResult(RESULT_OK, Intent().putExtra("CAST", castItem))
        finish()

        if (!presenter.isEditMode) {
            CastRouter.route(this, castItem)
        }
    }

    private fun openKeywordPicker() {
        ActivityUtils.hideKeyboard(this, binding.etTitle)

        val dialog = KeywordPickerFragment().apply {
            // The bundle carries the current keyword code, which is null when none has been
            // chosen.
            arguments = bundleOf(
                "isEditMode" to true,
                "selectedKeyword" to this@AddCastActivity.selectedKeyword?.code
            )
        }

        dialog.show(supportFragmentManager, "keyword_fragment")
    }

    /**
     * 음성 확인
     */
    private fun onConfirmSubmit() {
        // Edit mode updates the cast without reading tvConfirm's state. Creating needs both
        // presenter.canSubmit and a selected tvConfirm before the confirm prompt can call
        // submitCast.
        if (!isActive()) return
        if (presenter.isEditMode) {
            updateCast()
        } else {
            if (!presenter.canSubmit) return
            if (binding.tvConfirm.isSelected) {
                ToastUtil.showConfirm(this) { submitCastFromDialog(this) }
            }
        }
    }

    private fun showEqualizer() {
        if (!isActive()) return
        val equalizer = binding.equalizer
        equalizer.visibility = View.VISIBLE
        if (!equalizer.isRunning()) {
            equalizer.start()
        }
    }

    private fun startImageCrop(uri: Uri) {
        // The crop output is a new file in the helper's cache directory, and the cropper is fixed
        // to a 1:1 aspect ratio.
        val destinationUri = Uri.fromFile(
            File(
                MediaFileUtils.cacheDirectory(),
                MediaFileUtils.newImageName() + ".png"
            )
        )
        UCrop.of(uri, destinationUri)
            .withAspectRatio(1f, 1f)
            .start(this)
    }

    private fun handleCroppedImage(data: Intent) {
        val output = UCrop.getOutput(data)
        // The cropped file loads asynchronously. On success the bitmap is stored on
        // sendItem.bgImage, which also makes close() prompt before discarding.
        ImageLoader.loadBitmap(
            ActivityScope.requestManager(this),
            output
        ) { bitmap: Bitmap? ->
            if (bitmap == null) {
                ToastUtil.showToast(R.string.result_not_support_image)
            } else {
                presenter.sendItem.bgImage = bitmap
                showBackgroundImage(bitmap)
            }
        }
    }

    private fun updateElapsedTime(elapsedSeconds: Int) {
        if (!isActive()) return
        // Zero or negative elapsed time shows "00:00". Values above recordingDuration are ignored,
        // so the display never runs past the recorded length. Example: with 42 stored, 43 leaves
        // the text unchanged.
        if (elapsedSeconds <= 0) {
            binding.tvRecordTime.text = "00:00"
            return
        }
        if (elapsedSeconds > recordingDuration) return
        binding.tvRecordTime.text = DateFormatUtil.formatDuration(elapsedSeconds)
    }

    override fun onCastCreated(item: CastItem) {
        if (!isActive()) return

        if (!presenter.isEditMode) {
            // The creation time is recorded only for new casts, not edits.
            CastRouter.getInstance().recordCastTime(System.currentTimeMillis())
        }

        ActivityUtils.hideKeyboard(this, binding.etTitle)

        // Waits 800 ms before returning the item and finishing.
        UiHandlerUtil.postDelayed(800L) {
            finishWithCastFromDialog(this, item)
        }
    }

    override fun onCastError(status: Int) {
        if (!isActive()) return
        // Clears the presenter's cast item, then redraws the controls for the status passed in
        // with the error.
        presenter.updateCastItem(null)
        updateStatus(status)
    }
}
