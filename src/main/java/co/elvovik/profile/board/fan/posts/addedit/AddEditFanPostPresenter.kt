/*
 * Actions the fan post screen forwards to its presenter: loading, exit requests with an input
 * flag, text and visibility changes, saving, and unsubscribe on destroy.
 */
package co.elvovik.profile.board.fan.posts.addedit

import co.elvovik.core.model.feed.Post

interface AddEditFanPostPresenter {
    fun load()
    fun requestExit(hasInput: Boolean)
    fun updateInput(input: String)
    fun changeVisibility(visibleOption: String, optionText: String, inputPost: String)
    fun savePost(
        profileOwnerId: Int?,
        inputPost: String,
        becomeFan: Boolean,
        visibleOption: String,
        post: Post?
    )
    fun unsubscribe()
}
