/*
 * Sends app events to several analytics and attribution services. Each public method turns its
 * arguments into a property map or a Google Analytics hit and passes it to one or more tracker
 * objects held by this single shared object. The Firebase, AppsFlyer, Braze, Amplitude and Google
 * Analytics trackers are all created the first time the object is used, because the shared
 * trackers list reads them. The local conversion tracker and the Facebook tracker are created on
 * their first call. Purchase paths such as trackInAppPurchase and trackFreeCharging call several
 * of the per-service methods in turn, so that one purchase reaches every service.
 */
package analytics

import app.local.CountryManager
import app.local.Region
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.BadParcelableException
import androidx.fragment.app.FragmentActivity
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.auth.LoginType
import co.elvovik.core.model.server.ServerType
import co.elvovik.core.model.store.StoreMessage
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.LiveListFilter
import co.elvovik.domain.models.UserItem
import co.elvovik.live.LiveBjType
import co.elvovik.live.LiveOrder
import co.elvovik.live.LiveSortType
import co.elvovik.login.LoginManager
import co.elvovik.model.SpoonItem
import co.elvovik.model.VoiceReplyItem
import co.elvovik.player.CastType
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import co.elvovik.settings.AppSettings
import co.elvovik.settings.SettingsPrefs
import co.elvovik.store.model.PaymentMethod
import co.elvovik.store.model.PurchaseInAppItem
import co.elvovik.user.TrackLocation
import com.amplitude.api.Amplitude
import com.android.billingclient.api.Purchase
import com.apptimize.Apptimize
import com.apptimize.ApptimizeOptions
import com.appsflyer.AppsFlyerLib
import com.facebook.applinks.AppLinkData
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.igaworks.adpopcorn.Adpopcorn
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import app.util.AppFlags
import app.util.AppLogTracker
import app.util.appVersionCode
import app.util.formatDateTimeLocal
import app.util.formatLocalDateTime
import app.util.getAndroidId
import account.manager.AuthManager
import org.json.JSONObject
import com.braze.Braze as BrazeClient
import preference.PreferenceHelper
import app.navigation2.Navigator
import analytics2.AdwordsTracker
import analytics2.AmplitudeTracker
import analytics2.AppsFlyerTracker
import analytics2.BrazeTracker
import analytics2.FacebookTracker
import analytics2.FirebaseTracker
import analytics2.GoogleAnalyticsTracker

object AnalyticsManager {

  /**
   * Resolved from SpoonApplication on first read, not when the object loads.
   */
  private val userSession: AuthManager by lazy { SpoonApplication.authManager }
  private val spoonService: AppLogTracker by lazy { SpoonApplication.logManager }
  private val settings: SettingsPrefs by lazy { SettingsPrefs.getInstance() }

  /**
   * Built with the settings and session so that the Firebase tracker can read them itself; only
   * Navigator calls are made on it here.
   */
  private val firebaseTracker: Navigator by lazy {
    FirebaseTracker(
      FirebaseAnalytics.getInstance(SpoonApplication.appContext),
      FirebaseCrashlytics.getInstance(),
      settings,
      userSession
    )
  }

  /**
   * initTrackers gives this tracker the Braze device id through init instead of openSettings.
   */
  private val appsFlyerTracker: Navigator by lazy {
    AppsFlyerTracker(SpoonApplication.appContext, AppsFlyerLib.getInstance())
  }
  /**
   * Methods that need Braze-only calls (logPurchase, setCustomAttributes, deviceId) cast this back
   * to BrazeTracker. The cast matches because this block builds a BrazeTracker.
   */
  private val brazeTracker: Navigator by lazy {
    BrazeTracker(BrazeClient.getInstance(SpoonApplication.appContext), CountryManager.instance)
  }
  /**
   * identifyWithProperties and logPurchase are reached by casting to AmplitudeTracker, which is
   * the class this block builds.
   */
  private val amplitudeTracker: Navigator by lazy {
    AmplitudeTracker(
      Amplitude.getInstance(),
      userSession,
      settings
    )
  }
  /**
   * Typed concretely because sendScreen, sendEvent, sendException and setCurrencyCode are called
   * on it directly.
   */
  private val googleAnalyticsTracker: GoogleAnalyticsTracker by lazy {
    GoogleAnalyticsTracker(GoogleAnalytics.getInstance(SpoonApplication.appContext).newTracker(R.xml.tracker))
  }
  /**
   * Not in the trackers list, so it is built only when trackPurchaseEvent or flush first reads it.
   * It gets the app version code and the default preferences.
   */
  private val localTracker: AdwordsTracker by lazy {
    val context = SpoonApplication.appContext
    val preferences = PreferenceHelper.getDefault(context)
    AdwordsTracker(context, appVersionCode(), preferences)
  }
  /**
   * Kept out of the trackers list; only the Facebook methods below use it.
   */
  private val facebookTracker: FacebookTracker by lazy { FacebookTracker() }
  /**
   * Reading the five lazy fields here forces all of them to be built when the object initialises.
   * The list order is the order in which initTrackers, trackLogin and setUser reach them.
   */
  private val trackers: List<Navigator> = listOf(
    firebaseTracker,
    appsFlyerTracker,
    brazeTracker,
    amplitudeTracker,
    googleAnalyticsTracker
  )

  // The names these calls use for the item's and the date helpers' members.
  private val PurchaseInAppItem.name get() = getTitleName()
  private val PurchaseInAppItem.usdPrice get() = getPriceDollar()
  private val PurchaseInAppItem.storeItem get() = getPurchase()
  private val PurchaseInAppItem.paymentAmount get() = getCount()
  private fun Date.formatDateTimeLocal() = app.util.formatDateTimeLocal(this)
  private fun Date.formatLocalDateTime() = app.util.formatLocalDateTime(this)

  /**
   * May be null. trackFollow then reports an empty contents type.
   */
  private fun getSpoonPlayService(): SpoonPlayService? = PlayServiceBinder.getService()

  /**
   * Passes the given pair under addProps and always attaches the current Nation Code under
   * setProps. trackFollow uses ("Follows Count", 1) and trackSendSpoon uses the amount sent.
   */
  fun trackUserProperty(addProp: Pair<String, Any>) {
    (amplitudeTracker as AmplitudeTracker).identifyWithProperties(
      addProps = mapOf(addProp.first to addProp.second),
      setProps = mapOf("Nation Code" to CountryManager.instance.supportRegion2)
    )
  }

  /**
   * Braze only. A negative listen time is sent as 0. Only the first tag becomes the category: tags
   * ["music", "talk"] give "music", and null or empty tags leave the key out.
   */
  fun trackListen(id: Int, authorId: Int, contents: String, timeSec: Long, tags: List<String>?) {
    mutableMapOf<String, Any?>(
      "recording_id" to id,
      "author_id" to authorId,
      "contents" to contents,
      "listen_time" to (if (timeSec < 0) 0L else timeSec)
    ).also { properties ->
      if (tags?.isNotEmpty() == true) properties["category"] = tags[0]
      brazeTracker.trackEvent("listen", properties)
    }
  }

  /**
   * Sends the Amplitude Follow event, then the follow-count user property. Location is added only
   * when the location's amplitudeFollow text is not blank.
   */
  fun trackFollow(
    partnerId: Int,
    action: String? = null,
    location: TrackLocation,
    contentId: Int? = null
  ) {
    mutableMapOf<String, Any?>(
      "Target User ID" to partnerId.toString(),
      "type" to action
    ).also { property ->
      if (location.amplitudeFollow.isNotBlank()) property["Location"] = location.amplitudeFollow
      contentId?.let { property["contents_id"] = it }
      // "live" whenever the current user is on air, whatever is playing. Otherwise the playing
      // item's type decides: LIVE gives "live", CAST gives "cast", and any other type or no player
      // gives "".
      val contents =
        if (userSession.userItem?.isOnAir == true) "live"
        else when (getSpoonPlayService()?.playItem?.type) {
          CastType.LIVE -> "live"
          CastType.CAST -> "cast"
          else -> ""
        }
      property["contents"] = contents
      amplitudeTracker.trackEvent("Follow", property)
    }
    trackUserProperty("Follows Count" to 1)
  }

  /**
   * Sends a Google Analytics screen hit carrying one product impression under the list name
   * impression. The product has a fixed category, a fixed brand, position 1 and custom dimension 1
   * set to "member".
   */
  fun trackInAppImpression(impression: String, screenName: String) {
    Product()
      .setCategory("Spoon")
      .setBrand("Google")
      .setPosition(1)
      .setCustomDimension(1, "member")
      .let {
        HitBuilders.ScreenViewBuilder().addImpression(it, impression)
      }
      .let {
        googleAnalyticsTracker.sendScreen(screenName, it)
      }
  }

  /**
   * Sends a Google Analytics purchase hit. The product price is the full amount, while the
   * transaction revenue and tax come from the split below.
   */
  fun trackInAppTransaction(item: PurchaseInAppItem, transactionId: String, screenName: String) {
    val productId = item.getSku()
    val priceCurrencyCode = item.getPriceCurrencyCode()
    val priceAmount = item.getPriceAmount()
    // tax is taken out of the price only where the Korea policy applies
    val (tax, price) = if (CountryManager.instance.requiresKoreaPolicy) {
      // Example: with the Korea policy, 11000 gives tax 1000 and revenue 10000. Elsewhere the tax
      // is 0.0 and the revenue is 11000.
      priceAmount / 11 to priceAmount - (priceAmount / 11)
    } else {
      0.0 to priceAmount
    }

    Product()
      .setId(productId)
      .setName(item.name)
      .setCategory("Spoon")
      .setBrand("Google")
      .setPrice(priceAmount)
      .setQuantity(1)
      .let { product ->
        ProductAction("purchase")
          .setTransactionId(transactionId)
          .setTransactionAffiliation("Google Store - Online")
          .setTransactionRevenue(price)
          .setTransactionTax(tax)
          .let {
            HitBuilders.ScreenViewBuilder()
              .addProduct(product)
              .setProductAction(it)
          }
      }
      .let {
        // Set before sendScreen so that this hit carries the item's currency code.
        googleAnalyticsTracker.setCurrencyCode(priceCurrencyCode)
        googleAnalyticsTracker.sendScreen(screenName, it)
      }
  }

  /**
   * Braze purchase record, reached through the BrazeTracker cast.
   */
  fun trackStorePurchase(
    productId: String,
    price: Double,
    quantity: Int,
    method: PaymentMethod
  ) {
    (brazeTracker as BrazeTracker).logPurchase(productId, price, quantity, method)
  }

  /**
   * With a non-null purchase, one order id feeds the Google Analytics transaction, the conversion
   * tracker, Firebase, AppsFlyer and Facebook. The Braze store purchase below is sent even when
   * purchase is null. An empty screen name falls back to "Inventory Purchase".
   */
  fun trackInAppPurchase(
    activity: Activity,
    purchase: Purchase?,
    item: PurchaseInAppItem,
    screenName: String
  ) {
    val screen = screenName.ifEmpty { "Inventory Purchase" }
    purchase?.let { value ->
      value.orderId.let { orderId ->
        if (orderId.isBlank() && !AppFlags.isReleaseBuild()) {
          val userName = userSession.userItem?.nickname
          "TEST PURCHASE : $userName"
        } else {
          orderId
        }
      }.let { orderId ->
        trackInAppTransaction(item, orderId, screen)
        trackPurchaseEvent(orderId, PaymentMethod.GOOGLE_PLAY, item.usdPrice)
        trackEcommercePurchase(item.name, item.usdPrice, orderId)
        trackPurchase(item.name, item.usdPrice, orderId, item.paymentAmount)
        trackFacebookPurchase(activity, item.usdPrice)
      }
    }
    // Uses the store item's name and count, with the USD price.
    trackStorePurchase(
      item.storeItem.storeName,
      item.usdPrice,
      item.storeItem.count,
      PaymentMethod.GOOGLE_PLAY
    )
  }

  /**
   * AppsFlyer af_purchase is always sent with quantity 1 and currency USD. The extra
   * first_purchase event depends on a preference flag that defaults to true and is set to false
   * right after sending, so later calls skip it while the flag stays false.
   */
  private fun trackPurchase(contentId: String, revenue: Double, receiptId: String, amount: Int) {
    appsFlyerTracker.trackEvent(
      "af_purchase",
      mapOf(
        "af_content" to "Spoon",
        "af_content_id" to contentId,
        "af_receipt_id" to receiptId,
        "af_revenue" to revenue,
        "af_quantity" to 1,
        "af_currency" to "USD"
      )
    )
    val prefs = SettingsPrefs.getInstance()
    if (prefs.getBoolean2("first_purchase", true)) {
      appsFlyerTracker.trackEvent(
        "first_purchase",
        mapOf(
          "payment_id" to contentId,
          "payment_amount" to amount,
          "user_id" to userSession.userId
        )
      )
      prefs.setBoolean("first_purchase", false)
    }
  }

  /**
   * Firebase ecommerce_purchase with the user id as a string and the currency fixed to USD.
   */
  private fun trackEcommercePurchase(itemId: String, value: Double, transactionId: String) {
    firebaseTracker.trackEvent(
      "ecommerce_purchase",
      mapOf(
        "user_id" to userSession.userId.toString(),
        "spoon_item_id" to itemId,
        "value" to value,
        "currency" to "USD",
        "transaction_id" to transactionId
      )
    )
  }

  /**
   * Same shape as trackListen without a listen time. Tags default to an empty list, so the
   * category is left out unless tags are given.
   */
  fun trackUpload(
    id: Int,
    authorId: Int,
    contents: String,
    tags: List<String>? = emptyList()
  ) {
    mutableMapOf<String, Any?>(
      "recording_id" to id,
      "author_id" to authorId,
      "contents" to contents
    ).also { properties ->
      if (tags?.isNotEmpty() == true) properties["category"] = tags[0]
      brazeTracker.trackEvent("upload", properties)
    }
  }

  /**
   * Each of these Facebook helpers sends the content id as a string, together with an event name
   * and a fixed label.
   */
  fun trackFacebookAddToCart(context: Context, id: Int) {
    mapOf(
      "fb_content_id" to id.toString()
    ).run {
      facebookTracker.logEvent(context, "fb_mobile_add_to_cart", "Cast Listen", this)
    }
  }

  fun trackFacebookLike(context: Context, id: Int) {
    mapOf(
      "fb_content_id" to id.toString()
    ).run {
      facebookTracker.logEvent(context, "fb_mobile_level_achieved", "Like", this)
    }
  }

  fun trackFacebookContentView(context: Context, id: Int) {
    mapOf(
      "fb_content_id" to id.toString()
    ).run {
      facebookTracker.logEvent(context, "fb_mobile_content_view", "Live Listen", this)
    }
  }

  fun trackFacebookPurchase(context: Context, amount: Double) {
    facebookTracker.logPurchase(context, amount)
  }

  /**
   * Uses the application context. Only "Cast" and "Live" map to an event; any other type sends
   * nothing.
   */
  fun trackFacebookShare(id: Int, type: String) {
    val context = SpoonApplication.appContext
    mapOf(
      "fb_content_id" to id.toString()
    ).let {
      when (type) {
        "Cast" -> {
          facebookTracker.logEvent(context, "fb_mobile_add_to_wishlist", "Cast Share", it)
        }
        "Live" -> {
          facebookTracker.logEvent(context, "fb_mobile_tutorial_completion", "Live Share", it)
        }
      }
    }
  }

  /**
   * A labeled event with no standard event name, unlike the helpers above.
   */
  fun trackFacebookTalkListen(context: Context, id: Int) {
    mapOf(
      "fb_content_id" to id.toString()
    ).run {
      facebookTracker.logLabeledEvent(context, "Talk Listen", this)
    }
  }

  /**
   * Firebase event with the ids as strings. user_id is added only for a logged-in session.
   */
  fun trackCastLike(item: SpoonItem) {
    mutableMapOf<String, Any?>(
      "recording_id" to item.id.toString(),
      "author_id" to item.userId.toString()
    ).also {
      if (userSession.isLoggedIn) it["user_id"] = userSession.userId.toString()
      firebaseTracker.trackEvent("cast_like", it)
    }
  }

  fun trackCastListen(item: SpoonItem, listenTime: Long) {
    // A negative listen time drops the event here, while trackLiveListen sends 0 instead.
    if (listenTime < 0) return
    mutableMapOf<String, Any?>(
      "recording_id" to item.id.toString(),
      "author_id" to item.userId.toString(),
      "listen_time" to listenTime
    ).also {
      if (userSession.isLoggedIn) it["user_id"] = userSession.userId.toString()
      firebaseTracker.trackEvent("cast_listen", it)
    }
  }

  fun trackLiveLike(item: SpoonItem) {
    mutableMapOf<String, Any?>(
      "recording_id" to item.id.toString(),
      "author_id" to item.userId.toString()
    ).also {
      if (userSession.isLoggedIn) it["user_id"] = userSession.userId.toString()
      firebaseTracker.trackEvent("live_like", it)
    }
  }

  /**
   * The contents value is "live_call" for live calls and "live" otherwise; a negative listen time
   * becomes 0.
   */
  fun trackLiveListen(live: LiveItem, listenTime: Long) {
    mutableMapOf<String, Any?>(
      "recording_id" to live.id,
      "author_id" to live.userId.toString(),
      "listen_time" to (if (listenTime < 0) 0L else listenTime),
      "chatting_count" to live.chattingCount,
      "contents" to if (live.isLiveCall) "live_call" else "live"
    ).also {
      // modelId 12 and score 0.87 give dtr_click "12|0.87".
      live.recommendationDetail?.let { detail ->
        it["dtr_click"] = "${detail.modelId}|${detail.score}"
      }
      live.mainTrackLocation?.let { location ->
        it["location"] = location
      }
    }.also {
      if (userSession.isLoggedIn) it["user_id"] = userSession.userId

      firebaseTracker.trackEvent("live_listen", it)
    }
  }

  fun trackSpendVirtualCurrency(item: SpoonItem, contentType: String, value: Int) {
    // Zero or negative spends send nothing.
    if (value <= 0) return
    val authorId = item.userId.toString()
    firebaseTracker.trackEvent(
      "spend_virtual_currency",
      mapOf(
        "content_type" to contentType,
        "recording_id" to item.id.toString(),
        "author_id" to authorId,
        "user_id" to userSession.userId.toString(),
        "value" to value
      )
    )
  }

  /**
   * Amplitude event under the caller's event id. topic_keyword is always present, even when null.
   * The other optional keys are added only when their value is non-null. Listen Time is sent as
   * given, without clamping.
   */
  fun trackCastEvent(
    eventId: String,
    id: Int,
    authorId: Int,
    timeSec: Long,
    location: String?,
    groupName: String?,
    groupRank: Int?,
    tags: List<String>?,
    recommendModelId: Int?,
    category: String?
  ) {
    mutableMapOf<String, Any?>(
      "Recording ID" to id.toString(),
      "Listen Time" to timeSec,
      "Author ID" to authorId.toString(),
      "Contents" to "Cast",
      "topic_keyword" to category
    ).also {
      location?.let { l -> it["Location"] = l }
      groupName?.let { gn -> it["loc_contents_group_name"] = gn }
      groupRank?.let { gr -> it["loc_rank_in_contents_group"] = gr }
      tags?.let { t -> it["hashtag"] = t }
      recommendModelId?.let { id -> it["recommended_model"] = id }
      amplitudeTracker.trackEvent(eventId, it)
    }
  }

  fun trackLiveStarted(
    eventId: String,
    contents: String?,
    id: Int,
    authorId: Int,
    listenCount: Int,
    duration: Long,
    tagCount: Int? = null,
    slotType: Int? = -1,
    isEnableDonation: Boolean? = true,
    topicKeyword: String? = null,
    tierName: String? = null,
    tags: List<String>? = null,
    category: Int? = null,
    fixedManagers: List<Int>? = null,
    laboratory: String? = null
  ) {
    // slotType 1 or 2 picks an option. Null, the default -1 and any other value give "default".
    val setUpName = when (slotType) {
      1 -> "option_1"
      2 -> "option_2"
      else -> "default"
    }
    // Any value outside 0..3, including null, leaves category as null.
    val categoryName = when (category) {
      0 -> "default_live"
      1 -> "fan_live"
      2 -> "adult_live"
      3 -> "subscription_live"
      else -> null
    }
    mutableMapOf<String, Any?>(
      "Recording ID" to id.toString(),
      "Author ID" to authorId.toString(),
      "Contents" to contents,
      "Content Duration" to (if (duration >= 0) duration else 0L),
      "tag_count" to tagCount,
      "category" to categoryName,
      "set_up" to setUpName,
      "enable_donation_message" to isEnableDonation
    ).also { properties ->
      topicKeyword?.let { properties["topic_keyword"] = it }
      // Lower-cased with Locale.ROOT so the result does not depend on the device language.
      tierName?.let { properties["tier"] = it.lowercase(Locale.ROOT) }
      tags?.let { properties["hashtag"] = it }
      // A listener count of 0 leaves the key out.
      if (listenCount != 0) properties["Live Listener"] = listenCount
      // [3, 9] gives "3,9". Null or an empty list gives the literal text "null", so the key is
      // always present.
      properties["fixed_manager"] =
        fixedManagers?.takeIf { it.isNotEmpty() }
          ?.let { it.joinToString(",") }
          ?: "null"
      laboratory?.let { properties["laboratory"] = it }
    }.also { properties ->
      amplitudeTracker.trackEvent(eventId, properties)
    }
  }

  /**
   * Amplitude event. Listen Time is clamped to 0 or more, and the optional keys are added only
   * when they are non-null.
   */
  fun trackLiveBroadcast(
    eventId: String,
    id: Int,
    authorId: Int,
    timeSec: Long,
    contents: String,
    listenerCount: Int,
    tier: String?,
    location: String?,
    groupName: String?,
    groupRank: Int?,
    chattingCount: Int,
    topicKeyword: String?,
    tierName: String?,
    tags: List<String>?,
    liveType: Int,
    recommendModelId: Int?,
    isFromBraze: Boolean,
    laboratory: String?
  ) {
    mutableMapOf<String, Any?>(
      "Recording ID" to id.toString(),
      "Listen Time" to (if (timeSec >= 0) timeSec else 0L),
      "Author ID" to authorId.toString(),
      "Contents" to contents,
      "is_from_braze" to isFromBraze.toString()
    ).also { properties ->
      tier?.let { properties["author_tier"] = it.lowercase(Locale.ROOT) }
      location?.let { properties["Location"] = it }
      groupRank?.let { properties["loc_rank_in_contents_group"] = it }
      groupName?.let { properties["loc_contents_group_name"] = it }
      recommendModelId?.let { properties["recommended_model"] = it }
      topicKeyword?.let { properties["topic_keyword"] = it }
      tierName?.let { properties["tier"] = it }
      tags?.let { properties["hashtag"] = it }
      laboratory?.let { properties["laboratory"] = it }
      // Unlike trackLiveStarted, an unknown liveType falls back to "default_live" rather than
      // null.
      val liveCategory = when (liveType) {
        1 -> "fan_live"
        2 -> "adult_live"
        3 -> "subscription_live"
        else -> "default_live"
      }
      properties["category"] = liveCategory
      // The comparison is exact and case-sensitive. Listener count is added for "Live", and
      // chatting count only when it is not negative.
      if ("Live" == contents) {
        if (chattingCount >= 0) properties["Chatting Count"] = chattingCount
        properties["Current Listeners Count"] = listenerCount
      }
    }.also { properties ->
      amplitudeTracker.trackEvent(eventId, properties)
    }
  }

  /**
   * Amount goes into the event as text and into the "Spoon Sent" user property as a number. Date
   * is the current local time.
   */
  fun trackSendSpoon(
    recordingId: Int,
    targetUserId: Int,
    amount: Int,
    castGroup: String?,
    stickerName: String? = null,
    comboCount: Int = 1
  ) {
    mutableMapOf<String, Any?>(
      "Recording ID" to recordingId.toString(),
      "Target User ID" to targetUserId.toString(),
      "Amount" to amount.toString(),
      "Date" to Date().formatDateTimeLocal(),
      "Contents" to castGroup
    ).also { properties ->
      stickerName?.let {
        // Combo count and sticker name are added only when a sticker name is given; the combo
        // count defaults to 1.
        properties["Combo Count"] = comboCount
        properties["Sticker Name"] = stickerName
      }
      amplitudeTracker.trackEvent("Send Spoon", properties)
    }
    trackUserProperty("Spoon Sent" to amount)
  }

  /**
   * A point or coin of -1, the default, means "not given" and leaves that amount key out. The tier
   * id is lower-cased.
   */
  fun trackGetSpoon(
    contentsId: Int,
    authorId: Int,
    tierId: String,
    fromUserId: Int,
    itemName: String,
    comboCount: Int,
    stickerName: String,
    contentType: String,
    point: Int = -1,
    coin: Int = -1
  ) {
    mutableMapOf<String, Any?>(
      "recording_id" to contentsId.toString(),
      "author_id" to authorId.toString(),
      "tier_id" to tierId.lowercase(Locale.ROOT),
      "from_user_id" to fromUserId,
      "item_name" to itemName,
      "combo_count" to comboCount,
      "sticker_name" to stickerName,
      "contents" to contentType
    ).also { properties ->
      if (point != -1) properties["amount"] = point
      if (coin != -1) properties["amount_sts"] = coin
      amplitudeTracker.trackEvent("get_spoon", properties)
    }
  }

  /**
   * Firebase event under the caller's id. user_id is added only when logged in.
   */
  fun trackVoiceReply(eventId: String, item: VoiceReplyItem) {
    mutableMapOf<String, Any?>(
      "recording_id" to item.id.toString(),
      "author_id" to item.userId.toString()
    ).also {
      if (userSession.isLoggedIn) it["user_id"] = userSession.userId.toString()
      firebaseTracker.trackEvent(eventId, it)
    }
  }

  fun trackFanBoardEvent(eventId: String, authorId: Int, location: TrackLocation) {
    mutableMapOf<String, Any?>(
      "Target User ID" to authorId.toString()
    ).also {
      // Location is added only when the fan-board location text is not blank.
      if (location.fanBoard.isNotBlank()) {
        it["Location"] = location.fanBoard
      }
      amplitudeTracker.trackEvent(eventId, it)
    }
  }

  fun trackStringEvent(eventId: String, value: String?) {
    val properties = mutableMapOf<String, Any>()
    // A null or blank value still sends the event, with no properties.
    if (value?.isNotBlank() == true) {
      properties["String"] = value
    }
    amplitudeTracker.trackEvent(eventId, properties)
  }

  /**
   * Sends one free charge to every service as a purchase. A zero amount returns early; negative
   * amounts are not filtered.
   */
  fun trackFreeCharging(activity: Activity, amount: Int) {
    if (amount == 0) return
    // With an igaWorksSpoonRate of 1.1, an amount of 10 gives 10 * 110 = 1100 sales, truncated
    // toward zero by toInt.
    val sales = (amount * (100 * AppSettings.instance.igaWorksSpoonRate)).toInt()
    trackGaEvent("Payment", "Complete Payment", amount.toString(), sales.toLong())
    // The user id, an underscore, then the current local time, so that each charge gets its own
    // id.
    val transactionId = "${LoginManager.getUser().id}_${Calendar.getInstance().time.formatLocalDateTime()}"
    // The 1100 sales above become 1.0.
    val totalAmount = roundedUsd(sales)
    val paymentMethod = PaymentMethod.FREE_SPOON
    // The payment method's text is used as the Google Analytics screen name, and the currency is
    // KRW with the unrounded sales amount.
    trackPgPurchase(
      "net.spooncast.spoon.free",
      "Free Charging",
      paymentMethod,
      sales.toDouble(),
      transactionId,
      paymentMethod.toString(),
      "KRW"
    )
    trackPurchaseEvent(transactionId, paymentMethod, totalAmount)
    trackEcommercePurchase("Free Charging", totalAmount, transactionId)
    trackPurchase("Free Charging", totalAmount, transactionId, amount)
    trackEvent(
      "Payment",
      mapOf(
        "Payment Id" to "net.spooncast.spoon.free",
        "spoon_amount" to amount.toString(),
        "type" to "normal"
      ),
      AnalyticsProvider.AMPLITUDE
    )
    trackSubscriptionPurchase("net.spooncast.spoon.free", totalAmount, paymentMethod)
    trackStorePurchase("net.spooncast.spoon.free", totalAmount, 1, paymentMethod)
    trackFacebookPurchase(activity, totalAmount)
    trackEvent(
      "payment",
      mapOf("payment_amount" to totalAmount, "spoon_item_id" to amount),
      AnalyticsProvider.BRAZE
    )
  }

  /**
   * Sets "True" or "False" together with the current Nation Code.
   */
  fun trackVoiceProfile(result: Boolean) {
    (amplitudeTracker as AmplitudeTracker).identifyWithProperties(
      setProps = mapOf(
        "Voice Profile" to if (result) "True" else "False",
        "Nation Code" to CountryManager.instance.supportRegion2
      )
    )
  }

  /**
   * Braze custom attribute, reached through the BrazeTracker cast.
   */
  fun trackEventProperty(key: String, value: Any) {
    (brazeTracker as BrazeTracker).setCustomAttributes(key to value)
  }

  /**
   * Null ids and names become "". The brand is the payment method's text. No revenue or tax is
   * set, unlike trackInAppTransaction.
   */
  fun trackPgPurchase(
    paymentId: String?,
    paymentName: String?,
    method: PaymentMethod,
    amount: Double,
    orderId: String?,
    screenName: String,
    currency: String
  ) {
    Product()
      .setId(paymentId.orEmpty())
      .setName(paymentName.orEmpty())
      .setCategory("Spoon")
      .setBrand(method.toString())
      .setPrice(amount)
      .setQuantity(1)
      .let { product ->
        ProductAction("purchase")
          .setTransactionId(orderId.orEmpty())
          .setTransactionAffiliation("PG - Online")
          .let {
            HitBuilders.ScreenViewBuilder()
              .addProduct(product)
              .setProductAction(it)
          }
      }
      .let {
        googleAnalyticsTracker.setCurrencyCode(currency)
        googleAnalyticsTracker.sendScreen(screenName, it)
      }
  }

  /** A Google Analytics event of [category] whose label is the user id [userId]. */
  fun loadGAEvent(category: String, userId: Int) = trackGaEvent(category, null, userId.toString())

  /** The attribution event of a fan board post on the board of [userId] (AppsFlyer). */
  fun loadAirBridgeEvent(userId: Int) {
    appsFlyerTracker.trackEvent("Notice Board", mapOf("Target User ID" to userId.toString()))
  }

  /** A follow of [userId], to Braze. */
  fun brazeFollowTrack(userId: Int) {
    brazeTracker.trackEvent("Follow", mapOf("Target User ID" to userId.toString()))
  }

  /**
   * The value is optional and defaults to null.
   */
  fun trackGaEvent(
    category: String?,
    action: String?,
    label: String?,
    value: Long? = null
  ) {
    googleAnalyticsTracker.sendEvent(category, action, label, value)
  }

  fun logCrash(message: String) {
    googleAnalyticsTracker.sendException(message)
  }

  fun trackScreen(screenName: String) {
    googleAnalyticsTracker.sendScreen(screenName)
  }

  /**
   * Conversion record for the local tracker. The first read here builds that tracker.
   */
  fun trackPurchaseEvent(
    orderId: String?,
    method: PaymentMethod,
    totalAmount: Double
  ) {
    mapOf(
      "action_type" to method.toString(),
      "product_category" to "Spoon",
      "value" to totalAmount,
      "product_id" to orderId
    )
      .run {
        localTracker.trackConversion(this)
      }
  }

  /**
   * The Braze, Firebase and Amplitude events share one map that is changed between sends.
   */
  fun trackSubscription(message: StoreMessage, location: String) {
    mutableMapOf<String, Any?>(
      "item_name" to message.itemName,
      "amount" to message.amount,
      "is_gift" to message.isGift,
      "Location" to location,
      "term_days" to message.termDays
    ).also {
      // A null or blank target user id is left out.
      val targetUserId = message.targetUserId ?: ""
      if (targetUserId.isNotBlank()) it["target_user_id"] = targetUserId
      (brazeTracker).trackEvent("purchase_subscription", it)
      (firebaseTracker).trackEvent("purchase_subscription", it)

      val targetAuthorId = message.targetAuthorId ?: ""
      // Added after the Braze and Firebase calls, so the map holds it only when Amplitude is
      // called.
      if (targetAuthorId.isNotBlank()) it["target_author_id"] = targetAuthorId
      amplitudeTracker.trackEvent("purchase_subscription", it)
    }
  }

  /**
   * Amplitude revenue record tagged with the current user id as a string.
   */
  fun trackSubscriptionPurchase(productId: String, price: Double, method: PaymentMethod) {
    (amplitudeTracker as AmplitudeTracker).logPurchase(
      productId, price, method, userSession.userId.toString()
    )
  }

  /**
   * Only release builds send the Amplitude launch event and nation code. The APP_OPEN app log is
   * written in every build type.
   */
  fun trackAppLaunch(activity: FragmentActivity) {
    // Read with a default of true and never changed here.
    val isInit = SettingsPrefs.getInstance().getBoolean2("first_run", true)
    if (AppFlags.isReleaseBuild()) {
      val intent = activity.intent
      var isFromBraze = false
      try {
        // Reading the extras can unparcel them and throw. Both caught cases leave isFromBraze
        // false.
        isFromBraze = intent.extras?.get("source") == "Appboy"
      } catch (e: BadParcelableException) {
        // extras that cannot be read are not counted as coming from Braze
      } catch (e: ClassNotFoundException) {
        // extras that cannot be read are not counted as coming from Braze
      }

      val pushType = intent?.getStringExtra("push_event_type")?.lowercase(Locale.ROOT)
      if (pushType != null) {
        // Removed so that a later read of the same intent does not report the push again.
        intent.removeExtra("push_event_type")
      }

      val properties = mutableMapOf<String, Any?>(
        "First App Launch" to if (isInit) "True" else "False"
      )

      if (!pushType.isNullOrEmpty()) {
        properties["Push Notification"] = pushType
      }

      if (isFromBraze) {
        properties["Braze"] = "Braze Campaign"
      }

      amplitudeTracker.trackEvent("App Launch", properties)
      (amplitudeTracker as AmplitudeTracker).identifyWithProperties(
        setProps = mapOf("Nation Code" to CountryManager.instance.supportRegion2)
      )
    }
    spoonService.logEvent(LogEvent.APP_OPEN)
  }

  /**
   * Sets the test key to its variant type as an Amplitude user property.
   */
  fun trackAmplitudeABTest(key: String, type: String) {
    (amplitudeTracker as AmplitudeTracker).identifyWithProperties(
      setProps = mapOf(key to type)
    )
  }

  /**
   * The Firebase and Google Analytics trackers open with the activity first. The device id then
   * goes to Amplitude and to an AppsFlyer app_launch event before AppsFlyer and Braze open.
   */
  fun startTrackingSession(activity: Activity) {
    (firebaseTracker).openMain(activity)
    (googleAnalyticsTracker).openMain(activity)
    (amplitudeTracker as AmplitudeTracker).identifyWithProperties(
      setProps = mapOf("Spoon Device Id" to getAndroidId())
    )
    (appsFlyerTracker).trackEvent("app_launch", mapOf(
      ("spoon_device_id" to getAndroidId())))
    (appsFlyerTracker).openMain(activity)
    (brazeTracker).openMain(activity)

    // The app log tracker is enabled only for non-PROD server types.
    spoonService.setEnabled(settings.getServerType() != ServerType.PROD)
  }

  fun initTrackers(appContext: Context) {
    // Apptimize is set up before the trackers. AppsFlyer is the one list member initialised with
    // the Braze device id; the rest receive openSettings.
    setupApptimize(appContext)
    trackers.forEach {
      if (it is AppsFlyerTracker) {
        it.init(appContext, (brazeTracker as BrazeTracker).deviceId)
      } else {
        (it).openSettings(appContext)
      }
    }
  }

  private fun setupApptimize(context: Context) {
    // The key is read from string resources. Third-party event export and import are both enabled
    // on the variant fetch.
    Apptimize.setup(context, context.getString(R.string.analytics_key_apptimize))
    Apptimize.getVariants(ApptimizeOptions().apply {
      setThirdPartyEventExportingEnabled(true)
      setThirdPartyEventImportingEnabled(true)
    })
  }

  /**
   * A null or blank nation code falls back to the current support region. The three maps are
   * passed by position: launch count, nation code and first-launch date.
   */
  fun trackFirstLaunch(userNationCode: String?) {
    val nationCode =
      if (userNationCode.isNullOrBlank()) CountryManager.instance.supportRegion2
      else userNationCode
    (amplitudeTracker as AmplitudeTracker).identifyWithProperties(
      (mapOf("App Launches" to 1)),
      (mapOf("Nation Code" to nationCode)),
      (mapOf("First App Launch Date" to Calendar.getInstance().time.formatDateTimeLocal()))
    )
  }

  fun registerAppLinks(activity: Activity) {
    // The lookup reports through a callback. A null result, meaning no deferred link, does
    // nothing.
    AppLinkData.fetchDeferredAppLinkData(activity) { appLinkData ->
      appLinkData?.let {
        handleFacebookAppLink(it, activity)
      }
    }
  }

  private fun handleFacebookAppLink(fbAppData: AppLinkData, activity: Activity) {
    // Each of the five query keys found in the target URI becomes its own intent extra.
    val deepLinkData = fbAppData.targetUri
    putDeepLinkExtra("tab", deepLinkData, "deeplink_tab", activity)
    putDeepLinkExtra("cast", deepLinkData, "deeplink_cast_id", activity)
    putDeepLinkExtra("talk", deepLinkData, "deeplink_talk_id", activity)
    putDeepLinkExtra("live", deepLinkData, "deeplink_live_id", activity)
    putDeepLinkExtra("user_id", deepLinkData, "deeplink_user_id", activity)
  }

  private fun putDeepLinkExtra(
    key: String,
    deepLinkData: Uri?,
    deepLink: String,
    activity: Activity
  ) {
    // A target URI whose query has cast=123 stores "123" as deeplink_cast_id, plus the referrer
    // "facebook" and the whole URI. Every key that is present rewrites those last two extras with
    // the same values.
    resolveDeepLinkParam(key, deepLinkData, null).also {
      if (it.isNullOrEmpty()) return@also
      activity.intent.let { intent ->
        intent.putExtra(deepLink, it)
        intent.putExtra(
          "deeplink_referrer",
          "facebook"
        )
        intent.putExtra("deeplink", deepLinkData.toString())
      }
    }
  }

  /**
   * Looks in bundle first, then in the URI query. The callers here pass a null bundle, so the
   * value comes from the query. An empty key returns null.
   */
  private fun resolveDeepLinkParam(paramKey: String, deepLinkData: Uri?, bundle: JSONObject?): String? {
    if (paramKey.isEmpty()) return null
    var paramValue = bundle?.optString(paramKey)
    if ((paramValue.isNullOrEmpty()) && deepLinkData != null) {
      paramValue = deepLinkData.getQueryParameter(paramKey)
    }
    return paramValue
  }

  fun trackLogin(
    type: LoginType,
    user: UserItem
  ) {
    // Reaches each of the five listed trackers; the local and Facebook trackers are not included.
    trackers.forEach {
      it.logLogin(type, user)
    }
  }

  fun setUser(user: UserItem) {
    // The user id as text goes to Adpopcorn and Apptimize before the listed trackers receive the
    // user.
    with(user.id.toString()) {
      Adpopcorn.setUserId(SpoonApplication.appContext, this)
      Apptimize.setCustomerUserId(this)
    }

    trackers.forEach {
      it.saveUser(user)
    }
  }

  /**
   * Each listed provider gets the event once for each time it is listed. Calling with no providers
   * sends nothing.
   */
  fun trackEvent(
    eventId: String,
    props: Map<String, Any?>,
    vararg trackers: AnalyticsProvider
  ) {
    trackers.forEach {
      when (it) {
        AnalyticsProvider.AMPLITUDE -> {
          (amplitudeTracker).trackEvent(eventId, props)
        }
        AnalyticsProvider.APPSFLYER -> {
          (appsFlyerTracker).trackEvent(eventId, props)
        }
        AnalyticsProvider.BRAZE -> {
          (brazeTracker).trackEvent(eventId, props)
        }
        AnalyticsProvider.FIREBASE -> {
          (firebaseTracker).trackEvent(eventId, props)
        }
      }
    }
  }

  /**
   * Both overloads erase to the same JVM signature, so this one needs its own JVM name. A non-null
   * map resolves to the overload above, and a null map becomes empty.
   */
  @JvmName("trackEventOrEmpty")
  fun trackEvent(eventId: String, props: Map<String, Any?>?, vararg trackers: AnalyticsProvider) =
    trackEvent(eventId, props ?: emptyMap(), *trackers)

  /**
   * trackEvent for callers that may pass no properties: null sends the event without any.
   */
  fun logEvent(eventId: String, props: Map<String, Any?>?, vararg trackers: AnalyticsProvider) {
    trackEvent(eventId, props ?: emptyMap(), *trackers)
  }

  /**
   * Same as trackEvent with a non-null map.
   */
  fun track(eventId: String, props: Map<String, Any?>, vararg trackers: AnalyticsProvider) {
    trackEvent(eventId, props, *trackers)
  }

  /**
   * A Google Analytics event by category, action and label, as trackGaEvent.
   */
  fun logEvent(category: String?, action: String?, label: String?) {
    trackGaEvent(category, action, label)
  }

  /**
   * Same as logEvent with a category, action and label.
   */
  fun trackEvent(category: String?, action: String?, label: String?) = logEvent(category, action, label)

  fun trackGender(gender: Int) {
    // 0 means female and 1 means male. Any other value sends nothing.
    val properties = when (gender) {
      0 -> mutableMapOf<String, Any?>("User Gender" to "Female")
      1 -> mutableMapOf<String, Any?>("User Gender" to "Male")
      else -> null
    }
    properties?.let {
      it["Nation Code"] = CountryManager.instance.supportRegion2
      (amplitudeTracker as AmplitudeTracker).identifyWithProperties(setProps = it)
    }
  }

  // amplitude
  fun trackAuthorEvent(eventId: String, type: String, recordingId: Int, location: String = "Bottom Bar") {
    // Logged-out sessions send only the Recording ID.
    mutableMapOf<String, Any?>(
      "Recording ID" to recordingId.toString(),
    ).also {
      // Leaves only this block; the event below is still sent.
      if (!userSession.isLoggedIn) return@also
      it["Author ID"] = userSession.userId.toString()
      it["Contents"] = type
      it["Location"] = location
    }.also {
      (amplitudeTracker).trackEvent(eventId, it)
    }
  }

  fun trackRecordingLocation(
    eventId: String,
    recordingId: Int,
    authorId: Int,
    location: String? = null
  ) {
    // Location is added only when it is non-null.
    mutableMapOf<String, Any?>(
      "Recording ID" to recordingId.toString(),
      "Author ID" to authorId.toString()
    ).also {
      if (location != null) {
        it["Location"] = location
      }
    }.also {
      (amplitudeTracker).trackEvent(eventId, it)
    }
  }

  fun trackLiveFilter(filter: LiveListFilter) {
    // The filter positions are mapped to property text by the sort, order and gender helpers.
    mutableMapOf<String, Any?>(
      "sort" to LiveSortType.getAmplitudeProperty(filter.sortPosition),
      "sort_updown" to LiveOrder.amplitudePropertyFor(filter.orderPosition),
      "gender" to LiveBjType.amplitudePropertyFor(filter.genderPosition)
    ).also {
      // The nation option is added only for Saudi users.
      if (CountryManager.instance.isSaudi) {
        it["nation"] = Region.CountryOption.labelOf(filter.countryPosition)
      }
    }.also {
      (amplitudeTracker).trackEvent("live_filter", it)
    }
  }

  fun flush() {
    // Builds the local tracker if needed and records the app version.
    localTracker.recordAppVersion()
  }

  /**
   * 1234 gives 1234 / 1100 = 1.1218, times 100 = 112.18, rounded to 112, so the result is 1.12.
   */
  private fun roundedUsd(won: Int): Double =
    ((won / 1_100.0) * 100).roundToInt() / 100.0
}
