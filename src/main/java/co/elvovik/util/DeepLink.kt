/*
 * Defines a closed set of in-app deep link destinations, each a singleton object that carries the
 * page string it stands for. Destinations that take parameters hold them in mutable fields on the
 * object itself. Because each object exists once per process, those fields are shared state: a
 * value assigned stays there until something overwrites it, so every parameter should be set
 * before the link is used. The companion's list enumerates every destination in declaration order.
 */
package co.elvovik.util

import app.util.CategoryCodeSetter
import app.util.IdSettable

/**
 * The targetPage string is the stored identity of each destination; it need not match the object's
 * name, so compare targetPage values rather than names.
 */
sealed class DeepLink(val targetPage: String) {
    companion object {
        /**
         * Holds all 51 destination objects, in the same order they are declared below; any new
         * object must be added here too or it will not appear in this list. The list is built
         * lazily, so it is not created during DeepLink's own class initialization, when a nested
         * object still being initialized could be read as null.
         */
        val all by lazy { listOf(
            NONE,
            USER_ID,
            PURCHASE,
            SPOON_WALLET,
            ITEM_STORE,
            CAST_TOP_100,
            TOP_1_DJ,
            ACTIVITY_PAGE,
            RECOMMEND_PAGE,
            CREATE_CAST,
            CREATE_TALK,
            CREATE_LIVE,
            ANNOUNCEMENT,
            FREE_CHARGE,
            EDIT_PROFILE,
            RANKING_PAGE,
            SETTING_NOTIFICATION,
            CONNECT_ACCOUNT,
            VOICE_PROFILE,
            MY_PROFILE,
            CHOICE_DJ,
            CAST_CATEGORY,
            LIVE_CATEGORY,
            PROFILE_WALL,
            LIVE,
            CAST,
            TALK,
            POST,
            USER,
            PROFILE,
            MAIN,
            SIGN_IN,
            SETTING_MARKETING,
            SETTING_DEVICE,
            MY_SUBSCRIBER,
            MY_SUBSCRIPTION,
            SEARCH,
            ITEM_INVENTORY_LIVE_PLUS,
            ITEM_INVENTORY_FAN_PLUS,
            SAVED_CAST,
            DISCOVERY,
            ITEM_INVENTORY,
            CAST_SPOON_PICK,
            HASHTAG,
            USER_DISCOVERY,
            LIVE_VOICE_RECOMMEND,
            USER_LIVE,
            PAGE_LIKE,
            BUY_ONE_GET_ONE,
            CAST_CURATION,
            EVENT_PAGE,
        ) }
    }

    /**
     * An empty page string, kept as the fallback destination.
     */
    object NONE : DeepLink(targetPage = "")

    object USER_ID : DeepLink(targetPage = "user_id")

    object PURCHASE : DeepLink(targetPage = "purchase")

    object SPOON_WALLET : DeepLink(targetPage = "spoon_wallet")

    object ITEM_STORE : DeepLink(targetPage = "item_store")

    object CAST_TOP_100 : DeepLink(targetPage = "cast_top_100")

    object TOP_1_DJ : DeepLink(targetPage = "top_1_dj")

    object ACTIVITY_PAGE : DeepLink(targetPage = "activity_page")

    object RECOMMEND_PAGE : DeepLink(targetPage = "recommend_page")

    object CREATE_CAST : DeepLink(targetPage = "create_cast")

    object CREATE_TALK : DeepLink(targetPage = "create_talk")

    object CREATE_LIVE : DeepLink(targetPage = "create_live")

    object ANNOUNCEMENT : DeepLink(targetPage = "announcement")

    /**
     * The page string is "free_recharge_page", not "free_charge".
     */
    object FREE_CHARGE : DeepLink(targetPage = "free_recharge_page")

    object EDIT_PROFILE : DeepLink(targetPage = "edit_profile")

    object RANKING_PAGE : DeepLink(targetPage = "ranking_page") {
        /**
         * Defaults to "dj"; a value set once stays for later uses of this object.
         */
        var tab: String = "dj"
    }

    object SETTING_NOTIFICATION : DeepLink(targetPage = "setting_notification")

    object CONNECT_ACCOUNT : DeepLink(targetPage = "connect_account")

    object VOICE_PROFILE : DeepLink(targetPage = "voice_profile")

    object MY_PROFILE : DeepLink(targetPage = "my_profile")

    object CHOICE_DJ : DeepLink(targetPage = "choice_dj")

    /**
     * Category code is exposed through CategoryCodeSetter; it starts empty and keeps the last
     * assigned code.
     */
    object CAST_CATEGORY : DeepLink(targetPage = "cast_category"), CategoryCodeSetter {
        override var categoryCode: String = ""
    }

    object LIVE_CATEGORY : DeepLink(targetPage = "live_category"), CategoryCodeSetter {
        override var categoryCode: String = ""
    }

    /**
     * All three parameters start empty and must be set together, since stale values from an
     * earlier use remain otherwise.
     */
    object PROFILE_WALL : DeepLink(targetPage = "profile_wall") {
        var userId: String = ""
        var country: String = ""
        var tab: String = ""
    }

    object LIVE : DeepLink(targetPage = "live"), IdSettable {
        /**
         * Flag defaults to false; like every field here, it is not reset automatically after use.
         */
        var isFromBraze: Boolean = false
        /**
         * Id comes through IdSettable and defaults to -1 until assigned, as with CAST, TALK and
         * POST below.
         */
        override var id: Int = -1
    }

    object CAST : DeepLink(targetPage = "cast"), IdSettable {
        override var id: Int = -1
    }

    object TALK : DeepLink(targetPage = "talk"), IdSettable {
        override var id: Int = -1
    }

    object POST : DeepLink(targetPage = "post"), IdSettable {
        override var id: Int = -1
    }

    /**
     * Holds its own id field rather than implementing IdSettable, so code that works through
     * IdSettable will not set it; PROFILE below is built the same way.
     */
    object USER : DeepLink(targetPage = "user") {
        var id: Int = -1
        var country: String = ""
    }

    object PROFILE : DeepLink(targetPage = "profile") {
        var id: Int = -1
        var country: String = ""
    }

    object MAIN : DeepLink(targetPage = "main") {
        /**
         * Starts on "live"; a tab set earlier persists across later uses.
         */
        var tab: String = "live"
    }

    /**
     * The page string is "signin" with no underscore, unlike most other page strings here.
     */
    object SIGN_IN : DeepLink(targetPage = "signin")

    object SETTING_MARKETING : DeepLink(targetPage = "setting_marketing")

    object SETTING_DEVICE : DeepLink(targetPage = "setting_device")

    object MY_SUBSCRIBER : DeepLink(targetPage = "my_subscriber")

    object MY_SUBSCRIPTION : DeepLink(targetPage = "my_subscription")

    /**
     * Page string is "search_page"; keyword and type both start empty.
     */
    object SEARCH : DeepLink(targetPage = "search_page") {
        var keyword: String = ""
        var type: String = ""
    }

    /**
     * The page strings drop the "_plus" suffix from the names: "item_inventory_live" and
     * "item_inventory_fan".
     */
    object ITEM_INVENTORY_LIVE_PLUS : DeepLink(targetPage = "item_inventory_live")

    object ITEM_INVENTORY_FAN_PLUS : DeepLink(targetPage = "item_inventory_fan")

    /**
     * Both ids default to -1 and country to empty, so all three need assigning before use.
     */
    object SAVED_CAST : DeepLink(targetPage = "saved_cast") {
        var userId: Int = -1
        var storageId: Int = -1
        var country: String = ""
    }

    object DISCOVERY : DeepLink(targetPage = "discovery")

    object ITEM_INVENTORY : DeepLink(targetPage = "item_inventory")

    object CAST_SPOON_PICK : DeepLink(targetPage = "cast_spoon_pick")

    object HASHTAG : DeepLink(targetPage = "hashtag") {
        var hashtag: String = ""
    }

    object USER_DISCOVERY : DeepLink(targetPage = "user_discovery")

    object LIVE_VOICE_RECOMMEND : DeepLink(targetPage = "voice_recommendation")

    object USER_LIVE : DeepLink(targetPage = "user_live") {
        var userId: Int = -1
    }

    object PAGE_LIKE : DeepLink(targetPage = "like_page")

    /**
     * Maps to "purchase_bogo", separate from PURCHASE's "purchase".
     */
    object BUY_ONE_GET_ONE : DeepLink(targetPage = "purchase_bogo")

    object CAST_CURATION : DeepLink(targetPage = "curation") {
        /**
         * Type is an Int here, unlike SEARCH's String type, and defaults to -1.
         */
        var type: Int = -1
    }

    object EVENT_PAGE : DeepLink(targetPage = "eventpage") {
        /**
         * The url starts empty and keeps whatever was last assigned.
         */
        var url: String = ""
    }
}
