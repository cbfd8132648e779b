/*
 * Hosts the quick message editing list. On view creation it reads the live id, author id and
 * extra-slot count from its arguments and hands them to a presenter, then shows the loaded
 * messages padded with blank items up to the slot count. Adapter edits toggle the hosting
 * activity's save action. The presenter calls back through QuickMessageRegisterView to show or
 * hide progress, set the list, or finish the activity with RESULT_OK. The extra-slot count must
 * reach the presenter before any load, since it fixes how many slots exist.
 */
package co.elvovik.live.quickmessage

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import co.elvovik.core.model.live.ItemQuickMessage
import co.elvovik.view.SpaceItemDecoration
import app.databinding.QuickMessageRegisterBinding
import app.dialog.MessageDialog2
import account.manager.AuthManager
import account.manager.QuickMessageUsecase
import extensions.isRTL
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.RxSchedulers
import app.util.AnimationUtils2

class QuickMessageRegisterFragment : QuickMessageFragmentBase(), QuickMessageRegisterView {

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var quickMessageUseCase: QuickMessageUsecase

    private var _binding: QuickMessageRegisterBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    val binding: QuickMessageRegisterBinding
        get() = _binding!!

    private lateinit var quickMessageAdapter: QuickMessageAdapter

    /**
     * Backing list for the adapter: the loaded messages followed by blank padding items.
     */
    private val messages = ArrayList<ItemQuickMessage>()

    /**
     * Created lazily on first use, so the injected fields must already be set when onViewCreated
     * first touches it.
     */
    private val presenter: QuickMessageView by lazy {
        QuickMessageRegisterPresenter(this, authManager, rxSchedulers, disposable, quickMessageUseCase)
    }

    /**
     * Shows the divider while the user drags, or when the list comes to rest anywhere below its
     * top; other scroll states return early and leave the divider as it is.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            binding.dividerView.visibility = when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> recyclerView.canScrollVertically(-1)
                RecyclerView.SCROLL_STATE_DRAGGING -> true
                else -> return
            }.let { canScroll ->
                if (canScroll) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = QuickMessageRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to -1 ids and zero extra slots.
        val liveId = arguments?.getInt("liveId") ?: -1
        val userId = arguments?.getInt("authorId") ?: -1
        val extendQuickMsgExtendCapa = arguments?.getInt("hasQuickMsgItem") ?: 0
        // Must run before onItemChanged, because the presenter's slot count and the blank baseline
        // it builds from that count both read this value.
        presenter.onItemRemoved(extendQuickMsgExtendCapa)

        // The adapter's change callback enables or disables the activity's save action; the cast
        // assumes the host is QuickMessageRegisterActivity.
        quickMessageAdapter = QuickMessageAdapter { isChanged ->
            (activity as QuickMessageRegisterActivity).setSaveEnabled(isChanged)
        }

        binding.recyclerView.run {
            adapter = quickMessageAdapter
            setHasFixedSize(true)
            addItemDecoration(
                SpaceItemDecoration(
                    context.isRTL,
                    1,
                    resources.getDimensionPixelSize(R.dimen.quick_message_gap)
                )
            )
            addOnScrollListener(scrollListener)
        }

        presenter.create()
        presenter.onItemChanged(liveId, userId)
    }

    /**
     * Appends the loaded messages, then blank items until the list reaches the slot count. With 2
     * extra slots there are 5 slots, so 2 loaded messages get 3 blanks; a list at or over the
     * count gets no padding.
     */
    private fun padMessageList(messageList: List<ItemQuickMessage>) {
        messages.addAll(messageList)

        // 슬롯 수보다 메시지가 적으면 나머지를 빈 아이템으로 채운다
        if (messageList.size < presenter.getSelectedPosition()) {
            for (i in 0 until (presenter.getSelectedPosition() - messageList.size)) {
                messages.add(
                    ItemQuickMessage(
                        content = "",
                        title = ""
                    )
                )
            }
        }
    }

    // 작성중인 내용이 있는지 확인
    fun checkUnsavedChanges() {
        // The presenter compares the edits with the loaded baseline; on any difference the lambda
        // asks the user, otherwise the screen finishes directly.
        presenter.saveItems(quickMessageAdapter.items) {
            showCancelSaveDialog()
        }
    }

    // 작성중인 내용이 있는 경우 취소 다이얼로그 표시
    private fun showCancelSaveDialog() {
        activity?.let {
            MessageDialog2(
                it,
                null,
                resources.getString(R.string.popup_cancel_save_q),
                true
            ).apply {
                setButtonColors()
                setCanceledOnTouchOutside(false)
                // Confirming discards the edits by closing the activity without saving.
                setConfirmAction {
                    dismiss()
                    getActivity()?.finish()
                }
                setOnCancelListener { di ->
                    dismissDialog(this, di)
                }
                show()
            }
        }
    }

    private fun dismissDialog(dialog: MessageDialog2, di: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Reports RESULT_OK to the caller before closing.
     */
    override fun finish() {
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun setMessageList(messageList: List<ItemQuickMessage>) {
        padMessageList(messageList)
        quickMessageAdapter.setItems(messages)
        // Writes each loaded message back over its own index at the front of the list, then
        // redraws the whole list.
        messageList.mapIndexed { index, itemQuickMessage ->
            messages[index] = itemQuickMessage
        }
        quickMessageAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is detached and pending requests are disposed before the binding is
        // released, because their callbacks touch views.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        presenter.destroy()
        _binding = null
    }

    override fun showLoading() {
        AnimationUtils2.fadeInImmediate(binding.progressBar)
    }

    override fun hideLoading() {
        AnimationUtils2.fadeOutThenHide(binding.progressBar, View.INVISIBLE)
    }

    // 편집 목록이 비어 있으면 기존 메시지를 넘겨 삭제하고, 아니면 편집 목록을 저장한다
    fun saveMessages() {
        // Either path finishes the screen only when the request succeeds; a failure is only logged
        // by the presenter.
        val messageList = quickMessageAdapter.items
        if (messageList.isEmpty()) {
            presenter.showItems(messages.toList())
        } else {
            presenter.showCachedItems(messageList)
        }
    }

    companion object {
        /**
         * Packs the ids and the extra-slot count under the same keys that onViewCreated reads
         * back.
         */
        fun newInstance(liveId: Int, authorId: Int, quickMessageExtendCapa: Int): QuickMessageRegisterFragment {
            return QuickMessageRegisterFragment().apply {
                arguments = Bundle().apply {
                    putInt("liveId", liveId)
                    putInt("authorId", authorId)
                    putInt("hasQuickMsgItem", quickMessageExtendCapa)
                }
            }
        }
    }
}
