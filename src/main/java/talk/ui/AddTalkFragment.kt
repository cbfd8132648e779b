/*
 * Builds and uploads a talk post whose picture is drawn from the screen itself: the user chooses a
 * gradient or a cropped gallery image as the background, then sets text colour, text size, tags
 * and title. On submit, clCompositeImage is rendered into a bitmap and passed to the presenter,
 * which answers through the TalkView callbacks: showTalkItem on success, showStep or showErrorCode
 * on failure. Text from the presenter arrives in showToast and hideLoading, and a layout listener
 * shrinks it to fit. The binding exists only from onCreateView to onDestroy. isPosting blocks
 * repeated submits until one of the result callbacks clears it.
 */
package talk.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import co.elvovik.GlideApp
import co.elvovik.R
import co.elvovik.RequestPermissionActivity
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.domain.models.TalkItem
import co.elvovik.login.LoginManager
import co.elvovik.model.UpdateTalkEvent
import co.elvovik.server.S3Uploader
import co.elvovik.server.ServerMgr
import co.elvovik.talk.TalkButtonTheme
import co.elvovik.talk.TalkColorPalette
import co.elvovik.talk.TalkManager
import co.elvovik.talk.TalkSingleActivity
import co.elvovik.talk.TalkEditFragment as TalkTextEditor
import co.elvovik.talk.addedit.AddTalkViewModel
import com.yalantis.ucrop.UCrop
import account.manager.AbTestManager
import account.manager.AuthManager
import account.WebUrls
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import talk.ui.TwitterButtonContent
import app.databinding.FragmentAddTalkBinding
import app.dialog.ConfirmDialog
import app.dialog.KeywordInputDialog
import toast.toast
import toast.toastText
import fileutil.getFileNameWithExtensionFromUri
import io.reactivex.disposables.CompositeDisposable
import logging.LogParamsBuilder
import app.talk2.TalkTab as TalkKeyword
import talk.ui.TwitterKeywordView as TalkCreate
import permission.isPermissionGranted
import talk.TalkCreatePresenter
import app.api.ServerConfig2 as SpoonServerRepo
import rx.RxSchedulers
import app.events.Event
import app.events.EventBus
import theme.AppTheme as SpoonTheme
import theme.appColors as spoonColors
import app.twitter.TwitterBottomSheet
import app.twitter.TrendingKeywordsSection as TwitterKeywordList
import app.util.dpToPx
import clicks.setOnSingleClickListener
import util.ViewAnimations as AnimUtil
import app.util.CropFileUtils
import app.util.ImageLoader
import app.util.AppLogTracker as SLogTracker
import app.util.SupportUtils
import app.util.setRippleForeground as addPressEffect
import app.util.getColorCompat
import extensions.getDimenPx
import app.util.scheduleAction as runDelayed
import app.util.setGradientBackground as setGradientColor
import util.underline
import java.io.File
import kotlin.math.roundToInt
import javax.inject.Inject
import co.elvovik.ActiveMenuFragment as BaseFragment

/**
 * 스푼톡 작성 화면 Fragment.
 *
 * 배경 색상/이미지, 텍스트 색상과 크기, 태그, 제목을 설정하고
 * 합성한 이미지를 스푼톡으로 업로드한다.
 *
 * @see TalkCreate 스푼톡 생성 프레젠터 인터페이스
 * @see TalkCreatePresenter 스푼톡 생성 비즈니스 로직 프레젠터
 */
class AddTalkFragment : Hilt_AddTalkFragment(), TalkView {

    companion object {
        /**
         * Request code for the gallery chooser, matched in onActivityResult. It must stay
         * different from the 3 used for RequestPermissionActivity and from UCrop.REQUEST_CROP,
         * because all three arrive in the same when.
         */
        private const val PICK_IMAGE_FROM_GALLERY = 4
    }

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var analyticsTracker: AbTestManager

    @Inject
    lateinit var sLogTracker: SLogTracker

    @Inject
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var spoonServerRepo: SpoonServerRepo

    @Inject
    lateinit var s3Uploader: S3Uploader

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    /**
     * Passed to the presenter at construction; the fragment calls presenter.onDestroy in onDestroy
     * instead of using it directly.
     */
    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Lazy, so the presenter is built on first use with this fragment as its view. Every injected
     * lateinit field above must already be set by then, or construction throws
     * UninitializedPropertyAccessException.
     */
    private val presenter: TalkCreate by lazy {
        TalkCreatePresenter(
            this, rxEventBus, spoonServerRepo, s3Uploader, rxSchedulers, disposable
        )
    }

    /**
     * 선택된 테마 색상.
     *
     * 사용자가 선택한 색상의 [TalkButtonTheme]을 보관한다.
     *
     */
    private var selectedColor: TalkButtonTheme? = null

    /**
     * 현재 이미지가 설정되어 있는지 여부.
     *
     */
    private var hasImage = false

    /**
     * 업로드 진행 중 여부 플래그.
     *
     * true인 경우 중복 업로드를 방지한다.
     *
     */
    private var isPosting = false

    /**
     * 텍스트 설정 직후 글자 크기 추가 축소 대기 여부.
     *
     */
    private var pendingTextResize = false

    /**
     * Pixel bounds and step for tvTitleText, compared with TextView.textSize, which is also in
     * pixels. In dp the text goes 28, 24, 20, 16 over three shrinks and stops there, because 16 is
     * not greater than the minimum.
     */
    private val maxTextSize by lazy {
        dpToPx(28f)
    }
    private val minTextSize by lazy {
        dpToPx(16f)
    }
    private val textSizeStep by lazy {
        dpToPx(4f)
    }
    /**
     * Offset that the title view's top edge is compared with in the layout listener. A top above
     * this value means the text block has grown upward, so the text shrinks one step.
     */
    private val lineHeightLimit by lazy {
        dpToPx(85f)
    }

    /**
     * Read once from the last index TalkManager saved; onUploadSuccess saves a new index only when
     * the user picked a gradient.
     */
    private val defaultColor by lazy {
        TalkButtonTheme.fromIndex(
            TalkManager.getTalkManager().latestSelectColor
        )
    }

    private val addTalkViewModel: AddTalkViewModel by viewModels()

    private var binding: FragmentAddTalkBinding? = null
    /**
     * Non-null only between onCreateView and onDestroy. Reading b outside that window throws
     * NullPointerException, so methods that can run late test isActive before touching it.
     */
    private val b: FragmentAddTalkBinding get() = binding!!

    /**
     * Flipped by btnPrivateOnOff and reported through isValid.
     */
    private var isPrivate = false

    /** Whether the tag row shows; it is hidden while the text editor is open. */
    private var isVisibleTags = false

    /**
     * Runs setup that reads b, so the binding must already be inflated; the help area and colour
     * swatches are built here instead of in onViewCreated.
     */
    override fun initView() {
        showFirstTimeHint()
        setDefaultColor()
        initColorSelectView()
        initPrivateColor()
        initClickListener()
        initHelpArea()
        // 텍스트 영역이 기준 높이보다 위로 올라가면 글자 크기를 줄인다.
        b.tvTitleText.addOnLayoutChangeListener { _, _, top, _, _, _, _, _, _ ->
            if (top < lineHeightLimit) {
                // Changing the text size requests a new layout, which can call this listener
                // again; the text keeps stepping down while the top stays above the limit and the
                // minimum is not reached.
                shrinkTextSize()
                // Set by showToast right after new text arrives. This clears the flag and
                // schedules one extra shrink 100 ms later.
                if (pendingTextResize) {
                    pendingTextResize = false
                    runDelayed(100L) {
                        shrinkTextSize()
                    }
                }
            } else {
                // A layout that already fits drops the pending extra shrink, so text that fits on
                // arrival is not reduced 100 ms later.
                pendingTextResize = false
            }
        }
        // Disabled until showToast supplies text; hideLoading disables it again when the text is
        // cleared.
        b.btnMention.isEnabled = false
        // TalkColorPalette.PALETTE holds colour resource ids, one swatch each, resolved with
        // getColorCompat when drawn and when tapped.
        populateTextColors(b.vTextColors, TalkColorPalette.PALETTE)
    }

    private fun setupComposeViews() {
        // Compositions are disposed when the fragment's view lifecycle is destroyed, not on
        // detach, so they survive the button and list swapping visibility.
        val strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        b.composeViewTwitterList.setViewCompositionStrategy(strategy)

        b.composeViewTwitterBtn.apply {
            setViewCompositionStrategy(strategy)

            // Tapping the button shows the keyword list and hides the button; the list's
            // onClickClose in onViewCreated does the reverse, so only one of the two is visible at
            // a time.
            setContent {
                SpoonTheme(colors = spoonColors()) {
                    TwitterButtonContent(
                        onClick = {
                            b.composeViewTwitterList.isVisible = true
                            b.composeViewTwitterBtn.isVisible = false
                        }
                    ) {
                    }
                }
            }
        }
    }

    override fun showList(tags: List<String>) {
        b.apply {
            // The tag button's selected state mirrors whether any tag exists, and so does
            // isVisibleTags, which onBack reads to restore the row after the text editor.
            btnTag.isSelected = tags.isNotEmpty()

            if (tags.isEmpty()) {
                isVisibleTags = false
                vTags.removeAllViews()
            } else {
                isVisibleTags = true
                vTags.initialize(tags)
            }
        }
        // Called after every change, including a change to an empty list.
        TwitterBottomSheet.onTagsChanged(requireContext())
    }

    override fun init() {
    }

    /**
     * 업로드 결과 전달.
     *
     * 업로드 완료 후 [TalkItem] 정보를 전달하고 다음 스텝으로 진행한다.
     *
     * @param talkItem 업로드된 스푼톡 정보 [TalkItem]
     */
    override fun showTalkItem(talkItem: TalkItem, latestTalk: TalkKeyword, userSelectChannel: Boolean) {
        // A result that arrives after the screen is gone is dropped; isPosting then stays set, but
        // the screen is no longer usable anyway.
        if (!isActive) return
        AnimUtil.hide(b.progressBar, View.INVISIBLE)
        // Shows the success toast, saves the colour, posts the update event and leaves the screen
        // before isPosting is cleared.
        onUploadSuccess(latestTalk, talkItem, userSelectChannel)
        isPosting = false
    }

    /**
     * 업로드 오류 처리.
     *
     * 에러 코드에 따라 적절한 토스트를 표시한다.
     * - 32101: 금칙어 안내
     * - 기타: 실패 안내
     *
     */
    override fun showStep(msgRes: Int) {
        if (!isActive) return
        AnimUtil.hide(b.progressBar, View.INVISIBLE)
        // Only this one value of msgRes gets the banned-term toast; any other value gets the
        // generic failure toast. Either way isPosting is cleared afterwards, so the user can
        // submit again.
        if (msgRes == 32101) {
            toast(R.string.banned_term_guide)
        } else {
            toast(R.string.result_failed)
        }
        isPosting = false
    }

    override fun showErrorCode(errorCode: Int?) {
        // Hides progress and clears isPosting first, so a later submit works whatever toast
        // follows.
        AnimUtil.hide(b.progressBar, View.INVISIBLE)
        isPosting = false
        // The toast is chosen from ServerMgr's latest stored code.
        if (ServerMgr.getLatestErrorCode() == 403) {
            toast(R.string.result_no_permission)
        } else {
            toast(R.string.result_failed)
        }
    }

    fun setPrivate(isPrivate: Boolean) {
        this.isPrivate = isPrivate
    }

    override fun isValid(): Boolean {
        // Returns the privacy flag set by setPrivate.
        return isPrivate
    }

    /**
     * Undoes what openTextEditor hid. The tag row comes back only if showList last received a
     * non-empty list.
     */
    override fun onBack() {
        b.apply {
            vTitleTextBg.visibility = View.VISIBLE
            tvTitleText.visibility = View.VISIBLE
            vTags.isVisible = isVisibleTags
            tvHelpLink.visibility = View.VISIBLE
        }
    }

    override fun setTitleBtnText(title: String?) {
        // A null title shows the placeholder string instead.
        b.tvTitle.text = title ?: getString(R.string.common_input_title)
    }

    override fun hideLoading() {
        // Returns to the empty-text state: hint visible, text cleared, mention button disabled;
        // showToast is its counterpart.
        b.let {
            it.tvTextHint.visibility = View.VISIBLE
            it.tvTitleText.text = ""
            it.btnMention.isEnabled = false
        }
    }

    /**
     * The string becomes the title text. pendingTextResize makes the next too-high layout shrink
     * twice, once immediately and once 100 ms later.
     */
    override fun showToast(msgSizeUi: String) {
        b.let {
            it.btnMention.isEnabled = true
            it.tvTextHint.visibility = View.INVISIBLE
            it.tvTitleText.text = msgSizeUi
            pendingTextResize = true
        }
    }

    override fun showMessage(stringRes: Int, vararg args: String) {
        // Formats the string resource with args in order, so the resource's placeholders must
        // match the count passed.
        toastText(getString(stringRes, *args))
    }

    private fun initHelpArea() {
        b.tvHelpLink.apply {
            visibility = View.VISIBLE
            underline()
            // setOnSingleClickListener is used here; the null check skips opening the guide while
            // the fragment has no activity.
            setOnSingleClickListener {
                activity?.let {
                    SupportUtils.openWebView(it, WebUrls.getWebTalkPublicGuide())
                }
            }
        }
    }

    /**
     * Paints the result background and the colour button with the stored gradient and marks its
     * swatch. selectedColor stays null, so an upload without a new pick leaves the stored index as
     * it is.
     */
    private fun setDefaultColor() {
        b.let {
            it.ivBackgroundResult.setGradientColor(defaultColor.start, defaultColor.end)
            applyShapeToView(it.btnColor, defaultColor)
        }
        b.root.findViewById<View>(defaultColor.view)?.isSelected = true
    }

    /**
     * Turns the drawable returned by setGradientColor into a rounded rectangle with a stroke and
     * sets it as the view background. Returns null without touching the view when the fragment is
     * not active.
     */
    private fun applyShapeToView(view: View, color: TalkButtonTheme): GradientDrawable? {
        if (!isActive) return null

        return view.setGradientColor(color.start, color.end).apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = requireContext().getDimenPx(R.dimen.base_corners_2dp).toFloat()
            setStroke(
                requireContext().getDimenPx(R.dimen.base_corners_2dp),
                view.context.getColorCompat(R.color.talk_color_stroke_selector)
            )
            ViewCompat.setBackground(view, this)
        }
    }

    // 텍스트 영역 textsize 감소
    private fun shrinkTextSize() {
        if (!isActive) return

        b.apply {
            // The current size is truncated to whole pixels before the comparison; the new size is
            // computed from the untruncated float value.
            val textSize = tvTitleText.textSize.toInt()
            if (textSize > minTextSize) {
                tvTitleText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    tvTitleText.textSize - textSizeStep
                )
            }
        }
    }

    // 텍스트 영역 textsize 증가
    private fun increaseTextSize() {
        // Mirror of shrinkTextSize: 16, 20, 24, 28 in dp, with no step once 28 is reached.
        if (!isActive) return

        b.apply {
            val textSize = tvTitleText.textSize.toInt()
            if (textSize < maxTextSize) {
                tvTitleText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    tvTitleText.textSize + textSizeStep
                )
            }
        }
    }

    private fun showFirstTimeHint() {
        b.let { binding ->
            if (!TalkManager.getTalkManager().isTooltipShown) {
                binding.tooltipLayout.visibility = View.VISIBLE
                binding.tooltipClose.setOnClickListener {
                    AnimUtil.hide(binding.tooltipLayout, View.GONE)
                    TalkManager.getTalkManager().setTooltipShown(true)
                }
            } else {
                binding.tooltipLayout.visibility = View.GONE
            }
        }
    }

    private fun initClickListener() {
        b.apply {
            // An empty listener makes the panel consume taps, so touches inside it do not fall
            // through to the views behind.
            clMentionPanel.setOnClickListener { }
            btnClose.setOnClickListener { close() }
            btnIncrease.setOnClickListener { increaseTextSize() }
            btnDecrease.setOnClickListener { shrinkTextSize() }
            btnMention.setOnClickListener { showMentionPanel() }
            btnColor.setOnClickListener { showColorPanel() }
            vColorPanelDim.setOnClickListener { hideColorPanel() }
            btnLink.setOnClickListener { showLinkPanel() }
            vLinkPanelDim.setOnClickListener { hideLinkPanel() }
            vMentionPanelDim.setOnClickListener { hideMentionPanel() }
            btnPhoto.setOnClickListener { pickImage() }
            btnTag.setOnClickListener { showTagDialog() }
            tvTitle.setOnClickListener { showTitleDialog() }
            btnEditor.setOnClickListener { openTextEditor() }
            btnSubmit.setOnClickListener { submitTalk() }
        }
    }

    /**
     * The back button first closes any open panel; only when none is open does it ask before
     * leaving.
     */
    private fun close() {
        if (!isActive) return

        // The selected states of these buttons are the only record of which panel is open, so the
        // show and hide methods must keep them in step with panel visibility.
        if (b.btnColor.isSelected || b.btnLink.isSelected || b.btnMention.isSelected) {
            hideLinkPanel()
            hideColorPanel()
            hideMentionPanel()
        } else {
            // Confirming dismisses the dialog and sends back to the host activity, which leaves
            // the screen.
            ConfirmDialog(
                requireContext(),
                getString(R.string.common_leave),
                getString(R.string.popup_cancel_add_q)
            ).apply {
                setOnConfirmListener {
                    dismiss()
                    this@AddTalkFragment.activity?.onBackPressed()
                }
                show()
            }
        }
    }

    private fun initColorSelectView() {
        // Each theme value is drawn onto the view with its own id, if the layout has one; values
        // without a matching view get no swatch and no listener.
        TalkButtonTheme.values().forEach { color ->
            b.root.findViewById<View>(color.view)?.let { view ->
                applyShapeToView(view, color)

                view.setOnClickListener {
                    setColorBackground(view, color)
                }
            }
        }
    }

    /**
     * Acts like a radio group: every other swatch is deselected, this one is selected and painted,
     * and it becomes selectedColor. The image overlay is hidden and hasImage cleared, undoing a
     * picked photo.
     */
    private fun setColorBackground(boundView: View, bindColor: TalkButtonTheme) {
        if (!isActive) return

        val otherColors = TalkButtonTheme.values().filterNot { it == bindColor }

        otherColors.forEach { color ->
            b.root.findViewById<View>(color.view)?.isSelected = false
        }

        boundView.isSelected = true

        setALPHABackground(bindColor)

        selectedColor = bindColor

        applyShapeToView(b.btnColor, bindColor)
        b.vImageOverlay.visibility = View.INVISIBLE

        hasImage = false
    }

    private fun setALPHABackground(item: TalkButtonTheme) {
        b.ivBackgroundResult.let {
            // Removes any picked bitmap before the gradient is applied.
            it.setImageDrawable(null)
            it.setGradientColor(item.start, item.end)
        }
    }

    private fun initPrivateColor() {
        b.apply {
            // Empty listeners make these strips swallow taps meant for views underneath.
            vTouchBlockTop.setOnClickListener { }
            vTouchBlockBottom.setOnClickListener { }
            // Flips the privacy flag; the toast appears only when the new state is on.
            btnPrivateOnOff.setOnSingleClickListener {
                setPrivate(!isValid())
                if (isValid()) {
                    toast(R.string.talk_can_not_change_setting)
                }
            }
        }
    }

    private fun populateTextColors(view: HorizontalScrollView, list: List<Int>?) {
        // A null or empty list returns without touching the scroll view.
        if (list.isNullOrEmpty()) return

        activity?.let { activity ->
            view.removeAllViews()
            val layout = LinearLayout(activity)
            layout.orientation = LinearLayout.HORIZONTAL
            view.addView(
                layout,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
            addTextColorViews(list, layout)
        }
    }

    private fun addTextColorViews(list: List<Int>, layout: LinearLayout) {
        if (!isActive) return

        val padding = resources.getDimensionPixelSize(R.dimen.horiz_text_color_padding)
        // One LayoutParams instance is shared by every swatch, which works only while all swatches
        // use the same size and margin.
        val params = LinearLayout.LayoutParams(
            requireContext().getDimenPx(R.dimen.talk_color_view_height),
            requireContext().getDimenPx(R.dimen.talk_color_view_height)
        )
        for (index in list.indices) {
            val textColor = list[index]
            val view = ImageView(requireContext())
            view.setPadding(padding, 0, padding, 0)
            // A gradient with the same colour at both ends gives a solid fill in the same drawable
            // form as the background swatches.
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    requireContext().getColorCompat(textColor),
                    requireContext().getColorCompat(textColor)
                )
            )
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = requireContext().getDimenPx(R.dimen.base_corners_2dp).toFloat()
            drawable.setStroke(
                requireContext().getDimenPx(R.dimen.base_corners_2dp),
                requireContext().getColorCompat(R.color.common_btn_white_selector)
            )
            ViewCompat.setBackground(view, drawable)
            params.marginEnd = padding
            layout.addView(view, params)
            view.addPressEffect(requireContext())
            // Each listener captures its own resource id from the loop.
            view.setOnClickListener {
                onTextColorChosen(textColor)
            }
        }
    }

    private fun onTextColorChosen(textColor: Int) {
        // The resource id is resolved to a colour only when tapped.
        b.tvTitleText.setTextColor(requireContext().getColorCompat(textColor))
    }

    // 타이틀 수정
    private fun showTitleDialog() {
        // Clears any pending extra shrink so it cannot fire on a later layout while the title is
        // edited.
        pendingTextResize = false

        // The dialog starts with presenter.getTitle(); submitted text goes to
        // presenter.setKeyword.
        activity?.let { ctx ->
            KeywordInputDialog(
                ctx, presenter.getTitle()
            ).apply {
                setDescriptionText(R.string.common_title)
                setHintText(R.string.cast_add_input_guide_title)
                setSubmitEnabled(true)
                setConfirmText(R.string.common_ok)
                setOnSubmitListener { text ->
                    presenter.setKeyword(text)
                }
            }.show()
        }
    }

    private fun showTagDialog() {
        // Tag-mode dialog prefilled with the presenter's current hashtag text; submitted text goes
        // to presenter.showKeyword.
        activity?.let { ctx ->
            KeywordInputDialog(
                ctx,
                presenter.getHashtagText(),
                isTagMode = true
            ).apply {
                setDescriptionText(R.string.common_tag_input_title)
                setHintText(R.string.common_tag_input_hint)
                setConfirmText(R.string.common_ok)

                setOnSubmitListener { text ->
                    presenter.showKeyword(text)
                }
            }.show()
        }
    }

    private fun openTextEditor() {
        if (!isActive) return

        b.apply {
            tvTextHint.visibility = View.INVISIBLE
            // The editor receives the current text; everything hidden below is shown again by
            // onBack.
            TalkTextEditor.show(requireActivity(), tvTitleText.text?.toString(), true)
            vTitleTextBg.visibility = View.INVISIBLE
            tvTitleText.visibility = View.INVISIBLE
            tvHelpLink.visibility = View.INVISIBLE
            vTags.visibility = View.INVISIBLE
        }
        // Only the colour and link panels are closed here.
        hideColorPanel()
        hideLinkPanel()
    }

    private fun showColorPanel() {
        b.let { binding ->
            binding.clColorPanel.visibility = View.VISIBLE
            binding.btnColor.isSelected = true
        }
    }

    private fun hideLinkPanel() {
        b.apply {
            btnLink.isSelected = false
            clLinkPanel.visibility = View.GONE
        }
    }

    private fun showLinkPanel() {
        b.apply {
            // The colour panel is hidden directly without clearing btnColor's selected state.
            clColorPanel.visibility = View.GONE
            btnLink.isSelected = true
            clLinkPanel.visibility = View.VISIBLE
        }
    }

    private fun hideColorPanel() {
        b.apply {
            clColorPanel.visibility = View.GONE
            btnColor.isSelected = false
        }
    }

    private fun hideMentionPanel() {
        b.apply {
            clMentionPanel.visibility = View.GONE
            btnMention.isSelected = false
        }
    }

    private fun showMentionPanel() {
        b.apply {
            clMentionPanel.visibility = View.VISIBLE
            btnMention.isSelected = true
        }
    }

    /**
     * Three outcomes. With permission, the gallery opens. When a rationale is due,
     * RequestPermissionActivity starts with code 3 and onActivityResult handles the result.
     * Otherwise the system request uses code 5 and onRequestPermissionsResult handles it.
     */
    private fun pickImage() {
        if (!isActive) return
        if (!isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                startActivityForResult(
                    Intent(requireContext(), RequestPermissionActivity::class.java)
                        .putExtra("permission", 3),
                    3
                )
            } else {
                // Requested through this fragment, so the result goes to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    5
                )
            }
        } else {
            openGallery()
        }
    }

    /**
     * The destination keeps the source's file name inside the crop directory, so cropping the same
     * file again writes to the same path.
     */
    private fun startCrop(uri: Uri) {
        val sourceUri = uri
        val destinationUri = Uri.fromFile(
            File(CropFileUtils.getOrCreateCropDir(), sourceUri.getFileNameWithExtensionFromUri())
        )

        // Started with this fragment, so the result comes back to onActivityResult under
        // UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destinationUri)
            .start(requireContext(), this, UCrop.REQUEST_CROP)
    }

    // 갤러리에서 이미지 선택
    private fun openGallery() {
        if (!isActive) return
        // ACTION_PICK with an image directory type, wrapped in a chooser titled by
        // image_pick_intent.
        val gallery = Intent(Intent.ACTION_PICK)
        gallery.type = "vnd.android.cursor.dir/image"
        startActivityForResult(
            Intent.createChooser(gallery, getString(R.string.image_pick_intent)),
            PICK_IMAGE_FROM_GALLERY
        )
    }

    // 이미지 선택 및 크롭 결과 처리
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes not listed here, and crop results that are neither OK nor error (for
        // example cancel), are ignored.
        when (requestCode) {
            UCrop.REQUEST_CROP -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        data?.let {
                            // A successful crop with null data is ignored without a message.
                            onCropResult(UCrop.getOutput(it))
                        }
                    }

                    UCrop.RESULT_ERROR -> {
                        data?.let {
                            val error: Throwable? = UCrop.getError(it)
                            // Falls back to a fixed text when UCrop reports no throwable, so the
                            // log and the event always carry a description.
                            val message = error?.localizedMessage ?: "Unknown Error"

                            Log.e("[SPOON_TALK]", "UCrop : $message")
                            toast(R.string.result_not_support_image)
                            sLogTracker.logEvent(
                                LogEvent.ERROR,
                                LogParamsBuilder()
                                    .put("type", "TALK")
                                    .put("error_description", message)
                            )
                        }
                    }
                }
            }

            3 -> {
                // The result code is not used; permission is checked directly, so a denial ends
                // here without a message.
                if (isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openGallery()
                }
            }

            PICK_IMAGE_FROM_GALLERY -> {
                if (resultCode == Activity.RESULT_OK) {
                    // An OK result without a Uri is treated as an unsupported file: a toast, plus
                    // an error event tagged TALK.
                    data?.data?.let { uri ->
                        startCrop(uri)
                    } ?: run {
                        toast(R.string.result_not_support_file)
                        sLogTracker.logEvent(
                            LogEvent.ERROR,
                            LogParamsBuilder()
                                .put("type", "TALK")
                                .put("error_description", "not support file")
                        )
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the current permission state rather than grantResults; when denied, nothing
        // happens.
        if (requestCode == 5 && isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openGallery()
        }
    }

    private fun onCropResult(saveUri: Uri?) {
        // Decoding goes through Glide. A null bitmap only toasts. Success shows the image and
        // clears selectedColor, so the upload does not overwrite the stored colour index.
        ImageLoader.loadBitmap(GlideApp.with(this), saveUri) {
            if (it == null) {
                toast(R.string.result_not_support_image)
            } else {
                setBitmapToViewFile(it)
                selectedColor = null
            }
        }
    }

    private fun setBitmapToViewFile(bitmap: Bitmap?) {
        if (!isActive) return

        // Shows the bitmap with the overlay and sets hasImage; setColorBackground reverses both.
        if (bitmap != null) {
            b.ivBackgroundResult.setImageBitmap(bitmap)
            b.vImageOverlay.visibility = View.VISIBLE
            hasImage = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and not attached to container; the
        // binding must exist before setupComposeViews reads it.
        binding = FragmentAddTalkBinding.inflate(layoutInflater)
        setupComposeViews()

        // Gives the layout's data binding access to the view model.
        b.viewModel = addTalkViewModel
        return b.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released before the binding is cleared; any later use of b throws
        // NullPointerException.
        presenter.onDestroy()
        binding = null
    }

    /**
     * Observers and the result listener are registered before presenter.create and the keyword
     * request, so a quick answer is not missed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData 이벤트 관찰
        addTalkViewModel.twitterKeywords.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { keywordList ->
                presenter.showKeywords(keywordList)
                // Each delivered list goes to the presenter first; an empty list hides the keyword
                // list, and any other list rebuilds its content.
                when {
                    keywordList.isEmpty() -> b.composeViewTwitterList.isVisible = false
                    else -> {
                        b.composeViewTwitterList.isVisible = true

                        b.composeViewTwitterList.setContent {
                            SpoonTheme(colors = spoonColors()) {
                                TwitterKeywordList(
                                    onClickClose = {
                                        b.composeViewTwitterList.isVisible = false
                                        b.composeViewTwitterBtn.isVisible = true
                                    },
                                    onClickMore = {
                                        TwitterBottomSheet.newInstance(keywordList)
                                            .show(parentFragmentManager, "TwitterBottomSheet")
                                    },
                                    onClickKeyword = { keyword ->
                                        presenter.setMessage(keyword.name)
                                        AnalyticsManager.logEvent(
                                            "talk_twitter_trending_words_click",
                                            mapOf("keyword property" to keyword.name),
                                            AnalyticsProvider.AMPLITUDE
                                        )
                                    },
                                    items = keywordList
                                )
                            }
                        }
                    }
                }
            }
        }

        // BottomSheet 결과 리스너 설정
        setFragmentResultListener("TwitterBottomSheet") { _, bundle ->
            val selectedKeyword = bundle.getString("key_selected_keyword")
            // A missing or blank selection from the bottom sheet is ignored.
            if (!selectedKeyword.isNullOrBlank()) {
                presenter.setMessage(selectedKeyword)
            }
        }

        presenter.create()
        addTalkViewModel.getTwitterKeywords()
    }

    // 합성 이미지 영역을 비트맵으로 저장
    private fun saveCompositeImage(viewToRender: View) {
        if (!isActive) return

        val width = viewToRender.width
        val height = viewToRender.height

        viewToRender.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )

        viewToRender.layout(0, 0, viewToRender.measuredWidth, viewToRender.measuredHeight)
        val bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        viewToRender.draw(Canvas(bm))

        presenter.showIcon(bm)
    }

    /**
     * isPosting is set before any work and is cleared only by showTalkItem, showStep or
     * showErrorCode, so taps during an upload do nothing.
     */
    private fun submitTalk() {
        if (!isActive) return
        if (isPosting) return
        isPosting = true
        // The bitmap goes to the presenter before showSelected starts the talk step.
        saveCompositeImage(b.clCompositeImage)
        AnimUtil.show(b.progressBar)
        presenter.showSelected("talk", null)
    }

    /**
     * 스푼톡 업로드 성공 처리.
     *
     * 성공 메시지를 표시하고 화면을 종료하며 스푼톡 화면으로 이동한다.
     *
     * @param latestTalk 생성된 스푼톡을 추가할 목록 [TalkKeyword]
     * @param talkItem   생성된 스푼톡 아이템 [TalkItem]
     */
    private fun onUploadSuccess(latestTalk: TalkKeyword, talkItem: TalkItem, userSelectChannel: Boolean) {
        if (!isActive) return

        // 스푼톡 발송 성공 토스트 메시지 표시
        toast(R.string.result_add_complete)

        // selectedColor is non-null only if the last background choice was a gradient; its index
        // becomes the next default.
        selectedColor?.let {
            TalkManager.getTalkManager().setLatestSelectColor(it.index)
        }

        // Inserts the new item at the front of the passed list itself, before the event carrying
        // that same list is posted.
        latestTalk.store.add(0, talkItem)

        rxEventBus.post(
            Event(
                8, UpdateTalkEvent(
                    0, latestTalk, talkItem
                )
            )
        )
        AnalyticsManager.trackUpload(
            id = talkItem.id,
            authorId = LoginManager.getUserId(),
            contents = "Talk",
            tags = talkItem.tags
        )

        AnalyticsManager.logEvent(
            eventId = "upload",
            props = mapOf(
                "contents" to "talk",
                "recording_id" to talkItem.id,
                "content_duration" to talkItem.duration.roundToInt(),
                "author_id" to authManager.getUserId()
            ),
            trackers = *arrayOf(AnalyticsProvider.APPSFLYER)
        )

        AnalyticsManager.logEvent(
            eventId = "talk_create",
            props = mapOf(
                "recording_id" to talkItem.id.toString(),
                "user_id" to authManager.getUserId().toString()
            ),
            trackers = *arrayOf(AnalyticsProvider.FIREBASE)
        )

        // Leaves this screen through onBackPressed, then opens the single-item activity with the
        // new item and the share flag.
        activity?.let { activity ->
            activity.onBackPressed()
            Intent(activity, TalkSingleActivity::class.java).apply {
                putExtra("spoon_talk_item", talkItem)
                putExtra("key_is_share_active", userSelectChannel)
            }.also {
                activity.startActivity(it)
            }
        }
    }
}
