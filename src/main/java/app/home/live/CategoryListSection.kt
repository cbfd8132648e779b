/*
 * Shows category keywords in a horizontally scrolling two-row grid inside a home cell, and opens
 * the live list for a keyword when it is tapped. setUp injects the dependencies, wires the grid
 * and adapter, then starts the presenter and hands it the cell data. The presenter reports back
 * through setKeywords and clear, which pass the change on to the adapter. bindData only sets the
 * header text. The adapter and presenter are both built lazily, so the presenter must not be
 * touched before injection.
 */
package app.home.live

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cell.CellViewHolder
import app.databinding.ItemLiveCategoryKeywordBinding
import co.elvovik.view.SpaceItemDecoration
import app.live.view2.KeywordsSink
import app.livehome.event.LiveHomeEventBus
import rx.RxSchedulers
import app.util.getDimensionSize
import co.elvovik.R
import co.elvovik.home.live.detail.LiveListFragment
import co.elvovik.live.model.Keyword
import home.tabs.LiveListRepository
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import live.home.presenter.LiveCategoryKeywordPresenter

class CategoryListSection(binding: ItemLiveCategoryKeywordBinding) :
    CellViewHolder<ItemLiveCategoryKeywordBinding>(binding),
    KeywordsSink {

    @Inject
    lateinit var livesUsecase: LiveListRepository

    @Inject
    lateinit var liveBus: LiveHomeEventBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Each tap logs a list_page event with Location main_category, then opens the live list
     * fragment for the tapped keyword.
     */
    private val adapter by lazy {
        KeywordAdapter {
            AnalyticsManager.logEvent("list_page", mapOf("Location" to "main_category"), AnalyticsProvider.AMPLITUDE)
            LiveListFragment.showIn(activity, it)
        }
    }

    private val presenter by lazy {
        LiveCategoryKeywordPresenter(
            view = this,
            livesUsecase = livesUsecase,
            liveBus = liveBus,
            rxSchedulers = rxSchedulers,
            disposable = disposable,
        )
    }

    override fun setKeywords(items: List<Keyword>) {
        adapter.setKeywords(items)
    }

    override fun clear() {
        adapter.clearItems()
    }

    override fun bindData(data: Any?) {
        binding.setCategoryIndex(R.string.common_all_category_list)
    }

    override fun setUp(data: Any?) {
        // Must run first, because the presenter reads the lateinit fields when it is first created
        // a few lines below, and reading one before injection throws.
        component.inject(this)

        binding.keywordList.run {
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL)
            addItemDecoration(
                SpaceItemDecoration(context.getDimensionSize(R.dimen.home_main_contents_category_space)),
            )
            adapter = this@CategoryListSection.adapter
        }

        presenter.create()
        // Data that is not a List becomes null through the safe cast instead of failing, and the
        // element type is not checked at runtime.
        presenter.setKeywords(data as? List<Keyword>)
    }

    companion object
}
