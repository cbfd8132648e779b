/*
 * Supplies the string keys under which log parameters are named, as constants in the companion of
 * an annotation class. CATEGORY, LEVEL and TYPE name the three values a LogEvent carries, and the
 * rest name extra fields. Where a trailing comment is given, it records the expected value type.
 */
package co.elvovik.model

/**
 * Logging params
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LogParams {
    companion object {
        /**
         * The string values, not the constant names, are the keys: renaming a constant changes
         * nothing recorded, but editing a value changes the key every caller writes.
         */
        const val CATEGORY = "category"                             // String -> LogCategory
        const val LEVEL = "level"                                   // Int -> Log.Level
        const val TYPE = "type"                                     // String -> LogEvent
        const val IS_UNDER_14 = "is_under_14"                       // Boolean
        const val STREAM_NAME = "stream_name"                       // String
        const val COUNTRY_CODE = "country_code"                     // String
        const val INAPP_VERSION = "inapp_version"                   // String
        const val PLATFORM_VERSION = "platform_version"             // String
        const val SCREEN_NAME = "screen_name"                       // String
        const val PUSH_MESSAGE = "push_message"                     // String
        const val PLAYER_TYPE = "player_type"                       // String
        const val ENGINE_NAME = "engine_name"                       // String
        const val TITLE = "title"                                   // String
        const val STATUS_CODE = "status_code"                       // String
        const val STATUS_DESCRIPTION = "status_description"         // String
        const val COUNT = "count"                                           // Int
        const val SDK_VERSION = "sdk_version"                               // String
        const val EVENT = "event"                                           // String
        const val ERROR_DESCRIPTION = "error_description"                   // String
        const val ERROR_CODE = "error_code"                                 // String
        const val RESTART_TYPE = "restart_type"                             // String
        /**
         * The key is "effect_mode", so searching logs by the constant name VOICE_EFFECT_MODE will
         * not find it.
         */
        const val VOICE_EFFECT_MODE = "effect_mode"
        const val STATE = "state"
        /**
         * RETRY_COUNT and RETRY are separate keys, so a value written under one is not read under
         * the other.
         */
        const val RETRY_COUNT = "retry_count"
        const val RETRY = "retry"
        const val IS_AGREEMENT = "is_agreement"                     // Boolean
        const val LIKES = "likes"
        const val SPOONS = "spoons"
        const val IS_SAVE = "is_save"                                       // Boolean
        const val TOTAL = "total"
        const val DATA = "data"
        /**
         * IS_OVER_14_COL and IS_UNDER_14 are distinct keys; the "_col" suffix is part of the key
         * string.
         */
        const val IS_LEGAL_REPRESENTATIVE_COL = "is_legal_representative_col"       // Boolean
        const val IS_OVER_14_COL = "is_over_14_col"                                 // Boolean

        const val IS_MUTE = "is_mute"                                   // Boolean
        const val SIZE = "size"
        const val IS_MANAGER = "is_manager"                             // Boolean
        const val SOURCE = "source"
        const val ACTION_CATEGORY = "action_category"
        const val ACTION_NAME = "action_name"
        /**
         * This key is camelCase, unlike the others, and has to be matched exactly as written.
         */
        const val WHERE_USE_IT = "whereUseIt"                           // String
        const val ACTOR = "actor"                                       // String

        /**
         * These keys describe a live session, including room, timing, rank and user counts, and
         * sit outside the PURCHASE heading below.
         */
        const val LIVE_ID = "live_id"
        const val ROOM_ID = "room_id"
        const val TIME = "time"
        const val IS_FREEZE = "is_freeze"                                   // Boolean
        const val NEW_FANS = "new_fans"
        const val CUMUL_USER_COUNT = "cumul_user_count"
        const val FINAL_USER_COUNT = "final_user_count"
        const val FINAL_RANK = "final_rank"
        const val HIGHEST_RANK = "highest_rank"
        const val LIVE_DURATION = "live_duration"
        const val LIVE_TYPE = "live_type"
        const val LIVE_CALL_STATE = "live_call_state"

        // PURCHASE
        const val CLOSE_STATUS = "close_status"
        const val CLOSE_TYPE = "close_type"
        const val PRODUCT = "product"
        const val PROTOCOL = "protocol"
        /**
         * The four route keys form input and output pairs, each with a type and a name.
         */
        const val ROUTE_INPUT_TYPE = "route_input_type"
        const val ROUTE_INPUT_NAME = "route_input_name"
        const val ROUTE_OUTPUT_TYPE = "route_output_type"
        const val ROUTE_OUTPUT_NAME = "route_output_name"
        const val IS_SUPPORT = "is_support"
        const val TX = "tx"
        const val LIVE_AUTHOR_ID = "live_author_id"
        const val SECURITY_KEY = "security_key"
    }
}
