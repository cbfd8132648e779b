/*
 * Shows the following-talk section of the talk home screen as a list cell. bind sets the header
 * text and click, while bindData injects dependencies, attaches the adapter and starts the
 * presenter with the payload. The presenter is built lazily with this holder as its sink and
 * answers through showTalks and clear, which only forward to the adapter.
 */
package app.talk.feed

import cell.CellViewHolder
import co.elvovik.R
import co.elvovik.domain.models.TalkItem
import co.elvovik.talk.TalkManager
import app.databinding.TalkMainContentsBinding
import account.manager.TalkHomeUsecase
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import app.talk.TalkListAdapter
import app.talkhome.event.TalkHomeEventBus
import talk.presenter.FollowingTalkPresenter
import app.talk.view.TalkListLoadView
import app.talk.view.TalkListSink

class FollowTalkHolder(binding: TalkMainContentsBinding) :
    CellViewHolder<TalkMainContentsBinding>(binding), TalkListSink {

    @Inject
    lateinit var talkUseCase: TalkHomeUsecase

    @Inject
    lateinit var talkBus: TalkHomeEventBus

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    /**
     * The more button and the header click set in bind both open the full following list; tapping
     * a talk opens that talk in the single-talk screen.
     */
    private val adapter: TalkListAdapter by lazy {
        TalkListAdapter(
            onClickMore = {
                TalkMainListFragment.show(
                    context,
                    TalkListType.FOLLOWING
                )
            },
            onTalkClick = {
                TalkManager.startTalkSingleActivity(
                    activity,
                    it
                )
            }
        )
    }

    private val presenter: TalkListLoadView by lazy {
        FollowingTalkPresenter(
            this,
            talkUseCase,
            talkBus,
            rxSchedulers,
            disposable
        )
    }

    override fun showTalks(talkItems: List<TalkItem>) {
        adapter.setItems(talkItems)
    }

    override fun clear() {
        adapter.clearItems()
    }

    override fun bind(payload: Any?) {
        binding.position = R.string.talk_main_group_follow
        binding.contentLayout.setOnClickListener {
            TalkMainListFragment.show(
                context,
                TalkListType.FOLLOWING
            )
        }
    }

    override fun bindData(payload: Any?) {
        // Must run first: the lazy presenter reads these lateinit fields when it is first used.
        component.inject(this)
        binding.recyclerView.adapter = adapter
        presenter.create()
        // Generic types are erased, so any List passes this cast; any other payload becomes null.
        presenter.showTalks(payload as? List<TalkItem>)
    }
}
