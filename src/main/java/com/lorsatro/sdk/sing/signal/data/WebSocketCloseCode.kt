package com.lorsatro.sdk.sing.signal.data

enum class WebSocketCloseCode(private val closeCode: String) {
    NONE("200"), // 일반적인 종료
    BAD_REQUEST("400"), // 잘못된 요청
    UNAUTHORIZED("401"), // 인증 실패
    FORBIDDEN("403"), // 접근 금지
    SESSION_DUP("409"), // 세션 중복 접속
    TOO_MANY_REQUEST("429"); // 과도한 전송

    /**
     * Yields the numeric code, so SESSION_DUP prints as 409 rather than its name.
     */
    override fun toString(): String {
        return closeCode
    }

}
