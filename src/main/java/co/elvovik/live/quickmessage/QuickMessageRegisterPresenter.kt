/*
 * Loads, compares and stores quick messages for one live broadcast through QuickMessageUsecase,
 * running each call on the io scheduler and delivering results on main. onItemRemoved must set the
 * extra-slot count before onItemChanged loads, because the slot count and the lazily built
 * baseline list both depend on it. Loaded messages are copied into that baseline so saveItems can
 * later detect edits. Save and send successes finish the view, errors are only logged, and destroy
 * disposes every subscription held in the CompositeDisposable.
 */
package co.elvovik.live.quickmessage

import android.util.Log
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import co.elvovik.core.model.live.ItemQuickMessage
import account.manager.AuthManager
import account.manager.QuickMessageUsecase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import java.util.Collections

class QuickMessageRegisterPresenter(
    private val view: QuickMessageRegisterView,
    private val authManager: AuthManager,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val quickMessageUseCase: QuickMessageUsecase
) : QuickMessageView {

    private var liveId: Int = -1
    private var authorId: Int = -1
    private var extendCapa: Int = 0

    /**
     * Read from the auth manager once, on first use during the load.
     */
    private val userId: Int by lazy {
        authManager.userId
    }

    /**
     * Baseline of the loaded messages, sized to the slot count at first access; it starts as that
     * many references to one default item, and each slot is replaced by a copy of a loaded
     * message.
     */
    private val emptyMessages: ArrayList<ItemQuickMessage> by lazy {
        ArrayList(Collections.nCopies(getSelectedPosition(), ItemQuickMessage()))
    }

    override fun onItemChanged(liveId: Int, authorId: Int) {

        this.liveId = liveId
        this.authorId = authorId

        // The loaded list is delivered to the view's setMessageList.
        loadQuickMessages(view::setMessageList)
    }

    override fun onItemRemoved(quickMsgExtendCapa: Int) {
        extendCapa = quickMsgExtendCapa
    }

    override fun showItems(list: List<ItemQuickMessage>) {
        // Reached when the fragment's edit list is empty; success closes the view.
        quickMessageUseCase.sendQuickMessages(liveId, list)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                onDeleteSuccess(this)
            }, { e ->
                onDeleteError(e)
            })
            .addTo(disposable)
    }

    override fun showCachedItems(list: List<ItemQuickMessage>) {
        "[spoon][QuickMessageRegisterViewPresenter] saveQuickMessageList list[$list]"
        quickMessageUseCase.saveQuickMessages(
            liveId,
            list
        )
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                onSaveSuccess(list, this)
            }, { e ->
                onSaveError(e)
            })
            .addTo(disposable)
    }

    override fun saveItems(targetList: List<ItemQuickMessage>, listener: () -> Unit) {

        // 수정된 메세지가 있으면 확인창을 표시한다
        with(emptyMessages) {
            // Only indices present in both lists are compared, so trailing items in the longer
            // list never count as a change; a baseline of 3 against 5 edits checks indices 0 to 2.
            for (i in 0 until size.coerceAtMost(targetList.size)) {
                if (!this[i].isEqualMessage(targetList[i])) {
                    listener()
                    return
                }
            }
        }

        // No difference was found, so the screen closes without asking.
        view.finish()
    }

    override fun create() {
    }

    override fun destroy() {
        disposable.dispose()
    }

    /**
     * Three base slots plus the extra count, for example 3 + 2 = 5.
     */
    override fun getSelectedPosition(): Int {
        val selected = 3
        return selected + extendCapa
    }

    /**
     * Shows progress first; both the success path and the error path hide it again.
     */
    private fun loadQuickMessages(listener: (List<ItemQuickMessage>) -> Unit) {
        view.showLoading()
        quickMessageUseCase.getQuickMessages(liveId, userId, authorId, getSelectedPosition())
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                onMessagesLoaded(listener, this, it)
            }, { e ->
                onLoadError(
                    this,
                    e
                )
            })
            .addTo(disposable)
    }

    companion object {

        /**
         * Each loaded item is assigned into the baseline at its own index, so the loaded list must
         * not be longer than the slot count; copies are stored so the baseline holds its own
         * instances.
         */
        private fun onMessagesLoaded(
            listener: (List<ItemQuickMessage>) -> Unit,
            presenter: QuickMessageRegisterPresenter,
            messageList: List<ItemQuickMessage>
        ) {
            val list = messageList.toList()

            list.mapIndexed { index, itemQuickMessage ->
                presenter.emptyMessages[index] = itemQuickMessage.copy()
            }

            listener.invoke(list)

            presenter.view.hideLoading()
        }

        private fun onLoadError(
            presenter: QuickMessageRegisterPresenter,
            e: Throwable
        ) {
            // A failed load only logs and hides progress; the view receives no list.
            Log.e("[SPOON_LIVE]", "[spoon][QuickMessageRegisterViewPresenter] loadQuickMessage() - failed: ${e.message}")
            presenter.view.hideLoading()
        }

        private fun onSaveSuccess(items: List<ItemQuickMessage>, presenter: QuickMessageRegisterPresenter) {
            // Records the saved item count before closing.
            AnalyticsManager.trackEvent(
                "Save Quick Message",
                mapOf("Count" to items.size),
                AnalyticsProvider.AMPLITUDE
            )
            presenter.view.finish()
        }

        /**
         * A failed save leaves the screen open and only logs the message.
         */
        private fun onSaveError(e: Throwable) {
            Log.e("[SPOON_DB]", "[spoon][QuickMessageRegisterViewPresenter] save() - failed: ${e.message}")
        }

        private fun onDeleteSuccess(presenter: QuickMessageRegisterPresenter) {
            presenter.view.finish()
        }

        private fun onDeleteError(e: Throwable) {
            Log.e("[SPOON_DB]", "[spoon][QuickMessageRegisterViewPresenter] deleteAll() - failed: ${e.message}")
        }
    }
}
