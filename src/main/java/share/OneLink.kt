/*
 * Generates shareable AppsFlyer links and publishes each result through linkFlow. Collecting the
 * flow installs the listener that maps callbacks to Success with the URL or to Failure code 20002.
 * createLink fills the generator with referrer, campaign and deep-link parameters, then starts
 * generation with that listener.
 */
package share

import android.content.Context

import co.elvovik.core.model.result.ResultWrapper

import com.appsflyer.CreateOneLinkHttpTask
import com.appsflyer.share.LinkGenerator

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

import account.manager.ServerUrls

import app.local.CountryManager

class OneLink(private val context: Context, private val linkGenerator: LinkGenerator, private val local: CountryManager, private val urlManager: ServerUrls) {
    /**
     * Stays null until linkFlow is collected, so results reach the flow only if collection has
     * started before createLink is called.
     */
    private var listener: CreateOneLinkHttpTask.ResponseListener? = null

    val linkFlow = callbackFlow<ResultWrapper<String>> {
        listener = object : CreateOneLinkHttpTask.ResponseListener {
            override fun onResponse(url: String?) {
                // A null or blank URL is reported as the same failure as an error callback, but
                // without a message.
                if (url.isNullOrBlank()) {
                    val error = ResultWrapper.Failure(20002)
                    trySend(error)
                } else
                    trySend(ResultWrapper.Success(url))
            }

            override fun onResponseError(message: String?) {
                val error = ResultWrapper.Failure(20002, message)
                trySend(error)
            }
        }
        awaitClose()
    }

    @Suppress("DEPRECATION")
    fun createLink(
            userId: Int,
            contentId: String,
            page: String,
            campaign: String
    ) {
        linkGenerator.apply {
            setReferrerCustomerId(userId.toString())
            setCampaign(campaign)
            addParameters(mapOf(
                    "target_page" to page,
                    "object_id" to contentId,
                    "country" to local.countryCode,
                    "af_web_dp" to buildPageUrl(page, contentId),
                    "user_id" to userId.toString()
            ))
        }.also {
            it.generateLink(context, listener)
        }
    }

    private fun buildPageUrl(page: String, param: String): String {
        val url = urlManager.localizedWebUrl
        // For example, page 'talk' with id 42 gives the localized web URL plus 'talk/42'; any
        // unknown page gives the base URL alone.
        return url + when (page) {
            "profile" -> "@${param}"
            "talk" -> "talk/${param}"
            "saved_cast" -> "playlist/${param}"
            else -> ""
        }
    }

    companion object
}
