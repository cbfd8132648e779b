/*
 * Display operations the presenter calls back on the members sheet: the member list, the empty
 * state, the refresh button, toasts and closing.
 */
package app.livecall.members

import co.elvovik.live.view.livecall.members.data.CUMember

interface CUMembersView {
    fun showToast(stringId: Int)
    fun setEmptyMessageColor(color: Int)
    fun showMembers(members: List<CUMember>)
    fun showEmptyMessage(stringId: Int)
    fun setEmptyActionVisible(isVisible: Boolean)
    fun showRefreshButton(isVisible: Boolean = true)
    fun hideEmptyState()
    fun dismiss()
}
