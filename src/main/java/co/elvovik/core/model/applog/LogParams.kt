/*
 * Holds string keys for the fields of a log entry, as compile-time constants in the companion of
 * an annotation class. With SOURCE retention the annotation is not kept in compiled class files.
 * Each const val is inlined at every use site, so changing a value means recompiling the callers.
 * Most keys are the lowercase snake_case form of their constant names, with the exceptions noted
 * below.
 */
package co.elvovik.core.model.applog

@Retention(AnnotationRetention.SOURCE)
annotation class LogParams {
    companion object {
        /**
         * LEVEL, TYPE and CATEGORY share their names with LogEvent's three properties.
         */
        const val EVENT = "event"
        const val LEVEL = "level"
        const val TYPE = "type"
        const val CATEGORY = "category"
        const val SOURCE = "source"
        const val DATA = "data"
        const val TX = "tx"
        const val SV = "sv"
        const val PROTOCOL = "protocol"
        const val SDK_VERSION = "sdk_version"
        const val ENGINE_NAME = "engine_name"
        const val STATE = "state"
        const val TIME = "time"
        const val IS_UNDER_14 = "is_under_14"
        const val IS_OVER_14_COL = "is_over_14_col"
        const val IS_AGREEMENT = "is_agreement"
        const val IS_LEGAL_REPRESENTATIVE_COL = "is_legal_representative_col"
        const val LIVE_ID = "live_id"
        const val LIVE_AUTHOR_ID = "live_author_id"
        const val IS_FREEZE = "is_freeze"
        const val RETRY = "retry"
        const val CLOSE_STATUS = "close_status"
        const val CLOSE_TYPE = "close_type"
        const val LIVE_TYPE = "live_type"
        const val LIVE_DURATION = "live_duration"
        const val ERROR_CODE = "error_code"
        const val ERROR_DESCRIPTION = "error_description"
        const val PLATFORM_VERSION = "platform_version"
        const val SIZE = "size"
        const val COUNT = "count"
        const val CUMUL_USER_COUNT = "cumul_user_count"
        const val FINAL_USER_COUNT = "final_user_count"
        const val COUNTRY_CODE = "country_code"
        const val IS_SAVE = "is_save"
        const val IS_MUTE = "is_mute"
        const val STATUS_DESCRIPTION = "status_description"
        const val STATUS_CODE = "status_code"
        const val TOTAL = "total"
        const val INAPP_VERSION = "inapp_version"
        const val PRODUCT = "product"
        const val SCREEN_NAME = "screen_name"
        const val ACTION_CATEGORY = "action_category"
        const val ACTION_NAME = "action_name"
        const val IS_MANAGER = "is_manager"
        const val ACTOR = "actor"
        const val LIKES = "likes"
        const val NEW_FANS = "new_fans"
        const val ROUTE_OUTPUT_TYPE = "route_output_type"
        const val IS_SUPPORT = "is_support"
        /**
         * This value is "effect_mode", not the constant name in lowercase.
         */
        const val VOICE_EFFECT_MODE = "effect_mode"
        const val CHANNEL_ID = "channel_id"
        const val SPOONS = "spoons"
        const val HIGHEST_RANK = "highest_rank"
        const val FINAL_RANK = "final_rank"
        const val STREAM_NAME ="stream_name"
        const val TITLE = "title"
        const val SECURITY_KEY = "security_key"
        const val PLAYER_TYPE = "player_type"
        const val RESTART_TYPE ="restart_type"
        const val PUSH_MESSAGE = "push_message"
        const val RETRY_COUNT = "retry_count"
        /**
         * This value is camelCase ("whereUseIt"), unlike the snake_case keys above.
         */
        const val WHERE_USE_IT = "whereUseIt"
    }
}
