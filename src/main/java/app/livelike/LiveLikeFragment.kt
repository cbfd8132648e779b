/*
 * Bottom sheet that lists who liked a live item and serves as the LiveLikeView for a
 * LikeUsersPresenterImpl built from injected dependencies. newInstance stores the item, the viewer
 * id and the like-count flag in arguments. onViewCreated wires the adapter and an endless-scroll
 * listener and starts the first load. Scrolling near the end asks the presenter for more pages,
 * passing the item's author id. onDestroyView detaches the listener and disposes the subscriptions
 * before the view goes away.
 */
package app.livelike

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.events.cu.LiveCallEventBus
import app.listeners.domain.ParticipantListLoader
import app.util.AnimationUtils2
import adapters.EndlessScrollListener
import co.elvovik.R
import co.elvovik.core.model.user.LiveLikeUser
import co.elvovik.domain.models.LiveItem
import com.bumptech.glide.Glide
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers

class LiveLikeFragment : BaseBottomSheet(), LiveLikeView {
    @Inject
    lateinit var cuEventBus: LiveCallEventBus

    @Inject
    lateinit var getLikeUsersWithSubInfo: ParticipantListLoader

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    private val presenter: LikeUsersPresenter by lazy {
        LikeUsersPresenterImpl(this, arrayListOf(), cuEventBus, getLikeUsersWithSubInfo, rxSchedulers, disposable)
    }

    private val liveItem: LiveItem? by lazy {
        arguments?.getParcelable("key_live")
    }

    private val adapter: LiveLikeUserAdapter by lazy {
        val showLikeCount = arguments?.getBoolean("key_show_like_count") ?: false
        // -1 applies only when there are no arguments at all, because newInstance always supplies
        // this key.
        val myId = arguments?.getInt("key_my_id") ?: -1
        LiveLikeUserAdapter(Glide.with(this), showLikeCount, myId, presenter::onClickProfile)
    }

    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        // Built with 4 as the threshold; each trigger is a no-op in the presenter while a load is
        // running or no cursor is left.
        EndlessScrollListener(visibleThreshold = 4) {
            presenter.loadMoreLikeUsers(liveItem?.author?.id)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDestroyView() {
        binding.recyclerView.removeOnScrollListener(scrollListener)
        presenter.unsubscribe()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            tvTitle.setText(R.string.live_like_list_title)
            tvEmptyMsg.setText(R.string.live_empty_like_guide)

            recyclerView.addOnScrollListener(scrollListener)
            recyclerView.adapter = adapter
        }

        // A null item, for example a missing argument, makes the presenter skip loading entirely.
        presenter.loadLikeUsers(liveItem)
    }

    override fun showLikeUsers(likeUsers: List<LiveLikeUser>) {
        adapter.submitList(likeUsers)
    }

    override fun setEmptyMessageVisible(visible: Boolean) {
        binding.tvEmptyMsg.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun showProgressBar(visible: Boolean) {
        if (visible) {
            AnimationUtils2.fadeInImmediate(binding.progLoading)
        } else {
            // INVISIBLE rather than GONE keeps the progress view's space in the layout.
            AnimationUtils2.fadeOutThenHide(binding.progLoading, View.INVISIBLE)
        }
    }

    companion object Factory {
        fun newInstance(
            live: LiveItem,
            myId: Int,
            showLikeCount: Boolean
        ) = LiveLikeFragment().apply {
            arguments = bundleOf(
                "key_live" to live,
                "key_my_id" to myId,
                "key_show_like_count" to showLikeCount
            )
        }
    }
}
