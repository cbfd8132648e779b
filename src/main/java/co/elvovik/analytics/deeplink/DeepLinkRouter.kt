/*
 * Turns a deep-link name and a map of string parameters into one of the DeepLink targets, fills
 * that target's fields from the parameters, and publishes it on deepLinkSubject.
 * handleSchemeDeepLink accepts a URI whose host is deeplink, takes its first path segment as the
 * name and its query parameters as the map, and calls routeDeepLink. The auth manager and country
 * manager are fetched lazily from global instances only when a branch needs a default user id or
 * country. Because the subject is a BehaviorSubject, a subscriber that arrives later still
 * receives the most recent link.
 */
package co.elvovik.analytics.deeplink

import account.manager.AuthManager
import android.net.Uri
import co.elvovik.SpoonApplication
import co.elvovik.util.DeepLink
import io.reactivex.subjects.BehaviorSubject
import app.local.CountryManager
import parse.NumberParser
import app.util.CategoryCodeSetter
import app.util.IdSettable

object DeepLinkRouter {

    /**
     * Resolved on the first read of appComponent, which happens only in the PROFILE_WALL branch
     * when user_id is absent.
     */
    private val appComponentLazy = lazy(AppComponentProvider)
    private val appComponent by appComponentLazy

    /** Deeplink subject to handle incoming deep link request. */
    val deepLinkSubject = BehaviorSubject.create<DeepLink>()

    private val locationInfoLazy = lazy(LocationInfoProvider)
    private val locationInfo by locationInfoLazy

    /**
     * A missing key or null value yields the fallback; a present value is trimmed before it is
     * parsed, so " 42 " reaches NumberParser as "42". The routes below use -1 as the fallback.
     */
    private fun Map<String, String?>.parseIntParam(key: String, default: Int): Int {
        return this[key]?.trim()?.let { NumberParser.parseInt(it, default) } ?: default
    }

    fun routeDeepLink(name: String?, data: Map<String, String?>) {
        // A null or unknown name matches no target, so nothing is published; the matched entry is
        // filled in place.
        val deepLink = DeepLink.all.firstOrNull { it.targetPage == name } ?: return

        // Branches are checked in order and the first match wins, so LIVE is handled before the
        // IdSettable branch, and any target implementing CategoryCodeSetter or IdSettable is
        // handled by that branch before the specific branches below it.
        when (deepLink) {
            is DeepLink.RANKING_PAGE -> deepLink.tab = data["tab"] ?: "dj"
            is CategoryCodeSetter -> deepLink.categoryCode = data["category"] ?: ""
            is DeepLink.PROFILE_WALL -> {
                deepLink.userId = data["user_id"] ?: appComponent.userId.toString()
                deepLink.country = data["country"] ?: locationInfo.countryCode
                deepLink.tab = data["tab"] ?: ""
            }
            is DeepLink.LIVE -> {
                // When object_id is missing, the early return skips publishing entirely, as do the
                // other -1 checks below.
                val id = data.parseIntParam("object_id", -1)
                if (id == -1) return
                deepLink.id = id
                deepLink.isFromBraze = data["is_from_braze"] == "true"
            }
            is IdSettable -> {
                val id = data.parseIntParam("object_id", -1)
                if (id == -1) return
                deepLink.id = id
            }
            is DeepLink.USER -> {
                val id = data.parseIntParam("user_id", -1)
                if (id == -1) return
                deepLink.country = data["country"] ?: locationInfo.countryCode
                deepLink.id = id
            }
            is DeepLink.PROFILE -> {
                // PROFILE takes its id from af_referrer_customer_id, not user_id.
                val id = data.parseIntParam("af_referrer_customer_id", -1)
                if (id == -1) return
                deepLink.country = data["country"] ?: locationInfo.countryCode
                deepLink.id = id
            }
            is DeepLink.MAIN -> deepLink.tab = data["tab"] ?: "live"
            is DeepLink.SEARCH -> {
                deepLink.keyword = data["keyword"] ?: ""
                deepLink.type = data["type"]?.lowercase() ?: ""
            }
            is DeepLink.HASHTAG -> deepLink.hashtag = data["hashtag"] ?: ""
            is DeepLink.USER_LIVE -> {
                val id = data.parseIntParam("user_id", -1)
                if (id == -1) return
                deepLink.userId = id
            }
            is DeepLink.CAST_CURATION -> {
                val type = data.parseIntParam("type", -1)
                if (type == -1) return
                deepLink.type = type
            }
            is DeepLink.SAVED_CAST -> {
                // Unlike the other id branches, a missing user_id does not stop routing; -1 is
                // stored instead.
                deepLink.userId = data.parseIntParam("user_id", -1)
                deepLink.country = data["country"] ?: ""

                val objectId = data.parseIntParam("object_id", -1)
                val storageId = data.parseIntParam("storage_id", -1)
                // object_id wins over storage_id: {object_id=7, storage_id=3} gives 7,
                // {storage_id=3} gives 3, and neither key gives -1.
                deepLink.storageId = if (objectId != -1) objectId else storageId
            }
            is DeepLink.EVENT_PAGE -> {
                val url: String = data["url"] ?: ""
                deepLink.url = url
            }
            else -> Unit // do nothing
        }

        // Reached only when no branch returned early.
        deepLinkSubject.onNext(deepLink)
    }

    fun handleSchemeDeepLink(intentData: Uri?) {
        // The host must equal deeplink exactly; a null URI or any other host is dropped without
        // routing.
        if (intentData == null || intentData.host != "deeplink") {
            "[spoon] handleSchemeDeepLink - invalid deeplink: $intentData"
            return
        }

        "[spoon] handleSchemeDeepLink - path: ${intentData.path}"

        // Each name maps to the value returned by getQueryParameter, so for a URI with host
        // deeplink, path /x and query object_id=5, routing gets the name x and the map
        // {object_id=5}.
        val map = intentData.queryParameterNames.map { name -> name to intentData.getQueryParameter(name) }.toMap()
        val name = intentData.pathSegments.firstOrNull()

        routeDeepLink(name, map)
    }

    /** Lambda function to create appComponent instance. */
    private object AppComponentProvider : () -> AuthManager {
        override fun invoke(): AuthManager {
            return SpoonApplication.authManager
        }
    }

    private object LocationInfoProvider : () -> CountryManager {
        override fun invoke(): CountryManager {
            return CountryManager.instance
        }
    }
}
