/*
 * Shows the "following" group of the cast home screen as a titled row whose list is filled by a
 * presenter. bindData injects the dependencies first, then attaches the lazily built adapter and
 * starts the presenter with the bound data. The presenter calls back through CastItemSink:
 * setItems refreshes the adapter, and removeItem opens CastActivity for the given cast. Both the
 * adapter's "more" callback and a tap on the content layout open CastFollowingFragment.
 */
package cast.ui

import account.manager.CastHomeLoader
import android.view.View
import app.cast.home.FollowingCastPresenter
import app.cast.view.CastItemSink
import app.cast.view.FollowingCastContract
import app.databinding.ItemCastMainContentsBinding
import app.ui.cells.CastListAdapter
import app.util.createIntent
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.cast.CastActivity
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastFollowingFragment
import app.cast.bus.CastBus
import javax.inject.Inject
import rx.RxSchedulers

class FollowingCastHolder(binding: ItemCastMainContentsBinding) : CellViewHolder<ItemCastMainContentsBinding>(binding), CastItemSink {

    /**
     * Built on first access, and building it evaluates presenter::replaceItem, so the presenter is
     * built too; the first access must come after injection in bindData.
     */
    private val adapter by lazy {
        CastListAdapter(
                onCastClick = presenter::replaceItem,
                onClickMore = { CastFollowingFragment.showIn(context) })
    }
    /**
     * Reads the four lateinit fields when first built, so any access before
     * component.injectFollowingCastHolder throws UninitializedPropertyAccessException.
     */
    private val presenter: FollowingCastContract by lazy {
        FollowingCastPresenter(this, castsUsecase, castBus, rxSchedulers, disposable)
    }

    override fun removeItem(cast: CastItem) {
        val castType = CastListType.FOLLOWING
        // The extras carry the cast, the FOLLOWING list type and that type's getPosition(cast).
        context.startActivity(context.createIntent(CastActivity::class.java,
                "spoon_cast_item" to cast, "spoon_cast" to castType, "position" to castType.getPosition(cast)))
    }

    override fun setItems(items: List<CastItem>) {
        adapter.setItems(items)
    }

    override fun bind(data: Any?) {
        binding.titleText.text = context.getString(R.string.cast_main_group_follow)
    }

    override fun bindData(data: Any?) {
        // Must run first, because the lazy adapter and presenter read the injected fields.
        component.injectFollowingCastHolder(this)

        // Unchecked cast: anything that is not a List becomes null and is passed on to the
        // presenter as null.
        val items = data as? List<CastItem>

        binding.contentList.adapter = adapter
        binding.contentLayout.setOnClickListener(::onFollowingMoreClick)

        // Runs on every bindData call, on the same presenter instance each time.
        presenter.create()
        presenter.setItems(items)
    }

    private fun onFollowingMoreClick(view: View) {
        CastFollowingFragment.showIn(context)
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
