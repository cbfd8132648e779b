/*
 * Persists app settings in one shared preference file through typed read and write helpers keyed
 * by name, plus grouped records for the server choice, live optimization options, push
 * notification flags and a per-user latest public live. The latest live item is split on save into
 * a JSON body and two separately encrypted fields, under keys suffixed with the user id, and
 * joined again on load. Live optimization options are read inside an RxJava Single.
 */
package co.elvovik.settings

import android.content.Context
import android.content.SharedPreferences
import co.elvovik.SpoonApplication
import co.elvovik.core.model.live.LiveOptimizeSettings
import co.elvovik.core.model.server.ServerType
import co.elvovik.core.model.user.PushSettings
import co.elvovik.domain.models.LiveItem
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Single
import io.reactivex.SingleEmitter
import app.util.AppFlags
import app.util.decrypt
import app.util.encrypt

/**
 * Process-wide singleton over the "elvovik_config" preference file. Every write uses apply(), so
 * writes are asynchronous and a failure is not reported.
 */
class SettingsPrefs private constructor() {

  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still build
   * one instance.
   */
  companion object {
    private val sharedInstance by lazy { SettingsPrefs() }

    fun getInstance(): SettingsPrefs = this.sharedInstance
  }

  /**
   * Opened on first access, so SpoonApplication.appContext must be set before any read or write;
   * MODE_MULTI_PROCESS is combined with MODE_PRIVATE for this file.
   */
  private val settingPref: SharedPreferences by lazy {
    val mode = Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS
    SpoonApplication.appContext.getSharedPreferences(
      "elvovik_config",
      mode
    )
  }

  /**
   * Returns null for a null or empty string, because isEmpty() != false is true in both cases;
   * only non-empty text reaches Gson.
   */
  private fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
    return if (json?.isEmpty() != false) {
      null
    } else {
      Gson().fromJson(json, classOfT)
    }
  }

  /**
   * Removes all three stored parts of this user's item and also resets the last connect live time
   * to 0.
   */
  fun clearLatestPublicLive(userId: Int) {
    settingPref
      .edit()
      .remove("encrypted_key_latest_public_live$userId")
      .remove("encrypted_key_latest_public_live_access_key$userId")
      .remove("encrypted_key_latest_public_live_host_addr$userId")
      .apply()

    CommonSettings.putLastConnectLiveTime(0L)
  }

  fun contains2(key: String): Boolean = settingPref.contains(key)

  fun getInt2(key: String, defaultValue: Int): Int = settingPref.getInt(key, defaultValue)

  fun getLong2(key: String, defaultValue: Long): Long = settingPref.getLong(key, defaultValue)

  fun getString2(key: String, default: String): String = settingPref.getString(key, default) ?: default

  fun getBoolean2(key: String, defaultValue: Boolean): Boolean = settingPref.getBoolean(key, defaultValue)

  fun getServerType(): ServerType {
    // With no stored index, debug builds default to STAGE and others to PROD; the stored or
    // default index is mapped back through ServerType.find.
    val defaultServerType = if (AppFlags.debugMode) ServerType.STAGE.index else ServerType.PROD.index
    return ServerType.find(getInt2("key_server_type", defaultServerType))
  }

  fun getLatestPublicLive(userId: Int): LiveItem? {
    val item = fromJson(getString2("encrypted_key_latest_public_live$userId", ""), LiveItem::class.java)
      ?.apply {
        // Decryption runs only when the JSON body parsed to an item; with no body the method
        // returns null and the key fields are never read.
        accessKey = (getString2("encrypted_key_latest_public_live_access_key$userId", "")).decrypt()
        hostAddress = (getString2("encrypted_key_latest_public_live_host_addr$userId", "")).decrypt()
      }
    return item
  }

  /**
   * Single.create defers the reads until subscription, so each subscriber gets the values stored
   * at that moment; missing keys give 0 and false.
   */
  fun loadLiveOptimizeSettings(): Single<LiveOptimizeSettings> = Single.create { emitter -> emitLiveOptimizeSettings(emitter) }

  private fun emitLiveOptimizeSettings(emitter: SingleEmitter<LiveOptimizeSettings>) {
    val settings =
      LiveOptimizeSettings(
        settingPref.getInt("chatting_limit", 0),
      settingPref.getBoolean("sticker_animation", false),
      settingPref.getBoolean("combo", false),
      settingPref.getBoolean("entry_message", false),
      settingPref.getBoolean("like_message", false)
    )
    emitter.onSuccess(settings)
  }

  fun saveInt(key: String, value: Int) {
    settingPref.edit().putInt(key, value).apply()
  }

  fun saveBoolean(key: String, value: Boolean) {
    settingPref.edit().putBoolean(key, value).apply()
  }

  fun clearLiveOptimizeSettings() {
    settingPref
      .edit()
      .remove("chatting_limit")
      .remove("sticker_animation")
      .remove("combo")
      .remove("entry_message")
      .remove("like_message")
      .apply()
  }

  fun remove2(key: String) {
    settingPref.edit().remove(key).apply()
  }

  fun setInt(key: String, value: Int) {
    settingPref.edit().putInt(key, value).apply()
  }

  fun putLong2(key: String, value: Long) {
    settingPref.edit().putLong(key, value).apply()
  }

  fun putString2(key: String, value: String) {
    settingPref.edit().putString(key, value).apply()
  }

  fun setBoolean(key: String, value: Boolean) {
    settingPref.edit().putBoolean(key, value).apply()
  }

  fun saveLatestPublicLive(userId: Int, liveItem: LiveItem?) {
    // A null item writes nothing and leaves any earlier entry in place; the fields are changed on
    // the copy rather than on the caller's item.
    liveItem?.copy()?.apply {
      // access key and host address are kept out of the JSON and stored encrypted
      val accessKey = this.accessKey
      // Both values are captured before clearSecureData runs, because the encrypted writes below
      // still need them after the copy has been cleared.
      val hostAddress = this.hostAddress
      this.clearSecureData()

      // All three strings go through one editor, so they are applied together.
      settingPref.edit()
        .putString(
          "encrypted_key_latest_public_live$userId",
          GsonBuilder().create().toJson(this)
        )
        .putString(
          "encrypted_key_latest_public_live_access_key$userId",
          accessKey.encrypt()
        )
        .putString(
          "encrypted_key_latest_public_live_host_addr$userId",
          hostAddress.encrypt()
        )
        .apply()
    }
  }

  fun savePushSettings(pushSettings: PushSettings?) {
    // Null settings write nothing and keep the previously stored flags.
    pushSettings ?: return

    settingPref.edit()
      .putBoolean("key_push_live_noti", pushSettings.bj)
      .putBoolean("key_push_cast_noti", pushSettings.comment_or_mention_cast)
      .putBoolean("key_push_talk_noti", pushSettings.comment_or_mention_talk)
      .putBoolean("key_push_fan_noti", pushSettings.comment_or_mention_board)
      .putBoolean("key_push_follow", pushSettings.follow)
      .putBoolean("key_push_key_present", pushSettings.like_or_present)
      .apply()
  }
}
