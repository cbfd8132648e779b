package com.lorsatro.sdk.sori.protocol;

import com.lorsatro.sdk.common.logging.Log;

import java.util.Arrays;
import java.util.Locale;

/**
 * JNIInterface To SORISrtClient
 */
public class SORISrtClient implements SORIProtocol {

    private static final String TAG = "SrtClient";
    private String address;
    private int port;
    private SORIProtocolCallback callback;

    /**
     * Only starts the native layer. init() must run before open() to set address, port and
     * callback and to create the native module.
     */
    public SORISrtClient() {
        nativeStartUp();
    }

    /**
     * SORIProtocol 모듈 생성 함수
     *
     * @return create 성공 유무
     */
    @Override
    public boolean create() {
        return nativeCreate();
    }

    /**
     * SORIProtocol 모듈 종료 함수
     *
     * @return close 성공 유무 0: 성공. -1: 실패
     */
    @Override
    public int close() {
        return nativeClose();
    }

    /**
     * SORIProtocol 모듈 생성 함수
     *
     * @param address address : IP
     * @param port    port of endpoint
     */

    public void init(String address, int port, SORIProtocolCallback callback) {
        Log.d(TAG, "Protocol: " + PROTOCOL_SRT);
        Log.d(TAG, " IP: " + address + " PORT: " + port);
        this.address = address;
        this.port = port;
        this.callback = callback;
        // Runs nativeCreate after the fields are stored; its result is ignored here, unlike in
        // create().
        nativeCreate();
    }

    /**
     * Media Server 주소 변경 함수
     *
     * @param address media server ip address
     */
    @Override
    public void changeAddress(String address) {
        // Only stores the value; it is read at the next open().
        this.address = address;
    }

    /**
     * Media Server Port 변경 함수
     *
     * @param port media server port
     */
    @Override
    public void changePort(int port) {
        this.port = port;
    }

    /**
     * 오디오 핸드셰이크 진행 함수
     *
     * @return 0 : 성공. -1 : 실패
     */
    @Override
    public int open() {
        // Maps the native boolean to 0 on success and -1 on failure.
        return nativeOpen(address, port) ? 0 : -1;
    }

    /**
     * 오디오 데이터 전송 함수
     *
     * @param data      전송 할 오디오 데이터
     * @param offset    전송 할 오디오 데이터의 오프셋
     * @param length    전송 할 오디오 데이터의 길이
     * @param timestamp 전송 할 오디오 데이터의 타임스탬프
     * @return 0 : 실패. 1 : 성공
     */
    @Override
    public int writeAudio(byte[] data, int offset, int length, long timestamp) {
        // The slice starting at offset is forwarded with length; timestamp is not passed on.
        byte[] slice = offset == 0 ? data : Arrays.copyOfRange(data, offset, offset + length);
        return nativeWriteAudio(slice, length) ? 1 : 0;
    }

    /**
     * 핸드셰이크 연결 상태 전달 함수
     *
     * @return 0 : 연결 안됨. 1 : 연결 됨.
     */
    @Override
    public boolean isConnected() {
        return nativeIsConnected();
    }

    /**
     * Native SORIProtocol 모듈 에러 처리 함수
     *
     * @param major_code core error code
     * @param sub_code   core error sub code
     * @param message    major/sub code 변환 시 내부 정보 메시지
     */
    @Override
    public void onErrorMessage(int major_code, int sub_code, String message) {
        Log.e(TAG, String.format(Locale.getDefault(), "onErrorMessage() "
                + "Code[%d], Status[%d], Message[%s]", major_code, sub_code, message));
        // callback is set only by init().
        callback.onProtocolError(major_code, sub_code, message);
    }

    // these are the functions to be implemented in the native library.
    public native boolean nativeStartUp();

    public native boolean nativeCreate();

    public native boolean nativeOpen(String addr, int port);

    public native boolean nativeReconnect(String addr, int port);

    public native boolean nativeWriteAudio(byte[] data, int length);

    public native int nativeClose();

    public native boolean nativeIsConnected();
}
