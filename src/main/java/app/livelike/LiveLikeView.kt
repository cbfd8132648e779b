package app.livelike

import co.elvovik.core.model.user.LiveLikeUser

/**
 * The like-user sheet as its presenter drives it. A load shows the progress bar; a failed first
 * load leaves the list empty, so it shows the empty message.
 */
interface LiveLikeView {
    fun showLikeUsers(likeUsers: List<LiveLikeUser>)

    fun setEmptyMessageVisible(visible: Boolean)

    fun showProgressBar(visible: Boolean)

    fun dismiss()

    fun showLoading() = showProgressBar(true)

    fun showLoadError() = setEmptyMessageVisible(true)
}
