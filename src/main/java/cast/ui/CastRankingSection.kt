/*
 * Shows the ranking casts in a horizontal list of 3:4 tiles under a headline that starts with the
 * RANKING emoji. bind sets the headline and the "more" listener. start injects dependencies,
 * attaches the adapter, creates the presenter and passes it the view model's list, and the
 * presenter then fills the list through setItems. A cast tap goes to presenter.replaceItem, and
 * removeItem opens CastActivity with the TRENDING type. Injection must run before the lazy
 * presenter is built, since it reads the injected fields.
 */
package cast.ui

import android.view.View
import app.cast.bus.CastBus
import co.elvovik.R
import app.cast.home.TrendingCastPresenter
import app.cast.view.CastItemGuestSink as CastItemTrendingView
import app.cast.view.CastRankingPresenter as RankingPresenter
import app.databinding.ItemCastMainContentsBinding
import app.ratio.AspectRatio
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
import account.manager.CastHomeLoader as CastsUsecase

class CastRankingSection(
    itemView: ItemCastMainContentsBinding
) : CellViewHolder<ItemCastMainContentsBinding>(itemView),
    CastItemTrendingView {

    @Inject
    lateinit var castsUsecase: CastsUsecase

    @Inject
    lateinit var castBus: CastBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * Unlike the other sections, the tiles use the 3:4 rectangle ratio.
     */
    private val adapter by lazy {
        CastListAdapter(
            ratio = AspectRatio.RATIO_RECTANGLE_3_4,
            onClickMore = {
                CastListFragment.attachTo(
                    CastListFragment.newInstance(CastListMode.TRENDING, CastKeyword.RANKING),
                    context
                )
            },
            onCastClick = presenter::replaceItem
        )
    }

    private val presenter: RankingPresenter by lazy {
        TrendingCastPresenter(
            view = this,
            castsUsecase = castsUsecase,
            castBus = castBus,
            rxSchedulers = rxSchedulers,
            disposable = disposable
        )
    }

    /**
     * The emoji and the title string are joined with no separator.
     */
    override fun bind(viewModel: Any?) {
        binding.txtHeadline.text =
            CastKeyword.RANKING.getKeywordEmoji(context) + context.getString(R.string.cast_main_group_ranking)

        binding.more.setOnClickListener(::onRankingClicked)
    }

    override fun start(viewModel: Any?) {
        component.injectCastRankingSection(this)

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
     * The extras carry the cast, the TRENDING list type and the cast's position as given by
     * TRENDING.getPosition.
     */
    override fun removeItem(cast: CastItem) {
        context.startActivity(
            createIntent(
                context,
                CastActivity::class.java,
                arrayOf(
                    "spoon_cast_item" to cast,
                    "spoon_cast" to CastListType.TRENDING,
                    "position" to CastListType.TRENDING.getPosition(cast)
                )
            )
        )
    }

    /**
     * This is the same as the adapter's onClickMore. It opens TRENDING mode with the RANKING
     * keyword, the pair that CastCategoryListSection also opens when RANKING is tapped.
     */
    private fun onRankingClicked(v: View) {
        val next = CastListFragment.newInstance(CastListMode.TRENDING, CastKeyword.RANKING)
        CastListFragment.attachTo(next, context)
    }
}
