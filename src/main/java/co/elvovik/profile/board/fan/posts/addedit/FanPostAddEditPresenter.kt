/*
 * Drives the screen for writing or editing a fan post. It fills in the signed-in user's nickname
 * and picture, cuts typed text to 500 characters and toggles the submit button, then sends the
 * post through SavePostUseCase on the io scheduler. The isSaving flag blocks a second save while
 * one is running. Results arrive on the main thread, where a become-fan choice first posts two bus
 * events and a toast, and then the saved post goes back to the view. Subscriptions collect in the
 * shared CompositeDisposable, which unsubscribe clears.
 */
package co.elvovik.profile.board.fan.posts.addedit

import android.util.Log
import account.manager.AuthManager
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import app.interaction.SavePostUseCase
import co.elvovik.R
import co.elvovik.core.model.feed.Post
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.UserItem
import co.elvovik.domain.usecases.profile.exception.NotFollowingException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class FanPostAddEditPresenter(
    private val view: AddEditFanPostView,
    private val authManager: AuthManager,
    private val savePost: SavePostUseCase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val rxEventBus: EventBus
) : AddEditFanPostPresenter {
    /**
     * Set before a save starts and cleared when its stream terminates, so repeated taps on submit
     * start only one request.
     */
    private var isSaving = false
    /**
     * Latest input after the 500-character cut, as written by updateInput.
     */
    private var contents: String = ""

    companion object {
        const val DEFAULT_PAGE_SIZE = 8
    }

    override fun load() {
        // With no user item nothing is set on the view; a null nickname or picture URL becomes an
        // empty string.
        authManager.getUserItem()?.apply {
            val nickname = nickname.orEmpty()
            val imageUrl = profileUrl.orEmpty()
            view.setProfile(nickname, imageUrl)
        }
    }

    override fun requestExit(shouldConfirm: Boolean) {
        if (shouldConfirm) {
            view.showCancelConfirmDialog()
        } else {
            view.finish()
        }
    }

    override fun updateInput(inputPost: String) {
        contents = inputPost

        // Text over 500 characters is cut to its first 500 and pushed back to the view, e.g. 520
        // typed characters leave 500, and submit is enabled only if the kept text has a non-space
        // character.
        if (contents.length > 500) {
            contents = contents.substring(0, 500)
            view.setPostText(contents)
        }

        view.setSubmitEnabled(contents.isNotBlank())
    }

    override fun changeVisibility(
        originVisible: String,
        newVisible: String,
        contents: String
    ) {
        // Only a changed visibility re-evaluates submit; an unchanged one leaves the button as it
        // was.
        if (originVisible != newVisible) {
            view.setSubmitEnabled(contents.isNotBlank())
        }
    }

    override fun savePost(
        profileOwnerId: Int?,
        inputPost: String,
        becomeFan: Boolean,
        visibleOption: String,
        post: Post?
    ) {
        // Both early returns happen before the flag is set, so a skipped call never leaves
        // isSaving stuck true.
        if (isSaving) {
            return
        }
        if (profileOwnerId == null) {
            return
        }
        isSaving = true

        // The existing post, or null, goes straight to the use case, along with a null fourth
        // argument and the fixed "FAN" type.
        savePost.save(post, profileOwnerId, inputPost, null, visibleOption, "FAN", becomeFan)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            // releases the saving flag once the request has ended
            .doOnTerminate { isSaving = false }
            .subscribe({
                // The bus events and follow toast happen only when the user chose to become a fan;
                // the first event carries the current user item, or an empty UserItem if none is
                // signed in.
                if (becomeFan) {
                    rxEventBus.post(
                        Event(
                            6,
                            authManager.getUserItem() ?: UserItem()
                        )
                    )
                    // For a new post there is no target, so the id falls back to the profile owner.
                    val shortUserProfile = ShortUserProfile(post?.targetUserId ?: profileOwnerId).apply {
                        followStatus = 1
                    }
                    rxEventBus.post(Event(21, shortUserProfile))
                    // The toast shows only if the result has a non-blank owner nickname.
                    it.profileOwnerNickname?.let { nickname ->
                        if (nickname.isNotBlank()) {
                            view.showToast(R.string.result_follow, nickname)
                        }
                    }
                }
                // A new post returns the use case's result, while an edit returns a copy of the
                // original with only its text and visibility replaced.
                if (post == null) {
                    view.returnResult(it)
                } else {
                    view.returnResult(
                        post.copy(
                            contents = inputPost,
                            visibleOption = visibleOption,
                        )
                    )
                }
            }, {
                Log.e("[SPOON_FEED]", "[spoon] savePost - failed: ${it.toLogMessage()}", it)
                // A NotFollowingException opens the follow popup for the profile owner; any other
                // error shows a toast with its code.
                if (it is NotFollowingException) {
                    view.showFollowMessagePopup(profileOwnerId)
                } else {
                    view.showToast(R.string.result_failed_with_reason, it.code().toString())
                }
            })
            .addTo(disposable)
    }

    override fun unsubscribe() {
        // clear disposes the current subscriptions but keeps the container usable, so a later
        // savePost can add to it again.
        disposable.clear()
    }
}
