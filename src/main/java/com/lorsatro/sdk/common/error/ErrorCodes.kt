/*
 * Defines the SDK's numeric error codes as compile-time constants and maps some of them to English
 * descriptions. Every code starting with 1 (the play, connection and streaming groups) has a
 * description. Of the codes starting with 2, only the four effect, volume and Bluetooth codes have
 * one. Callers such as Error's one-argument constructor go through getErrorDescription, which
 * reads the private map and returns a placeholder string for codes that have no entry.
 */
package com.lorsatro.sdk.common.error

object ErrorCodes {
  /**
   * None of the 2xxxxx codes from here through ERR_AUDIO_TRACK_START_ERROR has a description
   * entry, apart from the 2901xx effect, volume and Bluetooth codes. For example,
   * getErrorDescription(ERR_CREATE_ROOM_FAILURE) returns "unKnownErrorCode[220100]".
   */
  const val ERR_TRIED_RESTART_NOT_OWNER = 200100  // 재시작을 시도하였지만 스트리머가 아님
  const val ERR_RESTART_INVALID_LIVEID = 200101   // 재시작을 시도하였지만 유효하지 않은 생방송ID 에러

  const val ERR_CREATE_ROOM_FAILURE = 220100

  const val ERR_DELETE_ROOM_TOKEN_FAILURE = 220101
  const val ERR_ROOM_TOKEN_FAILURE = 220102
  /**
   * Every value in this object is distinct, so each code matches at most one map key.
   * ERR_UNKNOWN_HOST_URL (220103) and UNKNOWN_HOST_URL (103109) are separate codes, and only
   * UNKNOWN_HOST_URL has a description.
   */
  const val ERR_UNKNOWN_HOST_URL = 220103

  const val ERR_CREATE_SESSION_FAILURE = 220200
  const val ERR_CREATE_SESSION_SSLEXCEPTION = 220201
  const val ERR_CREATE_SESSION_DUPLICATION = 220202
  const val ERR_CLOSE_SESSION_FAILURE = 220203

  const val ERR_ICESERVER_REQUEST_FAILURE = 220301
  const val ERR_ICESERVER_RECEIVE_FAILURE = 220302

  const val ERR_WEBSOCKET_UNKNOWN_ERROR = 240100
  const val ERR_WEBSOCKET_URI_SYNTAX_ERROR = 240101
  const val ERR_WEBSOCKET_CONNECTION_ERROR = 240102
  const val ERR_WEBSOCKET_MSG_PARSING_ERROR = 240103
  const val ERR_WEBSOCKET_SERVER_ERROR = 240104

  const val ERR_ROOM_RESPONSE_ERROR = 240201
  const val ERR_SEND_LIVE_SERVICE_FAILURE = 240202
  const val ERR_PUBLISHER_LIST_NOT_EXIST = 240203

  const val ERR_RECONNECTION_TIMEOUT = 240301

  const val ERR_ICE_CONNECTION_FAILURE = 280100
  const val ERR_DTLS_CONNECTION_FAILURE = 280101
  const val ERR_SING_ICE_CONNECTION_FAILURE = 280102

  const val ERR_EFFECT_MODE_FAILURE = 290100
  const val ERR_INVALID_EFFECT_VALUE = 290101
  const val ERR_AUDIO_TRACK_VOLUME_CONTROL_FAILURE = 290102
  const val ERR_BLUETOOTH_PERMISSION_DENIED = 290103

  /**
   * Declaration order does not follow numeric order here: 210400 comes before the 2102xx and
   * 2103xx blocks. Lookups go by value, so the order has no effect.
   */
  const val ERR_CAMERA_OPEN_FAILURE = 210400

  const val ERR_AUDIO_RECORD_ERROR = 210200
  const val ERR_AUDIO_RECORD_INIT_ERROR = 210201
  const val ERR_AUDIO_RECORD_START_ERROR = 210202

  const val ERR_AUDIO_TRACK_ERROR = 210300
  const val ERR_AUDIO_TRACK_INIT_ERROR = 210301
  const val ERR_AUDIO_TRACK_START_ERROR = 210302

  // Play Module Error
  const val LIBRARY_LOAD_FAILURE = 101000 //Library load error

  const val AUDIO_RECORDER_INITIALIZATION_FAILURE = 101100 //Audio recorder initialize error
  const val AUDIO_RECORDER_READ_FAILURE = 101101 //Audio recorder read error
  const val AUDIO_RECORDER_START_EXCEPTION = 101102 //Audio recorder start exception
  const val AUDIO_RECORDER_START_STATE_MISS_MATCH_EXCEPTION = 101103 //Audio state error when recording starts
  const val AUDIO_RECORDER_START_UNKNOWN = 101104 //Audio recorder unknown exception

  const val AUDIO_TRACK_INITIALIZATION_FAILURE = 101200 //Audio track initialize error
  const val AUDIO_TRACK_START_EXCEPTION = 101201 //Audio track start exception
  const val AUDIO_TRACK_START_STATE_MISS_MATCH_EXCEPTION = 101202 //Audio state error when audio track starts
  const val AUDIO_TRACK_START_UNKNOWN = 101203 //Audio track unknown error
  const val AUDIO_TRACK_WRITE_FAILURE = 101204 //Audio track write error

  // Connection error

  // WebRtcConnection Error
  const val RTC_NO_CONNECTION = 102100
  const val RTC_PEER_CONNECTION_FAILED = 102101
  const val RTC_ICE_CONNECTION_FAILED = 102102
  const val RTC_MULTIPLE_SDP = 102103
  const val RTC_SDP_CREATE_FAILED = 102104
  const val RTC_SDP_SETUP_FAILED = 102105
  const val RTC_PEER_CONNECTION_CREATE_FAILED = 102106
  const val RTC_REJOIN_TIMEOUT = 102107
  /**
   * The WS_ codes continue the 1021xx RTC numbering instead of starting their own block, so a new
   * RTC code added after them would need 102111 or higher.
   */
  const val WS_RTC_INVALID_JSON_DATA = 102108
  const val WS_CH_URI_SYNTAX_EXCEPTION = 102109
  const val WS_CH_CONNECTION_ERROR = 102110

  // streaming module
  const val INIT_STREAMING_SESSION_FAILED = 103100 //Streaming session failed to initialized
  const val GET_OPTION_ERROR = 103101 //Error occur while getting its option
  const val PUBLISH_ERROR = 103102 // publish failed
  const val CONNECTION_FAILURE = 103103 //Connection error occur
  const val AUTHENTICATION_FAILED = 103104 //Authentication failure
  const val CONNECTION_TIMEOUT = 103105 //Connection timeout occur
  const val TEARDOWN_ERROR = 103106 //Teardown failed
  const val NOT_SUPPORT_VERSION_ERROR = 103107 //Unsupported version
  const val SESSION_WRITE_ERROR = 103108 // Streams broadcast data transmission error.
  const val UNKNOWN_HOST_URL = 103109
  const val CONNECT_STREAM_ERROR = 103110
  const val SRT_SEND_ERROR = 103111 // SRT msg send error.
  const val SRT_CONNECT_ERROR = 103112 // SRT connect error.
  const val SRT_CLOSE_ERROR = 103113 // SRT connect close error.
  const val RTMP_CONNECT_ERROR = 103114 // RTMP connect error.

  /**
   * hashMapOf builds a mutable map, but it is private and nothing in this object writes to it
   * after initialization, so these entries make up the whole lookup table. If a key appeared
   * twice, the later pair would replace the earlier one.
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

      ERR_BLUETOOTH_PERMISSION_DENIED to "Bluetooth permission denied.",

      ERR_INVALID_EFFECT_VALUE to "Failed to set audio effect value",
      ERR_EFFECT_MODE_FAILURE to "Failed to set audio effect mode",
      ERR_AUDIO_TRACK_VOLUME_CONTROL_FAILURE to "Failed to set track volume",
  )

  /**
   * Lets Java call ErrorCodes.getErrorDescription(code) directly instead of going through
   * INSTANCE. A code with no entry gives null from get, so the elvis fallback puts the code into
   * the text; for example, 999 becomes "unKnownErrorCode[999]".
   */
  @JvmStatic
  fun getErrorDescription(code: Int): String = descriptions.get(code) ?: "unKnownErrorCode[$code]"
}
