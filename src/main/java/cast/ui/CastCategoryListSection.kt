/*
 * Shows the category keywords in a two-row horizontal staggered grid, and tapping a keyword opens
 * a cast list fragment for it. bind only sets the headline; start injects dependencies, wires the
 * list, creates the presenter and hands it the view model's keywords. The presenter returns
 * keywords through setCastModelList, which fills the adapter. The presenter reads the injected
 * fields when it is first touched, so injection in start must come before any presenter use.
 */
package cast.ui

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.cast.bus.CastBus
import co.elvovik.R
import app.cast.home.CategoryKeywordPresenter2
import app.cast.view.CastModelSink as CastModelView
import app.cast.view.CastCategoryListPresenter as CategoryListPresenter
import app.databinding.CastCategoryKeywordBinding
import app.util.getDimensionSize
import co.elvovik.cast.model.CastKeyword
import co.elvovik.ui.cast.CastListFragment
import co.elvovik.ui.cast.CastListType as CastListMode
import co.elvovik.view.SpaceItemDecoration
import cell.CellViewHolder
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import account.manager.CastHomeLoader as CastsUsecase

class CastCategoryListSection(
    itemView: CastCategoryKeywordBinding
) : CellViewHolder<CastCategoryKeywordBinding>(itemView),
    CastModelView {

    @Inject
    lateinit var castsUsecase: CastsUsecase

    @Inject
    lateinit var castBus: CastBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * The keyword RANKING opens the TRENDING list mode, and every other keyword opens CATEGORY;
     * for example, RANKING gives TRENDING with RANKING as the keyword.
     */
    private val adapter by lazy {
        KeywordAdapter {
            val type =
                if (it == CastKeyword.RANKING) CastListMode.TRENDING else CastListMode.CATEGORY
            CastListFragment.attachTo(CastListFragment.newInstance(type, it), context)
        }
    }

    /**
     * Being lazy, this is built on its first use, which is after component.inject in start.
     */
    private val presenter: CategoryListPresenter by lazy {
        CategoryKeywordPresenter2(
            view = this,
            castsUsecase = castsUsecase,
            castBus = castBus,
            rxSchedulers = rxSchedulers,
            disposable = disposable
        )
    }

    override fun bind(viewModel: Any?) {
        // Only the headline is set here, through the binding as the other sections do (its
        // pending rebind writes the headline's string id); keywords arrive through start.
        binding.setPosition(R.string.common_all_category_list)
    }

    override fun start(viewModel: Any?) {
        // inject dependencies
        component.inject(this)

        // initialize layout manager
        binding.list.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        binding.list.addItemDecoration(
            SpaceItemDecoration(
                binding.list.context.getDimensionSize(
                    R.dimen.home_main_contents_category_space
                )
            )
        )
        // The adapter is set after the layout manager and spacing, so the first layout already
        // uses the two-row horizontal grid.
        binding.list.adapter = adapter

        // presenter 설정
        presenter.create()
        // A view model that is not a List becomes null here; the element type is not checked at
        // runtime.
        presenter.setCastModels(viewModel as? List<CastKeyword>)
    }

    /**
     * Items from the presenter replace the adapter's keywords.
     */
    override fun setCastModelList(items: List<CastKeyword>) {
        adapter.updateKeywords(items)
    }

    companion object
}
