/*
 * Shows the casts of one category keyword as a headline and a horizontal cast list. bind sets the
 * emoji title and asks the presenter for that keyword's casts; the presenter answers through
 * setItems and clear. A cast tap goes to presenter.replaceItem, and removeItem opens CastActivity
 * at that cast. Both "more" entry points open the CATEGORY list for the presenter's selected
 * keyword and do nothing when none is selected. start must run the injection before the adapter or
 * presenter is first built, because the presenter reads the injected fields.
 */
package cast.ui

import android.view.View
import app.cast.bus.CastBus
import app.cast.home.CategoryKeywordPresenter
import app.cast.view.CastListView
import app.cast.view.CastSelectionView as CategoryPresenter
import app.databinding.ItemCastMainContentsBinding
import app.ui.cells.CastListAdapter
import app.util.createIntent
import co.elvovik.cast.CastActivity
import co.elvovik.cast.model.CastKeyword
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListFragment
import co.elvovik.ui.cast.CastListType as CastListMode
import cell.CellViewHolder
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import account.manager.AbTestManager as AbTestsUsecase
import account.manager.CastHomeLoader as CastsUsecase

class CastCategorySection(
    itemView: ItemCastMainContentsBinding
) : CellViewHolder<ItemCastMainContentsBinding>(itemView),
    CastListView {

    @Inject
    lateinit var castsUsecase: CastsUsecase

    @Inject
    lateinit var castBus: CastBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var categoryUseCase: AbTestsUsecase

    /**
     * Building this adapter also builds the presenter through presenter::replaceItem, so it is
     * first touched in start after injection.
     */
    private val adapter by lazy {
        CastListAdapter(
            onClickMore = {
                // category 선택 정보가 있으면 모두 보기로 넘어간다
                presenter.getSelectedCast()?.also {
                    CastListFragment.attachTo(CastListFragment.newInstance(CastListMode.CATEGORY, it), context)
                }
            },
            onCastClick = presenter::replaceItem
        )
    }

    private val presenter: CategoryPresenter by lazy {
        CategoryKeywordPresenter(
            view = this,
            castsUsecase = castsUsecase,
            castBus = castBus,
            rxSchedulers = rxSchedulers,
            disposable = disposable
        )
    }

    override fun bind(viewModel: Any?) {
        // A view model that is not a CastKeyword returns early and leaves the headline and list
        // unchanged.
        val castKeyword = viewModel as? CastKeyword ?: return
        // 카테고리 별 라벨 설정
        binding.txtHeadline.text = castKeyword.getTitleWithEmoji(context)

        // The casts are not set here; they arrive later through setItems.
        presenter.showCastDetail(castKeyword)
    }

    override fun start(viewModel: Any?) {
        // di
        component.injectCastCategorySection(this)

        // configure view
        binding.casts.adapter = adapter

        // presenter 시작
        presenter.create()
    }

    /**
     * The "more" listener is attached only when items arrive, so this class sets none on the
     * button before the first setItems.
     */
    override fun setItems(items: List<CastItem>) {
        adapter.setItems(items)
        binding.more.setOnClickListener(::onCategoryClicked)
    }

    /**
     * The extras carry the cast, the CATEGORY list type and the cast's position as given by
     * CATEGORY.getPosition.
     */
    override fun removeItem(cast: CastItem) {
        context.startActivity(
            createIntent(
                context,
                CastActivity::class.java,
                arrayOf(
                    "spoon_cast_item" to cast,
                    "spoon_cast" to CastListType.CATEGORY,
                    "position" to CastListType.CATEGORY.getPosition(cast)
                )
            )
        )
    }

    override fun clear() {
        adapter.clearItems()
    }

    /**
     * Does the same as the adapter's onClickMore.
     */
    private fun onCategoryClicked(v: View) {
        presenter.getSelectedCast()?.also { castKeyword ->
            CastListFragment.attachTo(CastListFragment.newInstance(CastListMode.CATEGORY, castKeyword), context)
        }
    }
}
