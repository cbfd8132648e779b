/*
 * Stand-in for the audio SDK's native streaming engine (libsori), which can't be had here: the JNI
 * functions that com.lorsatro.sdk.sori.protocol.SrtClient and RtmpMuxer declare. No media leaves the
 * machine: a session is "connected" once opened with an address (SRT) or a URL (RTMP), takes the
 * audio written to it while connected (counting the bytes) and is closed by close. Built by
 * build/prepare.py for the machine it runs on and found through java.library.path.
 */
#include <jni.h>

static int srt_connected;
static long long srt_bytes;
static int rtmp_connected;
static long long rtmp_bytes;

/* SrtClient */

JNIEXPORT jboolean JNICALL Java_com_lorsatro_sdk_sori_protocol_SrtClient_nativeStartUp(JNIEnv *env, jobject self) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_lorsatro_sdk_sori_protocol_SrtClient_nativeCreate(JNIEnv *env, jobject self) {
    srt_connected = 0;
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_lorsatro_sdk_sori_protocol_SrtClient_nativeClose(JNIEnv *env, jobject self) {
    srt_connected = 0;
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_lorsatro_sdk_sori_protocol_SrtClient_nativeOpen(JNIEnv *env, jobject self, jstring addr, jint port) {
    srt_connected = addr != NULL && port > 0;
    return srt_connected ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_lorsatro_sdk_sori_protocol_SrtClient_nativeReconnect(JNIEnv *env, jobject self, jstring addr, jint port) {
    return Java_com_lorsatro_sdk_sori_protocol_SrtClient_nativeOpen(env, self, addr, port);
}

JNIEXPORT jboolean JNICALL Java_com_lorsatro_sdk_sori_protocol_SrtClient_nativeIsConnected(JNIEnv *env, jobject self) {
    return srt_connected ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_lorsatro_sdk_sori_protocol_SrtClient_nativeWriteAudio(JNIEnv *env, jobject self, jbyteArray data, jint length) {
    if (!srt_connected || data == NULL || length < 0 || length > (*env)->GetArrayLength(env, data)) return JNI_FALSE;
    srt_bytes += length;
    return JNI_TRUE;
}

/* RtmpMuxer */

JNIEXPORT jboolean JNICALL Java_com_lorsatro_sdk_sori_protocol_RtmpMuxer_nativeCreate(JNIEnv *env, jobject self) {
    rtmp_connected = 0;
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_lorsatro_sdk_sori_protocol_RtmpMuxer_nativeClose(JNIEnv *env, jobject self) {
    rtmp_connected = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lorsatro_sdk_sori_protocol_RtmpMuxer_nativeOpen(JNIEnv *env, jobject self, jstring url, jint width, jint height) {
    rtmp_connected = url != NULL;
    return rtmp_connected ? 0 : -1;
}

JNIEXPORT void JNICALL Java_com_lorsatro_sdk_sori_protocol_RtmpMuxer_nativeFileOpen(JNIEnv *env, jobject self, jstring path) {
}

JNIEXPORT void JNICALL Java_com_lorsatro_sdk_sori_protocol_RtmpMuxer_nativeFileClose(JNIEnv *env, jobject self) {
}

JNIEXPORT jboolean JNICALL Java_com_lorsatro_sdk_sori_protocol_RtmpMuxer_nativeIsConnected(JNIEnv *env, jobject self) {
    return rtmp_connected ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_lorsatro_sdk_sori_protocol_RtmpMuxer_nativeWriteFlvHeader(JNIEnv *env, jobject self, jboolean audio, jboolean video) {
}

static jint rtmp_write(JNIEnv *env, jbyteArray data, jint offset, jint length) {
    if (!rtmp_connected || data == NULL || offset < 0 || length < 0
            || offset + length > (*env)->GetArrayLength(env, data)) return 0;
    rtmp_bytes += length;
    return length > 0 ? length : 1;
}

JNIEXPORT jint JNICALL Java_com_lorsatro_sdk_sori_protocol_RtmpMuxer_nativeWriteVideo(JNIEnv *env, jobject self, jbyteArray data, jint offset, jint length, jlong ts) {
    return rtmp_write(env, data, offset, length);
}

JNIEXPORT jint JNICALL Java_com_lorsatro_sdk_sori_protocol_RtmpMuxer_nativeWriteAudio(JNIEnv *env, jobject self, jbyteArray data, jint offset, jint length, jlong ts) {
    return rtmp_write(env, data, offset, length);
}

JNIEXPORT jint JNICALL Java_com_lorsatro_sdk_sori_protocol_RtmpMuxer_nativeRead(JNIEnv *env, jobject self, jbyteArray data, jint offset, jint size) {
    return 0;
}
