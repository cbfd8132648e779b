/*
 * Shows a row of CastItem entries in a RecyclerView through CastListAdapter, with a title whose
 * text depends on whether AuthManager reports a logged-in user. ForUCastPresenter gets this view
 * as its sink: onAttach injects the dependencies, installs the adapter, creates the presenter and
 * passes it the cell data. The presenter then pushes lists back through setItems, which also
 * updates the title's visibility. A tap on the title or the adapter's more action opens
 * CastListFragment for SPOON_FOR_U, and removeItem launches CastActivity for the given item.
 */
package cast.ui

import account.manager.AuthManager
import account.manager.CastHomeLoader
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.cast.home.ForUCastPresenter
import app.cast.view.CastItemListSink
import app.cast.view.ForUListContract
import app.databinding.ItemCastMainContentsBinding
import app.ui.cells.CastListAdapter
import app.util.createIntent
import app.cast.bus.CastBus
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.cast.CastActivity
import co.elvovik.cast.model.CastListType as CastCategory
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListFragment
import co.elvovik.ui.cast.CastListType
import rx.RxSchedulers
import javax.inject.Inject

class CastListView(binding: ItemCastMainContentsBinding) : CellViewHolder<ItemCastMainContentsBinding>(binding), CastItemListSink {

    /**
     * Built on first use. The bound reference castListPresenter::replaceItem creates the presenter
     * at that moment, and the presenter reads the lateinit fields, so the adapter must not be
     * touched before injection in onAttach.
     */
    private val castAdapter by lazy {
        CastListAdapter(
            onClickMore = ::openCastList,
            onCastClick = castListPresenter::replaceItem
        )
    }

    private val castListPresenter: ForUListContract by lazy {
        ForUCastPresenter(
            view = this,
            castsUsecase = castsUsecase,
            castBus = castBus,
            rxSchedulers = rxSchedulers,
            disposable = disposable
        )
    }

    private fun openCastList() {
        val r = getContext()

        // Uses the same login rule as bind: a logged-in user gets recommendation2, and anyone else
        // gets the SPOON_FOR_U type's own title resource.
        val title = if (authManager.isLoggedIn()) {
            r.getString(R.string.cast_main_group_recommendation2)
        } else {
            r.getString(CastListType.SPOON_FOR_U.titleRes)
        }

        CastListFragment.attachTo(CastListFragment.newInstance(CastListType.SPOON_FOR_U, title = title), r)
    }

    // The title keeps its space but is hidden while there are no casts
    private fun updateTitleVisibility() {
        val contentLayout = getBinding().clTitle
        contentLayout.isInvisible = castAdapter.hasNoItems()
    }

    override fun setItems(CastItems: List<CastItem>) {
        castAdapter.setItems(CastItems)
        updateTitleVisibility()
    }

    override fun removeItem(cast: CastItem) {
        // The extras carry the item, the FOR_U category and the index that
        // CastCategory.FOR_U.getPosition returns for this item.
        getContext().startActivity(getContext().createIntent<CastActivity>("spoon_cast_item" to cast, "spoon_cast" to CastCategory.FOR_U, "position" to CastCategory.FOR_U.getPosition(cast)))
    }

    override fun bind(data: Any?) {
        getBinding().let {
            // authManager is injected, so bind must run after onAttach has injected it. For a
            // logged-in user with a null user item, the nickname shows as an empty string.
            if (authManager.isLoggedIn()) {
                it.tvNickname.isVisible = true
                val user = authManager.getUserItem()
                val nickName = user?.nickname.orEmpty()
                it.tvNickname.text = nickName
                it.titleText.text = getContext().getString(R.string.cast_main_group_recommendation2)
            } else {
                it.tvNickname.isVisible = false
                it.titleText.text = getContext().getString(R.string.cast_main_group_recommendation1)
            }
            // Reapplied here so the title matches whatever the adapter holds at bind time.
            updateTitleVisibility()
            it.clTitle.setOnClickListener { openCastList() }
        }
    }

    override fun onAttach(data: Any?) {
        // Must come first, because the adapter and presenter below are lazily built from the
        // injected fields.
        component.injectCastListView(this)

        getBinding().contentList.adapter = castAdapter

        castListPresenter.create()
        // as? yields null when data is not a List, and that null is what the presenter receives.
        castListPresenter.setItems(data as? List<CastItem>)
    }

    @Inject
    lateinit var castsUsecase: CastHomeLoader

    @Inject
    lateinit var castBus: CastBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: io.reactivex.disposables.CompositeDisposable

    @Inject
    lateinit var authManager: AuthManager
}
