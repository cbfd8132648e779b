/*
 * Turns a push notification's id and JSON payload into a typed, parcelable message that can build
 * its localized text and open the screen it refers to. fromPayload decodes the payload as a list
 * of strings and reads a shared nickname and numeric id from the first two slots. It then picks a
 * subclass by push id and pulls any further fields by position. Each subclass fills message from
 * its string resource and fields. Its show navigates either directly or through the shared
 * helpers, which fetch a cast, talk, live or fan message over Rx on the io scheduler, deliver it
 * on the main thread, and hand failures to an error handler that may show a toast.
 */
package co.elvovik.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity

import co.elvovik.R
import co.elvovik.SpoonApplication
import app.api.LiveRepository
import co.elvovik.cast.CastRouter
import co.elvovik.data.sources.remote.api.SpoonApiService
import co.elvovik.domain.exceptions.ExceptionCodes
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.TalkItem
import co.elvovik.live.LiveNavigator
import co.elvovik.login.LoginManager
import co.elvovik.model.FanComment
import co.elvovik.profile.board.dj.posts.details.PostDetailsActivity
import co.elvovik.settings.NotificationsActivity
import co.elvovik.store.ExchangeRouter
import app.talk2.TalkTab as SpoonTalk
import co.elvovik.talk.TalkSingleActivity
import co.elvovik.user.UserCertification
import co.elvovik.user.UserMgr
import co.elvovik.util.ActivityUtils
import co.elvovik.util.AppLogger
import app.util.createIntent
import co.elvovik.util.prepare
import toast.showToast
import util.toIntOrDefault
import rx.RxSchedulers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.parcel.Parcelize

sealed class Push(val titleRes: Int, val messageRes: Int, val type: String) : Parcelable {
    /**
     * Application context, resolved on first use, that every message getter uses to load and
     * format its string resource.
     */
    protected val context: Context by lazy { SpoonApplication.appContext }

    /**
     * Cached per instance after first use; only showLive uses it.
     */
    private val liveRepository: LiveRepository by lazy { SpoonApplication.appComponent.liveRepository }

    /**
     * Supplies the io scheduler that requests run on and the main-thread scheduler their results
     * are observed on.
     */
    private val schedulers: RxSchedulers by lazy { SpoonApplication.appComponent.schedulerProvider }

    /**
     * Unlike the lazy fields above, this custom getter reads the service from the app component on
     * each access rather than caching it.
     */
    private val apiService: SpoonApiService
        get() = SpoonApplication.appComponent.apiService

    /**
     * Localized text, built from messageRes and the type's own fields each time it is read.
     */
    abstract val message: String
    /**
     * Navigates from the given activity to what the push refers to. Some types do this only after
     * a network lookup, and a few do nothing.
     */
    abstract fun show(activity: FragmentActivity)

    companion object {
        // One shared Gson instance, created the first time fromPayload runs.
        private val gson by lazy { Gson() }

        // Returns null for an unknown pushId. The payload is positional: for most types args[0]
        // holds a nickname and args[1] a numeric id, and these are read once here. The branches
        // below read other slots themselves, and some of them use a different layout.
        fun fromPayload(pushId: String, payload: String?): Push? {
            // The anonymous TypeToken subclass keeps the List<String> element type at runtime, so
            // Gson can decode a JSON string array.
            val type = object : TypeToken<List<String>>() {}.type
            // A null payload makes Gson return null, which orEmpty turns into an empty list, so
            // the two guarded reads below fall back to their defaults.
            val args = gson.fromJson<List<String>>(payload, type).orEmpty()
            // Guarded by catching IndexOutOfBoundsException: for an empty list the nickname
            // becomes the empty string and the error is logged. A JSON null element also becomes
            // the empty string, through parseStringOr.
            val nickName: String = try {
                parseStringOr(args[0], "")
            } catch (indexOut: IndexOutOfBoundsException) {
                AppLogger.error(
                    LOG_TAG,
                    "[PushMessage] [get] Exception Occurred : " + indexOut.message + " / Set default nickname"
                )
                ""
            }

            // Same guard for the id. The payload ["dj01"] has no second element, so id falls back
            // to DEFAULT_NO_ID, which is -1. The payload ["dj01","42"] gives id 42 through
            // toIntOrDefault.
            val id: Int = try {
                args[1].toIntOrDefault()
            } catch (indexOut: IndexOutOfBoundsException) {
                AppLogger.error(
                    LOG_TAG,
                    "[PushMessage] [get] Exception Occurred : " + indexOut.message + " / Set default id(" + DEFAULT_NO_ID + ")"
                )
                DEFAULT_NO_ID
            }

            // Maps each known push id to its subclass, and field positions differ by type. For
            // PUSH_CAST_SET_LIKE, the payload ["dj01","Morning","7"] gives LikeCast(id = 7,
            // nickName = "dj01", castTitle = "Morning"), while PUSH_CAST_NEW_POST takes its id
            // from args[1] and its title from args[2]. PUSH_LIVE_NEW_GUEST does not use nickName
            // or id; it reads live id, follower, DJ, title and adult flag from slots 0 to 4.
            return when (pushId) {
                "PUSH_USER_NEW_FOLLOWER" -> UserNewFollower(id, nickName)

                "PUSH_WELCOME_SPOON" -> WelcomeSpoon(id, parseStringOr(args[1], ""))

                "PUSH_PRESENT_STORE_ITEM" -> PresentStoreItem(nickName)

                "PUSH_PRESENT_STORE_SUBSCRIPTION_ITEM" -> PresentStoreSubscriptionItem(nickName)

                "PUSH_CHOICE" -> Choice(id, nickName)

                "PUSH_EXCHANGE_REQUEST" -> ExchangeRequest

                "PUSH_EXCHANGE_COMPLETE" -> ExchangeComplete

                "PUSH_EXCHANGE_CANCEL" -> ExchangeCancel(nickName)
                "PUSH_EXCHANGE_PENDING" -> ExchangePending(parseStringOr(args[0], ""))

                "PUSH_MARKETING_RENEWAL" -> MarketingRenewal(parseStringOr(args[0], ""))

                "PUSH_FEED_NEW_PIN" -> FeedNewPin(args[0].toIntOrDefault(), args[1])

                "PUSH_LIVE_NEW_GUEST" -> LiveNewGuest(
                    args[0].toIntOrDefault(), parseStringOr(args[1], ""), parseStringOr(args[2], ""),
                    parseStringOr(args[3], ""), parseBooleanOr(args[4], false)
                )

                "PUSH_CAST_NEW_POST" -> NewCast(id, nickName, parseStringOr(args[2], ""))

                "PUSH_CAST_NEW_LIVE" -> NewLive(
                    id, nickName, parseStringOr(args[2], ""),
                    parseBooleanOr(args[3], false)
                )

                "PUSH_CAST_NEW_SUBSCRIPTION_LIVE" -> NewSubscriptionLive(
                    id,
                    nickName,
                    parseStringOr(args[2], "")
                )

                "PUSH_CAST_NEW_FAN_LIVE" -> NewFanLive(id, nickName, parseStringOr(args[2], ""))
                "PUSH_CAST_SET_LIKE" -> LikeCast(args[2].toIntOrDefault(), nickName, parseStringOr(args[1], ""))

                "PUSH_CAST_SET_STICKER" -> CastGift(args[2].toIntOrDefault(), nickName, parseStringOr(args[1], ""))

                "PUSH_CAST_MENTION_TEXT_COMMENT" -> CastMentionTextComment(id, nickName)

                "PUSH_CAST_SET_TEXT_COMMENT" -> CastTextComment(id, nickName)

                "PUSH_TALK_INVITE_ME" -> InviteTalk(id, nickName, parseStringOr(args[2], ""))

                "PUSH_TALK_MENTION_VOICE_COMMENT" -> TalkMentionVoiceComment(id, nickName)

                "PUSH_TALK_SET_LIKE" -> LikeTalk(nickName, parseStringOr(args[1], ""))

                "PUSH_TALK_SET_VOICE_COMMENT" -> TalkSetVoiceComment(id, nickName)


                "PUSH_FAN_SET_COMMENT" -> FanSetComment(id, nickName)

                "PUSH_FAN_BJ_SET_COMMENT" -> FanBjSetComment(id, nickName)

                "PUSH_FAN_BJ_SET_NOTICE" -> FanBjSetNotice(id, nickName)

                "PUSH_FAN_SET_MESSAGE" -> FanSetMessage(nickName, parseStringOr(args[3], ""), args[2].toIntOrDefault(), id)

                "PUSH_POST_NEW_POST_BY_FAN" -> NewPostByFan(args[0].toInt(), args[1])
                "PUSH_POST_NEW_POST_BY_DJ" -> NewPostByDj(args[0].toIntOrDefault(), args[1])
                "PUSH_POST_NEW_COMMENT" -> PostNewComment(args[0].toIntOrDefault(),
                    args[1].toIntOrDefault(), args[2], args[3])
                "PUSH_POST_NEW_REPLY" -> PostNewReply(args[0].toIntOrDefault(),
                    args[1].toIntOrDefault(), args[2].toIntOrDefault(), args[3], args[4])
                "PUSH_POST_NEW_MENTION" -> PostNewMention(args[0].toIntOrDefault(),
                    args[1].toIntOrDefault(), args[2], args[3])
                "PUSH_POST_SET_LIKE" -> PostSetLike(args[0].toIntOrDefault(), args[1])

                "PUSH_VOICE_PROFILE_NEW" -> NewVoiceProfile(id, nickName)

                else -> null
            }
        }

        // The default is returned only if the parse call throws.
        private fun parseBooleanOr(s: String?, default: Boolean): Boolean {
            return try {
                // parseBoolean gives true only for "true" in any letter case, so "TRUE" gives
                // true, while "1", "yes" or null give false.
                java.lang.Boolean.parseBoolean(s)
            } catch (ex: Throwable) {
                default
            }
        }

        // Maps a null element, as Gson yields for a JSON null in the array, to the given default.
        private fun parseStringOr(s: String?, default: String): String {
            return if (s != null) s else default
        }

    }

    /**
     * Formats the nickname into the message, and show opens the profile of the user whose id came
     * from args[1].
     */
    @Parcelize
    data class UserNewFollower(val id: Int, val nickName: String) :
        Push(R.string.app_name, R.string.push_user_new_follower, "Profile") {
        override val message: String
            get() = context.getString(messageRes).format(nickName)

        override fun show(activity: FragmentActivity) {
            val user = Author.getInstance(id)
            UserMgr.startProfile(activity, user)
        }
    }

    /**
     * welcomeMsg is the raw args[1] text and becomes the whole message when it is not blank;
     * otherwise the stock resource string is used.
     */
    @Parcelize
    data class WelcomeSpoon(val id: Int, val welcomeMsg: String) :
        Push(R.string.app_name, R.string.push_welcome_spoon, "Welcome") {
        override val message: String
            get() {
                // isBlank treats whitespace-only text like empty text, so "  " also falls back to
                // the resource.
                return if (welcomeMsg.isBlank()) {
                    context.getString(messageRes)
                } else {
                    welcomeMsg
                }
            }

        /**
         * No navigation for this type.
         */
        override fun show(activity: FragmentActivity) {
        }
    }

    /**
     * The message names the sender, and show opens the present store through ExchangeRouter.
     */
    @Parcelize
    data class PresentStoreItem(val nickName: String) :
        Push(R.string.app_name, R.string.push_present_store_item, "Profile") {
        override val message: String
            get() = context.getString(messageRes).format(nickName)

        override fun show(activity: FragmentActivity) {
            ExchangeRouter.openPresentStore(activity)
        }
    }

    /**
     * Same shape as PresentStoreItem, but opens the subscription variant of the present store.
     */
    @Parcelize
    data class PresentStoreSubscriptionItem(val nickName: String) :
        Push(R.string.app_name, R.string.push_present_store_subscription_item, "Profile") {
        override val message: String
            get() = context.getString(messageRes).format(nickName)

        override fun show(activity: FragmentActivity) {
            ExchangeRouter.openPresentStoreSubscription(activity)
        }
    }

    /**
     * Behaves like UserNewFollower with its own message resource: it formats the nickname and
     * opens the profile for id.
     */
    @Parcelize
    data class Choice(val id: Int, val nickName: String) :
        Push(R.string.app_name, R.string.push_choice, "Profile") {
        override val message: String
            get() = context.getString(messageRes).format(nickName)

        override fun show(activity: FragmentActivity) {
            val user = Author.getInstance(id)
            UserMgr.startProfile(activity, user)
        }
    }

    /**
     * Has no fields, so it is declared as an object; parcelling it carries no data, and its
     * message takes no format arguments.
     */
    @Parcelize
    object ExchangeRequest : Push(R.string.app_name, R.string.push_exchange_request, "Exchange") {
        override val message: String
            get() = context.getString(messageRes)

        override fun show(activity: FragmentActivity) {
            ExchangeRouter.openExchange(activity)
        }
    }

    /**
     * Like ExchangeRequest, with its own message; both open the exchange screen.
     */
    @Parcelize
    object ExchangeComplete : Push(R.string.app_name, R.string.push_exchange_complete, "Exchange") {
        override val message: String
            get() = context.getString(messageRes)

        override fun show(activity: FragmentActivity) {
            ExchangeRouter.openExchange(activity)
        }
    }

    /**
     * ExchangeCancel and ExchangePending each carry one text field for the message, and both open
     * the exchange screen like the objects above.
     */
    @Parcelize
    data class ExchangeCancel(val nickName: String) :
        Push(R.string.app_name, R.string.push_exchange_cancel, "Exchange") {
        override val message: String
            get() = context.getString(messageRes).format(nickName)

        override fun show(activity: FragmentActivity) {
            ExchangeRouter.openExchange(activity)
        }
    }

    /**
     * exchangeDate is args[0] exactly as received, inserted into the message without any date
     * parsing.
     */
    @Parcelize
    data class ExchangePending(val exchangeDate: String) :
        Push(R.string.app_name, R.string.push_exchange_pending, "Exchange") {
        override val message: String
            get() = context.getString(messageRes).format(exchangeDate)

        override fun show(activity: FragmentActivity) {
            ExchangeRouter.openExchange(activity)
        }
    }

    /**
     * agreementDate comes from args[0] and goes into the message text; show does nothing.
     */
    @Parcelize
    data class MarketingRenewal(val agreementDate: String) :
        Push(R.string.app_name, R.string.push_marketing_renewal, "Setting") {
        override val message: String
            get() = context.getString(messageRes).format(agreementDate)

        override fun show(activity: FragmentActivity) { /* NOP */
        }
    }

    /**
     * Built from args[0] as the user id and args[1] as the nickname, without using the shared
     * fields.
     */
    @Parcelize
    data class FeedNewPin(val userId: Int, val nickname: String) :
        Push(R.string.app_name, R.string.push_feed_new_pin, "Profile") {
        /**
         * getString with format arguments fills the placeholders directly, to the same effect as
         * the format call used by most other types.
         */
        override val message: String
            get() = context.getString(messageRes, nickname)

        override fun show(activity: FragmentActivity) {
            val user = Author.getInstance(userId)
            // isMoveToFeed is passed as true, unlike the other profile openers in this file.
            UserMgr.startProfile(activity, user, isMoveToFeed = true)
        }
    }

    /**
     * Uses its own payload layout from slots 0 to 4; isAdult routes show through the
     * adult-verification check in showLive.
     */
    @Parcelize
    data class LiveNewGuest(
        val liveId: Int,
        val followerNickname: String,
        val djNickname: String,
        val liveTitle: String,
        val isAdult: Boolean
    ) : Push(R.string.app_name, R.string.push_live_new_guest, "Live") {

        /**
         * Three placeholders, in order: follower nickname, DJ nickname, live title.
         */
        override val message: String
            get() = context.getString(messageRes).format(followerNickname, djNickname, liveTitle)

        override fun show(activity: FragmentActivity) {
            showLive(activity, isAdult, liveId)
        }
    }

    /**
     * Opens the cast without scrolling to comments. The cast is fetched first, so a cast that
     * returns 404 ends in a toast instead of navigation.
     */
    @Parcelize
    data class NewCast(val id: Int, val nickName: String, val castTitle: String) :
        Push(R.string.app_name, R.string.push_cast_new_post, "Cast") {
        override val message: String
            get() = context.getString(messageRes).format(nickName, castTitle)

        override fun show(activity: FragmentActivity) {
            showCast(activity, isScrollCommentReply = false, moveToLatest = false, castId = id)
        }
    }

    /**
     * isAdult comes from args[3]; when it is true, showLive requires adult verification before
     * loading the live.
     */
    @Parcelize
    data class NewLive(
        val id: Int,
        val nickName: String,
        val liveTitle: String,
        val isAdult: Boolean
    ) : Push(R.string.app_name, R.string.push_cast_new_live, "Live") {
        override val message: String
            get() = context.getString(messageRes).format(nickName, liveTitle)

        override fun show(activity: FragmentActivity) {
            showLive(activity, isAdult, id)
        }
    }

    @Parcelize
    data class NewSubscriptionLive(val id: Int, val nickName: String, val liveTitle: String) :
        Push(R.string.app_name, R.string.push_cast_new_subscription_live, "Live") {
        override val message: String
            get() = context.getString(messageRes).format(nickName, liveTitle)

        override fun show(activity: FragmentActivity) {
            // Passes false for the adult flag, so this type never takes the verification branch in
            // showLive.
            showLive(activity, false, id)
        }
    }

    /**
     * Same fields and navigation as NewSubscriptionLive, with its own message resource.
     */
    @Parcelize
    data class NewFanLive(val id: Int, val nickName: String, val liveTitle: String) :
        Push(R.string.app_name, R.string.push_cast_new_fan_live, "Live") {
        override val message: String
            get() = context.getString(messageRes).format(nickName, liveTitle)

        override fun show(activity: FragmentActivity) {
            showLive(activity, false, id)
        }
    }

    /**
     * Like NewCast, but its id came from args[2] and its title from args[1].
     */
    @Parcelize
    data class LikeCast(val id: Int, val nickName: String, val castTitle: String) :
        Push(R.string.app_name, R.string.push_cast_set_like, "Cast") {
        override val message: String
            get() = context.getString(messageRes).format(nickName, castTitle)

        override fun show(activity: FragmentActivity) {
            showCast(activity, isScrollCommentReply = false, moveToLatest = false, castId = id)
        }
    }

    /**
     * The comment types open the cast with isScrollCommentReply and moveToLatest both true, unlike
     * the like and gift types.
     */
    @Parcelize
    data class CastTextComment(val id: Int, val nickName: String) :
        Push(R.string.app_name, R.string.push_cast_set_voice_comment, "Cast") {
        override val message: String
            get() = context.getString(messageRes).format(nickName)

        override fun show(activity: FragmentActivity) {
            showCast(activity, isScrollCommentReply = true, moveToLatest = true, castId = id)
        }
    }

    /**
     * Same fields, payload layout and navigation as LikeCast, with its own message.
     */
    @Parcelize
    data class CastGift(val id: Int, val nickName: String, val castTitle: String) :
        Push(R.string.app_name, R.string.push_cast_set_sticker, "Cast") {
        override val message: String
            get() = context.getString(messageRes).format(nickName, castTitle)

        override fun show(activity: FragmentActivity) {
            showCast(activity, isScrollCommentReply = false, moveToLatest = false, castId = id)
        }
    }

    /**
     * Same navigation as CastTextComment: the cast opens at the latest comments.
     */
    @Parcelize
    data class CastMentionTextComment(val id: Int, val nickName: String) :
        Push(R.string.app_name, R.string.push_cast_mention_voice_comment, "Cast") {
        override val message: String
            get() = context.getString(messageRes).format(nickName)

        override fun show(activity: FragmentActivity) {
            showCast(activity, isScrollCommentReply = true, moveToLatest = true, castId = id)
        }
    }

    /**
     * Opens the talk without opening comments; the talk title fills the second placeholder.
     */
    @Parcelize
    data class InviteTalk(val id: Int, val nickName: String, val talkTitle: String) :
        Push(R.string.app_name, R.string.push_talk_invite_me_2, "Talk") {
        override val message: String
            get() = context.getString(messageRes).format(nickName, talkTitle)

        override fun show(activity: FragmentActivity) {
            showTalk(activity, isScrollCommentReply = false, talkId = id)
        }
    }

    /**
     * Shares its message resource with CastMentionTextComment but opens a talk, with comments
     * open.
     */
    @Parcelize
    data class TalkMentionVoiceComment(val id: Int, val nickName: String) :
        Push(R.string.app_name, R.string.push_cast_mention_voice_comment, "Talk") {
        override val message: String
            get() = context.getString(messageRes).format(nickName)

        override fun show(activity: FragmentActivity) {
            showTalk(activity, isScrollCommentReply = true, talkId = id)
        }
    }

    /**
     * Carries no id, so show opens NotificationsActivity instead of a specific talk.
     */
    @Parcelize
    data class LikeTalk(val nickName: String, val talkTitle: String) :
        Push(R.string.app_name, R.string.push_talk_set_like_2, "Talk") {
        override val message: String
            get() = context.getString(messageRes).format(nickName, talkTitle)

        override fun show(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, NotificationsActivity::class.java))
        }
    }

    /**
     * Opens the talk for id with comments open, like TalkMentionVoiceComment.
     */
    @Parcelize
    data class TalkSetVoiceComment(val id: Int, val nickName: String) :
        Push(R.string.app_name, R.string.push_talk_set_voice_comment, "Talk") {
        override val message: String
            get() = context.getString(messageRes).format(nickName)

        override fun show(activity: FragmentActivity) {
            showTalk(activity, isScrollCommentReply = true, talkId = id)
        }
    }

    /**
     * Opens PostDetailsActivity with postId passed under the extra key "key_post_id" through
     * createIntent; the other post types below do the same.
     */
    @Parcelize
    data class NewPostByFan(val postId: Int, val nickname: String) :
        Push(R.string.app_name, R.string.push_post_new_post_by_fan, "Profile") {
        override val message: String
            get() = context.getString(messageRes, nickname)

        override fun show(activity: FragmentActivity) {
            activity.startActivity(createIntent(activity, PostDetailsActivity::class.java, "key_post_id" to postId))
        }
    }

    @Parcelize
    data class NewPostByDj(val postId: Int, val nickname: String) :
        Push(R.string.app_name, R.string.push_post_new_post_by_dj, "Profile") {
        override val message: String
            get() = context.getString(messageRes, nickname)

        override fun show(activity: FragmentActivity) {
            activity.startActivity(createIntent(activity, PostDetailsActivity::class.java, "key_post_id" to postId))
        }
    }

    /**
     * Built from args[0] as post id, args[1] as comment id, args[2] as nickname and args[3] as
     * contents; the message shows the nickname and contents.
     */
    @Parcelize
    data class PostNewComment(val postId: Int, val commentId: Int, val nickname: String, val contents: String) :
        Push(R.string.app_name, R.string.push_post_new_comment, "Profile") {
        override val message: String
            get() = context.getString(messageRes, nickname, contents)

        override fun show(activity: FragmentActivity) {
            activity.startActivity(createIntent(activity, PostDetailsActivity::class.java, "key_post_id" to postId))
        }
    }

    /**
     * The reply layout shifts by one slot: post, comment and reply ids sit in slots 0 to 2, and
     * nickname and contents in slots 3 and 4.
     */
    @Parcelize
    data class PostNewReply(val postId: Int, val commentId: Int, val replyId: Int, val nickname: String, val contents: String) :
        Push(R.string.app_name, R.string.push_post_new_reply, "Profile") {
        override val message: String
            get() = context.getString(messageRes, nickname, contents)

        override fun show(activity: FragmentActivity) {
            activity.startActivity(createIntent(activity, PostDetailsActivity::class.java, "key_post_id" to postId))
        }
    }

    /**
     * Same payload layout as PostNewComment, with its own message resource.
     */
    @Parcelize
    data class PostNewMention(val postId: Int, val commentId: Int, val nickname: String, val contents: String) :
        Push(R.string.app_name, R.string.push_post_new_mention, "Profile") {
        override val message: String
            get() = context.getString(messageRes, nickname, contents)

        override fun show(activity: FragmentActivity) {
            activity.startActivity(createIntent(activity, PostDetailsActivity::class.java, "key_post_id" to postId))
        }
    }

    /**
     * Takes only a post id from args[0] and a nickname from args[1].
     */
    @Parcelize
    data class PostSetLike(val postId: Int, val nickname: String) :
        Push(R.string.app_name, R.string.push_post_set_like, "Profile") {
        override val message: String
            get() = context.getString(messageRes, nickname)

        override fun show(activity: FragmentActivity) {
            activity.startActivity(createIntent(activity, PostDetailsActivity::class.java, "key_post_id" to postId))
        }
    }

    /**
     * The fan-board types open the profile of the user given by id, each with its own message
     * resource.
     */
    @Parcelize
    data class FanSetComment(val id: Int, val nickName: String) :
        Push(R.string.app_name, R.string.push_fan_set_comment, "Profile") {
        override val message: String
            get() = context.getString(messageRes).format(nickName)

        override fun show(activity: FragmentActivity) {
            val user = Author.getInstance(id)
            UserMgr.startProfile(activity, user)
        }
    }

    @Parcelize
    data class FanBjSetComment(val id: Int, val nickName: String) :
        Push(R.string.app_name, R.string.push_bj_set_comment, "Profile") {
        override val message: String
            get() = context.getString(messageRes).format(nickName)

        override fun show(activity: FragmentActivity) {
            val user = Author.getInstance(id)
            UserMgr.startProfile(activity, user)
        }
    }

    @Parcelize
    data class FanBjSetNotice(val id: Int, val nickName: String) :
        Push(R.string.app_name, R.string.push_fan_bj_set_notice, "Profile") {
        override val message: String
            get() = context.getString(messageRes).format(nickName)

        override fun show(activity: FragmentActivity) {
            val user = Author.getInstance(id)
            UserMgr.startProfile(activity, user)
        }
    }

    /**
     * Filled by fromPayload in constructor order: args[0] nickname, args[3] comment text, args[2]
     * message id and args[1] board owner id.
     */
    @Parcelize
    data class FanSetMessage(val nickName: String, val fancomment: String, val fanMsgId: Int, val fanBoardOwnerId: Int) :
        Push(R.string.app_name, R.string.push_fan_message, "Profile") {
        override val message: String
            get() = context.getString(messageRes).format(nickName, fancomment)

        override fun show(activity: FragmentActivity) {
            // fanMsgId selects the message, and fanBoardOwnerId selects whose board it opens on.
            // fromPayload fills them from args[2] and args[1].
            showFanComment(activity, fanMsgId, fanBoardOwnerId)
        }
    }

    /**
     * Formats the nickname and opens the profile for id, like the fan-board types.
     */
    @Parcelize
    data class NewVoiceProfile(val id: Int, val nickName: String) :
        Push(R.string.app_name, R.string.push_voice_profile_new, "Profile") {
        override val message: String
            get() = context.getString(messageRes).format(nickName)

        override fun show(activity: FragmentActivity) {
            val user = Author.getInstance(id)
            UserMgr.startProfile(activity, user)
        }
    }

    /**
     * Fetches the fan message by fanMsgId, then opens it on the board of fanBoardOwnerId.
     */
    protected fun showFanComment(activity: Activity?, fanMsgId: Int, fanBoardOwnerId: Int) {
        // The message is fetched through prepare, subscribed on io and observed on the main
        // thread, so openUserBoardMessage runs on the UI thread; errors go to onFanCommentError.
        apiService.getFanCommentMessage(fanMsgId)
            .prepare()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ openUserBoardMessage(activity, fanBoardOwnerId, it) }, { onFanCommentError(it) })
    }

    /**
     * activity may be null. For adult lives without verification, the call is handed to
     * UserCertification; otherwise the live is loaded and opened.
     */
    protected fun showLive(activity: Activity?, isAdultLive: Boolean, id: Int) {

        // 성인인증이 필요한 라이브인 경우
        // 성인인증 진행을 해야만 이동할 수 있다.
        if (isAdultLive && !LoginManager.isAdultVerified()) {
            // In this branch the live is not loaded here; UserCertification receives the activity
            // and the live id instead.
            UserCertification.certifyAdultAfterLive(activity, id, true)
        } else {
            // discover = true is passed to the lookup. The result opens through openLive, and
            // failures map to toasts in onLiveError.
            liveRepository.getLive(liveId = id, discover = true)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({ openLive(activity, it) }, { onLiveError(it) })
        }
    }

    /**
     * Loads the cast by id and opens it with the two scroll flags; only a 404 failure produces a
     * toast.
     */
    protected fun showCast(activity: Activity?, isScrollCommentReply: Boolean, moveToLatest: Boolean, castId: Int) {
        apiService.getCast(castId)
            .prepare()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ openCast(activity, isScrollCommentReply, moveToLatest, it) }, { onCastError(it) })
    }

    /**
     * Takes a non-null Activity, unlike the other helpers, because it reads its applicationContext
     * and starts an activity directly.
     */
    protected fun showTalk(activity: Activity, isScrollCommentReply: Boolean, talkId: Int) {
        // 라이브 중에는 스푼톡 단건을 보여주지 않음
        if (LiveNavigator.isInLive) {
            // Instead of opening the talk, cancels every notification this app has posted, through
            // NotificationManagerCompat.
            NotificationManagerCompat.from(activity.applicationContext).cancelAll()
        } else {
            apiService.getTalk(talkId)
                .prepare()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({ openTalk(activity, isScrollCommentReply, it) }, { onTalkError(it) })
        }
    }

    /**
     * Does nothing when activity is null; otherwise the cast's event location is set to
     * "notification_cast" just before routing.
     */
    private fun openCast(activity: Activity?, isScrollCommentReply: Boolean, moveToLatest: Boolean, it: CastItem) {
        activity?.let { act ->
            it.setEventLocation("notification_cast")
            CastRouter.openCast(act, it, isScrollCommentReply, moveToLatest)
        }
    }

    /**
     * Starts TalkSingleActivity with the fetched TalkItem, the LATEST tab and the comment flag as
     * extras.
     */
    private fun openTalk(activity: Activity, isScrollCommentReply: Boolean, it: TalkItem) {
        activity.startActivity(
            Intent(activity, TalkSingleActivity::class.java)
                .putExtra("spoon_talk_item", it)
                .putExtra("spoon_talk", SpoonTalk.LATEST)
                .putExtra("is_open_talk_comment", isScrollCommentReply)
        )
    }

    private fun openLive(activity: Activity?, it: LiveItem) {
        // Marks the live's track location as "notification_live" before opening; activity is
        // passed on as given, possibly null.
        it.setMainTrackLocation("notification_live")
        LiveNavigator.openLive(activity, it)
    }

    private fun openUserBoardMessage(activity: Activity?, fanBoardOwnerId: Int, it: FanComment) {
        // Skips navigation when ActivityUtils reports the activity unavailable, since this runs
        // only after the asynchronous fetch completes.
        if (ActivityUtils.isActivityUnavailable(activity)) return

        UserMgr.startUserBoardMessage(activity, it, fanBoardOwnerId)
    }

    /**
     * Only a 404 code gives a toast saying the content was deleted; any other failure ends here
     * with no feedback.
     */
    private fun onFanCommentError(throwable: Throwable) {
        val code = ExceptionCodes.getCode(throwable)
        if (code == 404) {
            showToast(R.string.result_contents_deleted)
        }
    }

    /**
     * Same 404-only rule as onFanCommentError, applied to cast lookups.
     */
    private fun onCastError(throwable: Throwable) {
        val code = ExceptionCodes.getCode(throwable)
        if (code == 404) {
            showToast(R.string.result_contents_deleted)
        }
    }

    /**
     * Chooses a toast by the code ExceptionCodes extracts. 404, 403 and each listed 300xx code get
     * their own string, and any other code gets the generic result_unable_execute message.
     */
    private fun onLiveError(throwable: Throwable) {
        when (ExceptionCodes.getCode(throwable)) {
            404 -> showToast(R.string.result_contents_deleted)
            403 -> showToast(R.string.live_popup_walkout)
            30005 -> showToast(R.string.live_network_30005)
            30012 -> showToast(R.string.live_network_30012)
            30008 -> showToast(R.string.live_network_30008)
            30004 -> showToast(R.string.live_network_30004)
            30021 -> showToast(R.string.result_live_contents_already_joined)
            else -> showToast(R.string.result_unable_execute)
        }
    }

    /**
     * Same 404-only rule, applied to talk lookups.
     */
    private fun onTalkError(throwable: Throwable) {
        val code = ExceptionCodes.getCode(throwable)
        if (code == 404) {
            showToast(R.string.result_contents_deleted)
        }
    }
}

/**
 * Id used when the payload has no second element.
 */
private const val DEFAULT_NO_ID = -1

/**
 * Tag for the fallback logs written in fromPayload.
 */
private const val LOG_TAG = "[SPOON_PUSH]"
