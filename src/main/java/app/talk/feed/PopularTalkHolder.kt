/*
 * Shows the popular-talk section of the talk home as a list cell, and both the cell and the
 * adapter's more button open the POPULAR list screen. bindData must run component.inject before
 * anything reads the presenter, because the presenter captures the injected fields. The presenter
 * gets this holder as its TalkHistorySink, and the adapter serves showTalks and clear.
 */
package app.talk.feed

import android.view.View
import app.databinding.TalkMainContentsBinding
import app.talk.TalkListAdapter
import app.talk.view.TalkHistorySink
import account.manager.TalkHomeUsecase
import app.talkhome.event.TalkHomeEventBus
import co.elvovik.R
import co.elvovik.domain.models.TalkItem
import co.elvovik.talk.TalkManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import talk.presenter.PopularTalkPresenter
import cell.CellViewHolder

class PopularTalkHolder(binding: TalkMainContentsBinding) : CellViewHolder<TalkMainContentsBinding>(binding), TalkHistorySink {

    /**
     * Built on first access in bindData, after injection; an earlier read would fail on the
     * uninitialized lateinit fields.
     */
    private val _presenter by lazy {
        PopularTalkPresenter(
            this,
            talkUseCase,
            talkBus,
            rxSchedulers,
            disposable
        )
    }

    private val _adapter by lazy {
        TalkListAdapter(
            onClickMore = {
                TalkMainListFragment.show(
                    getContext(),
                    TalkListType.POPULAR
                )
            },
            onTalkClick = {
                TalkManager.startTalkSingleActivity(
                    getActivity(),
                    it
                )
            }
        )
    }

    @Inject
    lateinit var talkUseCase: TalkHomeUsecase

    @Inject
    lateinit var talkBus: TalkHomeEventBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    override fun bindData(data: Any?) {
        component.inject(this)

        getBinding().recyclerView.adapter = _adapter

        _presenter.create()
        // A non-List value reaches the presenter as null, and list contents are unchecked at
        // runtime.
        _presenter.showTalks(data as? List<TalkItem>)
    }

    override fun bind(data: Any?) {
        // Matches TalkListType.POPULAR's titleRes, so the label agrees with the screen it opens.
        getBinding().position = R.string.talk_main_group_ranking
        getBinding().contentLayout.setOnClickListener {
            onPopularClick(
                it
            )
        }
    }

    override fun showTalks(talkItems: List<TalkItem>) {
        _adapter.setItems(talkItems)
    }

    override fun clear() {
        _adapter.clearItems()
    }

    private fun onPopularClick(view: View) {
        TalkMainListFragment.show(
            getContext(),
            TalkListType.POPULAR
        )
    }
}
