/*
 * Defines integer error codes for the SDK and maps some of them to readable English messages.
 * Codes are grouped by leading digits: 101xxx for the audio stream, 102xxx for RTC and its
 * WebSocket channel, 103xxx for the streaming session, and 2xxxxx for camera, audio, restart,
 * service, WebSocket, ICE server and ICE connection errors. Callers pass a code to
 * getErrorDescription, which reads the private descriptions map built when the object is first
 * initialized.
 */
package com.lorsatro.sdk.common.errors

/**
 * SORI library error state.
 */
object SORIErrorDefine {
    /**
     * Each constant is a compile-time Int, so its value is inlined at use sites, and callers must
     * be rebuilt to see a changed number.
     */
    const val LIBRARY_LOAD_FAILURE = 101000

    /* SORI Audio Stream Error */
    const val AUDIO_RECORDER_INITIALIZATION_FAILURE = 101100
    const val AUDIO_RECORDER_READ_FAILURE = 101101
    const val AUDIO_RECORDER_START_EXCEPTION = 101102
    const val AUDIO_RECORDER_START_STATE_MISS_MATCH_EXCEPTION = 101103
    const val AUDIO_RECORDER_START_UNKNOWN = 101104

    /**
     * Track codes run from 101200 to 101204, mirroring the recorder block at 1011xx with one extra
     * write-failure code.
     */
    const val AUDIO_TRACK_INITIALIZATION_FAILURE = 101200
    const val AUDIO_TRACK_START_EXCEPTION = 101201
    const val AUDIO_TRACK_START_STATE_MISS_MATCH_EXCEPTION = 101202
    const val AUDIO_TRACK_START_UNKNOWN = 101203
    const val AUDIO_TRACK_WRITE_FAILURE = 101204

    /* SORI RTC Error */
    const val RTC_NO_CONNECTION = 102100 // sending offer SDP in non connected state.
    const val RTC_PEER_CONNECTION_FAILED = 102101
    const val RTC_ICE_CONNECTION_FAILED = 102102
    const val RTC_MULTIPLE_SDP = 102103
    const val RTC_SDP_CREATE_FAILED = 102104
    const val RTC_SDP_SETUP_FAILED = 102105
    const val RTC_PEER_CONNECTION_CREATE_FAILED = 102106
    const val RTC_REJOIN_TIMEOUT = 102107
    /* SORI RTC Websocket Channel Error */
    const val WS_RTC_INVALID_JSON_DATA = 102108
    /**
     * The WebSocket channel codes continue the RTC numbering from 102108 rather than starting a
     * new block, so a new RTC code must skip past 102110 to stay unique.
     */
    const val WS_CH_URI_SYNTAX_EXCEPTION = 102109
    const val WS_CH_CONNECTION_ERROR = 102110

    /* SORI Streaming Session Error */
    const val INIT_STREAMING_SESSION_FAILED = 103100
    const val GET_OPTION_ERROR = 103101
    const val PUBLISH_ERROR = 103102
    const val CONNECTION_FAILURE = 103103
    const val AUTHENTICATION_FAILED = 103104
    const val CONNECTION_TIMEOUT = 103105
    const val TEARDOWN_ERROR = 103106
    const val NOT_SUPPORT_VERSION_ERROR = 103107
    const val SESSION_WRITE_ERROR = 103108
    const val UNKNOWN_HOST_URL = 103109
    const val CONNECT_STREAM_ERROR = 103110

    // SRT, RTMP
    const val SRT_SEND_ERROR = 103111
    /**
     * SRT and RTMP codes share the 1031xx session block and continue its sequence up to 103114.
     */
    const val SRT_CONNECT_ERROR = 103112
    const val SRT_CLOSE_ERROR = 103113
    const val RTMP_CONNECT_ERROR = 103114


    /* SORI Camera Session Source Error */
    const val ERR_CAMERA_OPEN_FAILURE = 210400


    /* SORI Error */
    const val ERR_AUDIO_RECORD_ERROR = 210200
    /**
     * These 2102xx and 2103xx codes are separate from the 1011xx and 1012xx audio codes and have
     * no entries in descriptions.
     */
    const val ERR_AUDIO_RECORD_INIT_ERROR = 210201
    const val ERR_AUDIO_RECORD_START_ERROR = 210202

    const val ERR_AUDIO_TRACK_ERROR = 210300
    const val ERR_AUDIO_TRACK_INIT_ERROR = 210301
    const val ERR_AUDIO_TRACK_START_ERROR = 210302

    /* SING */
    const val ERR_TRIED_RESTART_NOT_OWNER = 200100        // Started as OWNER, can't restart as OWNER
    const val ERR_RESTART_INVALID_LIVEID = 200101         // You can't restart the current live

    /* SORI Service Error */
    // startService Error

    const val ERR_CREATE_ROOM_FAILURE = 220100
    /**
     * Room codes use 2201xx and session codes use 2202xx, while the ICE server codes further down
     * take 2203xx.
     */
    const val ERR_DELETE_ROOM_TOKEN_FAILURE = 220101
    const val ERR_ROOM_TOKEN_FAILURE = 220102
    const val ERR_CREATE_SESSION_FAILURE = 220200
    const val ERR_CREATE_SESSION_SSLEXCEPTION = 220201
    const val ERR_CREATE_SESSION_DUPLICATION = 220202
    const val ERR_CLOSE_SESSION_FAILURE = 220203

    // Websocket Error
    const val ERR_WEBSOCKET_UNKNOWN_ERROR = 240100
    const val ERR_WEBSOCKET_URI_SYNTAX_ERROR = 240101
    const val ERR_WEBSOCKET_CONNECTION_ERROR = 240102
    const val ERR_WEBSOCKET_MSG_PARSING_ERROR = 240103
    const val ERR_WEBSOCKET_SERVER_ERROR = 240104

    // onStart Error
    const val ERR_ROOM_RESPONSE_ERROR = 240201
    const val ERR_SEND_LIVE_SERVICE_FAILURE = 240202
    const val ERR_PUBLISHER_LIST_NOT_EXIST = 240203  // Cannot subscribe. There are no publishers currently.

    // Session Error
    const val ERR_RECONNECTION_TIMEOUT = 240301

    // On Air Error
    const val ERR_ICESERVER_REQUEST_FAILURE = 220301
    /**
     * Although listed after the 2403xx codes, these belong numerically to the 2203xx range next to
     * the session codes.
     */
    const val ERR_ICESERVER_RECEIVE_FAILURE = 220302


    /* ICE Connection */
    const val ERR_ICE_CONNECTION_FAILURE = 280100   // ICE/DTLS connection failure for unknown reasons
    const val ERR_DTLS_CONNECTION_FAILURE = 280101
    const val ERR_SING_ICE_CONNECTION_FAILURE = 280102   // When using SING

    /**
     * Makes the function callable from Java as a static method on SORIErrorDefine instead of
     * through its INSTANCE.
     */
    @JvmStatic
    fun getErrorDescription(code: Int) : String {
        // The lookup matches the exact code: getErrorDescription(101101) returns "Audio recorder
        // read error.", while a code with no entry, such as 210400 or 5, returns
        // "unKnownErrorCode[210400]" or "unKnownErrorCode[5]".
        return descriptions[code] ?: "unKnownErrorCode[$code]"
    }

    /**
     * Only codes from 101000 through 103114 have messages here, and every constant from 200100
     * upward falls through to the fallback text. Keys must be distinct, because hashMapOf keeps
     * the last pair given for a repeated key and would silently replace an earlier message. The
     * map is built once during object initialization, before any call to getErrorDescription can
     * read it.
     */
    private val descriptions = hashMapOf(
        LIBRARY_LOAD_FAILURE to "SDK library could not be loaded.",

        AUDIO_RECORDER_INITIALIZATION_FAILURE to "Audio recorder initialize failed.",
        AUDIO_RECORDER_READ_FAILURE to "Audio recorder read error.",
        AUDIO_RECORDER_START_EXCEPTION to "Audio recorder start exception.",
        AUDIO_RECORDER_START_STATE_MISS_MATCH_EXCEPTION to "Audio recorder state miss match exception.",
        AUDIO_RECORDER_START_UNKNOWN to "Audio recorder unknown error.",

        AUDIO_TRACK_INITIALIZATION_FAILURE to "Audio track initialize failed.",
        AUDIO_TRACK_START_EXCEPTION to "Audio track start exception.",
        AUDIO_TRACK_START_STATE_MISS_MATCH_EXCEPTION to "Audio track state miss match exception.",
        AUDIO_TRACK_START_UNKNOWN to "Audio track unknown error.",
        AUDIO_TRACK_WRITE_FAILURE to "Audio track write error.",

        RTC_NO_CONNECTION to "Sending offer SDP in non connected state.",
        RTC_PEER_CONNECTION_FAILED to "Peer Connection failed.",
        RTC_ICE_CONNECTION_FAILED to "ICE connection failed.",

        RTC_MULTIPLE_SDP to "Multiple SDP create.",
        RTC_SDP_CREATE_FAILED to "createSDP error.",
        RTC_SDP_SETUP_FAILED to "setSDP error.",
        RTC_PEER_CONNECTION_CREATE_FAILED to "Failed to create peer connection.",
        RTC_REJOIN_TIMEOUT to "Error Rejoin Timeout.",

        WS_RTC_INVALID_JSON_DATA to "WebSocket RTC message JSON parsing error.",
        WS_CH_URI_SYNTAX_EXCEPTION to "WebSocket Channel URI error.",
        WS_CH_CONNECTION_ERROR to "WebSocket Channel connection error.",

        // Session
        INIT_STREAMING_SESSION_FAILED to "The streaming session could not be initialized.",
        GET_OPTION_ERROR to "Failed to get option information.",
        PUBLISH_ERROR to "Publishing failed.",
        CONNECTION_FAILURE to "Connection error occurred.",
        AUTHENTICATION_FAILED to "Verification failed.",
        CONNECTION_TIMEOUT to "Timeout occurred while attempting to connect.",
        TEARDOWN_ERROR to "Teardown failed.",
        NOT_SUPPORT_VERSION_ERROR to "This is not supported version.",
        SESSION_WRITE_ERROR to "Broadcast data transmission error.",
        UNKNOWN_HOST_URL to "No address associated with hostname.",
        CONNECT_STREAM_ERROR to "Failed to connect stream.",
        SRT_SEND_ERROR to "SRT send failed.",
        SRT_CONNECT_ERROR to "SRT connect error.",
        SRT_CLOSE_ERROR to "SRT connect close error.",
        RTMP_CONNECT_ERROR to "RTMP connect error.",
    )
}
