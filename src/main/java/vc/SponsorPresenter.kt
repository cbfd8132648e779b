/*
 * Declares what the sponsors screen asks of its presenter: header setup, paged loading and
 * cancellation.
 */
package vc

interface SponsorPresenter {
    fun showReceiveView(contentsType: String, contentsId: Int, djId: Int, spoonCount: Int)
    fun loadSponsors(contentsType: String, contentsId: Int, djId: Int)
    fun loadMoreSponsors(contentsType: String, djId: Int)
    fun unsubscribe()
}
