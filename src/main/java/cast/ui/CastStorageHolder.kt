/*
 * Shows the saved-cast storage section of the cast home screen as a list cell. bindData injects
 * dependencies, sets the title and adapter, shows any storages passed in the payload at once, then
 * starts the presenter, which can later push storages through setStorages. Header clicks and the
 * adapter's more button both open the user's storage screen; tapping a storage opens its detail
 * screen. bind does nothing, so all setup happens in bindData.
 */
package cast.ui

import app.ui.cells.CastStorageAdapter
import app.cast.bus.CastBus
import app.cast.home.CastSavedPresenter
import app.cast.view.CastSavedContract
import app.cast.view.CastStorageSink
import app.domain.cast.GetCastStorageUseCase
import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.core.model.cast.CastStorage
import com.bumptech.glide.Glide
import app.databinding.ItemCastMainContentsBinding
import account.manager.AuthManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import storagedetail.CastStorageDetailFragment
import cast.storage.MyCastStorageFragment

class CastStorageHolder(binding: ItemCastMainContentsBinding) : CellViewHolder<ItemCastMainContentsBinding>(binding), CastStorageSink {

    @Inject
    lateinit var getCastStorage: GetCastStorageUseCase

    @Inject
    lateinit var castHomeBus: CastBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var authManager: AuthManager

    /**
     * Lazy, so the injected fields are read only when bindData calls create, after injection.
     */
    private val presenter: CastSavedContract by lazy { CastSavedPresenter(this, getCastStorage, castHomeBus, rxSchedulers, disposable) }
    /**
     * Opening details passes the author id, the storage id and the fixed source tag cast_main.
     */
    private val adapter: CastStorageAdapter by lazy {
        @Suppress("MoveLambdaOutsideParentheses")
        CastStorageAdapter(
            Glide.with(context),
            onClickMore = { MyCastStorageFragment.show(MyCastStorageFragment.newInstance(), context) },
            onClickItem = { storage ->
                CastStorageDetailFragment.show(
                    CastStorageDetailFragment.newInstance(storage.author.id, storage.id, "cast_main"),
                    context
                )
            }
        )
    }

    override fun setStorages(storages: List<CastStorage>) {
        adapter.setStorages(storages)
    }

    override fun bindData(payload: Any?) {
        component.injectCastStorageHolder(this)
        binding.titleText.text = context.getString(R.string.cast_main_group_storage)
        binding.contentList.adapter = adapter
        binding.clTitle.setOnClickListener { MyCastStorageFragment.show(MyCastStorageFragment.newInstance(), context) }
        (payload as? List<CastStorage>)?.run { adapter.setStorages(this) }

        // Started only after injection, which the lazy presenter needs, and after the payload
        // storages are already on screen.
        presenter.create()
    }

    override fun bind(payload: Any?) {
        // do nothing
    }
}
