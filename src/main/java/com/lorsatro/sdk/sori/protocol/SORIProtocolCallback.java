package com.lorsatro.sdk.sori.protocol;

/**
 * Receives errors raised by native protocol code, forwarded from onErrorMessage.
 */
public interface SORIProtocolCallback {

    /**
     * C++쪽에서 발생한 에러에 대한 콜백 함수
     *
     * @param majorCode 코어 에러 코드
     * @param subCode   보다 자세한 코어 서브 에러 코드
     * @param message   major/sub code 변환 시 내부 정보 메시지
     */
    void onProtocolError(int majorCode, int subCode, String message);
}
