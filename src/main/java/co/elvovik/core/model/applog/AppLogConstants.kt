/*
 * Source-only annotation whose companion gathers string event type labels, grouped as HTTP and
 * logcat error, purchase, auth and sticker events.
 */
package co.elvovik.core.model.applog

@Retention(AnnotationRetention.SOURCE)
annotation class AppLogConstants {
    companion object {
        const val INAPP_V4 = "v4"

        const val EVENT_TYPE_HTTP = "HTTP"
        /**
         * The logcat error type is the single letter E, unlike the spelled-out lowercase names
         * used below.
         */
        const val EVENT_TYPE_LOGCAT_ERROR = "E"

        // purchase
        const val EVENT_TYPE_PURCHASE_CONNECT = "connect"
        const val EVENT_TYPE_PURCHASE_PENDING_STATE = "pending_state"
        const val EVENT_TYPE_PURCHASE_CONSUME_REMAIN = "consume_remain"
        const val EVENT_TYPE_PURCHASE = "purchase"
        const val EVENT_TYPE_PURCHASE_SEC_KEY = "security_key"
        /**
         * From here the purchase types come in request and response pairs for the server, security
         * key, store and store consume steps.
         */
        const val EVENT_TYPE_PURCHASE_REQ_SERVER = "server_request"
        const val EVENT_TYPE_PURCHASE_RESP_SERVER = "server_response"
        const val EVENT_TYPE_PURCHASE_REQ_KEY = "security_key_request"
        const val EVENT_TYPE_PURCHASE_RESP_KEY = "security_key_response"
        const val EVENT_TYPE_PURCHASE_REQ_STORE = "store_request"
        const val EVENT_TYPE_PURCHASE_RESP_STORE = "store_response"
        const val EVENT_TYPE_PURCHASE_REQ_STORE_CONSUME = "store_consume_request"
        const val EVENT_TYPE_PURCHASE_RESP_STORE_CONSUME = "store_consume_response"

        // auth
        const val EVENT_TYPE_AUTH_SIGN_OUT = "sign_out"
        const val EVENT_TYPE_AUTH_CLEAR_ALL = "clear_all"
        const val EVENT_TYPE_AUTH_ADD_ACCOUNT = "add_account"
        const val EVENT_TYPE_AUTH_SILENT_SIGN_IN = "silent_sign_in"
        const val EVENT_TYPE_AUTH_SIGN_IN = "sign_in"
        const val EVENT_TYPE_AUTH_SIGN_UP = "sign_up"
        const val EVENT_TYPE_AUTH_PHONE_SIGN_UP = "phone_sign_up"
        /**
         * There are four distinct refresh labels, so logs can tell each refresh path apart by
         * name.
         */
        const val EVENT_TYPE_AUTH_REFRESH = "refresh"
        const val EVENT_TYPE_AUTH_REFRESH_SYNC = "refresh_sync"
        const val EVENT_TYPE_AUTH_SCHEDULED_REFRESH = "scheduled_refresh"
        const val EVENT_TYPE_AUTH_CHECK_AND_REFRESH = "check_and_refresh"

        // sticker
        const val EVENT_TYPE_SEND_STICKER_REQ = "send_sticker_request"
        /**
         * Sticker sending is logged as a request and response pair, the same pattern as the
         * purchase steps.
         */
        const val EVENT_TYPE_SEND_STICKER_RESP = "send_sticker_response"
    }
}
