/*
 * Shows the joined-talk section of the talk home as a list cell and opens the full joined list
 * when tapped. bindData injects dependencies, attaches the adapter, then starts the presenter with
 * the cell data. The presenter receives this holder as its TalkFeedSink, and showTalks and clear
 * forward to the adapter.
 */
package app.talk.feed

import android.view.View
import app.databinding.TalkMainContentsBinding
import app.talk.TalkListAdapter
import app.talk.view.TalkFeedSink
import account.manager.TalkHomeUsecase
import app.talkhome.event.TalkHomeEventBus
import co.elvovik.R
import co.elvovik.domain.models.TalkItem
import co.elvovik.talk.TalkManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import talk.presenter.JoinedTalkPresenter
import cell.CellViewHolder

class JoinedTalkHolder(binding: TalkMainContentsBinding) : CellViewHolder<TalkMainContentsBinding>(binding), TalkFeedSink {

    /**
     * Lazy so that it is built only after component.inject has set the lateinit fields it reads;
     * touching it earlier would throw UninitializedPropertyAccessException.
     */
    private val _presenter by lazy {
        JoinedTalkPresenter(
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
                    TalkListType.JOINED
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
        // Data that is not a List becomes null; element types are not checked because of type
        // erasure.
        _presenter.showTalks(data as? List<TalkItem>)
    }

    override fun bind(data: Any?) {
        // Uses the same title string as TalkListType.JOINED, so the header matches the screen the
        // tap opens.
        getBinding().position = R.string.talk_main_group_recent
        getBinding().contentLayout.setOnClickListener {
            onJoinedClick(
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

    private fun onJoinedClick(view: View) {
        TalkMainListFragment.show(
            getContext(),
            TalkListType.JOINED
        )
    }
}
