/*
 * Shows the weekly-best group of the cast home screen as a titled row whose list a presenter
 * fills. bind sets the title and the "more" tap; bindData injects dependencies, attaches the lazy
 * adapter and starts the presenter with the bound data. The presenter calls back through
 * CastItemOverlaySink: setItems refreshes the adapter and removeItem opens CastActivity for the
 * cast. Both "more" paths open a CastListFragment for WEEKLY_BEST.
 */
package cast.ui

import account.manager.CastHomeLoader
import android.view.View
import app.cast.home.WeeklyBestCastPresenter
import app.cast.view.CastItemOverlaySink
import app.cast.view.WeeklyBestListContract
import app.databinding.ItemCastMainContentsBinding
import app.ui.cells.CastListAdapter
import app.util.createIntent
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.cast.CastActivity
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListType as CastListCategory
import co.elvovik.ui.cast.CastListFragment
import app.cast.bus.CastBus
import javax.inject.Inject
import rx.RxSchedulers

class WeeklyBestCastHolder(binding: ItemCastMainContentsBinding) : CellViewHolder<ItemCastMainContentsBinding>(binding), CastItemOverlaySink {

    /**
     * Building this also builds the presenter through presenter::replaceItem, so the first access
     * must follow injection.
     */
    private val adapter by lazy {
        CastListAdapter(
                onCastClick = presenter::replaceItem,
                onClickMore = {
                    CastListFragment.attachTo(CastListFragment.newInstance(CastListCategory.WEEKLY_BEST), context)
                }
        )
    }
    /**
     * Depends on the injected lateinit fields, so bindData injects before using it.
     */
    private val presenter: WeeklyBestListContract by lazy {
        WeeklyBestCastPresenter(this, castsUsecase, castBus, rxSchedulers, disposable)
    }

    override fun removeItem(cast: CastItem) {
        // This is the model CastListType, not the CastListCategory alias that the fragment uses.
        val castType = CastListType.WEEKLY_BEST
        context.startActivity(context.createIntent(CastActivity::class.java,
                "spoon_cast_item" to cast, "spoon_cast" to castType, "position" to castType.getPosition(cast)))
    }

    override fun setItems(items: List<CastItem>) {
        adapter.setItems(items)
    }

    override fun bind(data: Any?) {
        binding.titleText.text = context.getString(R.string.cast_main_group_weekly)
        // Unlike the following holder, this listener is set in bind rather than bindData.
        binding.contentLayout.setOnClickListener(::onMoreClick)
    }

    private fun onMoreClick(view: View) {
        CastListFragment.attachTo(CastListFragment.newInstance(CastListCategory.WEEKLY_BEST), context)
    }

    override fun bindData(data: Any?) {
        component.injectWeeklyBestCastHolder(this)

        binding.contentList.adapter = adapter
        presenter.create()
        // Unchecked cast: a non-List value is passed to the presenter as null.
        presenter.setItems(data as? List<CastItem>)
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
