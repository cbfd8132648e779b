/*
 * Runs the add/edit screen for a post. It keeps the chosen image, whether the image was removed,
 * and whether a save is running, and passes these with the text and visibility to PostSaver. View
 * callbacks cap the text at 500 characters and enable submit when there is text or an image. A
 * save works on the io scheduler and reports back on main. On success it finishes the view with
 * the result, and on failure it logs the error and shows its code. Every subscription joins the
 * shared CompositeDisposable, so unsubscribe cancels any save still running.
 */
package co.elvovik.profile.board.dj.posts.addedit

import android.net.Uri
import android.util.Log
import account.manager.AuthManager
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.interaction.PostSaver
import co.elvovik.R
import co.elvovik.core.model.feed.Post
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class PostAddEditPresenter(
    private val view: AddEditDjPostView,
    private val authManager: AuthManager,
    private val savePost: PostSaver,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : AddEditDjPostPresenter {
    private var imageUri: Uri? = null
    /**
     * Only onSubmit sets this, and nothing here resets it. Every later save sends it as deleteImg.
     */
    private var imageRemoved: Boolean = false
    /**
     * Set when savePost starts and cleared in doFinally, so repeated save calls are ignored while
     * a request is running.
     */
    private var saving = false

    override fun unsubscribe() {
        disposable.dispose()
    }

    override fun start() {
        val author = authManager.userItem
        // With no signed-in user the profile header is left unchanged. A missing nickname or URL
        // is sent as an empty string.
        if (author != null) {
            view.setProfile(
                nickname = author.nickname ?: "",
                profileUrl = author.profileUrl ?: ""
            )
        }
    }

    override fun onExitRequested(hasNotSaved: Boolean) {
        if (hasNotSaved) {
            view.showCancelConfirm()
        } else {
            view.finish()
        }
    }

    override fun onImageSelected(imgUri: Uri) {
        imageUri = imgUri

        view.setSubmitEnabled()
    }

    override fun onContentChanged(inputPost: String) {
        var post = inputPost
        // A 620-character input is cut to its first 500 characters and written back to the view. A
        // 500-character input stays as it is.
        if (post.length > 500) {
            post = post.substring(0, 500)
            view.setPostText(post)
        }
        // Submit is allowed if the text has any non-whitespace character or an image is set. For
        // example, "   " with no image disables it.
        view.setSubmitEnabled(post.isNotBlank() || imageUri != null)
    }

    override fun onOptionSelected(originVisible: String, newVisible: String, contents: String) {
        // Submit is re-checked only when the visibility option actually changes.
        if (originVisible != newVisible) {
            view.setSubmitEnabled(contents.isNotBlank() || imageUri != null)
        }
    }

    override fun onSubmit(contents: String) {
        // Drops the image and sets deleteImg for the next save, so submit then depends on the text
        // alone.
        imageUri = null
        imageRemoved = true
        view.hideImagePreview()

        view.setSubmitEnabled(contents.isNotBlank())
    }

    override fun onRestoreImage(imgUri: Uri?) {
        // Brings back the image without touching imageRemoved or the submit state.
        imageUri = imgUri
    }

    /**
     * Creates a post or saves the edition.
     * @param  inputPost post content
     * @param  visibleOption selected visible option
     * @param  post if exists, it contains previous information of the post
     */
    override fun savePost(inputPost: String, visibleOption: String, post: Post?) {

        if (saving) {
            return
        }
        saving = true

        val subscription = savePost.save(
            post, authManager.userId, inputPost, imageUri, visibleOption,
            type = "DJ", becomeFan = false, deleteImg = imageRemoved
        )
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally {
                // doFinally runs after success, error or disposal, so the guard is reset in each
                // case.
                saving = false
            }
            .subscribe(
                {
                    view.finishWithResult(it)
                },
                {
                    Log.e("[ACME_FEED]", "[acme] savePost - failed: " + it.toLogMessage(), it)
                    // The error code is passed as a string argument to the format resource.
                    view.showToast(R.string.result_failed_with_reason, "${it.code()}")
                })

        // Once the composite has been disposed, RxJava disposes any subscription added to it at
        // once.
        subscription.addTo(disposable)
    }

    companion object
}
