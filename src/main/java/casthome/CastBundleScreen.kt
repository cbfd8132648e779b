/*
 * A list cell that shows one curation group's casts in a list under a title, and serves as the
 * view for a CastBundlePresenter. Each bind injects the fields, wires the image tap and the
 * adapter, seeds the adapter with the bound list, then starts the presenter and asks it for the
 * title. The presenter calls back through the four view methods below to set the title, replace
 * the items, open a cast or show the full-list dialog.
 */
package casthome

import account.manager.AbTestManager
import account.manager.CastHomeLoader
import android.view.View
import app.cast.bus.CastBus
import app.databinding.ItemCastMainContentsBinding
import rx.RxSchedulers
import cell.CellViewHolder
import app.ui.cells.CastGroup
import app.ui.cells.CastListAdapter
import app.util.createIntent
import co.elvovik.cast.CastActivity
import co.elvovik.domain.models.CastItem
import co.elvovik.settings.AppSettings
import co.elvovik.ui.cast.CastListFragment
import co.elvovik.ui.cast.CastListType
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CastBundleScreen(
    binding: ItemCastMainContentsBinding,
    private val cell: CastGroup,
) : CellViewHolder<ItemCastMainContentsBinding>(binding),
    CastBundleView {
    /**
     * Created on first access and then kept, so every later bind of this holder reuses the same
     * presenter, cell and disposable.
     */
    private val presenter: CastBundlePresenter by lazy {
        CastBundlePresenter(
            this,
            homeCastUsecase,
            castHomeBus,
            commonSettings,
            rxSchedulers,
            disposable,
            cell,
        )
    }

    @Inject
    lateinit var homeCastUsecase: CastHomeLoader

    @Inject
    lateinit var castHomeBus: CastBus

    @Inject
    lateinit var commonSettings: AppSettings

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var abTestManager: AbTestManager

    private val adapter by lazy {
        CastListAdapter(
            onClickMore = { presenter.showCastList() },
            onCastClick = { cast, castList -> presenter.playCast(cast, castList) },
        )
    }

    override fun bind(item: Any?) {
        // This must come before any presenter use, since the presenter is built from the injected
        // fields on first access.
        component.injectCastBundleScreen(this)

        bindListeners()
        (item as? List<CastItem>)?.let {
            // A null or non-list item skips this and leaves the adapter's earlier items until a
            // presenter load delivers new ones through showItems.
            adapter.setItems(it)
        }

        // Subscribes to the bus, so a later update_refresh event reloads this cell's items and
        // destroy_view clears the disposable.
        presenter.create()
        presenter.showCategoryTitle()
    }

    /**
     * Nothing is released here; subscriptions end only when the presenter's destroy clears the
     * shared disposable.
     */
    override fun unbind(item: Any?) {
    }

    private fun bindListeners() {
        // Tapping the image opens the same list dialog as the adapter's "more" action.
        binding.imageView.setOnClickListener(::onCastClick)
        binding.contentList.adapter = adapter
    }

    private fun onCastClick(view: View) {
        presenter.showCastList()
    }

    override fun showTitle(title: String) {
        binding.titleText.text = title
    }

    override fun showItems(items: List<CastItem>) {
        adapter.setItems(items)
    }

    override fun openCastDetail(
        listType: CastListType,
        cast: CastItem,
    ) {
        // The position comes from the list type's shared list, which playCast has just replaced
        // with the list the user tapped in.
        context.startActivity(
            createIntent(
                context,
                CastActivity::class.java,
                Pair("spoon_cast_item", cast),
                Pair("spoon_cast", listType.spoonCast),
                Pair("position", listType.spoonCast.getPosition(cast)),
            ),
        )
    }

    override fun showCastListDialog(
        listType: CastListType,
        title: String,
    ) {
        // The title here has already been checked as non-blank by showCastList.
        CastListFragment.attachTo(
            CastListFragment.newInstance(listType, title = title),
            context,
        )
    }
}
