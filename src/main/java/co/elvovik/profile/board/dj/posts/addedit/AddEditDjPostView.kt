/*
 * Callbacks the presenter uses to drive the screen. setSubmitEnabled forwards to enableDoneButton
 * by default, and finish is satisfied by the activity's own finish.
 */
package co.elvovik.profile.board.dj.posts.addedit

import androidx.annotation.StringRes
import co.elvovik.core.model.feed.Post

interface AddEditDjPostView {
    fun enableDoneButton(enabled: Boolean = true)
    fun setSubmitEnabled(enabled: Boolean = true) = enableDoneButton(enabled)
    fun setPostText(postMax500: String)
    fun finishWithResult(post: Post)
    fun finish()
    fun hideImagePreview()
    fun showToast(@StringRes msgResId: Int, vararg args: String)
    fun setProfile(nickname: String, profileUrl: String)
    fun showCancelConfirm()
}
