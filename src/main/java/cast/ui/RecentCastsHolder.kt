/*
 * Shows the recently created casts section of the cast home screen as a list cell. bind sets the
 * title and header click, and bindData injects, attaches the adapter, starts the presenter and
 * hands it the payload list, which comes back through setItems. Tapping a cast goes to the
 * presenter's replaceItem, and the presenter calls removeItem, which starts CastActivity for that
 * cast. The header is hidden while the adapter has no items, rechecked on every bind and setItems.
 */
package cast.ui

import android.view.View
import app.ui.cells.CastListAdapter
import app.cast.bus.CastBus
import app.cast.home.RecentlyCreatedPresenter
import app.cast.view.RecentlyCreatedContract as CastItemMainPresenter
import app.cast.view.CastItemMainSink
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.cast.CastActivity
import co.elvovik.cast.model.CastListType as CastSection
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListFragment
import co.elvovik.ui.cast.CastListType
import app.databinding.ItemCastMainContentsBinding
import account.manager.CastHomeLoader
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import app.util.createIntent

class RecentCastsHolder(binding: ItemCastMainContentsBinding) : CellViewHolder<ItemCastMainContentsBinding>(binding), CastItemMainSink {

    @Inject
    lateinit var castsUsecase: CastHomeLoader

    @Inject
    lateinit var castBus: CastBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Building the adapter evaluates presenter::replaceItem, which creates the lazy presenter and
     * reads the injected fields, so castAdapter must first be read after injectRecentCastsHolder.
     */
    private val castAdapter: CastListAdapter by lazy {
        CastListAdapter(
            onClickMore = { CastListFragment.attachTo(CastListFragment.newInstance(CastListType.RECENTLY_CREATED), context) },
            onCastClick = presenter::replaceItem
        )
    }

    private val presenter: CastItemMainPresenter by lazy {
        RecentlyCreatedPresenter(this, castsUsecase, castBus, rxSchedulers, disposable)
    }

    override fun setItems(CastItems: List<CastItem>) {
        castAdapter.setItems(CastItems)
        updateTitleVisibility()
    }

    override fun removeItem(cast: CastItem) {
        // Extras carry the cast, the RECENTLY_CREATED section and the cast's position in it from
        // getPosition.
        context.startActivity(
            createIntent(
                context, CastActivity::class.java, arrayOf(
                    "spoon_cast_item" to cast,
                    "spoon_cast" to CastSection.RECENTLY_CREATED,
                    "position" to CastSection.RECENTLY_CREATED.getPosition(cast)
                )
            )
        )
    }

    override fun bind(payload: Any?) {
        binding.titleText.text = context.getString(R.string.cast_main_group_recently_created)
        updateTitleVisibility()
        binding.imageView.setOnClickListener { CastListFragment.attachTo(CastListFragment.newInstance(CastListType.RECENTLY_CREATED), context) }
    }

    override fun bindData(payload: Any?) {
        component.injectRecentCastsHolder(this)
        binding.contentList.adapter = castAdapter
        presenter.create()
        presenter.setItems(payload as? List<CastItem>)
    }

    private fun updateTitleVisibility() {
        // INVISIBLE rather than GONE keeps the header's space, so the layout does not shift when
        // items arrive.
        binding.clTitle.visibility = if (castAdapter.hasNoItems()) View.INVISIBLE else View.VISIBLE
    }
}
