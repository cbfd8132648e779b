/*
 * Renders the liked-casts row of the cast home screen and serves as the view for its own
 * presenter. bindData injects dependencies, wires up the title, the more button and the adapter,
 * shows any list it was given, and then starts the presenter. Tapping a cast goes through the
 * presenter to playCast, which opens the player activity. Both the more button and the adapter's
 * more cell open the liked list fragment.
 */
package casthome

import android.view.View
import account.manager.CastHomeLoader
import app.databinding.ItemCastMainContentsBinding
import app.ui.cells.CastListAdapter
import app.util.createIntent
import app.cast.bus.CastBus
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.cast.CastActivity
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListType as CastCategory
import co.elvovik.ui.cast.CastListFragment
import io.reactivex.disposables.CompositeDisposable
import rx.RxSchedulers

class LikedCastViewHolder(binding: ItemCastMainContentsBinding): CellViewHolder<ItemCastMainContentsBinding>(binding),
    LikedCastView {


    lateinit var homeCastUsecase: CastHomeLoader
    lateinit var castHomeBus: CastBus
    lateinit var rxSchedulers: RxSchedulers
    lateinit var disposable: CompositeDisposable
    /**
     * Injection must set the lateinit fields before the presenter is first used, or building it
     * throws. That is why bindData injects first.
     */
    private val presenter by lazy {
        with(this) {
            LikedCastPresenter(
                view = this,
                homeCastUsecase = homeCastUsecase,
                castHomeBus = castHomeBus,
                rxSchedulers = rxSchedulers,
                disposable = disposable)
        }
    }

    /**
     * Created once per holder, so repeated bindData calls reuse the same adapter and presenter.
     */
    private val adapter by lazy {
        with(presenter) {
            CastListAdapter(onClickMore = {
                CastListFragment.attachTo(CastListFragment.newInstance(CastCategory.LIKED), context)
            }, onCastClick = { cast: CastItem, castList: List<CastItem> ->
                presenter.playCast(cast, castList)
            })
        }
    }

    override fun bind(`object`: Any?) {

    }

    override fun bindData(data: Any?) {
        component.injectLikedCastViewHolder(this)
        setupViews()
        // If data is not a list, the adapter keeps its current contents. The cast is unchecked, so
        // the element types are not verified.
        val item: List<CastItem>? = (data as? List<CastItem>)
        item?.let(adapter::setItems)
        // Each bindData call runs create again, which adds another bus subscription.
        presenter.create()
    }

    private fun setupViews() {
        binding.titleText.text = context.getString(R.string.cast_main_group_liked)
        binding.imageView.setOnClickListener(this::onMoreClicked)
        binding.contentList.adapter = adapter
    }

    private fun onMoreClicked(view: View) {
        CastListFragment.attachTo(CastListFragment.newInstance(CastCategory.LIKED), context)
    }

    override fun playCast(cast: CastItem) {
        context.startActivity(context.createIntent<CastActivity>(
            "spoon_cast_item" to cast,
            "spoon_cast" to CastListType.LIKE,
            "position" to CastListType.LIKE.getPosition(cast)))
    }

    override fun showItems(items: List<CastItem>) {
        adapter.setItems(items)
    }


}
