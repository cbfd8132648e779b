/*
 * A list cell, not a real fragment, that shows popular cast storages and opens list or detail
 * screens on tap. Binding injects the dependencies, sets up the views and shows any list passed
 * in. Once per cell, it also starts a CastStoragePresenter, which listens on the shared CastBus
 * and pushes loaded items back through showItems. The presenter and the adapter are built lazily
 * and kept for the life of this holder.
 */
package app.cast.storage

import co.elvovik.R
import co.elvovik.core.model.cast.CastStorage
import storagedetail.CastStorageDetailFragment
import castlist.CastStorageListFragment
import com.bumptech.glide.Glide
import app.domain.cast.GetCastStorageUseCase
import app.ui.cells.CastStorageAdapter
import app.databinding.ItemCastMainContentsBinding
import app.cast.bus.CastBus
import io.reactivex.disposables.CompositeDisposable
import rx.RxSchedulers
import cell.CellViewHolder
import androidx.lifecycle.DefaultLifecycleObserver

class CastStorageFragment(
    binding: ItemCastMainContentsBinding
) : CellViewHolder<ItemCastMainContentsBinding>(binding), CastStorageView, DefaultLifecycleObserver {

    /**
     * Set by component.injectCastStorageFragment in bindData; reading any of these four before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var getCastStorage: GetCastStorageUseCase

    lateinit var rxSchedulers: RxSchedulers

    lateinit var castHomeBus: CastBus

    lateinit var disposable: CompositeDisposable

    /**
     * Stops presenter.create from subscribing to the bus again when the same holder is bound a
     * second time.
     */
    private var presenterCreated = false

    /**
     * Lazy so it is built only after injection; touching it before bindData would fail on the
     * lateinit fields.
     */
    private val presenter: CastStoragePresenter by lazy {
        CastStoragePresenter(this, getCastStorage, rxSchedulers, castHomeBus, disposable)
    }

    private val adapter: CastStorageAdapter by lazy {
        // The more button and the whole content area both open the storage list; an item tap opens
        // its detail with the author's id, the storage id and the "cast_main" location.
        CastStorageAdapter(
            glide = Glide.with(context),
            onClickMore = {
                CastStorageListFragment.show(
                    fragment = CastStorageListFragment.newInstance(),
                    context = context,
                )
            },
            onClickItem = {
                CastStorageDetailFragment.show(
                    CastStorageDetailFragment.newInstance(
                        userId = it.author.id,
                        storageId = it.id,
                        location = "cast_main",
                    ),
                    context = context,
                )
            }
        )
    }

    private fun setupViews() {
        with(binding) {
            titleText.text = context.getString(R.string.cast_main_group_popular_playlist)

            contentList.adapter = adapter

            contentLayout.setOnClickListener {
                CastStorageListFragment.show(
                    fragment = CastStorageListFragment.newInstance(),
                    context = context,
                )
            }
        }
    }

    override fun showItems(items: List<CastStorage>) {
        adapter.setStorages(items)
    }

    /**
     * Any passed list is shown at once. Fresh items replace it after the next update_refresh
     * event. CastGroup.PLAYLIST hands the home's list here (bindData) when it makes the cell.
     */
    override fun bindData(data: Any?) {
        // Must come first, because the presenter created below reads the injected fields.
        component.injectCastStorageFragment(this)
        activity.lifecycle.addObserver(this)
        setupViews()
        (data as? List<CastStorage>)?.let(adapter::setStorages)
        if (!presenterCreated) {
            presenterCreated = true
            presenter.create()
        }
    }

    override fun unbind(data: Any?) {
    }
}
