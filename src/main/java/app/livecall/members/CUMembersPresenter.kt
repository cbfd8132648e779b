/*
 * Actions the members sheet forwards to its presenter: loading, tab changes, taps on single
 * members, share, refresh and teardown.
 */
package app.livecall.members

import co.elvovik.live.view.livecall.members.data.CUMember

interface CUMembersPresenter {
    fun load()
    fun onClickMute(userId: String)
    fun onClickAccept(userId: String)
    fun kickGuest(userId: String)
    fun onClickInvite(member: CUMember, isInvited: Boolean)
    fun onClickProfile(userId: String)
    fun selectTab(position: Int?)
    fun onShare()
    fun refresh()
    fun unsubscribe()
}
