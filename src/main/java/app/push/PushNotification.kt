/*
 * Turns a push id plus a JSON array of string arguments into one typed notification, and gives
 * each type its message text and its tap action. parse reads the array with Gson, takes shared
 * nickname and id values from positions 0 and 1, and builds the subclass matching the id; unknown
 * ids yield null. Each subclass formats its message from a string resource and opens its screen
 * from a FragmentActivity. Most do so through the shared helpers that fetch a cast or talk from
 * the API or start a live. Every type is Parcelable, so the whole object can travel inside the tap
 * intent.
 */
package app.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import app.error.mapping.code
import app.talk2.TalkTab
import app.util.ToastUtil
import app.util.createIntent
import app.util.unwrapResponse
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.cast.CastLauncher
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.TalkItem
import co.elvovik.live.LiveStarter
import co.elvovik.login.LoginManager
import co.elvovik.profile.board.dj.posts.details.PostDetailsActivity
import co.elvovik.store.StoreManager
import co.elvovik.talk.TalkSingleActivity
import co.elvovik.user.UserCertification
import co.elvovik.user.UserMgr
import co.elvovik.webview.internal.message.DirectMessageWebViewActivity
import account.manager.ServerUrls
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import api.SpoonApi
import util.toIntOrDefault
import toast.ContextResourceUtils
import rx.RxSchedulers
import rx.DefaultRxSchedulers

/**
 * titleRes and messageRes are string resources. type is the short category string that
 * NotificationHelper sends as the "push_event_type" extra. imgUrl carries a profile image URL for
 * the types that have one and is empty by default.
 */
sealed class PushNotification(
  @StringRes val titleRes: Int,
  @StringRes val messageRes: Int,
  val type: String,
  val imgUrl: String? = ""
) : Parcelable {

  companion object PushParser {
    // Builds a notification from the push id and its arguments, a JSON array of strings.
    fun parse(pushId: String, args: String): PushNotification? {
      // The anonymous TypeToken subclass keeps the List<String> generic type at runtime, so Gson
      // builds a list of strings.
      val typeToken = object : TypeToken<List<String>>() {}
      // A null result from Gson, as for empty input, becomes an empty list so the fallbacks below
      // still apply.
      val argList = getGson().fromJson<List<String>>(args, typeToken.type) ?: emptyList()
      // Missing positions read as "". This is used for optional profile URLs: for example, a
      // NewCast sent with three arguments gets profileUrl "".
      fun getArgOrEmpty(position: Int): String {
        return try {
          argList[position].orEmpty()
        } catch (e: IndexOutOfBoundsException) {
          ""
        }
      }

      // Nickname from position 0, or "" when the array is empty.
      val nickName = try {
        argList[0].orEmpty()
      } catch (e: IndexOutOfBoundsException) {
        ""
      }
      // Id from position 1, or -1 only when the array has fewer than two entries. Types that keep
      // their id at another position don't use this value.
      val id = try {
        argList[1].toIntOrDefault()
      } catch (e: IndexOutOfBoundsException) {
        -1
      }
      // Positions read by plain indexing must be present; only getArgOrEmpty and the two shared
      // values above tolerate a short array. Example: "PUSH_CAST_NEW_LIVE" with
      // ["dj_one","42","Morning","true"] gives NewLive with id 42, nickname "dj_one", title
      // "Morning", isAdult true and profileUrl "", since position 4 is missing.
      return when (pushId) {
        "PUSH_EXCHANGE_COMPLETE" -> ExchangeCompletePush
        "PUSH_EXCHANGE_REQUEST" -> ExchangeRequestPush
        "PUSH_EXCHANGE_CANCEL" -> ExchangeCancel(
          nickName = nickName
        )
        "PUSH_EXCHANGE_PENDING" -> ExchangePending(
          exchangeDate = argList[0].orEmpty()
        )
        "PUSH_CAST_NEW_POST" -> NewCast(
          id = id,
          nickName = nickName,
          castTitle = argList[2].orEmpty(),
          profileUrl = getArgOrEmpty(3)
        )
        "PUSH_CAST_NEW_LIVE" -> NewLive(
          id = id,
          nickName = nickName,
          liveTitle = argList[2].orEmpty(),
          isAdult = getBooleanOrDefault(argList[3]),
          profileUrl = getArgOrEmpty(4)
        )
        "PUSH_LIVE_NEW_GUEST" -> LiveNewGuest(
          liveId = argList[0].toIntOrDefault(),
          followerNickname = argList[1].orEmpty(),
          djNickname = argList[2].orEmpty(),
          liveTitle = argList[3].orEmpty(),
          isAdult = getBooleanOrDefault(argList[4])
        )
        "PUSH_CAST_NEW_SUBSCRIPTION_LIVE" -> NewSubscriptionLive(
          id = id,
          nickName = nickName,
          liveTitle = argList[2].orEmpty(),
          profileUrl = getArgOrEmpty(3)
        )
        "PUSH_CAST_NEW_FAN_LIVE" -> NewFanLive(
          id = id,
          nickName = nickName,
          liveTitle = argList[2].orEmpty(),
          profileUrl = getArgOrEmpty(3)
        )
        "PUSH_CAST_SET_STICKER" -> CastGift(
          id = argList[2].toIntOrDefault(),
          nickName = nickName,
          castTitle = argList[1].orEmpty()
        )
        "PUSH_CAST_SET_TEXT_COMMENT" -> CastTextComment(
          id = id,
          nickName = nickName
        )
        "PUSH_CAST_MENTION_TEXT_COMMENT" -> CastMentionTextComment(
          id = id,
          nickName = nickName
        )
        "PUSH_CAST_SET_LIKE" -> LikeCast(
          id = argList[2].toIntOrDefault(),
          nickName = nickName,
          castTitle = argList[1].orEmpty()
        )
        "PUSH_TALK_INVITE_ME" -> InviteTalk(
          id = id,
          nickName = nickName,
          talkTitle = argList[2].orEmpty(),
          profileUrl = getArgOrEmpty(3)
        )
        "PUSH_TALK_MENTION_VOICE_COMMENT" -> TalkMentionVoiceComment(
          id = id,
          nickName = nickName
        )
        "PUSH_TALK_SET_VOICE_COMMENT" -> TalkSetVoiceComment(
          id = id,
          nickName = nickName
        )
        "PUSH_USER_NEW_FOLLOWER" -> UserNewFollower(
          id = id,
          nickName = nickName,
          profileUrl = getArgOrEmpty(2)
        )
        "PUSH_FAN_BJ_SET_NOTICE" -> FanBjSetNotice(
          id = id,
          nickName = nickName
        )
        "PUSH_FAN_SET_COMMENT" -> FanSetComment(
          id = id,
          nickName = nickName
        )
        "PUSH_PRESENT_STORE_ITEM" -> PresentStoreItem(
          nickName = nickName
        )
        "PUSH_PRESENT_STORE_SUBSCRIPTION_ITEM" -> PresentStoreSubscriptionItem(
          nickName = nickName
        )
        "PUSH_CHOICE" -> Choice(
          id = id,
          nickName = nickName
        )
        "PUSH_MARKETING_RENEWAL" -> MarketingRenewal(
          agreementDate = argList[0].orEmpty()
        )
        "PUSH_VOICE_PROFILE_NEW" -> NewVoiceProfile(
          id = id,
          nickName = nickName
        )
        "PUSH_POST_NEW_POST_BY_DJ" -> {
          NewPostByDj(
            postId = argList[0].toIntOrDefault(),
            nickname = argList[1]
          )
        }
        "PUSH_POST_NEW_POST_BY_FAN" -> {
          // Position 0 goes through toInt here, so a non-numeric post id throws
          // NumberFormatException instead of falling back to a default.
          NewPostByFan(
            postId = argList[0].toInt(),
            nickname = argList[1]
          )
        }
        "PUSH_POST_NEW_COMMENT" -> {
          PostNewComment(
            postId = argList[0].toIntOrDefault(),
            commentId = argList[1].toIntOrDefault(),
            nickname = argList[2],
            contents = argList[3]
          )
        }
        "PUSH_POST_NEW_REPLY" -> {
          // Reply layout puts post, comment and reply ids in positions 0 to 2, then the nickname
          // and the text.
          PostNewReply(
            postId = argList[0].toIntOrDefault(),
            commentId = argList[1].toIntOrDefault(),
            replyId = argList[2].toIntOrDefault(),
            nickname = argList[3],
			      contents = argList[4]
          )
        }
        "PUSH_POST_NEW_MENTION" -> {
          PostNewMention(
            postId = argList[0].toIntOrDefault(),
            commentId = argList[1].toIntOrDefault(),
            nickname = argList[2],
            contents = argList[3]
          )
        }
        "PUSH_POST_SET_LIKE" -> {
          PostSetLike(
            postId = argList[0].toIntOrDefault(),
            nickname = argList[1]
          )
        }
        "PUSH_FEED_NEW_PIN" -> {
          FeedNewPin(
            userId = argList[0].toIntOrDefault(),
            nickname = argList[1]
          )
        }
        "PUSH_DIRECT_MESSAGE" -> {
          // Direct messages keep the room id as text and put the sender's user id at position 3.
          DirectMessage(
            nickname = argList[0].orEmpty(),
            sendMessage = argList[1].orEmpty(),
            roomId = argList[2].orEmpty(),
            sendUserId = argList[3].toIntOrDefault()
          )
        }
        else -> null
      }
    }

    // Falls back to the default when the argument can't be read as a boolean.
    private fun getBooleanOrDefault(arg: String, default: Boolean = false): Boolean =
      runCatching { arg.toBoolean() }.getOrNull() ?: default

    /**
     * The explicit JVM getter name keeps the delegated property's getter from clashing with the
     * getGson function below.
     */
    @get:JvmName("gsonLazy")
    private val gson by lazy {
      Gson()
    }

    private fun getGson(): Gson = gson
  }

    private class StringListTypeToken : TypeToken<List<String>>()

    /**
     * Creates a fresh Gson on each invoke, unlike the shared lazy instance in the companion.
     */
    private object GsonSupplier : Function0<Gson> {
        override fun invoke(): Gson = Gson()
    }

    /**
     * Returns the application context, never an Activity.
     */
    private object ContextSupplier : Function0<Context> {
        override fun invoke(): Context =  SpoonApplication.appContext
    }

    private object DefaultSupplier : Function0<DefaultRxSchedulers> {
        override fun invoke(): DefaultRxSchedulers = DefaultRxSchedulers()
    }

  /**
   * Lazy per instance, using the application context so that a push object carried in an intent
   * holds no Activity.
   */
  protected val context: Context by lazy {
    SpoonApplication.appContext
  }

  private val schedulers: RxSchedulers by lazy {
    RxSchedulers.DEFAULT
  }

  /**
   * Read from the application component on each call rather than stored in the object.
   */
  private val apiService: SpoonApi
    get() = SpoonApplication.applicationComponent.apiService

  /**
   * Called with the activity that handles the tap; each type chooses which screen to start.
   */
  abstract fun open(activity: FragmentActivity)

  /**
   * NotificationHelper shows this text both as the content text and as the expanded big text.
   */
  abstract fun getMessage(): String

  /**
   * Fetches the cast by id on the io scheduler and opens it on the main thread. A 404 shows the
   * deleted-content toast, while any other error shows nothing. A null activity still runs the
   * request but opens nothing.
   */
  protected fun loadCast(activity: Activity?, isOpenComment: Boolean, id: Int) {
    apiService.getCast(id)
      .unwrapResponse()
      .subscribeOn(schedulers.io)
      .observeOn(schedulers.main)
      .subscribe({ openCast(activity, isOpenComment, it) }) { showCastDeletedError(it) }
  }

  protected fun loadTalk(activity: Activity, isOpenComment: Boolean, id: Int) {
    // While LiveStarter reports a latest public live, the talk is not loaded at all, and every
    // notification of the app is cleared instead.
    if (LiveStarter.hasLatestPublicLive()) {
      NotificationManagerCompat.from(activity.applicationContext)
        .cancelAll()
    } else {
      apiService.getTalk(id)
        .unwrapResponse()
        .subscribeOn(schedulers.io)
        .observeOn(schedulers.main)
        .subscribe({ openTalk(activity, isOpenComment, it) }) { showTalkDeletedError(it) }
    }
  }

  /**
   * An adult live goes through adult certification, given the live id, unless the user is already
   * adult-authorized; all other lives subscribe directly, tagged with the "notification_live"
   * location.
   */
  protected fun openLive(activity: Activity?, isAdult: Boolean, liveId: Int) {
    if (isAdult && !LoginManager.isAdultAuthorized()) {
      UserCertification.certifyAdultAfterLive(activity, liveId, true)
    } else {
      LiveStarter.subscribeToLiveById(activity, liveId, location = "notification_live")
    }
  }

  /**
   * The cast item is copied with event location "notification_cast" before opening, so the fetched
   * item itself stays unchanged.
   */
  private fun openCast(activity: Activity?, isOpenComment: Boolean, item: CastItem) {
    activity?.let {
      CastLauncher.openCastSingle(
        it,
        item.copy(eventLocation = "notification_cast"),
        isOpenComments = isOpenComment
      )
    }

  }

  private fun showCastDeletedError(error: Throwable) {
    if (error.code() == 404) {
      ToastUtil.show(R.string.result_contents_deleted)
    }
  }

  /**
   * Opens the talk screen on the latest tab, with the comment panel open when isOpenComment is
   * set.
   */
  private fun openTalk(activity: Activity, isOpenComment: Boolean, item: TalkItem) {
    activity.startActivity(
      Intent(activity, TalkSingleActivity::class.java)
        .putExtra("spoon_talk_item", item)
        .putExtra("spoon_talk", TalkTab.LATEST)
        .putExtra("is_open_talk_comment", isOpenComment)
    )
  }

  private fun showTalkDeletedError(error: Throwable) {
    if (error.code() == 404) {
      ToastUtil.show(R.string.result_contents_deleted)
    }
  }

  /**
   * Sent as PUSH_USER_NEW_FOLLOWER with nickname, user id and an optional profile URL at position
   * 2. A tap opens that user's profile, and the message formats the nickname into the resource
   * text.
   */
  data class UserNewFollower(
    private val id: Int,
    private val nickName: String,
    private val profileUrl: String?
  ) : PushNotification(
    R.string.app_name,
    R.string.push_user_new_follower,
    "Profile",
    profileUrl
  ), Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them: id, nickname, then a profile URL that
     * may be null. Changing one order without the other scrambles the object; the same pairing
     * holds in every subclass below.
     */
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()
    )

    override fun open(activity: FragmentActivity) {
      UserMgr.startProfile(activity, Author.getInstance(id))
    }

    override fun getMessage(): String =
      context.getString(messageRes).format(nickName)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
      out.writeString(profileUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<UserNewFollower> {
        override fun createFromParcel(parcel: Parcel) = UserNewFollower(parcel)

        override fun newArray(size: Int) = arrayOfNulls<UserNewFollower>(size)
      }
    }
  }

  /**
   * A tap opens the profile for the id from position 1; the parcel holds only that id and the
   * nickname.
   */
  data class FanSetComment(
    private val id: Int,
    private val nickName: String
  ) : PushNotification(
    R.string.app_name,
    R.string.push_fan_set_comment,
    "Profile"
  ), Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      UserMgr.startProfile(activity, Author.getInstance(id))
    }

    override fun getMessage(): String =
      context.getString(messageRes).format(nickName)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<FanSetComment> {
        override fun createFromParcel(parcel: Parcel) = FanSetComment(parcel)

        override fun newArray(size: Int) = arrayOfNulls<FanSetComment>(size)
      }
    }
  }

  /**
   * Same shape and tap action as FanSetComment, with its own notice message resource.
   */
  data class FanBjSetNotice(
    private val id: Int,
    private val nickName: String
  ) : PushNotification(
    R.string.app_name,
    R.string.push_fan_bj_set_notice,
    "Profile"
  ), Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      UserMgr.startProfile(activity, Author.getInstance(id))
    }

    override fun getMessage(): String =
      context.getString(messageRes).format(nickName)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<FanBjSetNotice> {
        override fun createFromParcel(parcel: Parcel) = FanBjSetNotice(parcel)

        override fun newArray(size: Int) = arrayOfNulls<FanBjSetNotice>(size)
      }
    }
  }

  /**
   * The message formats the nickname, then the cast title; a tap fetches the cast by id and opens
   * it with comments closed.
   */
  data class NewCast(
    private val id: Int,
    private val nickName: String,
    private val castTitle: String,
    private val profileUrl: String?
  ) : PushNotification(R.string.app_name, R.string.push_cast_new_post, "Cast", profileUrl),
    Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()
    )

    override fun open(activity: FragmentActivity) {
      loadCast(activity, false, id)
    }

    override fun getMessage(): String = context.getString(messageRes).format(nickName, castTitle)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
      out.writeString(castTitle)
      out.writeString(profileUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<NewCast> {
        override fun createFromParcel(parcel: Parcel) = NewCast(parcel)

        override fun newArray(size: Int) = arrayOfNulls<NewCast>(size)
      }
    }
  }

  /**
   * Opens the cast with its comments open, so the tap lands on the comment list.
   */
  data class CastTextComment(
    private val id: Int,
    private val nickName: String
  ) : PushNotification(R.string.app_name, R.string.push_cast_set_voice_comment, "Cast"),
    Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      loadCast(activity, true, id)
    }

    override fun getMessage(): String =
      context.getString(messageRes).format(nickName)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<CastTextComment> {
        override fun createFromParcel(parcel: Parcel) = CastTextComment(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CastTextComment>(size)
      }
    }
  }

  /**
   * Behaves like CastTextComment apart from its message resource, which TalkMentionVoiceComment
   * also uses.
   */
  data class CastMentionTextComment(
    private val id: Int,
    private val nickName: String
  ) : PushNotification(
    R.string.app_name,
    R.string.push_cast_mention_voice_comment,
    "Cast"
  ), Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      loadCast(activity, true, id)
    }

    override fun getMessage(): String =
      context.getString(messageRes).format(nickName)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<CastMentionTextComment> {
        override fun createFromParcel(parcel: Parcel) = CastMentionTextComment(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CastMentionTextComment>(size)
      }
    }
  }

  /**
   * parse takes this cast id from position 2 and the title from position 1, the reverse of
   * NewCast. A tap opens the cast with comments closed.
   */
  data class LikeCast(
    private val id: Int,
    private val nickName: String,
    private val castTitle: String
  ) : PushNotification(R.string.app_name, R.string.push_cast_set_like, "Cast"), Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      loadCast(activity, false, id)
    }

    override fun getMessage(): String = context.getString(messageRes).format(nickName, castTitle)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
      out.writeString(castTitle)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<LikeCast> {
        override fun createFromParcel(parcel: Parcel) = LikeCast(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LikeCast>(size)
      }
    }
  }

  /**
   * A tap loads the talk with comments closed; the message formats the nickname and the talk
   * title.
   */
  data class InviteTalk(
    private val id: Int,
    private val nickName: String,
    private val talkTitle: String,
    private val profileUrl: String?
  ) : PushNotification(
    R.string.app_name,
    R.string.push_talk_invite_me_2,
    "Talk",
    profileUrl
  ), Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()
    )

    override fun open(activity: FragmentActivity) {
      loadTalk(activity, false, id)
    }

    override fun getMessage(): String =
      context.getString(messageRes).format(nickName, talkTitle)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
      out.writeString(talkTitle)
      out.writeString(profileUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<InviteTalk> {
        override fun createFromParcel(parcel: Parcel) = InviteTalk(parcel)
        override fun newArray(size: Int) = arrayOfNulls<InviteTalk>(size)
      }
    }
  }

  /**
   * Reuses the cast mention message resource but opens the talk with comments open.
   */
  data class TalkMentionVoiceComment(
    private val id: Int,
    private val nickName: String
  ) : PushNotification(R.string.app_name, R.string.push_cast_mention_voice_comment, "Talk"),
    Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      loadTalk(activity, true, id)
    }

    override fun getMessage(): String =
      context.getString(messageRes).format(nickName)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<TalkMentionVoiceComment> {
        override fun createFromParcel(parcel: Parcel) = TalkMentionVoiceComment(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TalkMentionVoiceComment>(size)
      }
    }
  }

  /**
   * Opens the talk with comments open; the message carries only the nickname.
   */
  data class TalkSetVoiceComment(
    private val id: Int,
    private val nickName: String
  ) : PushNotification(R.string.app_name, R.string.push_talk_set_voice_comment, "Talk"),
    Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      loadTalk(activity, true, id)
    }

    override fun getMessage(): String =
      context.getString(messageRes).format(nickName)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<TalkSetVoiceComment> {
        override fun createFromParcel(parcel: Parcel) = TalkSetVoiceComment(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TalkSetVoiceComment>(size)
      }
    }
  }

  /**
   * The only live-start type that carries an adult flag, so a tap may route through adult
   * certification. Together with NewFanLive and NewSubscriptionLive it forms the primary-channel
   * group in NotificationHelper.
   */
  data class NewLive(
    private val id: Int,
    private val nickName: String,
    private val liveTitle: String,
    private val isAdult: Boolean,
    private val profileUrl: String?
  ) : PushNotification(R.string.app_name, R.string.push_cast_new_live, "Live", profileUrl),
    Parcelable {
    /**
     * The adult flag is stored as an int, 1 for true and 0 for false, and read back as true for
     * any non-zero value.
     */
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readInt() != 0,
      parcel.readString()
    )

    override fun open(activity: FragmentActivity) {
      openLive(activity, isAdult, id)
    }

    override fun getMessage(): String = context.getString(messageRes).format(nickName, liveTitle)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
      out.writeString(liveTitle)
      out.writeInt(if (isAdult) 1 else 0)
      out.writeString(profileUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<NewLive> {
        override fun createFromParcel(parcel: Parcel) = NewLive(parcel)
        override fun newArray(size: Int) = arrayOfNulls<NewLive>(size)
      }
    }
  }

  /**
   * Always opens the live as non-adult, so no certification step is taken.
   */
  data class NewFanLive(
    private val id: Int,
    private val nickName: String,
    private val liveTitle: String,
    private val profileUrl: String?
  ) : PushNotification(
    R.string.app_name,
    R.string.push_cast_new_fan_live,
    "Live",
    profileUrl
  ), Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()
    )

    override fun open(activity: FragmentActivity) {
      openLive(activity, false, id)
    }

    override fun getMessage(): String = context.getString(messageRes).format(nickName, liveTitle)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
      out.writeString(liveTitle)
      out.writeString(profileUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<NewFanLive> {
        override fun createFromParcel(parcel: Parcel) = NewFanLive(parcel)
        override fun newArray(size: Int) = arrayOfNulls<NewFanLive>(size)
      }
    }
  }

  /**
   * Also opens the live as non-adult. The message formats the nickname and the live title, like
   * the other live-start types.
   */
  data class NewSubscriptionLive(
    private val id: Int,
    private val nickName: String,
    private val liveTitle: String,
    private val profileUrl: String?
  ) : PushNotification(
    R.string.app_name,
    R.string.push_cast_new_subscription_live,
    "Live",
    profileUrl
  ), Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()
    )

    override fun open(activity: FragmentActivity) {
      openLive(activity, false, id)
    }

    override fun getMessage(): String = context.getString(messageRes).format(nickName, liveTitle)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
      out.writeString(liveTitle)
      out.writeString(profileUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<NewSubscriptionLive> {
        override fun createFromParcel(parcel: Parcel) = NewSubscriptionLive(parcel)
        override fun newArray(size: Int) = arrayOfNulls<NewSubscriptionLive>(size)
      }
    }
  }

  /**
   * parse reads this cast id from position 2 and the title from position 1; a tap opens the cast
   * with comments closed.
   */
  data class CastGift(
    private val id: Int,
    private val nickName: String,
    private val castTitle: String
  ) : PushNotification(R.string.app_name, R.string.push_cast_set_sticker, "Cast"), Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      loadCast(activity, false, id)
    }

    override fun getMessage(): String = context.getString(messageRes).format(nickName, castTitle)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
      out.writeString(castTitle)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<CastGift> {
        override fun createFromParcel(parcel: Parcel) = CastGift(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CastGift>(size)
      }
    }
  }

  @Parcelize
  object ExchangeRequestPush : PushNotification(
    titleRes = R.string.app_name,
    messageRes = R.string.push_exchange_request,
    type = "Exchange"
  ) {
    override fun open(activity: FragmentActivity) {
      StoreManager.openExchangeWeb(activity)
    }

    override fun getMessage(): String = context.getString(messageRes)
  }

  /**
   * The message formats the date string exactly as received at position 0, with no parsing; a tap
   * opens the exchange web page.
   */
  data class ExchangePending(
    private val exchangeDate: String
  ) : PushNotification(R.string.app_name, R.string.push_exchange_pending, "Exchange"),
    Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      StoreManager.openExchangeWeb(activity)
    }

    override fun getMessage(): String = context.getString(messageRes).format(exchangeDate)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(exchangeDate)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<ExchangePending> {
        override fun createFromParcel(parcel: Parcel) = ExchangePending(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ExchangePending>(size)
      }
    }
  }

  /**
   * Same as ExchangeRequestPush apart from its message resource.
   */
  @Parcelize
  object ExchangeCompletePush : PushNotification(
    titleRes = R.string.app_name,
    messageRes = R.string.push_exchange_complete,
    type = "Exchange"
  ) {
    override fun open(activity: FragmentActivity) {
      StoreManager.openExchangeWeb(activity)
    }

    override fun getMessage(): String = context.getString(messageRes)
  }

  /**
   * A tap opens the profile for the id; the message formats only the nickname.
   */
  data class Choice(private val id: Int, private val nickName: String) :
    PushNotification(R.string.app_name, R.string.push_choice, "Profile"), Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      UserMgr.startProfile(activity, Author.getInstance(id))
    }

    override fun getMessage(): String =
      context.getString(messageRes).format(nickName)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<Choice> {
        override fun createFromParcel(parcel: Parcel) = Choice(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Choice>(size)
      }
    }
  }

  /**
   * The message formats the agreement date from position 0 as received; the type string is
   * "Setting".
   */
  data class MarketingRenewal(private val agreementDate: String) :
    PushNotification(R.string.app_name, R.string.push_marketing_renewal, "Setting"), Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
    }

    override fun getMessage(): String =
      context.getString(messageRes).format(agreementDate)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(agreementDate)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<MarketingRenewal> {
        override fun createFromParcel(parcel: Parcel) = MarketingRenewal(parcel)
        override fun newArray(size: Int) = arrayOfNulls<MarketingRenewal>(size)
      }
    }
  }

  /**
   * A tap opens the profile for the id from position 1.
   */
  data class NewVoiceProfile(
    private val id: Int,
    private val nickName: String
  ) : PushNotification(R.string.app_name, R.string.push_voice_profile_new, "Profile"), Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      UserMgr.startProfile(activity, Author.getInstance(id))
    }

    override fun getMessage(): String =
      context.getString(messageRes).format(nickName)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(id)
      out.writeString(nickName)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<NewVoiceProfile> {
        override fun createFromParcel(parcel: Parcel) = NewVoiceProfile(parcel)
        override fun newArray(size: Int) = arrayOfNulls<NewVoiceProfile>(size)
      }
    }
  }

  /**
   * Carries only the nickname from position 0; a tap opens the exchange web page.
   */
  data class ExchangeCancel(private val nickName: String) : PushNotification(
    R.string.app_name,
    R.string.push_exchange_cancel,
    "Exchange"
  ), Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      StoreManager.openExchangeWeb(activity)
    }

    override fun getMessage(): String =
      context.getString(messageRes).format(nickName)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(nickName)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<ExchangeCancel> {
        override fun createFromParcel(parcel: Parcel) = ExchangeCancel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ExchangeCancel>(size)
      }
    }
  }

  /**
   * Carries only the sender nickname; a tap opens the item store for gifts.
   */
  data class PresentStoreItem(private val nickName: String) :
    PushNotification(R.string.app_name, R.string.push_present_store_item, "Profile"), Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      StoreManager.openItemStoreForGift(activity)
    }

    override fun getMessage(): String = context.getString(messageRes).format(nickName)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(nickName)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<PresentStoreItem> {
        override fun createFromParcel(parcel: Parcel) = PresentStoreItem(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PresentStoreItem>(size)
      }
    }
  }

  /**
   * A tap opens the user's subscription page; only the sender nickname is carried.
   */
  data class PresentStoreSubscriptionItem(private val nickName: String) :
    PushNotification(
      R.string.app_name,
      R.string.push_present_store_subscription_item,
      "Profile"
    ), Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      StoreManager.openMySubscription(activity)
    }

    override fun getMessage(): String =
      context.getString(messageRes).format(nickName)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(nickName)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<PresentStoreSubscriptionItem> {
        override fun createFromParcel(parcel: Parcel) = PresentStoreSubscriptionItem(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PresentStoreSubscriptionItem>(size)
      }
    }
  }

  /**
   * Position 0 holds the live id here, not a nickname. The message formats the follower nickname,
   * the DJ nickname and the live title. NotificationHelper drops this type while the user is in a
   * live, yet posts it on the base channel outside the live group.
   */
  data class LiveNewGuest(
    private val liveId: Int,
    private val followerNickname: String,
    private val djNickname: String,
    private val liveTitle: String,
    private val isAdult: Boolean
  ) : PushNotification(R.string.app_name, R.string.push_live_new_guest, "Live"), Parcelable {
    /**
     * Parcel order is the live id, three strings, then the adult flag as an int.
     */
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readInt() != 0
    )

    override fun open(activity: FragmentActivity) {
      openLive(activity, isAdult, liveId)
    }

    override fun getMessage(): String =
      context.getString(messageRes).format(followerNickname, djNickname, liveTitle)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(liveId)
      out.writeString(followerNickname)
      out.writeString(djNickname)
      out.writeString(liveTitle)
      out.writeInt(if (isAdult) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<LiveNewGuest> {
        override fun createFromParcel(parcel: Parcel) = LiveNewGuest(parcel)

        override fun newArray(size: Int) = arrayOfNulls<LiveNewGuest>(size)
      }
    }
  }

  /**
   * A tap opens the post details screen for postId; getString formats the nickname into the
   * resource text.
   */
  data class NewPostByFan(
    val postId: Int,
    val nickname: String
  ) : PushNotification(R.string.app_name, R.string.push_post_new_post_by_fan, "Profile"),
    Parcelable {
    /**
     * Private, so parcels are read only through CREATOR.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!)

    override fun open(activity: FragmentActivity) {
      activity.startActivity(
        activity.createIntent<PostDetailsActivity>("key_post_id" to postId)
      )
    }

    override fun getMessage(): String {
      return context.getString(messageRes, nickname)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(postId)
      parcel.writeString(nickname)
    }

    override fun describeContents():  Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<NewPostByFan> {
        override fun createFromParcel(parcel: Parcel) = NewPostByFan(parcel)

        override fun newArray(size: Int) = arrayOfNulls<NewPostByFan>(size)
      }
    }
  }

  /**
   * The message formats the nickname, then the comment text; a tap opens the details of the post
   * by postId.
   */
  data class PostNewComment(
    val postId: Int,
    val commentId: Int,
    val nickname: String,
    val contents: String
  ) : PushNotification(R.string.app_name, R.string.push_post_new_comment, "Profile"), Parcelable {
    private constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      activity.startActivity(
        activity.createIntent<PostDetailsActivity>("key_post_id" to postId)
      )
    }

    override fun getMessage(): String {
      return context.getString(messageRes, nickname, contents)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(postId)
      parcel.writeInt(commentId)
      parcel.writeString(nickname)
      parcel.writeString(contents)
    }

    override fun describeContents():  Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<PostNewComment> {
        override fun createFromParcel(parcel: Parcel) = PostNewComment(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PostNewComment>(size)
      }
    }
  }

  /**
   * Parcel order is three ints, post, comment and reply ids, then the nickname and the text.
   */
  data class PostNewReply(
    val postId: Int,
    val commentId: Int,
    val replyId: Int,
    val nickname: String,
    val contents: String
  ) : PushNotification(R.string.app_name, R.string.push_post_new_reply, "Profile"), Parcelable {
    private constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      activity.startActivity(
        activity.createIntent<PostDetailsActivity>(
          "key_post_id" to postId
        )
      )
    }

    override fun getMessage(): String {
      return context.getString(messageRes, nickname, contents)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(postId)
      parcel.writeInt(commentId)
      parcel.writeInt(replyId)
      parcel.writeString(nickname)
      parcel.writeString(contents)
    }

    override fun describeContents():  Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<PostNewReply> {
        override fun createFromParcel(parcel: Parcel) = PostNewReply(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PostNewReply>(size)
      }
    }
  }

  /**
   * Laid out like PostNewComment, with its own mention message resource.
   */
  data class PostNewMention(
    val postId: Int,
    val commentId: Int,
    val nickname: String,
    val contents: String
  ) : PushNotification(R.string.app_name, R.string.push_post_new_mention, "Profile"), Parcelable {
    private constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      activity.startActivity(
        activity.createIntent<PostDetailsActivity>("key_post_id" to postId)
      )
    }

    override fun getMessage(): String {
      return context.getString(messageRes, nickname, contents)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(postId)
      parcel.writeInt(commentId)
      parcel.writeString(nickname)
      parcel.writeString(contents)
    }

    override fun describeContents():  Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<PostNewMention> {
        override fun createFromParcel(parcel: Parcel) = PostNewMention(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PostNewMention>(size)
      }
    }
  }

  /**
   * A tap opens the liked post; the message carries only the nickname.
   */
  data class PostSetLike(
    val postId: Int,
    val nickname: String
  ) : PushNotification(R.string.app_name, R.string.push_post_set_like, "Profile"), Parcelable {
    private constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      activity.startActivity(
        activity.createIntent<PostDetailsActivity>("key_post_id" to postId)
      )
    }

    override fun getMessage(): String {
      return context.getString(messageRes, nickname)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(postId)
      parcel.writeString(nickname)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<PostSetLike> {
        override fun createFromParcel(parcel: Parcel) = PostSetLike(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PostSetLike>(size)
      }
    }
  }

  /**
   * Its post id from position 0 goes through the defaulting conversion, unlike NewPostByFan.
   */
  data class NewPostByDj(
    val postId: Int,
    val nickname: String
  ) : PushNotification(R.string.app_name, R.string.push_post_new_post_by_dj, "Profile"),
    Parcelable {
    private constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      activity.startActivity(
        activity.createIntent<PostDetailsActivity>("key_post_id" to postId)
      )
    }

    override fun getMessage(): String {
      return context.getString(messageRes, nickname)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(postId)
      parcel.writeString(nickname)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<NewPostByDj> {
        override fun createFromParcel(parcel: Parcel) = NewPostByDj(parcel)

        override fun newArray(size: Int) = arrayOfNulls<NewPostByDj>(size)
      }
    }
  }

  /**
   * Position 0 is the user id here, not the nickname. Opening shows the profile on its board, where the pinned post is.
   */
  data class FeedNewPin(
    private val userId: Int,
    private val nickname: String
  ) : PushNotification(R.string.app_name, R.string.push_feed_new_pin, "Profile"), Parcelable {
    constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!
    )

    override fun open(activity: FragmentActivity) {
      UserMgr.startProfile(activity, Author.getInstance(userId), tab = "board")
    }

    /**
     * The nickname comes from position 1 and fills the resource's format argument.
     */
    override fun getMessage(): String =
      context.getString(messageRes, nickname)

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(userId)
      out.writeString(nickname)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<FeedNewPin> {
        override fun createFromParcel(parcel: Parcel) = FeedNewPin(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FeedNewPin>(size)
      }
    }
  }

  /**
   * messageRes is -1 because getMessage builds the text itself: nickname "dj_one" with message
   * "hi" gives "dj_one : hi", and no resource lookup happens.
   */
  data class DirectMessage(
    private val nickname: String,
    private val sendMessage: String,
    private val roomId: String,
    private val sendUserId:Int,
  ) : PushNotification(
    titleRes = R.string.app_name,
    messageRes = -1,
    type = "Message"
  ), Parcelable {
    /**
     * Parcel order is nickname, message, room id, then the sender id as an int.
     */
    private constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readInt(),
    )

    /**
     * Opens the direct-message web view at the localized web URL plus "direct-message". The access
     * token, layout direction, room and sender go along as a JSON-encoded string map in the
     * extras.
     */
    override fun open(activity: FragmentActivity) {
      val url: String = ServerUrls.localizedWebUrl + "direct-message"
      val query: Map<String, String> = mapOf(
        "token" to SpoonApplication.sessionComponent.getAccessToken(),
        "is_rtl" to ContextResourceUtils.isRtl(activity).toString(),
        "room_id" to roomId,
        "to_user_id" to sendUserId.toString()
      )

      activity.startActivity(
        Intent(activity, DirectMessageWebViewActivity::class.java)
          .putExtra("INTENT_EXTRA_URL", url)
          .putExtra("INTENT_EXTRA_URL_QUERY", Json.encodeToString(query))
      )
    }

    override fun getMessage(): String {
      return "$nickname : $sendMessage"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(nickname)
      parcel.writeString(sendMessage)
      parcel.writeString(roomId)
      parcel.writeInt(sendUserId)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<DirectMessage> {
        override fun createFromParcel(parcel: Parcel) = DirectMessage(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DirectMessage>(size)
      }
    }
  }
}
