/*
 * Callback for a profile action at a list position with nickname text.
 */
package co.elvovik.profile.board.dj.posts.details

interface ProfileActionListener {
    fun onProfileAction(position: Int, nicknames: String)
}
