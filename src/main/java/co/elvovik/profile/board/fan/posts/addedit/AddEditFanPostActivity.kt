/*
 * Screen for writing a fan post, or for editing one passed under "key_post". It hands the rules to
 * FanPostAddEditPresenter and serves as the AddEditFanPostView the presenter calls back. onCreate
 * inflates the layout and registers the bottom-sheet result listener, then setupViews binds any
 * existing post, wires the controls and finally calls presenter.load(). The chosen visibility is
 * kept only as the label text of tvVisibleOption and is mapped back to "ALL", "ONLYFAN" or
 * "ONLYME" when saving. The done button's enabled state serves as the hasInput flag for exit
 * requests, and a saved post comes back as the "POST" extra with RESULT_OK.
 */
package co.elvovik.profile.board.fan.posts.addedit

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import app.databinding.ActivityAddEditFanPostBinding
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog2
import app.events.EventBus
import app.interaction.SavePostUseCase
import account.manager.AuthManager
import co.elvovik.R
import co.elvovik.core.model.feed.Post
import co.elvovik.domain.models.Author
import co.elvovik.view.common.view.loadProfileImage
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import toast.ContextResourceUtils
import keyboard.KeyboardUtils
import rx.RxSchedulers
import clicks.throttleClick
import bottomsheet.OptionMenuBottomSheet

@AndroidEntryPoint
class AddEditFanPostActivity : AddEditFanPostActivityBase(), AddEditFanPostView {

    companion object {
        private const val TAG = "AddEditFanPostActivity"
    }

    private lateinit var binding: ActivityAddEditFanPostBinding

    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var savePost: SavePostUseCase
    @Inject
    lateinit var rxSchedulers: RxSchedulers
    @Inject
    lateinit var disposable: CompositeDisposable
    @Inject
    lateinit var rxEventBus: EventBus
    /**
     * Built lazily because the lateinit fields are injected during super.onCreate; creating the
     * presenter at construction would read them before they are set.
     */
    private val presenterLazy = lazy {
        FanPostAddEditPresenter(
            this,
            authManager,
            savePost,
            rxSchedulers,
            disposable,
            rxEventBus
        )
    }
    private val presenter: AddEditFanPostPresenter by presenterLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddEditFanPostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The key matches the request key given to OptionMenuBottomSheet.newInstance. The old
        // label is read before the new one is written, so changeVisibility gets the previous
        // label, the newly picked label text and the current post text.
        supportFragmentManager.setFragmentResultListener("OptionMenuBottomSheet", this) { _, bundle ->
            val result = binding.tvVisibleOption.text.toString()
            val message = getString(bundle.getInt("bundle_key_res_id"))
            presenter.changeVisibility(result, message, binding.etPost.text.toString())
            binding.tvVisibleOption.setText(bundle.getInt("bundle_key_res_id"))
        }
        // A null extra means a new post; a non-null extra means the screen edits that post.
        val post = intent.getParcelableExtra<Post>("key_post")
        setupViews(post)
    }

    override fun onDestroy() {
        // The presenter is unsubscribed before the activity itself is torn down.
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super is not called, so back does not close the screen here; the request goes to the
        // presenter with the done button's state as hasInput.
        presenter.requestExit(binding.btnDone.isEnabled)
    }

    private fun setupViews(post: Post?) {
        if (post != null) {
            bindPost(post = post)
        }
        binding.ivClose.setOnClickListener {
            presenter.requestExit(binding.btnDone.isEnabled)
        }
        binding.tvVisibleOption.setOnClickListener {
            // The first argument is the request key the result listener in onCreate waits for, and
            // getVisibleOptionLabel supplies the resource that matches the current label.
            OptionMenuBottomSheet.newInstance(
                "OptionMenuBottomSheet",
                "",
                R.string.visible_option_setting,
                getVisibleOptionLabel(),
                R.string.all_visible,
                R.string.only_fan,
                R.string.only_me
            ).show(supportFragmentManager, TAG)
        }
        // LengthFilter rejects any characters past 500.
        binding.etPost.filters = arrayOf(InputFilter.LengthFilter(500))
        binding.etPost.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            // bindPost runs before this watcher is added, so the contents of an edited post do not
            // reach updateInput at startup. Later setText calls, such as setPostText, do reach it.
            override fun afterTextChanged(s: Editable?) {
                presenter.updateInput(s.toString())
            }
        })
        binding.btnDone.throttleClick {
            // The owner comes from the "key_profile_owner" Author's id, else from the edited
            // post's targetUserId, and is null when neither exists. The first attempt always sends
            // becomeFan as false.
            val profileOwnerId = intent.getParcelableExtra<Author>("key_profile_owner")?.id
                ?: post?.targetUserId
            presenter.savePost(
                profileOwnerId = profileOwnerId,
                inputPost = binding.etPost.text.toString(),
                becomeFan = false,
                visibleOption = readVisibleOption(),
                post = post
            )
        }
        KeyboardUtils.showKeyboardDelayed(this, binding.etPost, delayMillis = 300)
        presenter.load()
    }
    /**
     * Maps the stored code to a label. "ONLYME" and "ONLYFAN" get their own strings, and "ALL" or
     * any other value falls back to all_visible.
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
    }
    /**
     * Reverses the label by comparing it with the current resource strings. For example, a label
     * equal to getString(R.string.only_me) gives "ONLYME", and any text matching neither string
     * gives "ALL".
     */
    private fun readVisibleOption(): String {
        val selectedText = binding.tvVisibleOption.text.toString()
        return when (selectedText) {
            getString(R.string.only_fan) -> "ONLYFAN"
            getString(R.string.only_me) -> "ONLYME"
            else -> "ALL"
        }
    }
    /**
     * Uses the same text comparison as readVisibleOption but returns the resource id that the
     * bottom sheet receives.
     */
    private fun getVisibleOptionLabel(): Int {
        return when (binding.tvVisibleOption.text.toString()) {
            getString(R.string.only_fan) -> R.string.only_fan
            getString(R.string.only_me) -> R.string.only_me
            else -> R.string.all_visible
        }
    }
    override fun setSubmitEnabled(enabled: Boolean) {
        binding.btnDone.isEnabled = enabled
    }
    override fun setPostText(postMax500: String) {
        binding.etPost.setText(postMax500)
    }
    override fun returnResult(post: Post) {
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK, Intent().putExtra("POST", post))
        finish()
    }
    override fun setProfile(nickname: String, profileUrl: String) {
        binding.tvNickname.text = nickname
        binding.ivProfile.loadProfileImage(profileUrl)
    }
    override fun showToast(msgResId: Int, vararg args: String) {
        // The resource string is the format pattern, and args fill its placeholders in order.
        ContextResourceUtils.showToast(this, String.format(getString(msgResId), *args))
    }
    override fun showFollowMessagePopup(profileOwnerId: Int) {
        val dialog = ConfirmDialog(
            this,
            getString(R.string.menu_info),
            getString(R.string.popup_follow_message)
        )
        dialog.setConfirmText(getString(R.string.common_ok))
        // Repeats the save with becomeFan true. Text and visibility are read when the user
        // confirms, and the post is read again from "key_post", so an edit stays an edit.
        dialog.setConfirmAction {
            presenter.savePost(
                profileOwnerId = profileOwnerId,
                inputPost = binding.etPost.text.toString(),
                becomeFan = true,
                visibleOption = readVisibleOption(),
                post = intent.getParcelableExtra<Post>("key_post")
            )
            dialog.dismiss()
        }
        dialog.show()
    }
    override fun showCancelConfirmDialog() {
        val dialog = MessageDialog2(
            this,
            null,
            getString(R.string.popup_cancel_add_q),
            true,
            getString(R.string.common_yes),
            getString(R.string.common_no)
        )
        dialog.setButtonColors()
        // Confirming leaves without saving, and cancelling only closes the dialog and keeps the
        // input.
        dialog.setConfirmAction {
            finish()
            dialog.dismiss()
        }
        dialog.setCancelAction {
            dialog.dismiss()
        }
        dialog.show()
    }
}
