/*
 * Binds the form for creating or editing a live to an AddLiveViewPresenter, which holds the form's
 * state and does the server work. onViewCreated only starts the presenter. The form is set up in
 * the AddLiveScreen callbacks init and initView. Text watchers, switches and buttons then write
 * each change into the presenter, and the presenter reports back through the other AddLiveScreen
 * methods. onLiveSaved either returns the edited live to the caller with RESULT_OK or opens
 * LiveActivity with the new live. The manager picker and the image picker come back through
 * onActivityResult, told apart by their request codes.
 */
package co.elvovik.live.addedit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.viewModels
import account.manager.AuthManager
import account.manager.LiveInteractor
import app.api.ServerConfig2
import app.dao.BroadcastSettingDao
import app.databinding.AddLiveFragmentBinding
import app.databinding.SpoonAimDialogBinding
import app.dialog.KeywordInputDialog
import app.events.EventBus
import app.live.keyword.KeywordSelectDialog
import app.local.CountryManager
import app.settings.agreement.MarketingAgreementUseCase
import app.util.AppLogTracker
import app.util.ImageLoader
import co.elvovik.AppContextProvider
import co.elvovik.R
import co.elvovik.chat.ChatManager
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.live.LiveActivity
import co.elvovik.live.LiveStarter
import co.elvovik.live.manager.AddManagerActivity
import co.elvovik.live.model.Keyword
import co.elvovik.server.S3Uploader
import co.elvovik.settings.AppSettings
import co.elvovik.settings.SettingsPrefs
import io.reactivex.disposables.CompositeDisposable
import live.CreateLiveUseCase
import rx.RxSchedulers
import toast.toast
import javax.inject.Inject

/**
 * The LIVE tab of the create screen, and the edit screen of a running live (AddLiveActivity hands
 * the live in as "live_item"). The DJ sets the title, the notice, a category, tags, a cover image
 * and the options, then starts: AddLiveViewPresenter checks the DJ's rights, uploads the image,
 * creates the live (POST lives/) and this screen opens it on air in LiveActivity. Editing saves
 * the changes (PUT lives/{id}/) and hands the live back to the running broadcast.
 */
class AddLiveFragment : AddLiveBaseFragment(), AddLiveScreen {

    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var broadcastSettingDao: BroadcastSettingDao
    @Inject lateinit var chatMgr: ChatManager
    @Inject lateinit var commonSettings: AppSettings
    @Inject lateinit var createLive: CreateLiveUseCase
    @Inject lateinit var disposable: CompositeDisposable
    @Inject lateinit var liveUsecase: LiveInteractor
    @Inject lateinit var local: CountryManager
    @Inject lateinit var rxEventBus: EventBus
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var s3Uploader: S3Uploader
    @Inject lateinit var sLogTracker: AppLogTracker
    @Inject lateinit var serverRepo: ServerConfig2
    @Inject lateinit var settingsPrefs: SettingsPrefs
    @Inject lateinit var updateMarketingTools: MarketingAgreementUseCase

    /**
     * Set in onCreateView and cleared in onDestroyView; most callbacks check _binding first
     * because the presenter can report after the view is gone.
     */
    private var _binding: AddLiveFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment by viewModels(), and handed to the binding in onCreateView for its
     * data-bound views.
     */
    private val viewModel: AddLiveViewModel by viewModels()

    /**
     * Built lazily on first use in onViewCreated, after injection; it receives this fragment as
     * its AddLiveScreen.
     */
    private val presenter by lazy {
        AddLiveViewPresenter(
            this, authManager, chatMgr, rxEventBus, sLogTracker, commonSettings, serverRepo, liveUsecase,
            updateMarketingTools, createLive, s3Uploader, broadcastSettingDao, rxSchedulers, local, disposable,
        )
    }

    /**
     * The single chosen category; onDoneClick refuses to create a live while it is null, and
     * openKeywordDialog preselects it.
     */
    private var selectedKeyword: Keyword? = null

    /*
     * The views by their layout ids (the binding names its fields differently):
     * editDescription = et_live_title, editTitle = et_live_notice, viewDivider = btn_keyword,
     * textLabelTag = tv_selected_keyword, textLabelTitle = tv_mark_keyword_unselected,
     * textLabelCategory = tv_mark_title_empty, layoutSchedule = cl_live_tag, imageExtra = btn_picture,
     * iconGift = iv_background, imageCover = btn_close, textTitle = btn_done, switchPrivate =
     * btn_age_limit, switchComment = btn_enable_donation_message, switchNotify = btn_send_cast,
     * buttonStop = btn_broadcast_live, buttonStart = btn_broadcast_fan, buttonInvite =
     * btn_broadcast_normal, buttonShare = btn_broadcast_live_call, progressLoading = prog_loading,
     * textLabelPreview = tv_tooltip_spoon_aim.
     */
    private val titleInput: EditText get() = binding.editDescription
    private val noticeInput: EditText get() = binding.editTitle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AddLiveFragmentBinding.inflate(inflater, container, false)
        // Data-bound expressions observe with the view's lifecycle, not the fragment's, so they
        // stop with onDestroyView.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the presenter; the view is set up in init and initView.
        presenter.create()
    }

    override fun onDestroyView() {
        // The presenter is destroyed while the binding still exists, and only then is the binding
        // dropped.
        presenter.destroy()
        _binding = null
        super.onDestroyView()
    }

    // --- AddLiveScreen ---

    override fun init() {
        // Null when no live_item was passed, which is the case for a new live.
        presenter.setLiveItem(arguments?.getParcelable("live_item"))
    }

    override fun initView() {
        // Read once; the done label, the prefill and the locked type buttons below all follow it.
        val isEdit = presenter.isEdit
        binding.setPrivateMode(false)
        binding.progressLoading.isGone = true
        binding.textLabelShare.setText(if (isEdit) R.string.common_edit else R.string.common_live)

        titleInput.addTextChangedListener(textWatcher { text ->
            presenter.title = text.trim()
            binding.textLabelCategory.isVisible = text.isBlank()
        })
        // The notice is stored untrimmed.
        noticeInput.addTextChangedListener(textWatcher { presenter.greetingMsg = it })

        if (isEdit) {
            val live = presenter.getLiveItem()
            titleInput.setText(presenter.getLiveTitle())
            noticeInput.setText(live?.welcomeMessage.orEmpty())
            ImageLoader.load(AppContextProvider.fromFragment(this), binding.iconGift, presenter.getImageUrl())
            // Only the live's first category is matched, ignoring case, against the Keyword values
            // that isCategory accepts; with no match no keyword is selected, and a match goes
            // through setKeyword, which also stores the code in the presenter.
            live?.categories?.firstOrNull()?.let { code ->
                Keyword.values().firstOrNull { Keyword.isCategory(it) && it.code.equals(code, true) }?.let { setKeyword(it) }
            }
            // The type and mode of a running live stay as they are.
            listOf(binding.buttonStop, binding.buttonStart, binding.buttonInvite, binding.buttonShare).forEach { it.isEnabled = false }
        }

        with(binding) {
            imageCover.setOnClickListener { activity?.finish() }
            viewDivider.setOnClickListener { openKeywordDialog() }
            layoutSchedule.setOnClickListener { openTagDialog() }
            imageExtra.setOnClickListener { pickImage() }
            switchPrivate.setOnCheckedChangeListener { _, checked -> presenter.isAdultLive = checked }
            // The donation switch is set from the presenter before its listener is attached, so
            // that first value is not sent back through onDonationSelected.
            switchComment.isChecked = presenter.isDonation
            switchComment.setOnCheckedChangeListener { _, checked -> presenter.onDonationSelected(checked) }
            switchNotify.setOnCheckedChangeListener { _, checked -> presenter.onSaveSelected(checked) }
            // Live types 0 and 1; in edit mode both buttons were disabled above.
            buttonStop.setOnClickListener { selectLiveType(0) }
            buttonStart.setOnClickListener { selectLiveType(1) }
            buttonInvite.setOnClickListener { presenter.setLiveCall(false) }
            buttonShare.setOnClickListener { presenter.setLiveCall(true) }
            imageBackground.setOnClickListener { openManagers() }
            imageInfo.setOnClickListener { presenter.onSpoonAimClick() }
            textTitle.setOnClickListener { onDoneClick() }
        }
        // Type 0 is applied on every start; in edit mode selectLiveType applies it only if the
        // presenter allows the change.
        selectLiveType(0)
        // A null from isLiveCall counts as off.
        updateLiveCallMode(presenter.isLiveCall() == true)
        presenter.loadSpoonAim()
    }

    override fun onBroadcastSettingsLoaded() {
        // isActive comes from the base fragment; the presenter may report after the screen is
        // gone.
        if (!isActive || _binding == null) return
        // A negative remaining bonus shows as 0.
        binding.textCategory.text = presenter.getRemainBonus().coerceAtLeast(0).toString()
    }

    override fun addTag(tagStr: String) {
        presenter.setTag(tagStr)
    }

    override fun showTags(tags: List<String>) {
        if (_binding == null) return
        // The tag view is rebuilt from the full list each time and hidden when the list is empty.
        binding.spoonTagView.initialize(tags)
        binding.spoonTagView.isVisible = tags.isNotEmpty()
    }

    override fun setKeyword(keyword: Keyword) {
        // The keyword and the presenter's category are stored even without a view; only the label
        // update is skipped.
        selectedKeyword = keyword
        presenter.setCategories(listOf(keyword.code))
        if (_binding == null) return
        binding.textLabelTag.text = keyword.getTitleWithEmoji(requireContext())
        binding.textLabelTitle.isGone = true
    }

    override fun updateLiveCallMode(isOn: Boolean) {
        if (_binding == null) return
        // The selection follows presenter.isLiveCall(), so the call button and the normal button
        // are always opposite.
        val isLiveCall = presenter.isLiveCall() == true
        binding.buttonShare.isSelected = isLiveCall
        binding.buttonInvite.isSelected = !isLiveCall
    }

    override fun showSpoonAim(title: String?, count: Int?) {
        if (_binding == null) return
        // Either value missing clears the label; a title "Goal" with count 100 shows "Goal 100".
        binding.textLabelPreview.text = if (title != null && count != null) "$title $count" else ""
    }

    /** The spoon aim dialog: a title and a spoon count, kept for the live's creation (spoon_aim of POST lives/). */
    override fun showSpoonAimSetting() {
        val context = context ?: return
        val aim = SpoonAimDialogBinding.inflate(layoutInflater, null, false)
        val dialog = AppCompatDialog(context)
        dialog.setContentView(aim.root)
        aim.ivClose.setOnClickListener { dialog.dismiss() }
        aim.btnSubmit.setOnClickListener {
            val title = aim.etSpoonAimTitle.text.toString().trim()
            // A count that is not a whole number, or is too big for an Int, becomes null, and like
            // an empty title it leaves the dialog open.
            val count = aim.etSpoonAimCount.text.toString().toIntOrNull()
            if (title.isEmpty() || count == null) return@setOnClickListener
            presenter.setSpoonAim(title, count)
            // Reloaded after saving, so the label below the aim button updates through
            // showSpoonAim.
            presenter.loadSpoonAim()
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun setBackgroundImage(bitmap: Bitmap?) {
        // A null bitmap leaves the current cover as it is.
        if (_binding == null || bitmap == null) return
        binding.iconGift.setImageBitmap(bitmap)
    }

    override fun setManagers(authors: List<Author>) {
        if (_binding == null) return
        // The manager divider shows only when at least one manager is set.
        binding.viewSeparatorMiddle.isVisible = authors.isNotEmpty()
    }

    override fun showToast(resId: Int) {
        if (isAdded) toast(resId)
    }

    override fun showSubscriptionRequired() {
        showToast(R.string.result_no_permission)
    }

    override fun showManagerMismatch() {
        showToast(R.string.result_failed)
    }

    override fun showLoading(isShow: Boolean) {
        if (_binding == null) return
        binding.progressLoading.isVisible = isShow
        // The done button is disabled while loading, so a second tap cannot start another request.
        binding.textTitle.isEnabled = !isShow
    }

    override fun onCreateLiveFailed(code: Int) {
        // A failed create turns the spinner off here before the toast.
        showLoading(false)
        showErrorCode(code)
    }

    override fun onEditLiveFailed(code: Int) {
        showErrorCode(code)
    }

    override fun onLiveSaved(liveItem: LiveItem) {
        val activity = activity ?: return
        if (presenter.isEdit) {
            // The edited live goes back to the caller as live_item, with live_edit set to true.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("live_edit", true).putExtra("live_item", liveItem))
            activity.finish()
            return
        }
        // On air: LiveActivity shows the DJ screen (LiveCallFragment) for a public live.
        activity.startActivity(
            Intent(activity, LiveActivity::class.java)
                .putExtra("live_item", liveItem)
                .putExtra("live_public", true)
        )
        // The form finishes after LiveActivity starts, so Back does not return to it.
        activity.finish()
    }

    override fun finish() {
        activity?.finish()
    }

    // --- Actions ---

    private fun selectLiveType(type: Int) {
        // In edit mode a type the presenter rejects changes neither the presenter nor the buttons.
        if (presenter.isEdit && !presenter.canChangeLiveType(type)) return
        presenter.setLiveType(type)
        // Type 0 selects buttonStop and type 1 selects buttonStart.
        binding.buttonStop.isSelected = type == 0
        binding.buttonStart.isSelected = type == 1
    }

    private fun onDoneClick() {
        // activeMenu comes from the base fragment; when it returns true the tap is ignored.
        if (activeMenu()) return
        val activity = activity ?: return
        // Editing skips the title and category checks and goes straight to the save request.
        if (presenter.isEdit) {
            presenter.requestBroadcastEdit()
            return
        }
        // A blank title shows the empty-title mark and a toast, and nothing is sent.
        if (titleInput.text.isNullOrBlank()) {
            binding.textLabelCategory.isVisible = true
            showToast(R.string.common_input_title)
            return
        }
        if (selectedKeyword == null) {
            showToast(R.string.live_can_not_add_category_onetheme)
            return
        }
        // A true result from either check stops creation; checkGrants runs only when
        // checkInnerBrowser returns false.
        if (presenter.checkInnerBrowser() || presenter.checkGrants()) return
        // Stops here while LiveStarter reports that the record permission is still needed.
        if (LiveStarter.needsRecordPermission(activity)) return
        // The broadcast setting request with 0 runs in the callback that checkCreateLive is given.
        presenter.checkCreateLive(activity) { presenter.requestBroadcastSetting(0) }
    }

    private fun openKeywordDialog() {
        val activity = activity ?: return
        // Passes the current keyword code so the dialog can preselect it; the code is null when
        // none is chosen.
        val code = selectedKeyword?.code
        KeywordSelectDialog().apply {
            arguments = bundleOf("isEditMode" to true, "selectedKeyword" to code)
        }.show(activity.supportFragmentManager, "keyword_fragment")
    }

    /** The manager icon: the DJ's fixed managers, picked on AddManagerActivity, which hands the list back. */
    private fun openManagers() {
        startActivityForResult(
            Intent(requireContext(), AddManagerActivity::class.java)
                .putParcelableArrayListExtra("managers", ArrayList(presenter.getAuthors()))
                .putExtra("fixManagerCount", presenter.managerFixedCount),
            REQUEST_MANAGERS,
        )
    }

    private fun openTagDialog() {
        val activity = activity ?: return
        // The dialog starts from the tags already added, and each submitted tag is checked by the
        // presenter.
        KeywordInputDialog(activity, presenter.addedTags, true).apply {
            setDescriptionText(R.string.common_tag_input_title)
            setHintText(R.string.common_tag_input_hint)
            setConfirmText(R.string.common_ok)
            setOnSubmitListener { tag -> presenter.checkTags(tag) }
        }.show()
    }

    private fun pickImage() {
        // In edit mode the image can change only while the remaining bonus is above zero; a bonus
        // of 0 or -1 shows the failure toast.
        if (presenter.isEdit && presenter.getRemainBonus() <= 0) {
            showToast(R.string.result_failed)
            return
        }
        startActivityForResult(
            Intent.createChooser(
                Intent(Intent.ACTION_PICK).apply { type = "image/*" },
                getString(R.string.image_pick_intent),
            ),
            REQUEST_PICK_IMAGE,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MANAGERS && resultCode == Activity.RESULT_OK) {
            // A missing extra leaves the managers unchanged.
            val managers = data?.getParcelableArrayListExtra<Author>("managers") ?: return
            @Suppress("UNCHECKED_CAST") // setAuthor keeps them as Authors
            presenter.setAuthor(managers as List<ShortUserProfile>)
            // The presenter and the divider both get the returned list.
            setManagers(managers)
            return
        }
        // Any other request code, or a cancelled pick, ends here.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK) return
        val uri = data?.data
        if (uri == null) {
            showToast(R.string.result_not_support_file)
            return
        }
        // A null bitmap in the callback shows the unsupported-image toast; otherwise the bitmap
        // goes to the presenter, which uploads it, and onto the cover.
        ImageLoader.loadBitmap(AppContextProvider.fromFragment(this), uri) { bitmap ->
            if (bitmap == null) {
                showToast(R.string.result_not_support_image)
            } else {
                presenter.setThumbnail(bitmap)
                setBackgroundImage(bitmap)
            }
        }
    }

    private fun showErrorCode(code: Int) {
        // Codes 403 and 31101 have their own messages, and every other code shows the generic
        // failure.
        when (code) {
            403 -> showToast(R.string.result_no_permission)
            31101 -> showToast(R.string.banned_term_guide)
            else -> showToast(R.string.result_failed)
        }
    }

    /**
     * Only afterTextChanged reports, with the full text; a null Editable becomes an empty string.
     */
    private fun textWatcher(onChanged: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            onChanged(s?.toString().orEmpty())
        }
    }

    companion object {
        /**
         * The two request codes keep the image and manager results apart in onActivityResult.
         */
        private const val REQUEST_PICK_IMAGE = 4
        private const val REQUEST_MANAGERS = 5
    }
}
