/*
 * Runs the screen for writing a new DJ post or editing an existing one. An optional post and image
 * URI come in through intent extras and fill the editor. Text edits, image picks, visibility
 * choices, exit requests and the save press are forwarded to the presenter. The presenter answers
 * through the AddEditDjPostView methods below, which enable the done button, show toasts, ask to
 * confirm cancelling, or finish with the saved post. Visibility is held only as the label text of
 * tvVisibleOption. It is mapped to and from the codes "ALL", "ONLYFAN" and "ONLYME".
 */
package co.elvovik.profile.board.dj.posts.addedit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import account.manager.AuthManager
import bottomsheet.OptionMenuBottomSheet
import co.elvovik.R
import co.elvovik.core.model.feed.Post
import co.elvovik.view.common.view.loadProfileImage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityAddEditDjPostBinding
import app.dialog.MessageDialog2
import app.interaction.SavePostUseCase
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import keyboard.showKeyboard
import rx.RxSchedulers
import app.util.DimenUtils
import clicks.setOnSingleClickListener
import toast.toast

/**
 * DJ 포스트 추가/수정
 */
@AndroidEntryPoint
class AddEditDjPostActivity : AddEditDjPostActivityBase(), AddEditDjPostView {

    private lateinit var binding: ActivityAddEditDjPostBinding

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var savePost: SavePostUseCase

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Lazy, so it is built on first use, after Hilt has filled the lateinit fields during
     * super.onCreate; building it earlier would read uninitialized fields.
     */
    private val presenter: AddEditDjPostPresenter by lazy {
        PostAddEditPresenter(this, authManager, savePost, rxSchedulers, disposable)
    }

    private val viewModel: AddEditDjPostViewModel by viewModels()

    /**
     * Registered as a property so registration happens before the activity starts, as the Activity
     * Result API requires. A null uri means the picker was dismissed.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        val type = contentResolver.getType(uri)
        // An unknown MIME type (null) is accepted. "image/gif" is rejected with a toast, leaving
        // both the preview and the presenter unchanged.
        if (type?.contains("gif", ignoreCase = true) == true) {
            toast(R.string.result_not_support_image)
            return@registerForActivityResult
        }
        showImagePreview(uri)
        presenter.onImageSelected(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddEditDjPostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The request key must match the first argument given to
        // OptionMenuBottomSheet.newInstance. The bundle carries the string resource id of the
        // chosen option.
        supportFragmentManager.setFragmentResultListener(
            "OptionMenuBottomSheet",
            this@AddEditDjPostActivity
        ) { _, bundle ->
            val data = bundle.getInt("bundle_key_res_id")
            onVisibilityResult(data)
        }

        // Null when creating a new post; the same extra is read again when saving.
        val post = intent.getParcelableExtra<Post>("key_post")
        setupViews(post)
        viewModel.isKorea.observe(this) { isKorea ->
            updateHint(isKorea)
        }
    }

    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    private fun setupViews(post: Post?) {
        // The post is bound before the TextWatcher and length filter are attached, so the restored
        // contents do not reach onContentChanged.
        post?.let { bindPost(it) }
        binding.ivClose.setOnClickListener { onDoneClick(it) }
        binding.tvVisibleOption.setOnClickListener { onVisibilityClick(it) }
        // Caps typed or pasted text at 500 characters.
        binding.etPost.filters = arrayOf(InputFilter.LengthFilter(500))
        binding.etPost.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.onContentChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        binding.viewUploadImg.setOnClickListener {
            onPickImageClick(it)
        }
        binding.ivDelete.setOnClickListener {
            onSubmitClick(it)
        }
        // The label is matched against localized strings. For example, text equal to
        // getString(R.string.only_fan) sends "ONLYFAN", and any other label, including
        // all_visible, sends "ALL".
        binding.btnDone.setOnSingleClickListener {
            val visibleOptionLabel = binding.tvVisibleOption.text.toString()
            val visibleOption = when (visibleOptionLabel) {
                getString(R.string.only_fan) -> "ONLYFAN"
                getString(R.string.only_me) -> "ONLYME"
                else -> "ALL"
            }
            presenter.savePost(
                binding.etPost.text.toString(),
                visibleOption,
                intent.getParcelableExtra<Post>("key_post")
            )
        }
        // This runs after bindPost, so when both an edited post image and this extra exist, this
        // URI is the preview shown and the last one given to the presenter.
        intent.getStringExtra("key_img_uri")?.takeIf { it.isNotBlank() }?.let { uriString ->
            val uri = Uri.parse(uriString)
            showImagePreview(uri)
            presenter.onImageSelected(uri)
        }
        showKeyboard(binding.etPost, delay = 300L)
        // Called last, once any post, text and image have already been restored.
        presenter.start()
    }

    private fun onPickImageClick(view: View) {
        imagePicker.launch("image/*")
    }

    private fun onSubmitClick(view: View) {
        presenter.onSubmit(binding.etPost.text.toString())
    }

    /**
     * The presenter decides how to exit from whether the done button is currently enabled.
     */
    private fun onDoneClick(view: View) {
        presenter.onExitRequested(binding.btnDone.isEnabled)
    }

    private fun onVisibilityClick(view: View) {
        // The sheet replies through the fragment result listener registered in onCreate.
        OptionMenuBottomSheet.newInstance(
            "OptionMenuBottomSheet",
            "",
            R.string.visible_option_setting,
            R.string.all_visible,
            R.string.all_visible,
            R.string.only_fan,
            R.string.only_me
        ).show(supportFragmentManager, "AddEditDjPostActivity")
    }

    /**
     * Unknown or null visibility codes show as all_visible. Only the first media item's key is
     * restored, and it goes to onRestoreImage rather than onImageSelected.
     */
    private fun bindPost(post: Post) {
        binding.tvVisibleOption.text = getString(
            when (post.visibleOption) {
                "ONLYME" -> R.string.only_me
                "ONLYFAN" -> R.string.only_fan
                else -> R.string.all_visible
            }
        )
        binding.etPost.setText(post.contents)
        post.media.firstOrNull()?.key?.takeIf { it.isNotBlank() }?.let { key ->
            val uri = Uri.parse(key)
            showImagePreview(uri)
            presenter.onRestoreImage(uri)
        }
    }

    private fun onVisibilityResult(@StringRes option: Int) {
        // Both labels are read before the text is replaced, so the presenter sees the old and new
        // choice.
        val prev = binding.tvVisibleOption.text.toString()
        val new = getString(option)
        presenter.onOptionSelected(prev, new, binding.etPost.text.toString())
        binding.tvVisibleOption.setText(option)
    }

    private fun updateHint(isKorea: Boolean?) {
        // A null region flag is treated as not Korea.
        binding.etPost.hint = if (isKorea == true) {
            getString(R.string.dj_board_input_hint) + " *" + getString(R.string.upload_illegal_filming_guide)
        } else {
            getString(R.string.dj_board_input_hint)
        }
    }

    private fun showImagePreview(uri: Uri) {
        binding.ivPost.visibility = View.VISIBLE
        binding.ivDelete.visibility = View.VISIBLE
        // The image is cropped first and then rounded, so the 4dp corners apply to the cropped
        // bitmap.
        Glide.with(this).load(uri)
            .transform(CenterCrop(), RoundedCorners(DimenUtils.dpToPx(4)))
            .into(binding.ivPost)
    }

    override fun enableDoneButton(enabled: Boolean) {
        binding.btnDone.isEnabled = enabled
    }

    override fun setPostText(postMax500: String) {
        // This passes through the length filter and the TextWatcher, so onContentChanged fires
        // again.
        binding.etPost.setText(postMax500)
    }

    override fun finishWithResult(post: Post) {
        // The caller reads the saved post from the "POST" extra.
        setResult(RESULT_OK, Intent().putExtra("POST", post))
        finish()
    }

    override fun hideImagePreview() {
        binding.ivPost.visibility = View.GONE
        binding.ivDelete.visibility = View.GONE
    }

    override fun showToast(@StringRes msgResId: Int, vararg args: String) {
        // The arguments fill format specifiers in the string, so a "%s" resource with one argument
        // shows that argument.
        toast(getString(msgResId).format(*args))
    }

    override fun setProfile(nickname: String, profileUrl: String) {
        binding.tvNickname.setText(nickname)
        binding.ivProfile.loadProfileImage(profileUrl)
    }

    override fun showCancelConfirm() {
        val msg = getString(R.string.popup_cancel_add_q)
        val leftLabel = getString(R.string.common_yes)
        val rightLabel = getString(R.string.common_no)
        val dialog = MessageDialog2(this, null, msg, true, leftLabel, rightLabel)
        dialog.setButtonColors()
        // "Yes" closes the screen without setting a result.
        dialog.setConfirmAction {
            finish()
            dialog.dismiss()
        }
        dialog.setCancelAction {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Back presses take the same exit path as the close button and do not call super, so they
     * never close the screen directly.
     */
    override fun onBackPressed() {
        presenter.onExitRequested(binding.btnDone.isEnabled)
    }

    companion object
}
