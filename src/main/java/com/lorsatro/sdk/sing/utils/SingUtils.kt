package com.lorsatro.sdk.sing.utils

import android.os.Build
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import java.util.UUID

/**
 * Helpers of the call SDK.
 *
 * A feed id (gfi) names one published audio feed in a room as "<role>_<userId>_<n>", where role is
 * "owner" for the room owner's feed and "participant" for a guest's.
 * The room token is a JWT whose "v" claim holds the SDK version and whose "liveid" claim holds the
 * live it was issued for.
 */
object SingUtils {
    private const val FEED_ID_SEPARATOR = "_"
    private const val OWNER_FEED_ROLE = "owner"
    private const val CLAIM_VERSION = "v"
    private const val CLAIM_LIVE_ID = "liveid"

    /** A new id for one request, so its response and trace lines can be matched. */
    @JvmStatic
    fun getTransaction(): String = UUID.randomUUID().toString().replace("-", "").substring(0, 12)

    @JvmStatic
    fun getUserIdFromFeedId(feedId: String?): String =
        feedId?.split(FEED_ID_SEPARATOR)?.getOrNull(1).orEmpty()

    @JvmStatic
    fun isOwnerFeedId(tag: String, feedId: String?): Boolean =
        feedId?.substringBefore(FEED_ID_SEPARATOR) == OWNER_FEED_ROLE

    /** The decoded room token, or null when it is missing or no JWT. */
    @JvmStatic
    fun decodeJwtToken(token: String?): JWT? = try {
        if (token.isNullOrEmpty()) null else JWT(token)
    } catch (e: DecodeException) {
        null
    }

    @JvmStatic
    fun getVersionFromRoomToken(roomToken: String?): String? =
        decodeJwtToken(roomToken)?.getClaim(CLAIM_VERSION)?.asString()

    @JvmStatic
    fun getLiveIdFromRoomToken(roomToken: String?): String? =
        decodeJwtToken(roomToken)?.getClaim(CLAIM_LIVE_ID)?.asString()

    @JvmStatic
    fun isEqualLiveIds(liveId: String?, otherLiveId: String?): Boolean =
        !liveId.isNullOrEmpty() && liveId == otherLiveId

    @JvmStatic
    fun getSdkType(): String = "android"

    @JvmStatic
    fun getUserAgent(): String = "android ${Build.VERSION.RELEASE}/${Build.MODEL}"

    @JvmStatic
    fun getSdkLogo(): String = "Sing SDK ${VersionInfo.getInstance()}"

    @JvmStatic
    fun assertIsTrue(condition: Boolean) {
        if (!condition) throw AssertionError("Expected condition to be true")
    }
}
