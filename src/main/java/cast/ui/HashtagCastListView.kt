/*
 * Shows casts found for a hashtag in a RecyclerView, titled with the formatted hashtag.
 * CastHashtagPresenter is created with this view as its sink in onAttach and is given a Pair of
 * items and title from the cell data. Through showSearchResult it fills the adapter, hides the
 * title when the list is empty and sets the title text. Tapping the title or the adapter's more
 * action opens CastListFragment for HASHTAG, named by whatever the title shows at that moment.
 */
package cast.ui

import app.cast.home.CastHashtagPresenter
import app.cast.view.CastItemSearchSink
import app.cast.view.HashtagListContract
import app.databinding.ItemCastMainContentsBinding
import app.ui.cells.CastListAdapter
import account.manager.CastHomeLoader
import androidx.core.view.isGone
import app.util.createIntent
import app.cast.bus.CastBus
import cell.CellViewHolder
import co.elvovik.cast.CastActivity
import co.elvovik.cast.model.CastListType as CastCategory
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListFragment
import co.elvovik.ui.cast.CastListType
import rx.RxSchedulers
import app.util.ToastUtil.toHashtag as formatHashtag
import javax.inject.Inject

class HashtagCastListView(binding: ItemCastMainContentsBinding) : CellViewHolder<ItemCastMainContentsBinding>(binding), CastItemSearchSink {
    private val castAdapter by lazy {
        // The more action reads the title text at click time, so the fragment gets the formatted
        // hashtag from the last showSearchResult. Creating this adapter also creates castPresenter
        // through the bound reference, which needs the injected fields.
        CastListAdapter(
            onClickMore = {
                getContext().let {
                    CastListFragment.attachTo(
                        CastListFragment.newInstance(
                            CastListType.HASHTAG,
                            title = binding.titleText.text.toString()
                        ),
                        it
                    )
                }
            },
            onCastClick = castPresenter::moveItem)
    }

    private val castPresenter: HashtagListContract by lazy {
        CastHashtagPresenter(
            view = this,
            castsUsecase = castsUsecase,
            castBus = castBus,
            rxSchedulers = rxSchedulers,
            disposable = disposable
        )
    }

    override fun removeItem(cast: CastItem) {
        // The extras carry the item, the TAG category and the index that
        // CastCategory.TAG.getPosition returns for this item.
        getContext().startActivity(
            getContext().createIntent<CastActivity>(
                "spoon_cast_item" to cast,
                "spoon_cast" to CastCategory.TAG,
                "position" to CastCategory.TAG.getPosition(
                    cast
                )
            )
        )
    }

    override fun showSearchResult(items: List<CastItem>, title: String) {
        castAdapter.setItems(items)

        // The title is removed from the layout while there are no casts
        getBinding().clTitle.isGone = castAdapter.hasNoItems()
        // The text is set even when the list is empty and the title is gone, so it is ready when
        // items later arrive.
        getBinding().titleText.text = formatHashtag(title)
    }

    override fun bind(data: Any?) {
        // Only the listener is set here. Title text and visibility come solely from
        // showSearchResult.
        getBinding().clTitle.setOnClickListener {
            CastListFragment.attachTo(
                CastListFragment.newInstance(
                    CastListType.HASHTAG,
                    title = getBinding().titleText.text.toString()
                ),
                getContext()
            )
        }
    }

    override fun onAttach(data: Any?) {
        // Must precede the adapter and presenter access below, since both are built from injected
        // fields.
        component.injectHashtagCastListView(this)

        getBinding().contentList.adapter = castAdapter

        castPresenter.create()
        // The data must be a Pair of the cast list and the raw hashtag title. Anything else
        // becomes null for the presenter.
        castPresenter.showResult(data as? Pair<List<CastItem>, String>)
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
