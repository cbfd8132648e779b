/*
 * Builds shareable links and hands them out as RxJava Singles. shareSingle appends a postfix to
 * the localized web URL and asks Firebase Dynamic Links for a short link. On failure it emits a
 * plain URL with UTM parameters instead, so that path always succeeds, and each emitted link is
 * then tracked by share type. appsFlyerSingle builds an AppsFlyer invite link carrying referrer,
 * campaign, page, content and country parameters, and errors when the response is empty or failed.
 * The companion helpers only resolve the emitter they are given, and reach instance state only
 * through a passed-in ShareManager.
 */
package account.manager

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.content.Context
import android.net.Uri
import co.elvovik.SpoonApplication
import co.elvovik.domain.exceptions.SpoonException
import com.appsflyer.CreateOneLinkHttpTask
import com.appsflyer.share.ShareInviteHelper
import io.reactivex.Single
import io.reactivex.SingleEmitter
import app.local.CountryManager
import java.util.Locale
import account.manager.ServerUrls as UrlManager
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink

class ShareManager(
    private val localStore: CountryManager,
    private val urlManager: UrlManager
) {

    companion object {

        /**
         * Exactly one of the two listeners resolves the emitter, and both call onSuccess, so the
         * Single never errors here.
         */
        private fun generateShareLink(
            type: String,
            authorId: Int,
            shareUrl: String,
            emitter: SingleEmitter<String>
        ) {
            // Must match the utm_source written by emitFallbackUrl so both link kinds report the
            // same source; the medium is the share type.
            val source = "spoonshare"
            val medium = type
            val dynamicLinkUri = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(shareUrl))
                .setDomainUriPrefix("https://u8kv3.app.goo.gl")
                .setGoogleAnalyticsParameters(DynamicLink.GoogleAnalyticsParameters.Builder()
                        .setSource(source)
                        .setMedium(medium)
                        .setCampaign(authorId.toString())
                        .build()
                )
                .buildShortDynamicLink(2)
                .addOnSuccessListener { emitShortLinkSuccess(emitter, it) }
                .addOnFailureListener { emitFallbackUrl(shareUrl, authorId, medium, emitter, it) } // falls back to a plain URL with UTM parameters
        }

        /**
         * Emits the created short link.
         */
        private fun emitShortLinkSuccess(
                emitter: SingleEmitter<String>,
                result: ShortDynamicLink) {
                emitter.onSuccess("${result.shortLink}")
        }

        private fun emitFallbackUrl(
            shareUrl: String,
            authorId: Int,
            medium: String,
            emitter: SingleEmitter<String>,
            it: Exception
        ) {
                val uri = Uri.parse(shareUrl)
                emitter.onSuccess(
                    Uri.parse("https://" + uri.authority + uri.path + "?utm_source=spoonshare&utm_campaign=$authorId&utm_medium=$medium")
                        .toString()
                )
        }

        /**
         * Types are matched ignoring case, and any type other than POST or CAST records nothing.
         */
        private fun trackShare(
            type: String,
            location: String,
            authorId: Int,
            link: String
        ) {

            if (type.equals("POST", true)) {

                AnalyticsManager.trackEvent(
                    "post_share",
                    mapOf(
                        "location" to location.lowercase(Locale.ROOT),
                        "post_id" to "$authorId"
                    ),
                    AnalyticsProvider.AMPLITUDE
                )

            } else if (type.equals("CAST", true)) {

                AnalyticsManager.trackAuthorEvent(
                    "Share",
                    "Cast",
                    authorId,
                    "profile_dj_board"
                )
            }
        }

        /**
         * The ShareManager argument gives this companion function access to the instance's country
         * store and URL builder.
         */
        private fun generateOneLink(
            customerUserId: Int,
            campaignName: String,
            targetPage: String,
            contentId: String,
            shareManager: ShareManager,
            emitter: SingleEmitter<String>
        ) {
            val context: Context? = SpoonApplication.appContext
            val linkGenerator = ShareInviteHelper.generateInviteUrl(context)
            linkGenerator.setReferrerCustomerId("$customerUserId")
            linkGenerator.setCampaign(campaignName)
            linkGenerator.addParameter("target_page", targetPage)
            linkGenerator.addParameter("object_id", contentId)
            linkGenerator.addParameter("country", shareManager.localStore.countryCode)

            // For pages other than "profile" this parameter is sent as an empty string.
            linkGenerator.addParameter(
                "af_web_dp",
                shareManager.buildDeepLinkParam(targetPage, contentId)
            )

            linkGenerator.generateLink(
                context,
                object : CreateOneLinkHttpTask.ResponseListener {
                    override fun onResponse(s: String?) {
                        // A null or blank link is sent through onResponseError, so callers see a
                        // single error path with code 20002.
                        if (s.isNullOrBlank()) {
                            onResponseError("link is null or blank")
                        } else {
                            emitter.onSuccess(s)
                        }
                    }

                    override fun onResponseError(s: String?) {
                        emitter.onError(SpoonException(20002, s))
                    }
                })
        }
    }

    private fun buildDeepLinkParam(targetPage: String, contentId: String): String {
        return when (targetPage) {
            // 상세 페이지 Deep Link경로(af_web_dp)
            "profile" -> "${urlManager.localizedWebUrl}@$contentId"
            else -> ""
        }
    }

    fun shareSingle(
        type: String,
        contentsId: Int,
        postfix: String,
        location: String = ""
    ): Single<String> {

        // The postfix is appended as is, so it must carry any separator the web URL lacks.
        val shareUrl = urlManager.localizedWebUrl + postfix
        // Single.create is lazy: each subscription starts a new link request and, on success, a
        // new analytics event.
        val s = Single
            .create<String> { generateShareLink(type, contentsId, shareUrl, it) }
            .doOnSuccess { trackShare(type, location, contentsId, it) }

        return s
    }

    /**
     * The defaults describe a profile share. A default empty contentId yields an empty object_id
     * and a deep link ending in "@".
     */
    fun appsFlyerSingle(
        contentId: String = "",
        targetPage: String = "profile",
        campaignName: String = "Profile Share",
        authorId: Int
    ): Single<String> {
        return Single
            .create { generateOneLink(authorId, campaignName, targetPage, contentId, this, it) }
    }
}
