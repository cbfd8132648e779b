/*
 * Persists the signed-in user's session fields in one SharedPreferences file and implements
 * UserSession as properties whose getters and setters go through four private helpers. Email,
 * phone number and password pass through encrypt and decrypt before storage. The other fields are
 * stored as plain strings, with the user object as Gson JSON and the JWT split across three keys.
 * Missing keys read back as empty strings, and each helper is @Synchronized on this session
 * object. Writes use apply, so the in-memory preferences change at once while the disk write
 * happens in the background.
 */
package app.data

import android.content.SharedPreferences
import app.util.decrypt
import app.util.encrypt
import co.elvovik.core.model.auth.LoginType
import co.elvovik.domain.models.UserItem
import com.google.gson.Gson

class AuthPreferencesSession(
    private val authPrefs: SharedPreferences,
) : UserSession {

    companion object {
        private const val KEY_LOGIN_EMAIL = "key_login_email"
        private const val KEY_LOGIN_PHONE_NUMBER = "key_login_phone_number"

        private const val KEY_LOGIN_PASSWORD = "key_login_password"
        private const val KEY_LOGIN_TYPE = "key_login_type"

        /**
         * 내 정보를 담은 유저 객체
         */
        private const val KEY_ME = "key_me"
        private const val KEY_JWT_HEADER = "key_jwt_header"
        private const val KEY_JWT_BODY = "key_jwt_body"
        private const val KEY_JWT_SIGNATURE = "key_jwt_signature"
        private const val KEY_REFRESH_TOKEN = "key_refresh_token"
        private const val KEY_SNS_ID = "key_sns_id"

        /**
         * [HEADER].[BODY].[SIGNATURE] 형태의 String 에서 섹션의 갯수,
         * sectionSize 가 3이 아닌 값을 set 하려하면 not valid jwt 에러 발생.
         */
        private const val SIZE = 3

        /** user 가 읽지 않은 Notification 수 */
        private const val KEY_UNREAD_NOTI_COUNT = "key_unread_noti_count"
    }

    /**
     * Created on the first use of user, then shared by reads and writes of the stored JSON.
     */
    private val gson by lazy { Gson() }

    override var snsId: String
        get() = authPrefs.getStoredString(KEY_SNS_ID)
        set(value) {
            authPrefs.putString(KEY_SNS_ID, value)
        }

    override var loginEmail: String
        get() = authPrefs.getDecryptedString(KEY_LOGIN_EMAIL)
        set(value) {
            authPrefs.putEncryptedString(KEY_LOGIN_EMAIL, value)
        }

    override var jwt: String
        get() {
            val headerStr = authPrefs.getStoredString(KEY_JWT_HEADER)
            val bodyStr = authPrefs.getStoredString(KEY_JWT_BODY)
            val sigStr = authPrefs.getStoredString(KEY_JWT_SIGNATURE)
            // If any part is missing or blank, the whole token reads as empty, so a half-cleared
            // set of keys never yields a partial token.
            if (headerStr.isNotBlank() && bodyStr.isNotBlank() && sigStr.isNotBlank()) {
                return "$headerStr.$bodyStr.$sigStr"
            }
            return ""
        }

        set(value) {
            val jwtArr = value.split(".")
            // Throws IllegalArgumentException unless there are exactly two dots. For example,
            // "a.b.c" stores a, b and c, while an empty string splits to one part and fails before
            // anything is written.
            require(jwtArr.size == SIZE) { "Invalid JWT format - jwtArr.size: ${jwtArr.size}" }
            val (header, body, sig) = jwtArr
            authPrefs.putString(KEY_JWT_HEADER, header)
            authPrefs.putString(KEY_JWT_BODY, body)
            authPrefs.putString(KEY_JWT_SIGNATURE, sig)
        }

    override var loginType: LoginType?
        get() {
            var loginTypeStrn = authPrefs.getStoredString(KEY_LOGIN_TYPE)
            var type: LoginType? = null
            for (t in LoginType.values()) {
                if (t.name == loginTypeStrn) {
                    type = t
                    break
                }
            }
            // An unknown or missing stored name falls back to NONE, so this getter never returns
            // null.
            return type ?: LoginType.NONE
        }

        set(value) {
            // Setting null leaves the previously stored type in place.
            value?.let {
                authPrefs.putString(KEY_LOGIN_TYPE, it.name)
            }
        }

    override var user: UserItem?
        get() {
            val json = authPrefs.getStoredString(KEY_ME)
            // An empty stored value, as after clearSession, makes Gson return null, so user then
            // reads back as null.
            return gson.fromJson(json, UserItem::class.java)
        }

        set(value) {
            // Setting null stores the JSON text null, which also reads back as null.
            val json = gson.toJson(value)
            authPrefs.putString(KEY_ME, json)
        }

    override var loginPhoneNumber: String
        get() = authPrefs.getDecryptedString(KEY_LOGIN_PHONE_NUMBER)
        set(value) {
            authPrefs.putEncryptedString(KEY_LOGIN_PHONE_NUMBER, value)
        }

    override var loginPassword: String
        get() {
            return authPrefs.getDecryptedString(KEY_LOGIN_PASSWORD)
        }
        set(value) {
            authPrefs.putEncryptedString(KEY_LOGIN_PASSWORD, value)
        }

    override var refreshToken: String
        get() {
            return authPrefs.getStoredString(KEY_REFRESH_TOKEN)
        }
        set(value) {
            authPrefs.putString(KEY_REFRESH_TOKEN, value)
        }

    override var unreadNotiCount: Int?
        get() {
            val count = authPrefs.getStoredString(KEY_UNREAD_NOTI_COUNT)
            // A null set stores the text "null", which reads back as 0 like a missing key. Any
            // other non-numeric text makes toInt throw NumberFormatException.
            val unreadCount = if (count.isEmpty() || count == "null") 0 else count.toInt()
            return unreadCount
        }
        set(value) {
            authPrefs.putString(KEY_UNREAD_NOTI_COUNT, value.toString())
        }


    /**
     * Returns an empty string instead of null for a missing key, which every plain getter above
     * relies on. As a member extension, it locks on the session instance.
     */
    @Synchronized
    private fun SharedPreferences.getStoredString(key: String): String {
        return getString(key, null) ?: ""
    }

    @Synchronized
    private fun SharedPreferences.getDecryptedString(key: String): String {
        // A missing key and a value that decrypt returns null for both read as empty.
        val raw = getString(key, null)
        return if (raw != null) {
            raw.decrypt() ?: ""
        } else ""
    }

    @Synchronized
    private fun SharedPreferences.putString(key: String, value: String) {
        this.edit().putString(key, value).apply()
    }

    @Synchronized
    private fun SharedPreferences.putEncryptedString(key: String, value: String) {
        // If encrypt returns null, nothing is written and any earlier value under the key stays.
        val encryptedValue = value.encrypt()
        encryptedValue?.let {
            this.edit().putString(key, it).apply()
        }
    }

    @Synchronized
    override fun clearSession() {
        // Removes every key in authPrefs at once, not only the keys named in the companion object.
        authPrefs.edit().clear().apply()
    }
}
