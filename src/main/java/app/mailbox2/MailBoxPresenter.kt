/*
 * Holds the current mailbox and pages its stories from the use case into the listener view. A
 * detail load sets the mailbox and the first page, and later page loads follow the returned
 * cursor. The isLoading flag, shared by both, lets only one of them run at a time. Publish and
 * delete requests use the current mailbox id. Every request runs on io, delivers on ui and is
 * tracked in a disposable set that destroy clears.
 */
package app.mailbox2

import app.mailbox.MailBoxUseCase
import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class MailBoxPresenter(
    private val view: MailBoxStoryListener,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposable: CompositeDisposable,
    private val mailBoxCreatorUseCase: MailBoxUseCase
) : MailBoxView {
    /**
     * Set by addMailBox or by a detail load. Because it is lateinit, reading it earlier, including
     * through mailBoxId, throws.
     */
    private lateinit var mailbox: MailBox

    private val mailBoxId get() = mailbox.id

    private var isLastPage: Boolean = false

    private var isLoading: Boolean = false

    /**
     * A null cursor stops loadStoryMore from requesting more. The initial empty string is sent as
     * the first cursor.
     */
    private var nextCursor: String? = ""

    override fun clearMailBoxList() {
        // A null cursor blocks loadStoryMore until the detail load below stores a new cursor.
        nextCursor = null
        isLastPage = false
        removeMailBoxAt(mailBoxId)
    }

    override fun loadStoryMore() {
        if (nextCursor != null && !isLoading && !isLastPage) {
            isLoading = true
            mailBoxCreatorUseCase.loadMailBoxStories(nextCursor!!)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe(
                    {
                        val stories = it.first
                        val cursor = it.second
                        this@MailBoxPresenter.nextCursor = cursor
                        // A null or blank cursor, such as the empty string, marks the last page.
                        if (cursor.isNullOrBlank()) {
                            isLastPage = true
                        }
                        isLoading = false
                        // Stories whose isPublish is true are left out of the appended page.
                        view.setStories(stories.filter { !it.isPublish() })
                    },
                    {
                        // On error the cursor is kept, so the next call asks for the same page
                        // again.
                        isLoading = false
                    }
                ).addTo(compositeDisposable)
        }
    }

    override fun removeMailBoxAt(id: Int) {
        if (isLoading) return
        isLoading = true
        mailBoxCreatorUseCase.loadMailBoxDetail(id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({
                val (mailbox, newStory, stories) = it
                this@MailBoxPresenter.mailbox = mailbox
                val storyModels = stories.first
                val cursor = stories.second
                // An id of -1 means there is no new story, and the page goes to the view
                // unfiltered. Otherwise, stories with isPublish true are dropped and newStory is
                // put first. For example, page [a, b] with b published gives [newStory, a].
                if (newStory.id == -1) {
                    view.setMailBoxStories(mailbox, storyModels)
                } else {
                    val mutableList: MutableList<MailBoxStory> = storyModels.filter { !it.isPublish() }.toMutableList()
                    mutableList.add(0, newStory)
                    view.setMailBoxStories(mailbox, mutableList)
                }
                nextCursor = cursor
                if (cursor.isBlank()) {
                    isLastPage = true
                }
                isLoading = false
            }, {
                isLoading = false
            }).addTo(compositeDisposable)
    }

    override fun create() {}

    override fun destroy() {
        compositeDisposable.clear()
    }

    override fun addMailBox(mailbox: MailBox) {
        this.mailbox = mailbox
    }

    override fun updateMailBox(storyId: Int, isPublish: Boolean, isAnonymity: Boolean) {
        mailBoxCreatorUseCase.publishMailBoxStory(mailBoxId, storyId, isPublish, isAnonymity)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({
                // On success the view gets the mailbox id and the requested publish flag. Any
                // error asks the view to retry.
                view.setVoted(mailBoxId, isPublish)
            }, {
                view.onRetry()
            }).addTo(compositeDisposable)
    }

    override fun showStoryDetail(story: MailBoxStory) {
        mailBoxCreatorUseCase.deleteMailBoxStory(mailBoxId, story.id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({
                // Only a successful delete lowers totalCount. Errors change nothing.
                mailbox.totalCount -= 1
                view.onStoryRemoved(mailbox, story)
            }, {

            }).addTo(compositeDisposable)
    }

    override fun removeStory(mailBoxStory: MailBoxStory) {
        // Lowers totalCount locally without a request, then hands the story to onStoryClicked.
        mailbox.totalCount -= 1
        view.onStoryClicked(mailbox, mailBoxStory)
    }
}
