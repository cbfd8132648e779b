/*
 * Adapts the SORIProtocol contract to an RTMP stream by forwarding each call to a native method,
 * with the target URL fixed when the object is built. The constructor stores the URL and runs
 * native creation, so a caller need not call create() first, though create() runs it again. open()
 * hands the stored URL to the native side; writeAudio() and isConnected() then work on that native
 * session, and close() ends it. Errors come in through onErrorMessage(), which logs them and
 * passes them to the callback given at construction.
 */
package com.lorsatro.sdk.sori.protocol;

import com.lorsatro.sdk.common.logging.Log;

import java.util.Locale;

public class SORIRtmpMuxer implements SORIProtocol {

    private static final String TAG = "RtmpMuxer";
    private final String rtmp_url;
    private final SORIProtocolCallback callback;

    public SORIRtmpMuxer(String rtmp_url, SORIProtocolCallback callback) {
        Log.d(TAG, "Protocol: " + PROTOCOL_RTMP);
        if (rtmp_url != null) {
            Log.d(TAG, "RTMP URL: " + rtmp_url);
            this.rtmp_url = rtmp_url;
        } else {
            Log.d(TAG, "URL is NULL");
            this.rtmp_url = null;
        }
        nativeCreate();

        this.callback = callback;
    }

    @Override
    public boolean create() {
        return nativeCreate();
    }

    // SORIProtocol native 함수들
    public native boolean nativeCreate();

    public native int nativeOpen(String rtmpName, int type, int mediaType);

    public native int nativeWriteAudio(byte[] data, int offset, int length, long timestamp);

    public native int nativeWriteVideo(byte[] data, int offset, int length, long timestamp);

    public native int nativeClose();

    public native boolean nativeIsConnected();

    public native void native_write_flv_header(boolean use_videoData, boolean use_audioData);

    public native void native_file_open(String path);

    public native int nativeRead(byte[] inData, int offset, int length);

    public native void native_file_close();

    /**
     * No-op: the RTMP target comes only from the URL given to the constructor, so address and port
     * changes have no effect here.
     */
    @Override
    public void changeAddress(String address) {

    }

    @Override
    public void changePort(int port) {

    }

    @Override
    public int open() {
        // Passes 0 for both type and mediaType; the native result is returned to the caller
        // unchanged.
        return nativeOpen(rtmp_url, 0, 0);
    }

    @Override
    public int writeAudio(byte[] data, int offset, int length, long timestamp) {
        return nativeWriteAudio(data, offset, length, timestamp);
    }

    @Override
    public int close() {
        return nativeClose();
    }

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
        callback.onProtocolError(major_code, sub_code, message);
    }
}
