/*
 * Holds one session's settings and hands the same object to SingContext and SingController. Most
 * values are fixed at construction, while liveId, ownerId and the feed, session, version and ICE
 * fields are mutable for later assignment. roomToken and sessionToken have no backing field: they
 * read and write app-private SharedPreferences, so their values outlive this object and are shared
 * by every instance.
 */
package com.lorsatro.sdk.sing

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.lorsatro.sdk.sing.data.AudioProfile
import com.lorsatro.sdk.sing.data.LaboratoryMenu
import org.webrtc.PeerConnection

class SingConfig internal constructor(
    val context: Context,
    val audioProfile: AudioProfile,
    val restHost: String?,
    val socketUrl: String?,
    var liveId: String?,
    val userId: String?,
    var ownerId: String?,
    val userTx: String?,
    val isoCode: String?,
    val traceLevel: Int = 4,
    val maxPublisher: Int = 9,
    val isOwner: Boolean = false,
    val activity: Activity?,
    val isCastEnabled: Boolean = false,
    val streamName: String?,
    val maxInvite: Int = 20,
    roomToken: String?,
    private val laboratoryList: List<String>?
) {

    var iceServers: List<PeerConnection.IceServer>? = null
    var globalFeedId: String? = null
    var globalOwnerFeedId: String? = null
    var ownerMediaSessionId: String? = null


    var singVersion: String? = null

    /**
     * The getter returns "" when nothing is stored. The setter ignores null, so a stored token can
     * be replaced but never cleared.
     */
    var roomToken: String?
        get() {
            val pref: SharedPreferences =
                getPref()
            return pref.getString(PREF_ROOM_TOKEN_KEY, "")
        }
        set(token) {
            var value = token
            if (value == null)
                return
            val pref: SharedPreferences =
                getPref()
            pref.edit().putString(PREF_ROOM_TOKEN_KEY, value).apply()
        }

    var sessionToken: String?
        get() {
            val pref: SharedPreferences =
                getPref()
            return pref.getString(PREF_SESSION_TOKEN_KEY, "")
        }
        set(token) {
            var value = token
            if (value == null)
                return
            val pref: SharedPreferences =
                getPref()
            pref.edit().putString(PREF_SESSION_TOKEN_KEY, value).apply()
        }

    private val laboratoryMenus = ArrayList<LaboratoryMenu>()

    /**
     * Each read clears and rebuilds the same ArrayList and returns it, so a list a caller kept
     * from an earlier read changes too. Ids that LaboratoryMenu.fromString maps to null are
     * skipped.
     */
    val laboratoryMenuList: List<LaboratoryMenu>
        get() {
            laboratoryMenus.clear()
            laboratoryList?.let {
                it.toList().let { ids ->
                    for (id in ids) {
                        LaboratoryMenu.fromString(id)?.let {
                            laboratoryMenus.add(it)
                        }
                    }
                }
            }
            return laboratoryMenus
        }

    /**
     * This runs after the property initializers, so getPref can use context. A null token leaves
     * any earlier stored token in place.
     */
    init {
        this.roomToken = roomToken
    }

    private fun getPref(): SharedPreferences {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        const val PREF_NAME = "SING_SDK_PREF"
        const val PREF_ROOM_TOKEN_KEY = "pref_room_token_key"
        const val PREF_SESSION_TOKEN_KEY = "pref_session_token_key"
    }
}
