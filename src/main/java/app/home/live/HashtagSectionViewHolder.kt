/*
 * Shows the user's followed hashtags as a cell with its own nested RecyclerView. On bind it
 * injects its dependencies, registers itself with the registry, attaches the adapter and hands the
 * payload to a presenter. The presenter calls back through the HashtagsSink methods (setHashtags
 * and clear). Tapping a hashtag opens HashtagActivity with that hashtag. Injection has to run
 * before the presenter is first read, because the presenter is built from the lateinit fields.
 */
package app.home.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FollowingHashtagItemBinding
import app.databinding.ImageTitleBaseBinding
import app.live.view2.HashtagsSink
import app.livehome.event.LiveHomeEventBus
import app.util.ImageLoader
import app.util.createIntent
import cell.CellViewHolder
import co.elvovik.AppContextProvider
import co.elvovik.R
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.hashtag.view.HashtagActivity
import home.tabs.LiveListRepository
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import live.home.presenter.LiveFollowingHashtagPresenter
import rx.RxSchedulers
import app.util.ToastUtil.toHashtag as format

class HashtagSectionViewHolder(
    binding: FollowingHashtagItemBinding
) : CellViewHolder<FollowingHashtagItemBinding>(binding), HashtagsSink {
    @Inject
    lateinit var livesUsecase: LiveListRepository

    @Inject
    lateinit var liveBus: LiveHomeEventBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Built on first access. Its selection callback starts HashtagActivity with the chosen hashtag
     * under the extra key "hashtag".
     */
    private val adapter by lazy {
        HashtagAdapter { hashtag ->
            val intent = activity.createIntent(HashtagActivity::class.java, "hashtag" to hashtag)
            activity.startActivity(intent)
            // Called right after startActivity, so the slide-in animation replaces the default
            // transition for this launch.
            activity.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
        }
    }

    /**
     * Lazy so that it is built only after component.inject has filled the lateinit fields. Reading
     * it earlier would throw UninitializedPropertyAccessException.
     */
    private val presenter by lazy {
        LiveFollowingHashtagPresenter(this, livesUsecase, liveBus, rxSchedulers, disposable)
    }

    override fun onTitle(payload: Any?) {
        binding.setPosition(R.string.live_main_group_follow_hashtag)
    }

    override fun onBind(payload: Any?) {
        component.inject(this)
        registry.register(this)
        binding.hashtagList.adapter = adapter
        presenter.create()
        // The safe cast gives null when the payload is not a List. The element type is unchecked,
        // so a list of other objects still passes.
        presenter.setHashtags(payload as? List<Hashtag>)
    }

    /**
     * Keeps its own copy of the hashtags. Every update replaces the whole list and redraws all
     * rows.
     */
    class HashtagAdapter(private val onSelected: (Hashtag) -> Unit) : RecyclerView.Adapter<HashtagAdapter.HashtagViewHolder>() {
        private val hashtags = ArrayList<Hashtag>()

        class HashtagViewHolder(val binding: ImageTitleBaseBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagViewHolder {
            val binding = ImageTitleBaseBinding.inflate(LayoutInflater.from(parent.context))
            return HashtagViewHolder(binding)
        }

        override fun onBindViewHolder(holder: HashtagViewHolder, position: Int) {
            val hashtag = hashtags[position]
            holder.binding.run {
                titleText.text = format(hashtag.name)
                // The click target is the title text, not the whole row. The listener is set again
                // on each bind, so a recycled holder always reports the hashtag it now shows.
                titleText.setOnClickListener { onHashtagClicked(hashtag, titleText) }
                // The app context is used for the image load. img_hashtag2 is passed as the
                // default drawable for the thumbnail.
                ImageLoader.load(AppContextProvider.get(holder.itemView.context), thumbnailImage, hashtag.imgUrl, R.drawable.img_hashtag2)
            }
        }

        override fun getItemCount(): Int = hashtags.size

        private fun onHashtagClicked(hashtag: Hashtag, view: View) {
            onSelected(hashtag)
        }

        fun setHashtags(items: List<Hashtag>) {
            hashtags.clear()
            hashtags.addAll(items)
            notifyDataSetChanged()
        }

        fun clearItems() {
            hashtags.clear()
            notifyDataSetChanged()
        }
    }

    override fun setHashtags(items: List<Hashtag>) {
        adapter.setHashtags(items)
        // The header text follows the list. An empty list makes it GONE, and a list of three makes
        // it VISIBLE.
        binding.hashtagText.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun clear() {
        // Only the rows are emptied. hashtagText keeps whatever visibility the last setHashtags
        // gave it.
        adapter.clearItems()
    }
}
