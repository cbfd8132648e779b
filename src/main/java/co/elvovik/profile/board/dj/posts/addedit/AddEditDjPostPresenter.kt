/*
 * Events the add/edit DJ post screen sends to its presenter: start, teardown, text, image and
 * visibility changes, exit requests, and saving with the edited post or null.
 */
package co.elvovik.profile.board.dj.posts.addedit

import android.net.Uri
import co.elvovik.core.model.feed.Post

interface AddEditDjPostPresenter {
    fun start()
    fun onExitRequested(enableDone: Boolean)
    fun onContentChanged(content: String)
    fun onOptionSelected(prevOptionLabel: String, newOptionLabel: String, content: String)
    fun onSubmit(content: String)
    fun onRestoreImage(uri: Uri?)
    fun savePost(content: String, selectedVisibleOption: String, post: Post?)
    fun onImageSelected(uri: Uri)
    fun unsubscribe()
}
