/*
 * Shows the followed-hashtag group of the cast home screen as a horizontal list backed by a
 * private adapter. bindData injects dependencies, attaches the adapter and has a presenter load
 * the bound data; the presenter then calls setHashtags through HashtagSink, which replaces the
 * adapter's items and shows or hides the header text. Tapping a hashtag opens HashtagActivity with
 * a slide transition.
 */
package cast.ui

import account.manager.CastHomeLoader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cast.home.FollowingHashtagPresenter
import app.cast.view.FollowingHashtagContract
import app.cast.view.HashtagSink
import app.databinding.FollowingHashtagItemBinding
import app.databinding.ImageTitleBaseBinding
import app.util.ImageLoader
import app.util.createIntent
import cell.CellViewHolder
import co.elvovik.AppContextProvider
import co.elvovik.R
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.hashtag.view.HashtagActivity
import app.cast.bus.CastBus
import parse.NumberParser
import javax.inject.Inject
import rx.RxSchedulers

class HashtagGroupHolder(binding: FollowingHashtagItemBinding) : CellViewHolder<FollowingHashtagItemBinding>(binding), HashtagSink {


    /**
     * Keeps its own copy of the hashtags and sends each tap to onSelected, which the holder wires
     * to openHashtag.
     */
    private class HashtagAdapter(private val onSelected: (Hashtag) -> Unit) : RecyclerView.Adapter<HashtagAdapter.HashtagViewHolder>() {

        /**
         * Replaced wholesale by updateItems; its size is the item count.
         */
        private val items = mutableListOf<Hashtag>()

        class HashtagViewHolder(val binding: ImageTitleBaseBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagViewHolder {
            val binding = ImageTitleBaseBinding.inflate(LayoutInflater.from(parent.context))
            return HashtagViewHolder(binding)
        }

        override fun onBindViewHolder(holder: HashtagViewHolder, position: Int) {
            val hashtag = items[position]
            val binding = holder.binding

            binding.titleText.text = NumberParser.format(hashtag.name)
            // Set again on every bind, so a recycled holder always reports the hashtag at its
            // current position.
            binding.container.setOnClickListener {
                dispatchClick(hashtag, it)
            }
            // The image is loaded with the wrapped item context rather than the raw view context.
            val wrappedContext = AppContextProvider.wrap(holder.itemView.context)
            ImageLoader.DEFAULT.load(wrappedContext, binding.imageView, hashtag.imgUrl, R.drawable.img_hashtag2)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Clears and refills the list, then redraws all rows at once; an empty list leaves the
         * adapter with no rows.
         */
        fun updateItems(newItems: List<Hashtag>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        private fun dispatchClick(hashtag: Hashtag, view: View) {
            onSelected(hashtag)
        }
    }

    /**
     * Lazy and created only after the holder exists, so ::openHashtag can refer to this holder.
     */
    private val adapter by lazy {
        HashtagAdapter(::openHashtag)
    }
    /**
     * Reads the injected lateinit fields on first access, so bindData must inject before touching
     * it.
     */
    private val presenter: FollowingHashtagContract by lazy {
        FollowingHashtagPresenter(this, castsUsecase, castBus, rxSchedulers, disposable)
    }

    override fun bind(data: Any?) {
        binding.setPosition(R.string.live_main_group_follow_hashtag)
    }

    override fun setHashtags(items: List<Hashtag>) {
        adapter.updateItems(items)
        // With no hashtags the header text is GONE, so it takes no space; any non-empty list makes
        // it visible again.
        binding.hashtagText.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun openHashtag(hashtag: Hashtag) {
        activity.run {
            // The extras mark that the hashtag screen was opened from cast.
            startActivity(createIntent(HashtagActivity::class.java,
                    "hashtag" to hashtag,
                    "hashtag_is_from_cast" to true))
            // Called straight after startActivity so the slide animations apply to this launch.
            overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
        }
    }

    override fun bindData(data: Any?) {
        component.injectHashtagGroupHolder(this)

        binding.hashtagList.adapter = adapter
        presenter.create()
        // A data value that is not a List reaches the presenter as null.
        presenter.setHashtags(data as? List<Hashtag>)
    }

    @Inject
    lateinit var castsUsecase: CastHomeLoader
    @Inject
    lateinit var castBus: CastBus
    @Inject
    lateinit var rxSchedulers: RxSchedulers
    @Inject
    lateinit var disposable: io.reactivex.disposables.CompositeDisposable
}
