package com.lorsatro.sdk.sori.protocol;

/**
 * Common transport interface for the SRT and RTMP senders. Return conventions differ: open and
 * close report 0 on success, while writeAudio reports 1 on success and 0 on failure.
 */
public interface SORIProtocol {
    String PROTOCOL_SRT = "SRT";
    String PROTOCOL_RTMP = "RTMP";

    /**
     * Protocol names accepted by this SDK, one per implementation.
     */
    String[] SUPPORTED_PROTOCOLS = {PROTOCOL_SRT, PROTOCOL_RTMP};

    /**
     * SORIProtocol 모듈 생성 함수
     *
     * @return create 성공 유무
     */
    boolean create();

    /**
     * SORIProtocol 모듈 종료 함수
     *
     * @return close 성공 유무 0: 성공. -1: 실패
     */
    int close();

    /**
     * Media Server 주소 변경 함수
     *
     * @param address media server ip address
     */
    void changeAddress(String address);

    /**
     * Media Server Port 변경 함수
     *
     * @param port media server port
     */
    void changePort(int port);

    /**
     * 오디오 핸드셰이크 진행 함수
     *
     * @return 0 : 성공. 그 외 : 실패
     */
    int open();

    /**
     * 오디오 데이터 전송 함수
     *
     * @param data      전송 할 오디오 데이터
     * @param offset    전송 할 오디오 데이터의 오프셋
     * @param length    전송 할 오디오 데이터의 길이
     * @param timestamp 전송 할 오디오 데이터의 타임스탬프
     * @return 0 : 실패. 1 : 성공
     */
    int writeAudio(byte[] data, int offset, int length, long timestamp);

    /**
     * 핸드셰이크 연결 상태 전달 함수
     *
     * @return 0 : 연결 안됨. 1 : 연결 됨.
     */
    boolean isConnected();

    /**
     * Native SORIProtocol 모듈 에러 처리 함수
     *
     * @param major_code core error code
     * @param sub_code   core error sub code
     * @param message    major/sub code 변환 시 내부 정보 메시지
     */
    void onErrorMessage(int major_code, int sub_code, String message);

}
