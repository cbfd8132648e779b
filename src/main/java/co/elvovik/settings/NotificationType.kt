/*
 * Maps each kind of push notification to how it is shown and to what a tap on it opens. There is
 * one enum constant per kind, and each overrides the same accessors over a shared NotiData
 * payload. Display code calls getMessage, getSubMessage, getImage and the user accessors to fill a
 * row. Each accessor reads whichever nested part of NotiData that kind fills (user, cast, talk,
 * textReply, voiceReply, fanComment, billing) and falls back to -1 or "" when the payload or a
 * part of it is null. A tap goes through moveSpoon, which either starts a screen at once or, for
 * casts and talks, first fetches the item on an IO thread and opens it on the main thread. The
 * companion turns a type string into a constant by matching the constant's name.
 */
package co.elvovik.settings

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.api.ServerConfig2
import app.error.mapping.code
import app.talk2.TalkTab
import app.util.SupportUtils
import app.util.ToastUtil
import app.util.createIntent
import app.util.unwrapResponse
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.cast.CastLauncher
import co.elvovik.domain.models.Author
import co.elvovik.model.NotiData
import co.elvovik.profile.board.dj.posts.details.PostDetailsActivity
import co.elvovik.settings.alarm.AlarmSettingsActivity
import co.elvovik.store.StoreManager
import co.elvovik.talk.TalkManager
import co.elvovik.talk.TalkSingleActivity
import co.elvovik.user.UserMgr
import rx.DefaultRxSchedulers
import rx.RxSchedulers

/**
 * Push notification types: message text, image, sender and the screen a tap opens.
 */
enum class NotificationType(internal val messageRes: Int) {
    /**
     * New follower: the sender is data.user, there is no image or sub-line, and a tap opens that
     * user's profile with the location "notification".
     */
    NOTI_1(R.string.push_user_new_follower) {

        // Every getUserId here uses -1 for "no user", so callers must treat -1, not null, as
        // missing; a null payload, a null user or a null id all give -1.
        override fun getUserId(data: NotiData?): Int {
            return data?.user?.id ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.user?.nickname ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.user?.profileUrl ?: ""
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            UserMgr.startProfile(
                activity = activity,
                user = data.user,
                location = "notification"
            )
        }
    },
    /**
     * New cast post: the sender fields come from data.cast rather than data.user, and the message
     * takes two arguments, the cast owner's name and then the cast title. With userName "A" and
     * title "T" the format gets ("A", "T"); with no cast both are "".
     */
    NOTI_2(R.string.push_cast_new_post) {

        override fun getMessage(context: Context, data: NotiData?): String {
            // The arguments are passed in this order, name then title, so the placeholders in
            // messageRes bind to them by position.
            return String.format(context.getString(messageRes), getUserName(data), f(data))
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return f(data)
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.cast?.userId ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.cast?.userName ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.cast?.author?.profileUrl ?: ""
        }

        override fun getImage(data: NotiData?): String {
            return data?.cast?.imageUrl ?: ""
        }

        // Gives the cast title, or "" when it is missing; getMessage and getSubMessage both call
        // it, so the message and the sub-line show the same title.
        private fun f(data: NotiData?): String {
            return data?.cast?.title ?: ""
        }

        // Opens the cast with its comments closed, which is the default of startDetailCast.
        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            startDetailCast(
                activity = activity,
                data = data
            )
        }
    },
    /**
     * Reply on a cast: the image is the cast's, while the sender is the reply author from
     * textReply. getMessage is not overridden, so the default formats the resource with the sender
     * name only.
     */
    NOTI_4(R.string.push_cast_set_voice_comment) {

        override fun getImage(data: NotiData?): String {
            return data?.cast?.imageUrl ?: ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.textReply?.userId ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.textReply?.userName ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.textReply?.author?.profileUrl ?: ""
        }

        // isOpenComment = true asks the cast screen to open with its comments shown, since this
        // notification is about a comment.
        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            startDetailCast(
                activity = activity,
                data = data,
                isOpenComment = true
            )
        }
    },
    /**
     * Mention in a cast reply: it uses the same data sources and tap action as NOTI_4 and differs
     * only in its message resource.
     */
    NOTI_6(R.string.push_cast_mention_voice_comment) {

        override fun getImage(data: NotiData?): String {
            return data?.cast?.imageUrl ?: ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.textReply?.userId ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.textReply?.userName ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.textReply?.author?.profileUrl ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            startDetailCast(
                activity = activity,
                data = data,
                isOpenComment = true
            )
        }
    },
    /**
     * Like on a cast: the liker comes from data.user, while the image and title come from
     * data.cast.
     */
    NOTI_7(R.string.push_cast_set_like) {
        override fun getImage(data: NotiData?): String {
            return data?.cast?.imageUrl ?: ""
        }

        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), getUserName(data), f(data))
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return f(data)
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.user?.id ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.user?.nickname ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.user?.profileUrl ?: ""
        }

        private fun f(data: NotiData?): String {
            return data?.cast?.title ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            startDetailCast(
                activity = activity,
                data = data
            )
        }
    },
    /**
     * Talk invite: the image and title come from data.talk, and the inviter comes from data.user.
     */
    NOTI_8(R.string.push_talk_invite_me_2) {

        override fun getImage(data: NotiData?): String {
            return data?.talk?.imageUrl ?: ""
        }

        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), getUserName(data), f(data))
        }

        // When the title is empty, because the talk is missing or its title is missing or empty,
        // the sub-line shows the common no-title string instead. getMessage still passes the raw
        // title, which may be empty.
        override fun getSubMessage(context: Context, data: NotiData?): String {
            return if (f(data).isEmpty()) {
                context.getString(R.string.common_no_title)
            } else {
                f(data)
            }
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.user?.id ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.user?.nickname ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.user?.profileUrl ?: ""
        }

        private fun f(data: NotiData?): String {
            return data?.talk?.title ?: ""
        }

        // Fetches the talk from the server and then opens it with its comments closed.
        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            startDetailTalk(
                activity = activity,
                data = data
            )
        }
    },
    /**
     * Voice reply on a talk: the image comes from data.talk and the sender from voiceReply, and a
     * tap opens the talk with its comments shown.
     */
    NOTI_10(R.string.push_cast_mention_voice_comment) {

        override fun getImage(data: NotiData?): String {
            return data?.talk?.imageUrl ?: ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.voiceReply?.userId ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.voiceReply?.userName ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.voiceReply?.author?.profileUrl ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            startDetailTalk(
                activity = activity,
                data = data,
                isOpenComment = true
            )
        }
    },
    /**
     * Uses the same data sources and tap action as NOTI_10, with its own message resource.
     */
    NOTI_14(R.string.push_talk_set_voice_comment) {

        override fun getImage(data: NotiData?): String {
            return data?.talk?.imageUrl ?: ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.voiceReply?.userId ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.voiceReply?.userName ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.voiceReply?.author?.profileUrl ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            startDetailTalk(
                activity = activity,
                data = data,
                isOpenComment = true
            )
        }
    },
    /**
     * Sticker on a cast: the message and sub-line carry the cast title, as in NOTI_2, but the
     * sender comes from textReply rather than from the cast.
     */
    NOTI_16(R.string.push_cast_set_sticker) {

        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), getUserName(data), f(data))
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return f(data)
        }

        override fun getImage(data: NotiData?): String {
            return data?.cast?.imageUrl ?: ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.textReply?.userId ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.textReply?.userName ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.textReply?.author?.profileUrl ?: ""
        }

        private fun f(data: NotiData?): String {
            return data?.cast?.title ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            startDetailCast(
                activity = activity,
                data = data
            )
        }
    },
    /**
     * Fan-board comment: the id and name come from the fan comment's author, while the profile
     * image is read from data.user. There is no image or sub-line, and a tap opens data.user's
     * profile.
     */
    NOTI_18(R.string.push_fan_set_comment) {

        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), getUserName(data))
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.fanComment?.author?.id ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.fanComment?.author?.nickname ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.user?.profileUrl ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            UserMgr.startProfile(
                activity = activity,
                user = data.user,
                location = "notification"
            )
        }
    },
    /**
     * Notice from a user: the name comes from data.user, and a tap passes the whole payload to
     * startUserNotice.
     */
    NOTI_21(R.string.push_fan_bj_set_notice) {

        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), getUserName(data))
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.user?.id ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.user?.nickname ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.user?.profileUrl ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            startUserNotice(
                activity = activity,
                data = data
            )
        }
    },
    /**
     * Exchange request: the text is fixed and there is no sender. getMessage calls getString
     * without formatting, so the resource is shown exactly as stored. A tap opens the exchange
     * history.
     */
    NOTI_26(R.string.push_exchange_request) {

        override fun getMessage(context: Context, data: NotiData?): String {
            return context.getString(messageRes)
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return -1
        }

        override fun getUserName(data: NotiData?): String {
            return ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            goExchangeHistory(activity)
        }
    },
    /**
     * Exchange pending: the only format argument is billing.exchange.due_date, inserted as the raw
     * string it arrives as, or "" when any part of that chain is missing.
     */
    NOTI_27(R.string.push_exchange_pending) {

        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), f(data))
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return -1
        }

        override fun getUserName(data: NotiData?): String {
            return ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return ""
        }

        private fun f(data: NotiData?): String {
            return data?.billing?.exchange?.due_date ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            goExchangeHistory(activity)
        }
    },
    /**
     * Exchange complete: fixed text as in NOTI_26, with the same exchange-history target on tap.
     */
    NOTI_28(R.string.push_exchange_complete) {

        override fun getMessage(context: Context, data: NotiData?): String {
            return context.getString(messageRes)
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return -1
        }

        override fun getUserName(data: NotiData?): String {
            return ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            goExchangeHistory(activity)
        }
    },
    /**
     * The text is the unformatted agreement_marketing_title resource, there is no sender, and a
     * tap opens AlarmSettingsActivity.
     */
    NOTI_30(R.string.agreement_marketing_title) {
        override fun getMessage(context: Context, data: NotiData?): String {
            return context.getString(messageRes)
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return -1
        }

        override fun getUserName(data: NotiData?): String {
            return ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            activity.startActivity(activity.createIntent(AlarmSettingsActivity::class.java))
        }
    },
    /**
     * New voice profile: the name comes from data.user, but there is no profile image. On tap,
     * Author.getEmpty() stands in when data.user is null, so startProfile always receives an
     * Author.
     */
    NOTI_31(R.string.push_voice_profile_new) {

        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), getUserName(data))
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.user?.id ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.user?.nickname ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            UserMgr.startProfile(
                activity = activity,
                user = data.user ?: Author.getEmpty(),
                location = "notification"
            )
        }
    },
    /**
     * Store item gift: the sender's profile URL is returned as the main image, while
     * getUserProfileImage stays empty; a tap opens the item store.
     */
    NOTI_32(R.string.push_present_store_item) {
        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), getUserName(data))
        }

        override fun getImage(data: NotiData?): String {
            return data?.user?.profileUrl ?: ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.user?.id ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.user?.nickname ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            StoreManager.openItemStore(activity)
        }

    },
    /**
     * Subscription gift: unlike NOTI_32, the profile URL goes through getUserProfileImage and
     * getImage is empty; a tap opens the store through openItemStoreForGift.
     */
    NOTI_33(R.string.push_present_store_subscription_item) {
        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), getUserName(data))
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.user?.id ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.user?.nickname ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.user?.profileUrl ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            StoreManager.openItemStoreForGift(activity)
        }

    },
    /**
     * NOTI_34 through NOTI_39 all read the sender from data.user and open PostDetailsActivity for
     * data.postId; they differ only in message resource and argument count.
     */
    NOTI_34(R.string.push_post_new_post_by_fan) {

        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), getUserName(data))
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.user?.id ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.user?.nickname ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.user?.profileUrl ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            navigatePostDetails(activity, data.postId)
        }
    },
    /**
     * New comment on a post: data.contents is passed straight in as the second format argument,
     * after the sender name.
     */
    NOTI_35(R.string.push_post_new_comment) {

        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), getUserName(data), data?.contents)
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.user?.id ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.user?.nickname ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.user?.profileUrl ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            navigatePostDetails(activity, data.postId)
        }
    },
    /**
     * Reply on a post: it has the same shape as NOTI_35, with the content passed as the second
     * argument.
     */
    NOTI_36(R.string.push_post_new_reply) {

        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), getUserName(data), data?.contents)
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.user?.id ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.user?.nickname ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.user?.profileUrl ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            navigatePostDetails(activity, data.postId)
        }
    },
    /**
     * Mention in a post: it has the same shape as NOTI_35.
     */
    NOTI_37(R.string.push_post_new_mention) {

        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), getUserName(data), data?.contents)
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.user?.id ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.user?.nickname ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.user?.profileUrl ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            navigatePostDetails(activity, data.postId)
        }
    },
    /**
     * Like on a post: only the sender name is formatted into the message.
     */
    NOTI_38(R.string.push_post_set_like) {

        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), getUserName(data))
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.user?.id ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.user?.nickname ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.user?.profileUrl ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            navigatePostDetails(activity, data.postId)
        }
    },
    /**
     * It has the same shape as NOTI_34 apart from its resource.
     */
    NOTI_39(R.string.push_post_new_post_by_dj) {

        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), getUserName(data))
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.user?.id ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.user?.nickname ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.user?.profileUrl ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            navigatePostDetails(activity, data.postId)
        }
    },
    /**
     * New pin: the sender comes from data.user, but a tap opens the sender's board tab rather than
     * a post.
     */
    NOTI_40(R.string.push_feed_new_pin) {

        override fun getMessage(context: Context, data: NotiData?): String {
            return String.format(context.getString(messageRes), getUserName(data))
        }

        override fun getImage(data: NotiData?): String {
            return ""
        }

        override fun getSubMessage(context: Context, data: NotiData?): String {
            return ""
        }

        override fun getUserId(data: NotiData?): Int {
            return data?.user?.id ?: -1
        }

        override fun getUserName(data: NotiData?): String {
            return data?.user?.nickname ?: ""
        }

        override fun getUserProfileImage(data: NotiData?): String {
            return data?.user?.profileUrl ?: ""
        }

        override fun moveSpoon(activity: FragmentActivity, data: NotiData) {
            // Without a user id nothing opens. Only the id is known here, so a minimal Author is
            // built from it, and the board tab opens instead of a source.
            data.user?.id?.let {
                UserMgr.startProfile(
                    activity = activity,
                    user = Author.getInstance(it),
                    tab = "board"
                )
            }
        }
    };

    /**
     * This is the default for every constant that does not override it: the resource formatted
     * with the sender name only. String.format ignores surplus arguments but throws when the
     * resource holds more placeholders than it is given, so a constant whose resource needs a
     * second value must override this, as NOTI_2 and NOTI_8 do.
     */
    open fun getMessage(context: Context, data: NotiData?): String {
        return String.format(context.getString(messageRes), getUserName(data))
    }

    /**
     * Gives the main image URL, or "" when this kind has none.
     */
    abstract fun getImage(data: NotiData?): String

    /**
     * Gives the second line of text, or "" when this kind shows none.
     */
    abstract fun getSubMessage(context: Context, data: NotiData?): String

    abstract fun getUserId(data: NotiData?): Int

    abstract fun getUserName(data: NotiData?): String

    abstract fun getUserProfileImage(data: NotiData?): String

    /**
     * Performs the tap action. Unlike the display accessors, it requires a non-null payload, so
     * the caller must have data before calling.
     */
    abstract fun moveSpoon(activity: FragmentActivity, data: NotiData)

    /**
     * Opens post details with the id stored under "key_post_id". It is protected, so only the
     * constants call it.
     */
    protected fun navigatePostDetails(activity: FragmentActivity, postId: Int) {
        activity.startActivity(
            activity.createIntent(
                PostDetailsActivity::class.java,
                "key_post_id" to postId
            )
        )
    }

    /**
     * Opens the exchange history page through StoreManager; the activity may be null and is passed
     * on unchanged.
     */
    fun goExchangeHistory(activity: Activity?) {
        StoreManager.openExchangeWeb(activity)
    }

    /**
     * Fetches the cast before opening it, so a tap shows the server's current copy rather than the
     * one in the payload. A missing cast id shows the deleted-content toast and sends no request.
     */
    fun startDetailCast(activity: Activity, data: NotiData, isOpenComment: Boolean = false) {
        val castId = data.cast?.id

        if (castId == null) {
            ToastUtil.showToast(R.string.result_contents_deleted)
            return
        }
        // The request runs on the IO scheduler, and the result is delivered on the main scheduler,
        // so starting the screen and showing toasts happen on the main thread.
        spoonServerRepo.media.getCast(castId)
            .unwrapResponse()
            .subscribeOn(
                rxSchedulers.io()
            )
            .observeOn(
                rxSchedulers
                    .main()
            ).subscribe({
                // The response can arrive after the user has left the screen; if the activity is
                // finishing, the result is dropped and nothing opens.
                if (SupportUtils.isActivityFinishing(activity)) return@subscribe
                // The copy carries eventLocation "notification_cast" into the opened screen and
                // leaves the fetched object unchanged.
                CastLauncher.openCastSingle(
                    context = activity,
                    cast = it.copy(eventLocation = "notification_cast"),
                    isOpenComments = isOpenComment
                )
            }, {
                // 404 에러만 삭제 팝업 띄움
                if (it.code() == 404) {
                    ToastUtil.showToast(R.string.result_contents_deleted)
                }
            })
    }

    /**
     * Follows the same flow as startDetailCast, but for talks: a missing id gives the deleted
     * toast, the talk is fetched on IO, and only a 404 gives the toast on failure. On success it
     * opens TalkSingleActivity with the fetched talk, the comment flag and the LATEST tab as
     * extras.
     */
    fun startDetailTalk(activity: Activity, data: NotiData, isOpenComment: Boolean = false) {
        val talkId = data.talk?.id

        if (talkId == null) {
            ToastUtil.showToast(R.string.result_contents_deleted)
            return
        }
        spoonServerRepo.media.getTalk(talkId)
            .unwrapResponse()
            .subscribeOn(
                rxSchedulers
                    .io()
            )
            .observeOn(
                rxSchedulers
                    .main()
            ).subscribe({
                if (SupportUtils.isActivityFinishing(activity)) return@subscribe
                // The location is set on the shared TalkManager before the talk screen is started.
                TalkManager.getTalkManager().location = "Notification"
                activity.startActivity(
                    activity.createIntent(
                        TalkSingleActivity::class.java,
                        "is_open_talk_comment" to isOpenComment,
                        "spoon_talk_item" to it,
                        "spoon_talk" to TalkTab.LATEST
                    )
                )
            }, {
                // 404 에러만 삭제 팝업 띄움
                if (it.code() == 404) {
                    ToastUtil.showToast(R.string.result_contents_deleted)
                }
            })
    }

    /**
     * Hands the whole payload to UserMgr.startUserNotice.
     */
    fun startUserNotice(activity: Activity, data: NotiData) {
        UserMgr.startUserNotice(
            activity = activity,
            data = data
        )
    }

    /**
     * Each enum constant is its own instance, so each one creates this lazily on its first cast or
     * talk fetch; a constant that never fetches never reads SpoonApplication.configLazy.
     */
    private val spoonServerRepo: ServerConfig2 by lazy {
        SpoonApplication.configLazy
    }

    /**
     * Like the server config, this is per constant: one DefaultRxSchedulers is made on each
     * constant's first fetch.
     */
    private val rxSchedulers: RxSchedulers by lazy {
        DefaultRxSchedulers()
    }

    companion object {
        /**
         * Matches by exact, case-sensitive constant name. The return inside forEach leaves
         * findByType on the first match; if the loop ends, .let { null } turns its Unit result
         * into null. For example, "NOTI_7" gives NOTI_7, while "noti_7", "NOTI_3" and null give
         * null.
         */
        fun findByType(s: String?): NotificationType? {
            return NotificationType.values().forEach {
                if (it.toString() == s) {
                    return it
                }
            }.let { null }
        }

        /**
         * JvmStatic lets Java callers write NotificationType.find(s) without going through
         * Companion, and it gives the same result as findByType.
         */
        @JvmStatic
        fun find(s: String?): NotificationType? {
            return NotificationType.findByType(s)
        }
    }
}
