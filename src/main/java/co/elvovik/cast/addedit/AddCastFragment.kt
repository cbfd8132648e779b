/*
 * Drives the screen for making a new cast or editing an existing one. It gathers a title, a
 * keyword category, tags, an optional square cover image and a sound source (a recording or a
 * picked audio file) into presenter.storySendItem. The presenter calls back through the
 * CastAddView methods, several of which pass a numeric state to setSelectedCategory, which stores
 * it with presenter.setDuration and redraws the voice button, status text and groups.
 * onViewCreated creates the presenter, restores any saved state and only then redraws the UI for
 * presenter.recordingTime. Pickers, crop and permission answers return through onActivityResult
 * and onRequestPermissionsResult, keyed by request codes 2, 4, 5, 8 and UCrop.REQUEST_CROP.
 */
package co.elvovik.cast.addedit

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels

import account.manager.AuthManager
import account.manager.ServerUrls
import analytics.AnalyticsManager
import clicks.clicks
import app.databinding.FragmentAddCastBinding
import app.profile.DescriptionFragment
import app.dialog.ConfirmDialog
import app.dialog.KeywordInputDialog
import app.events.EventBus
import uri.createTimestampedName
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.local.CountryManager
import logging.LogParamsBuilder
import permission.hasPermissions
import permission.PermissionUtils
import app.api.FileUploadRepository
import app.api.ServerConfig2
import rx.RxSchedulers
import toast.toast
import toast.toastText
import app.util.AnimationUtils2
import app.util.AppLogTracker
import app.util.CropFileUtils
import app.util.ImageLoader
import app.util.SupportUtils
import app.util.formatClock
import app.util.setStrikeThrough

import co.elvovik.AppContextProvider
import co.elvovik.R
import co.elvovik.RequestPermissionActivity
import co.elvovik.cast.CastLauncher
import co.elvovik.cast.KeywordCategoryDialog
import co.elvovik.cast.model.CastKeyword
import co.elvovik.cast.model.RecordingLimit
import co.elvovik.cast.model.VoiceRecorder
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.domain.models.CastItem
import co.elvovik.model.StorySendItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.server.S3Uploader

import com.yalantis.ucrop.UCrop

import java.io.File
import java.util.Locale

class AddCastFragment : EditCastBaseFragment(), CastAddView {

    /**
     * Only setCastId writes this, and only while presenter.recordingTime is 1. tvCastStatus shows
     * it, and updateRecordTime uses it as the upper limit for values it will display.
     */
    private var recordedSeconds: Int = 0

    private var _binding: FragmentAddCastBinding? = null
    /**
     * Non-null view of _binding. onDestroy sets _binding to null, so any read of binding after
     * that throws NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var sLogTracker: AppLogTracker

    /**
     * Apart from sLogTracker, these injected objects are passed unchanged into AddCastPresenter
     * the first time presenter is read.
     */
    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var record: VoiceRecorder

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    @Inject
    lateinit var s3Uploader: S3Uploader

    @Inject
    lateinit var contentsUrlRepo: FileUploadRepository

    @Inject
    lateinit var contentResolver: ContentResolver

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var appSettings: CountryManager

    /**
     * Written by restoreEditState and showCategoryDialog. Its code is sent to
     * KeywordCategoryDialog as the preselected value, and null is sent when nothing has been
     * chosen.
     */
    private var selectedKeyword: CastKeyword? = null

    /**
     * Built lazily on first access with this fragment as its view. It lives as long as the
     * fragment and is released through presenter.destroy in onDestroy.
     */
    private val presenter: CastAddPresenter by lazy {
        AddCastPresenter(
            this, rxEventBus, record, authManager, spoonServerRepo,
            s3Uploader, contentsUrlRepo, contentResolver, rxSchedulers, disposable
        )
    }

    /**
     * Fragment-scoped view model, handed to the data-bound layout in onCreateView.
     */
    private val viewModel: AddCastViewModel by viewModels()

    // --- Initialization & Setup ---

    override fun init() {
        // Null when the fragment has no arguments or no "cast_item" entry.
        presenter.castItem = getCastItemFromArguments()
    }

    override fun initView() {
        setupToolbar()
        setupTitleField()
        updateSubmitButton()

        // INVISIBLE keeps the bar's layout space. showLoadingIndicator2 makes it visible and
        // showDatePicker fades it back to INVISIBLE.
        binding.progressBar.visibility = View.INVISIBLE

        // presenter.isValid() decides between the edit path, which fills the form from the
        // existing cast, and the create path. On the create path any running playback service is
        // stopped and its player released.
        if (presenter.isValid()) {
            restoreEditState()
        } else {
            val service = PlayServiceBinder.getService()
            service?.let {
                it.stopPlayback()
                it.releasePlayer()
            }
            AnalyticsManager.trackScreen("Create Cast View")
        }

        bindClickListeners()
        setupHelpLink()

        // Text returned under "key_updated_text" becomes the cast name. A missing value is passed
        // on as an empty string rather than skipped.
        setFragmentResultListener("DescriptionFragment") { _, result ->
            val desc = result.getString("key_updated_text") ?: ""
            presenter.setCastName(desc)
        }
    }

    private fun getCastItemFromArguments(): CastItem? {
        return arguments?.getParcelable("cast_item")
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.app_close_ic_white)
        // Navigation goes through close(), which may ask for confirmation before leaving.
        binding.toolbar.setNavigationOnClickListener { close() }
        toolbar.title = ""
    }

    private fun setupTitleField() {
        // The limit comes from one of two integer resources, picked by CountryManager.instance
        // rather than the injected appSettings.
        val maxTextCount = if (CountryManager.instance.isSaudiSpecific) {
            resources.getInteger(R.integer.spoon_cast_max_30)
        } else {
            resources.getInteger(R.integer.spoon_cast_max)
        }

        // LengthFilter cuts off typed or pasted text beyond maxTextCount characters.
        binding.etTitle.filters = arrayOf(InputFilter.LengthFilter(maxTextCount))
        val editHint = getString(R.string.cast_add_input_guide_title) +
                String.format(Locale.ENGLISH, getString(R.string.common_text_length_limit), maxTextCount)
        binding.etTitle.hint = editHint
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
            override fun afterTextChanged(editable: Editable?) {
                editable ?: return
                // The trim predicate drops leading and trailing spaces and control characters, so
                // "  My cast\n" is stored as "My cast".
                val title = editable.toString().trim { it <= ' ' }
                presenter.storySendItem.title = title
                updateSubmitButton()
                reload()
            }
        })

        // The watcher is already attached here, so setText also copies the restored title into
        // storySendItem.title and refreshes the submit state.
        val title = presenter.getTitle()
        if (title.isNotEmpty()) {
            binding.etTitle.setText(title)
            binding.etTitle.setSelection(title.length)
        }
    }

    /**
     * tvCastTitle's selected state stands for "ready to submit", and toggleRecording reads it. The
     * title check counts the untrimmed field, so "ab " (3 chars) passes even though "ab" is
     * stored. The sound check passes in edit mode, with a recording path, or with a picked file
     * uri.
     */
    private fun updateSubmitButton() {
        if (!isActive) return

        val hasTitle = binding.etTitle.text.toString().length >= 3
        // A null category counts as missing, the same as a blank one.
        val hasCategory = presenter.storySendItem.category?.isNotBlank() ?: false
        val soundFilePath = presenter.storySendItem.recordingFilePath
        val hasValidSoundFile = presenter.isValid() || soundFilePath.isNullOrEmpty().not() || presenter.storySendItem.soundSourceUri != null
        binding.tvCastTitle.isSelected = hasTitle && hasCategory && hasValidSoundFile
    }

    private fun setupHelpLink() {
        val helpText = binding.tvCastAction
        helpText.visibility = View.VISIBLE
        helpText.setStrikeThrough()
        // The policy page opens only while the fragment is attached to an activity.
        helpText.clicks {
            activity?.let {
                SupportUtils.openWebView(it, ServerUrls.policyUrl)
            }
        }
    }

    private fun bindClickListeners() {
        // Both tvCastLabel and ivStepThree open the keyword dialog, and ivCastCover calls
        // presenter.hideLoading rather than opening a picker.
        binding.apply {
            tvCastTitle.setOnClickListener { toggleRecording() }
            ivMore.setOnClickListener { openTagInputDialog() }
            btnShare.setOnClickListener { handleVoiceButton() }
            btnBack.setOnClickListener { showRemoveDialog() }
            ivSearch.setOnClickListener { launchImagePicker() }
            btnAddCast.setOnClickListener { checkReadPermissionAndPick() }
            tvCastLabel.setOnClickListener { openKeywordDialog() }
            ivStepThree.setOnClickListener { openKeywordDialog() }
            ivCastCover.setOnClickListener { presenter.hideLoading() }
        }
    }

    private fun restoreState(savedInstanceState: Bundle) {
        // A missing "send_item" gives an empty StorySendItem, so saved form data is lost only when
        // nothing was saved.
        presenter.storySendItem = savedInstanceState.getParcelable("send_item") ?: StorySendItem()
        val voiceStatus = savedInstanceState.getInt("voice_status", 0)
        val doStartRecording = savedInstanceState.getBoolean("start_recording", false)
        // These keys mirror onSaveInstanceState: "start_recording" held presenter.isEditMode and
        // "start_time" held presenter.storyId.
        presenter.restoreVoiceState(voiceStatus, savedInstanceState.getLong("start_time", 0), doStartRecording)
    }

    private fun restoreEditState() {
        // Runs only in edit mode with an active view. It hides the recording groups and fills the
        // form from the presenter's existing cast data.
        if (!presenter.isValid() || !isActive) return

        binding.apply {
            groupEdit.visibility = View.GONE
            groupCastTags.visibility = View.INVISIBLE
            groupCastInfo.visibility = View.INVISIBLE
            equalizer.visibility = View.INVISIBLE
            tvCastStatus.visibility = View.INVISIBLE
            ivStepTwo.visibility = View.VISIBLE
            ivStepFour.visibility = View.VISIBLE

            // The same image url is loaded into both image slots, matching what setImage does for
            // a freshly cropped bitmap.
            ImageLoader.loadCenterCrop(AppContextProvider.fromContext(requireContext()), ivStepOne, presenter.getImageUrl())
            ImageLoader.loadCenterCrop(AppContextProvider.fromContext(requireContext()), ivStepFour, presenter.getImageUrl())

            // An empty name leaves both the field and storySendItem.title untouched.
            presenter.getCastName().takeIf { it.isNotEmpty() }?.let {
                etTitle.setText(it)
                etTitle.setSelection(it.length)
                presenter.storySendItem.title = it
            }

            presenter.getDescription().let { desc ->
                CastKeyword.fromCode(desc)?.let { keyword ->
                    selectedKeyword = keyword
                    tvCastDesc.text = ""
                    tvCastLabel.setText(keyword.stringResId)
                    presenter.setTitle(desc)
                    updateSubmitButton()
                }
            }

            // 태그 복원
            presenter.castItem?.tags?.let { setTags(it) }
        }
    }

    // --- Recording Logic ---

    override fun setCount(duration: Int) {
        if (!isActive) return
        // Clears the saved file through presenter.onFileSaved(null), then redraws the UI for the
        // given value.
        presenter.onFileSaved(null)
        setSelectedCategory(duration)
    }

    override fun setRange(currentTime: Int, recordTime: Int) {
        if (!isActive) return
        // currentTime is not used, and only recordTime reaches the clock text.
        updateRecordTime(recordTime)
    }

    override fun setCastId(timeMs: Long) {
        if (!isActive) return
        // In any other state the clock keeps showing the last stored value. timeMs is stored as is
        // through toInt().
        if (presenter.recordingTime == 1) {
            recordedSeconds = timeMs.toInt()
        }
        binding.tvCastStatus.text = formatClock(recordedSeconds)
    }

    private fun updateRecordTime(seconds: Int) {
        if (isActive.not()) return
        // Values of zero or below show "00:00". Values above recordedSeconds leave the text
        // unchanged: with recordedSeconds 40, 41 does nothing.
        when {
            seconds <= 0 -> binding.tvCastStatus.setText("00:00")
            seconds <= recordedSeconds -> binding.tvCastStatus.setText(formatClock(seconds))
        }
    }

    private fun toggleRecording() {
        if (!isActive) return
        // In edit mode the press goes to presenter.openImagePicker. Otherwise presenter.submit
        // runs only when isUploading() is true and the submit state is set, and any other case
        // does nothing.
        if (presenter.isValid()) {
            submitRecording()
        } else if (presenter.isUploading()) {
            if (binding.tvCastTitle.isSelected) {
                startRecording()
            }
        }
    }

    private fun submitRecording() {
        if (isActive.not()) return
        presenter.openImagePicker()
    }

    private fun startRecording() {
        if (isActive.not()) return
        presenter.submit()
    }

    private fun removeRecording() {
        // Called only after the remove dialog is confirmed. It resets the UI to state 0.
        presenter.showLoading()
        setSelectedCategory(0)
    }

    private fun handleVoiceButton() {
        // Each press moves by the current presenter.recordingTime: 2 and 4 redraw as 5, and 5
        // redraws as 4 through playRecording, so presses alternate between 4 and 5. Values not
        // listed, such as 3, are ignored.
        when (presenter.recordingTime) {
            // In edit mode the button does nothing in state 0.
            0 -> if (!presenter.isEditMode) requestRecordPermissions()
            1 -> presenter.onStarted()
            2 -> {
                setSelectedCategory(5)
                presenter.clearImage()
            }
            4 -> {
                setSelectedCategory(5)
                presenter.finishWithResult()
            }
            5 -> playRecording()
        }
    }

    override fun setSelectedCategory(category: Int) {
        if (!isActive) return

        // The value is stored before any drawing, so the submit check and the presenter see it
        // even when the state-0 branch returns early.
        presenter.setDuration(category)
        updateSubmitButton()

        binding.apply {
            when (category) {
                0 -> {
                    // return inside the inline apply block leaves the whole method, so in edit
                    // mode state 0 redraws nothing.
                    if (presenter.isValid()) return

                    btnShare.setBackgroundResource(R.drawable.add_spoon_record_btn_oval_bg_selector)
                    btnShare.setImageResource(R.drawable.add_spoon_play_btn_icon_selector)
                    tvCastDate.setText(R.string.common_add_record)
                    tvCastStatus.visibility = View.VISIBLE
                    // minRecordingTime is divided as an integer, so 10500 would print as 10.
                    tvCastStatus.setText(String.format(
                        getString(R.string.cast_recording_start_guide),
                        RecordingLimit.CAST.minRecordingTime / 1000
                    ))
                    groupCastTags.visibility = View.INVISIBLE
                    groupCastInfo.visibility = View.VISIBLE
                    equalizer.visibility = View.GONE
                }

                1 -> {
                    btnShare.setBackgroundResource(R.drawable.add_spoon_play_btn_oval_bg_selector)
                    btnShare.setImageResource(R.drawable.add_spoon_voice_record_stop_btn_icon_selector)
                    tvCastDate.setText(R.string.common_stop)
                    tvCastStatus.visibility = View.VISIBLE
                    groupCastInfo.visibility = View.INVISIBLE
                    groupCastTags.visibility = View.INVISIBLE
                    showEqualizer()
                }

                // States 2 and 4 draw the same play button with the tags group visible.
                2,
                4 -> {
                    btnShare.setBackgroundResource(R.drawable.add_spoon_play_btn_oval_bg_selector)
                    btnShare.setImageResource(R.drawable.add_spoon_voice_record_play_btn_icon_selector)
                    tvCastDate.setText(R.string.common_play)
                    tvCastStatus.visibility = View.VISIBLE
                    groupCastTags.visibility = View.VISIBLE
                    groupCastInfo.visibility = View.INVISIBLE
                    equalizer.visibility = View.GONE
                }

                5 -> {
                    btnShare.setBackgroundResource(R.drawable.add_spoon_play_btn_oval_bg_selector)
                    btnShare.setImageResource(R.drawable.add_spoon_voice_record_pause_btn_icon_selector)
                    tvCastDate.setText(R.string.common_pause)
                    tvCastStatus.visibility = View.VISIBLE
                    groupCastTags.visibility = View.VISIBLE
                    groupCastInfo.visibility = View.INVISIBLE
                    showEqualizer()
                }
            }
        }
    }

    private fun showEqualizer() {
        if (isActive.not()) return
        binding.equalizer.run {
            visibility = View.VISIBLE
            // The check stops repeated calls in states 1 and 5 from restarting a running
            // animation.
            if (!isAnimating) {
                startAnimation()
            }
        }
    }

    private fun playRecording() {
        // setSelectedCategory(4) also calls setDuration(4), so the value is set twice. Then any
        // shared playback is paused.
        presenter.setDuration(4)
        setSelectedCategory(4)

        val audioService = PlayServiceBinder.getService()
        audioService?.pausePlayback()
    }


    // --- File & Permissions ---

    private fun requestRecordPermissions() {
        if (isActive.not()) return

        // Both permissions are required before continuing. The request code 2 used here is the one
        // onRequestPermissionsResult handles: it is asked through this fragment, whose handler gets
        // the answer (asked of the activity, the answer went to the activity alone).
        if (!hasPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // After an earlier denial, a ConfirmDialog explains the need first, and the request is
            // made only when it is confirmed.
            if (PermissionUtils.shouldShowRationale(requireActivity(), Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                this.activity?.let {
                    val tag = it.getString(R.string.request_permission_record_write_title)
                    val comment = it.getString(R.string.request_permission_record_commnet)
                    // The title string is placed into the comment string's format argument, using
                    // the default locale.
                    val format = String.format(comment, it.getString(R.string.request_permission_record_write_title))
                    val dialog = ConfirmDialog(it, tag, format)
                    dialog.onConfirm {
                        this.activity?.let { activity ->
                            this@AddCastFragment.requestPermissions(
                                arrayOf(
                                    Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ), 2
                            )
                            dialog.dismiss()
                        }
                    }
                    dialog.show()
                }
            } else {
                this.activity?.let {
                    this@AddCastFragment.requestPermissions(
                        arrayOf(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ), 2
                    )
                }
            }
        } else {
            // With both permissions already granted, the flow continues directly through
            // presenter.dismiss.
            presenter.dismiss()
        }
    }

    /**
     * Leads to the audio file picker. After an earlier denial RequestPermissionActivity is opened
     * with extra permission=2 under request code 3; otherwise a request is made with code 5, which
     * onRequestPermissionsResult turns into launchFilePicker when granted.
     */
    private fun checkReadPermissionAndPick() {
        if (isActive.not()) return

        if (!hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                startActivityForResult(
                    Intent(requireContext(), RequestPermissionActivity::class.java).apply {
                        putExtra("permission", 2)
                    }, 3
                )
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    5
                )
            }
        } else {
            launchFilePicker()
        }
    }

    private fun launchFilePicker() {
        // On API 29 and above MediaStore.Audio.Media.getContentUri(VOLUME_EXTERNAL) is used, and
        // older versions use EXTERNAL_CONTENT_URI.
        val selectUri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }

        val pickIntent = Intent(Intent.ACTION_PICK, selectUri)
        // Request code 8 routes the chosen audio to handleFileResult.
        startActivityForResult(
            Intent.createChooser(
                pickIntent,
                getString(R.string.cast_add_file_guide)
            ), 8
        )
    }

    private fun launchImagePicker() {
        if (isActive.not()) return
        // Hides the keyboard, then offers an image chooser. Request code 4 sends the picked uri to
        // startCrop.
        SupportUtils.hideKeyboard(requireActivity(), binding.etTitle)
        startActivityForResult(
            Intent.createChooser(
                Intent(Intent.ACTION_PICK).apply {
                    type = "vnd.android.cursor.dir/image"
                }, getString(R.string.image_pick_intent)
            ), 4
        )
    }

    private fun handleFileResult(data: Intent?) {
        if (isActive.not()) return

        // A missing result or missing uri leaves the form unchanged.
        val selectedUri = data?.data ?: return
        var cursor: Cursor? = null
        try {
            // A null projection returns all columns, and only the first row is read.
            cursor = activity?.contentResolver?.query(selectedUri, null, null, null, null)
            if (cursor != null && cursor.count != 0) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                val durationIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION)
                cursor.moveToFirst()

                val fileName = cursor.getString(nameIndex)
                val fileSize = cursor.getLong(sizeIndex)
                // Duration is taken in whole seconds. A DURATION column in milliseconds is cut
                // down, so 29900 becomes 29. With no such column (index -1), CropFileUtils
                // measures the file instead.
                val duration = if (durationIndex == -1) {
                    CropFileUtils.getAudioDurationSec(selectedUri).toInt()
                } else {
                    cursor.getLong(durationIndex).toInt() / 1000
                }

                when {
                    // Checks run in order and the first failure shows its toast: not audio by
                    // name, shorter than 30 seconds, or larger than MAX_SIZE_BYTES. Only a file
                    // passing all three reaches updateRecordingInfo.
                    !CropFileUtils.isAudioFile(fileName) -> toast(R.string.result_not_support_file)
                    duration < 30 -> toast(R.string.result_not_support_file)
                    fileSize > MAX_SIZE_BYTES -> toast(R.string.result_max_file_error)
                    else -> updateRecordingInfo(fileName, selectedUri, duration)
                }
                cursor.close()
            }
            updateSubmitButton()
        } catch (t: Throwable) {
            Log.e(TAG, "selectUploadFile() : ${t.message}", t)
        } finally {
            cursor?.close()
        }
    }

    /**
     * 185 seconds shows as "3:05 / name". Storing the uri satisfies the sound check in
     * updateSubmitButton, while presenter.recordingTime stays unchanged.
     */
    private fun updateRecordingInfo(name: String, uri: Uri, duration: Int) {
        if (isActive.not()) return
        val minutes = duration / 60
        val seconds = duration % 60
        binding.tvCastStatus.text = "$minutes:${String.format(Locale.ENGLISH, "%02d", seconds)} / $name"
        presenter.storySendItem.soundSourceUri = uri
    }

    // --- Tag & Info ---

    override fun setTags(tags: List<String>) {
        // ivMore is shown as selected only when there are tags. An empty list clears the tag views
        // instead of initialising them.
        if (isActive.not()) return
        binding.apply {
            ivMore.isSelected = tags.isNotEmpty()
            if (tags.isEmpty()) {
                setBindingFlag(false)
                tagView.removeAllViews()
            } else {
                setBindingFlag(true)
                tagView.initialize(tags)
            }
        }
    }

    private fun openTagInputDialog() {
        activity?.let {
            // The submitted text goes to presenter.updateTag; no tag view is changed here
            // directly.
            val dialog = KeywordInputDialog(it, presenter.getCategory(), true)
            dialog.setDescriptionText(R.string.common_tag_input_title)
            dialog.setHintText(R.string.common_tag_input_hint)
            dialog.setConfirmText(R.string.common_ok)
            dialog.setOnSubmitListener { tag -> presenter.updateTag(tag) }
            dialog.show()
        }
    }

    /**
     * Applies a chosen keyword: it stores it for the next dialog preselection, clears the
     * description text and shows the keyword's label. Unlike restoreEditState, it does not call
     * presenter.setTitle.
     */
    override fun showCategoryDialog(keyword: CastKeyword) {
        if (isActive.not()) return

        selectedKeyword = keyword
        binding.tvCastDesc.text = ""
        binding.tvCastLabel.setText(keyword.stringResId)
        updateSubmitButton()
    }

    private fun openKeywordDialog() {
        activity?.let {
            SupportUtils.hideKeyboard(it, binding.etTitle)
            // The dialog receives isEditMode=true and the current code, or null, and is shown on
            // the activity's fragment manager.
            val dialog = KeywordCategoryDialog().apply {
                arguments = bundleOf(
                    "isEditMode" to true,
                    "selectedKeyword" to this@AddCastFragment.selectedKeyword?.code
                )
            }
            dialog.show(it.supportFragmentManager, "keyword_fragment")
        }
    }

    // --- UI Helpers & Dialogs ---
    override fun showLoadingIndicator() {
        showLoadingIndicator2()
    }

    fun showLoadingIndicator2() {
        if (isActive.not()) return
        // VISIBLE is set before the fade so the animation starts from a shown view.
        binding.progressBar.visibility = View.VISIBLE
        AnimationUtils2.fadeInThenShow(binding.progressBar, 0)
    }

    override fun hideLoadingIndicator() = Unit

    override fun hideKeyboard() {
        if (isActive.not()) return
        // In edit mode nothing changes. Otherwise the UI moves to state 2.
        if (presenter.isValid()) return
        setSelectedCategory(2)
        updateSubmitButton()
    }

    override fun showDatePicker() {
        if (isActive.not()) return
        AnimationUtils2.fadeOutThenHide(binding.progressBar, View.INVISIBLE)
    }

    /**
     * Shows the stored duration through setCastId, then switches the UI to state 2.
     */
    override fun setStoryId(storyId: Long) {
        if (isActive.not()) return
        setCastId(storyId)
        setSelectedCategory(2)
    }

    override fun setTextLimit(error: Int) {
        if (isActive.not()) return
        toast(error)
    }

    override fun setImage(bm: Bitmap) {
        if (isActive.not()) return

        binding.apply {
            ivStepFour.visibility = View.VISIBLE
            ivStepTwo.visibility = View.VISIBLE
            // The same bitmap fills both ivStepOne and ivStepFour.
            ivStepOne.setImageBitmap(bm)
            ivStepFour.setImageBitmap(bm)
        }
    }

    override fun reload() {
        if (isActive.not()) return
        // Rebuilds the activity's options menu, and the title watcher calls this on every edit.
        activity?.invalidateOptionsMenu()
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        // The selected state of ivCastCover stands for the enabled state here; no click handler is
        // changed.
        binding.ivCastCover.isSelected = enabled
    }

    private fun showRemoveDialog() {
        this@AddCastFragment.activity?.let {
            val title = it.getString(R.string.menu_info)
            val message = it.getString(R.string.popup_remove_recording_file)
            val dialog = ConfirmDialog(it, title, message)
            // Confirming discards the recording through removeRecording, and cancelling only
            // closes the dialog.
            dialog.onConfirm {
                removeRecording()
                dialog.dismiss()
            }
            dialog.onCancel {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun close() {
        activity?.let {
            SupportUtils.hideKeyboard(it, binding.etTitle)
        }
        when {
            // Edit mode, or a form with no title, category, recording path or cover bitmap, leaves
            // at once. Anything else asks first, and on confirmation calls presenter.resetForm
            // before going back.
            presenter.isValid() -> activity?.onBackPressed()
            binding.etTitle.text.toString().isEmpty() &&
                    presenter.getCategory().isEmpty() &&
                    presenter.storySendItem.recordingFilePath == null &&
                    presenter.storySendItem.bgImage == null -> activity?.onBackPressed()
            else -> {
                val dialog = ConfirmDialog(
                    requireContext(),
                    getString(R.string.common_leave),
                    getString(R.string.popup_cancel_add_q)
                )
                dialog.onConfirm {
                    presenter.resetForm()
                    dialog.dismiss()
                    activity?.onBackPressed()
                }
                dialog.show()
            }
        }
    }

    override fun showError(desc: String) {
        val descriptionFragment = DescriptionFragment.newInstance(
            getString(R.string.cast_description_title),
            desc,
            1
        )
        // desc is shown under the cast description title, with 1 passed to
        // DescriptionFragment.newInstance.
        DescriptionFragment.show(descriptionFragment, requireContext())
    }

    override fun showToast(message: Int) = toast(message)

    override fun showCastDetail(castItem: Long) {
        if (isActive.not()) return
        reload()
        // The value is divided as whole milliseconds into seconds, so 30000 is shown as 30.
        val toastMessage = String.format(
            getString(R.string.result_recording_minimum_time),
            castItem / 1000
        )
        toastText(toastMessage)
    }

    private fun finishWithCast(item: CastItem) {
        activity?.let {
            // setResult comes before finish so the caller receives the "CAST" extra. Only a newly
            // created cast is then opened through CastLauncher.
            it.setResult(Activity.RESULT_OK, Intent().putExtra("CAST", item))
            it.finish()
            if (!presenter.isValid()) {
                CastLauncher.openCastSingle(it, item)
            }
        }
    }

    override fun showCast(castItem: CastItem) {
        if (isActive.not()) return

        activity?.let {
            SupportUtils.hideKeyboard(it, binding.etTitle)
        }

        // The keyboard is hidden first, while the activity and binding are still in use.
        finishWithCast(castItem)
    }

    // --- Fragment Lifecycle & Overrides ---

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK and UCrop.RESULT_ERROR are acted on, and any other result code is
        // ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    UCrop.REQUEST_CROP -> data?.let { loadCroppedImage(UCrop.getOutput(it)) }
                    8 -> handleFileResult(data)
                    // A missing image uri shows the unsupported-file toast and logs a CAST error
                    // event instead of cropping.
                    4 -> data?.data?.let { startCrop(it) }
                        ?: run {
                            toast(R.string.result_not_support_file)
                            sLogTracker.logEvent(
                                LogEvent.ERROR,
                                LogParamsBuilder().add("type", "CAST")
                                    .add("error_description", "not support file")
                            )
                        }
                }
            }
            UCrop.RESULT_ERROR -> data?.let {
                val cropError = UCrop.getError(it)
                // A null crop error still gets logged, as "Unknown Error".
                val errorMsg = cropError?.localizedMessage ?: "Unknown Error"
                Log.e("[SPOON_CAST]", "UCrop : $errorMsg")
                toast(R.string.result_not_support_image)

                sLogTracker.logEvent(
                    LogEvent.ERROR,
                    LogParamsBuilder().add("type", "CAST")
                        .add("error_description", errorMsg)
                )
            }
        }
    }

    private fun startCrop(sourceUri: Uri) {
        // Each crop writes to a new timestamp-named file in the crop directory, so earlier crops
        // are not overwritten.
        val destinationUri = Uri.fromFile(
            File(CropFileUtils.getOrCreateCropDir(), sourceUri.createTimestampedName())
        )
        // A 1:1 crop started with this fragment, so its result returns here under
        // UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(1f, 1f)
            .start(requireContext(), this, UCrop.REQUEST_CROP)
    }

    private fun loadCroppedImage(uri: Uri?) {
        val ctx = AppContextProvider.fromFragment(this)
        // Results arrive through the loader's callback. A null bitmap shows a toast; otherwise the
        // bitmap becomes storySendItem.bgImage, which close() checks, and is displayed.
        ImageLoader.loadBitmap(ctx, uri) { bitmap ->
            if (bitmap == null) {
                toast(R.string.result_not_support_image)
            } else {
                presenter.storySendItem.bgImage = bitmap
                setImage(bitmap)
            }
        }
    }

    override fun setProgress(errorCode: Int) {
        if (isActive.not()) return
        // 403 and 31101 each pick their own message, and every other code shows the generic
        // failure toast.
        when (errorCode) {
            403 -> toast(R.string.result_no_permission)
            31101 -> toast(R.string.banned_term_guide)
            else -> toast(R.string.result_failed)
        }
    }

    override fun hideProgress() {
        if (isActive.not()) return
        toast(R.string.result_failed)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddCastBinding.inflate(layoutInflater)
        // Binds the fragment-scoped view model so layout expressions can read it.
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // presenter.create runs first. Restored state then replaces storySendItem and the voice
        // state, and only afterwards is the UI redrawn for presenter.recordingTime.
        presenter.create()
        savedInstanceState?.let { restoreState(it) }
        setSelectedCategory(presenter.recordingTime)
        reload()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            // Keys must match those read in restoreState.
            putInt("voice_status", presenter.recordingTime)
            putParcelable("send_item", presenter.storySendItem)
            putBoolean("start_recording", presenter.isEditMode)
            putLong("start_time", presenter.storyId)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The picker opens only when the first result of a request-5 answer is a grant.
        if (requestCode == 5 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchFilePicker()
        }
        if (requestCode == 2) {
            // The loop stops at the first denied permission whose rationale can no longer be
            // shown, and then opens RequestPermissionActivity once under code 3.
            for (i in permissions.indices) {
                val permission = permissions[i]
                val isRejected = (grantResults[i] == PackageManager.PERMISSION_DENIED)
                if (isRejected) {
                    // After a denial, Android returns false here when it will no longer show the
                    // system prompt, so only that case leads to RequestPermissionActivity.
                    val isGranted = shouldShowRequestPermissionRationale(permission)
                    if (!isGranted) {
                        if (isActive) {
                            startActivityForResult(
                                Intent(requireContext(), RequestPermissionActivity::class.java).apply {
                                    putExtra("permission", 2)
                                }, 3
                            )
                        }
                        return
                    } else {
                        if (Manifest.permission.RECORD_AUDIO == permission) {
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The presenter is released before the base class tears down. _binding is cleared last,
        // after which binding must not be read.
        presenter.destroy()
        super.onDestroy()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground.
        activity?.let { SupportUtils.hideKeyboard(it, binding.etTitle) }
    }

    companion object {
        private const val TAG = "[SPOON_CAST][AddCastActivity]"
        /**
         * 100 × 1024 × 1024 = 104,857,600 bytes. handleFileResult rejects a picked file larger
         * than this.
         */
        private const val MAX_SIZE_BYTES = 100L * 1024L * 1024L
    }
}

// The binding's generated names (fields follow the layout ids in alphabetical order) under the names
// this screen uses.
private val FragmentAddCastBinding.etTitle get() = editText
/**
 * The aliases are file-private and each one returns its generated field as is, so a renamed layout
 * id only changes the right-hand side here.
 */
private val FragmentAddCastBinding.equalizer get() = equalizerView
private val FragmentAddCastBinding.groupEdit get() = group1
private val FragmentAddCastBinding.groupCastInfo get() = group2
private val FragmentAddCastBinding.groupCastTags get() = group4
private val FragmentAddCastBinding.ivCastCover get() = imageView1
private val FragmentAddCastBinding.tvCastTitle get() = textView1
private val FragmentAddCastBinding.btnAddCast get() = imageButton1
private val FragmentAddCastBinding.ivSearch get() = imageView2
private val FragmentAddCastBinding.btnBack get() = imageButton2
private val FragmentAddCastBinding.ivMore get() = imageView3
private val FragmentAddCastBinding.btnShare get() = imageButton4
private val FragmentAddCastBinding.ivStepOne get() = imageView4
private val FragmentAddCastBinding.ivStepTwo get() = imageView5
private val FragmentAddCastBinding.ivStepThree get() = imageView6
private val FragmentAddCastBinding.ivStepFour get() = imageView7
private val FragmentAddCastBinding.tvCastDesc get() = textView4
private val FragmentAddCastBinding.tvCastLabel get() = textView7
private val FragmentAddCastBinding.tvCastAction get() = textView8
private val FragmentAddCastBinding.tvCastStatus get() = textView9
private val FragmentAddCastBinding.tvCastDate get() = textView10
private val FragmentAddCastBinding.tagView get() = spoonTagView
