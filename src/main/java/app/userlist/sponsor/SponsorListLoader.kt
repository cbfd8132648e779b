/*
 * Loads sponsor pages, either the first page by content type and id or a later page by URL. For
 * "lives" content it adds subscription flags through SubscriptionUpdater before emitting. Both
 * entry points share withSubscriptionInfo, so the next-page URL stays paired with the list.
 */
package app.userlist.sponsor

import app.api.SponsorApi
import co.elvovik.model.Sponsor
import io.reactivex.Single

class SponsorListLoader(
    private val userRepo: SponsorApi,
    private val updateSubscribeInfo: SubscriptionUpdater
) {

    fun loadSponsorsByContent(contentsType: String, contentsId: Int, djId: Int?): Single<Pair<List<Sponsor>, String>> {
        return userRepo.getSponsorsByContent(contentsType, contentsId)
            .withSubscriptionInfo(contentsType, djId)
    }

    fun loadSponsorsByNextUrl(contentsType: String, nextUrl: String, djId: Int?): Single<Pair<List<Sponsor>, String>> {
        return userRepo.getSponsors(nextUrl)
            .withSubscriptionInfo(contentsType, djId)
    }

    private fun Single<Pair<List<Sponsor>, String>>.withSubscriptionInfo(
        contentsType: String,
        djId: Int?
    ): Single<Pair<List<Sponsor>, String>> {
        return flatMap { (sponsors, nextDataUrl) ->
            if (contentsType == "lives") {
                updateSubscribeInfo.updateSponsors(djId, sponsors).map { it.pairWithNext(nextDataUrl) }
            } else {
                Single.just(sponsors to nextDataUrl)
            }
        }
    }

    private fun List<Sponsor>.pairWithNext(nextDataUrl: String): Pair<List<Sponsor>, String> {
        return this to nextDataUrl
    }
}
