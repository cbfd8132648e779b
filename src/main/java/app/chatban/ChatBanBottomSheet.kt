/*
 * Shows a bottom sheet listing the chat-banned users of a live, and hands all loading and actions
 * to a presenter built from the live in its arguments. The fragment is the presenter's
 * ChatBanView: the presenter sends it user lists, the empty state and progress. Adapter clicks,
 * scroll paging and the dialog's confirm go back to the presenter. onViewCreated starts the
 * presenter, and onDestroyView stops it.
 */
package app.chatban

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ConfirmDialog
import app.events.EventBus
import app.events.cu.LiveCallEventBus
import app.util.AnimationUtils2
import app.util.UiUtils
import adapters.EndlessScrollListener
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.view.bottomsheet.chatban.model.ChatBannedUser
import com.bumptech.glide.Glide
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import live.chatban.ChatBanUserMapper
import rx.RxSchedulers
import app.util.ToastUtil as ToastUtils

class ChatBanBottomSheet: Hilt_ChatBanBottomSheet(), ChatBanView {

    @Inject lateinit var cuEventBus: LiveCallEventBus
    @Inject lateinit var rxEventBus: EventBus
    @Inject lateinit var getChatBannedUsersWithSubInfo: ChatBanUserMapper
    @Inject lateinit var uiUtils: UiUtils
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var disposable: CompositeDisposable

    /**
     * Built on first use in onViewCreated, so the arguments are already set. The live is null if
     * the sheet was made without newInstance, and the presenter starts with an empty list.
     */
    private val viewModel: ChatBanPresenter by lazy {
        val item = arguments?.getParcelable<LiveItem>("key_live")
        ChatBanPresenter2(
            this,
            item,
            ArrayList(),
            rxEventBus,
            cuEventBus,
            getChatBannedUsersWithSubInfo,
            rxSchedulers,
            disposable
        )
    }

    // Loads the next page when the list nears its end
    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        // Held as one lazy instance so onDestroyView removes exactly the listener added in
        // onViewCreated.
        EndlessScrollListener(4) {
            viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.let {
            it.tvTitle.setText(R.string.live_chat_ban_title)
            it.tvEmptyMsg.setText(R.string.live_empty_people_guide)

            it.rvUsers.addOnScrollListener(scrollListener)
            // Row clicks go straight to presenter method references, so the adapter keeps no
            // action logic of its own.
            it.rvUsers.adapter = ChatBanUsersAdapter(
                    glide = Glide.with(this),
                    onClickBan = viewModel::onClickBan,
                    onClickProfile = viewModel::onClickProfile)
        }

        viewModel.loadBannedUsers()
        viewModel.subscribe()
    }

    override fun onDestroyView() {
        // Undoes both registrations from onViewCreated before the base class tears the view down.
        binding.rvUsers.removeOnScrollListener(scrollListener)
        viewModel.unsubscribe()
        super.onDestroyView()
    }

    override fun showBanDialog(user: ChatBannedUser) {
        ConfirmDialog(requireContext(),
                getString(R.string.live_chat_ban_title),
                String.format(getString(R.string.live_chat_ban_q), user.nickname))
            .apply {
                // Confirming closes the dialog, shows the banned-nickname toast, then passes the
                // user to the presenter's unbanUser. Cancelling only closes the dialog and calls
                // nothing on the presenter.
                setOnOkClick {
                    dismiss()
                    ToastUtils.showToast(this@ChatBanBottomSheet, String.format(getString(R.string.live_chat_banned), user.nickname))
                    viewModel.unbanUser(user)
                }
                setOnCancelClick { dismiss() }
            }.show()
    }

    override fun showBannedUsers(users: List<ChatBannedUser>) {
        getBanAdapter().submitList(users)
    }
    /**
     * Casts the adapter set in onViewCreated. The cast fails if this runs before that point or
     * after the adapter is replaced.
     */
    private fun getBanAdapter(): ChatBanUsersAdapter = binding.rvUsers.adapter as ChatBanUsersAdapter

    override fun setEmptyMessageVisible(visible: Boolean) {
        binding.let {
            // GONE rather than INVISIBLE, so the hidden message takes no layout space.
            it.tvEmptyMsg.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Lets ChatBanView.dismiss close this sheet through the base implementation.
     */
    override fun dismiss() {
        super.dismiss()
    }

    companion object {
        fun newInstance(live: LiveItem): ChatBanBottomSheet {
            // Stores the live under the same key that the presenter factory reads.
            return ChatBanBottomSheet().apply { arguments = bundleOf("key_live" to live) }
        }
    }

    override fun showProgressBar(show: Boolean) {
        if (show) {
            AnimationUtils2.fadeInImmediate(binding.progressBar)
        } else {
            // Hidden as INVISIBLE, so the bar keeps its layout space after fading out.
            AnimationUtils2.fadeOutThenHide(binding.progressBar, View.INVISIBLE)
        }
    }
}
