/*
 * The calls the presenter makes to update the sponsors screen's title, header, progress, empty
 * message and list.
 */
package vc

import co.elvovik.model.Sponsor

interface SponsorsView {
    fun showSponsors(sponsors: List<Sponsor>)
    fun setTitle(title: Int)
    fun showEmptyMsg(show: Boolean = true)
    fun showProgressBar(show: Boolean = true)
    fun hideRefresh()
    fun showTotalHeader()
    fun showTotalSpoonCount(count: Int)
}
