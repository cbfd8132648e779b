/*
 * Shows a list of popular hashtag rankings and opens HashtagActivity when one is tapped. onAttach
 * injects the dependencies, attaches a private adapter and creates CastPopularHashtagPresenter
 * with this view as sink, passing it the cell data. The presenter feeds setRankings or clear.
 * setRankings replaces the adapter's list and shows the label only when rankings exist. Each row
 * binds one HashTagRanking, showing its formatted name and its background image. A title tap sends
 * a Hashtag plus the background image id back to the callback given to the adapter.
 */
package cast.ui

import account.manager.CastHomeLoader
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.cast.home.CastPopularHashtagPresenter
import app.cast.view.HashtagRankingContract
import app.cast.view.HashtagRankingSink
import app.databinding.FollowingHashtagItemBinding
import app.databinding.ImageTitleBaseBinding
import app.util.ImageLoader
import app.util.createIntent
import androidx.recyclerview.widget.RecyclerView
import app.cast.bus.CastBus
import cell.CellViewHolder
import co.elvovik.AppContextProvider
import co.elvovik.R
import co.elvovik.core.model.tag.HashTagRanking
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.hashtag.view.HashtagActivity
import java.util.ArrayList
import rx.RxSchedulers
import app.util.ToastUtil.toHashtag as formatHashtag
import javax.inject.Inject

class HashtagRankingView(binding: FollowingHashtagItemBinding) : CellViewHolder<FollowingHashtagItemBinding>(binding), HashtagRankingSink {
    private val adapter by lazy {
        // The callback launches HashtagActivity with the tag, its background id and a from-cast
        // flag. overridePendingTransition is called right after startActivity so the slide
        // animation applies to that launch.
        HashtagRankingAdapter { hashtag, bgImgId ->
            getActivity().let {
                it.startActivity(it.createIntent<HashtagActivity>("hashtag" to hashtag, "hashtag_bg_id" to bgImgId, "hashtag_is_from_cast" to true))
                it.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
            }
        }
    }

    private val presenter: HashtagRankingContract by lazy {
        CastPopularHashtagPresenter(
            view = this,
            castUsecase = castUsecase,
            castbus = castbus,
            rxSchedulers = rxSchedulers,
            disposable = disposable
        )
    }

    override fun setRankings(items: List<HashTagRanking>) {
        adapter.setItems(items)
        // For example, an empty list clears the rows and hides the label, while one ranking shows
        // both.
        getBinding().tvLabel.isVisible = items.isNotEmpty()
    }

    override fun clear() {
        // Label visibility is left as the last setRankings set it.
        adapter.clearItems()
    }

    override fun bind(data: Any?) {
        // Passes the popular-hashtag string resource id to the binding's setPosition.
        getBinding().setPosition(R.string.live_main_group_popular_hashtag)
    }

    override fun onAttach(data: Any?) {
        // Runs before the adapter and presenter below are touched, because both rely on the
        // injected fields.
        component.injectHashtagRankingView(this)

        getBinding().hashtagList.adapter = adapter

        presenter.create()
        // Null is passed on when data is not a List.
        presenter.setRankings(data as? List<HashTagRanking>)
    }

    private class HashtagRankingAdapter(
        private val onSelected: (Hashtag, Int) -> Unit
    ) : RecyclerView.Adapter<HashtagRankingAdapter.HashtagViewHolder>() {

        /**
         * The adapter keeps its own list, filled by copying, so later changes to the caller's list
         * do not reach it.
         */
        private val items = ArrayList<HashTagRanking>()

        @SuppressLint("NotifyDataSetChanged")
        fun clearItems() {
            items.clear()
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(items: List<HashTagRanking>) {
            // Clears and then copies the new list, so an empty input leaves the adapter empty.
            this.items.clear()
            this.items.addAll(items)
            // The whole list is redrawn because no per-item change is computed.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: HashtagViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagViewHolder {
            val binding = ImageTitleBaseBinding.inflate(LayoutInflater.from(parent.context))
            return HashtagViewHolder(binding, onSelected)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        class HashtagViewHolder(
            private val binding: ImageTitleBaseBinding,
            private val onSelected: (Hashtag, Int) -> Unit
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(tag: HashTagRanking) {
                binding.titleText.text = formatHashtag(tag.name)
                // Only the title text is clickable, not the image or the rest of the row.
                binding.titleText.setOnClickListener { v -> onItemClicked(tag, v) }
                ImageLoader.DEFAULT.load(AppContextProvider.provide(itemView.context), binding.imageView, tag.bgImgId)
            }

            private fun onItemClicked(tag: HashTagRanking, v: View) {
                // Builds a Hashtag from the ranking's id and name and passes bgImgId alongside it
                // as the second callback argument.
                onSelected(Hashtag(id = tag.id, name = tag.name), tag.bgImgId)
            }
        }
    }

    @Inject
    lateinit var castUsecase: CastHomeLoader

    @Inject
    lateinit var castbus: CastBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: io.reactivex.disposables.CompositeDisposable
}
