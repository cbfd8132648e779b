/*
 * Shows a ranked set of hashtags inside one list cell, each row with its name and background
 * image, and opens the hashtag screen when a name is tapped. bind injects the dependencies,
 * registers with the host, attaches the adapter, then creates the presenter and hands it the bound
 * value. The holder passes itself to the presenter as the HashTagRankingSink, so setItems, clear
 * and showTitle are the entry points it receives. The private adapter keeps its own copy of the
 * list and redraws every row on each change.
 */
package app.home.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FollowingHashtagItemBinding
import app.databinding.ImageTitleBaseBinding
import app.live.view2.HashTagRankingSink
import app.live.view2.HashTagRankingView
import app.livehome.event.LiveHomeEventBus
import app.util.ImageLoader
import app.util.createIntent
import cell.CellViewHolder
import co.elvovik.AppContextProvider
import co.elvovik.R
import co.elvovik.core.model.tag.HashTagRanking
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.hashtag.view.HashtagActivity
import home.tabs.LiveListRepository
import io.reactivex.disposables.CompositeDisposable
import live.home.presenter.LivePopularHashtagPresenter
import rx.RxSchedulers
import parse.NumberParser

class HashtagRankingHolder(
    binding: FollowingHashtagItemBinding
) : CellViewHolder<FollowingHashtagItemBinding>(binding), HashTagRankingSink {

    /**
     * Set by component.inject in bind; the lazy presenter reads these, so touching presenter
     * before bind would throw UninitializedPropertyAccessException.
     */
    lateinit var livesUsecase: LiveListRepository
    lateinit var liveBus: LiveHomeEventBus
    lateinit var rxSchedulers: RxSchedulers
    lateinit var disposable: CompositeDisposable

    private val adapter by lazy {
        // Built once per holder; later binds reuse this adapter and only replace its rows, with
        // the callback receiving the tapped Hashtag and its background image id.
        HashtagRankingAdapter { it, bgImgId ->
            fragmentActivity.startActivity(
                createIntent(
                    fragmentActivity,
                    HashtagActivity::class.java,
                    "hashtag" to it,
                    "hashtag_bg_id" to bgImgId
                )
            )

            // Called right after startActivity so the slide animation applies to that launch.
            fragmentActivity.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
        }
    }
    private val presenter: HashTagRankingView by lazy {
        LivePopularHashtagPresenter(
            this,
            livesUsecase,
            liveBus,
            rxSchedulers,
            disposable
        )
    }

    override fun setItems(items: List<HashTagRanking>) {
        adapter.setItems(items)
        // An empty ranking hides the header text and one or more tags show it; clear() leaves this
        // visibility unchanged.
        binding.hashtagText.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun clear() {
        adapter.clear2()
    }

    /**
     * The argument is ignored; the title always comes from the same string resource.
     */
    override fun showTitle(value: Any?) {
        binding.setPosition(R.string.live_main_group_popular_hashtag)
    }

    override fun bind(value: Any?) {
        // Injection must run before the adapter and presenter are first used, because the
        // presenter's lazy initializer reads the lateinit fields.
        component.inject(this)
        host.register(this)
        binding.hashtagList.adapter = adapter

        presenter.create()
        // create and setHashtagRankings run on every bind; a value that is not a List reaches the
        // presenter as null through the safe cast.
        presenter.setHashtagRankings(value as? List<HashTagRanking>)
    }

    private class HashtagRankingAdapter(
        private val onSelected: (Hashtag, Int) -> Unit
    ) : RecyclerView.Adapter<HashtagRankingAdapter.HashtagViewHolder>() {

        private val items = ArrayList<HashTagRanking>()

        fun clear2() {
            items.clear()
            notifyDataSetChanged()
        }

        /**
         * Replaces rather than appends, so passing the same list twice still leaves one copy of
         * each row.
         */
        fun setItems(items: List<HashTagRanking>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: HashtagViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagViewHolder {
            return HashtagViewHolder(
                ImageTitleBaseBinding.inflate(LayoutInflater.from(parent.context)),
                onSelected
            )
        }

        override fun getItemCount() = items.size

        class HashtagViewHolder(
            private val binding: ImageTitleBaseBinding,
            private val onSelected: (Hashtag, Int) -> Unit
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(tag: HashTagRanking) {
                binding.titleText.text = NumberParser.format(tag.name)
                // The listener is reset on each bind, so a recycled row reports its current tag
                // rather than the one it showed before.
                binding.titleText.setOnClickListener { onSelected(Hashtag(tag.id, tag.name), tag.bgImgId) }
                ImageLoader.load(AppContextProvider.getApplicationContext(itemView.context), binding.thumbnailImage, tag.bgImgId)
            }
        }
    }
}
