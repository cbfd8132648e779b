/*
 * Shows the pick casts as a fixed headline and a horizontal list whose items come from the view
 * model. bind sets the headline and the "more" listener; start injects dependencies, attaches the
 * adapter, creates the presenter and passes it the view model's list. The presenter fills the list
 * through setItems, a cast tap goes to presenter.replaceItem, and removeItem opens CastActivity
 * with the PICK type. Because the presenter reads injected fields when first built, injection must
 * come first in start.
 */
package cast.ui

import android.view.View
import app.cast.bus.CastBus
import co.elvovik.R
import app.cast.home.SpoonPickPresenter as CastPickPresenter
import app.cast.view.CastItemHostSink as CastItemView
import app.cast.view.CastPickPresenter as PickPresenter
import app.databinding.ItemCastMainContentsBinding
import app.ui.cells.CastListAdapter
import app.util.createIntent
import co.elvovik.cast.CastActivity
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListFragment
import co.elvovik.ui.cast.CastListType as CastListMode
import cell.CellViewHolder
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import account.manager.CastHomeLoader as CastsUsecase

class CastPickSection(
    itemView: ItemCastMainContentsBinding
) : CellViewHolder<ItemCastMainContentsBinding>(itemView),
    CastItemView {

    @Inject
    lateinit var castsUsecase: CastsUsecase

    @Inject
    lateinit var castBus: CastBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * The adapter's "more" item and the headline button both open the SPOON_PICK list, with no
     * keyword.
     */
    private val adapter by lazy {
        CastListAdapter(
            onClickMore = {
                CastListFragment.attachTo(CastListFragment.newInstance(CastListMode.SPOON_PICK), context)
            },
            onCastClick = presenter::replaceItem
        )
    }

    private val presenter: PickPresenter by lazy {
        CastPickPresenter(
            view = this,
            castsUsecase = castsUsecase,
            castBus = castBus,
            rxSchedulers = rxSchedulers,
            disposable = disposable
        )
    }

    override fun bind(viewModel: Any?) {
        binding.txtHeadline.text = context.getString(R.string.cast_main_group_pick)

        // This listener does not depend on loaded items, so it works as soon as the cell is bound.
        binding.more.setOnClickListener(::onPickClicked)
    }

    override fun start(viewModel: Any?) {
        component.injectCastPickSection(this)
        // view 설정
        binding.casts.adapter = adapter

        // presenter 시작
        presenter.create()
        // A view model that is not a List becomes null; the elements are not type-checked.
        presenter.setItems(viewModel as? List<CastItem>)
    }

    override fun setItems(items: List<CastItem>) {
        adapter.setItems(items)
    }

    /**
     * The extras carry the cast, the PICK list type and the cast's position as given by
     * PICK.getPosition.
     */
    override fun removeItem(cast: CastItem) {
        context.startActivity(
            createIntent(
                context,
                CastActivity::class.java,
                arrayOf(
                    "spoon_cast_item" to cast,
                    "spoon_cast" to CastListType.PICK,
                    "position" to CastListType.PICK.getPosition(cast)
                )
            )
        )
    }

    private fun onPickClicked(v: View) {
        val next = CastListFragment.newInstance(CastListMode.SPOON_PICK)
        CastListFragment.attachTo(next, context)
    }
}
