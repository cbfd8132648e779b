/*
 * Shows the latest-talk section of the talk home as a list cell and opens the RECENT list on tap.
 * On bindData the holder injects itself, wires the adapter into the recycler, creates the
 * presenter and passes it the cell data. The presenter holds this holder as its TalkSearchSink,
 * and the holder's showTalks and clear update the adapter.
 */
package app.talk.feed

import android.view.View
import app.databinding.TalkMainContentsBinding
import app.talk.TalkListAdapter
import app.talk.view.TalkSearchSink
import account.manager.TalkHomeUsecase
import app.talkhome.event.TalkHomeEventBus
import co.elvovik.R
import co.elvovik.domain.models.TalkItem
import co.elvovik.talk.TalkManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import talk.presenter.RecentTalkPresenter
import cell.CellViewHolder

class RecentTalkHolder(binding: TalkMainContentsBinding) : CellViewHolder<TalkMainContentsBinding>(binding), TalkSearchSink {

    /**
     * The lazy delegate delays construction until after component.inject, since the lateinit
     * fields passed in here are unset before that.
     */
    private val _presenter by lazy {
        RecentTalkPresenter(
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
                    TalkListType.RECENT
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
        // The safe cast yields null for anything that is not a List and cannot verify the element
        // type.
        _presenter.showTalks(data as? List<TalkItem>)
    }

    override fun bind(data: Any?) {
        // This is the same string as TalkListType.RECENT's title, which keeps the header and the
        // opened screen consistent.
        getBinding().position = R.string.talk_main_group_latest
        getBinding().contentLayout.setOnClickListener {
            onRecentClick(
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

    private fun onRecentClick(view: View) {
        TalkMainListFragment.show(
            getContext(),
            TalkListType.RECENT
        )
    }
}
