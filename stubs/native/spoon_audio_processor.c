/*
 * Stand-in for the audio SDK's native effect processor (libspoon_audio_processor), which can't be
 * had here: the JNI functions of com.lorsatro.sdk.common.device.SpoonAudioEffector. It keeps the
 * effect mode and the values set and reports them back; the audio passes through unchanged (no
 * effect is computed). Built by build/prepare.py for the machine it runs on and found through
 * java.library.path.
 */
#include <jni.h>
#include <stdio.h>

#define F(name) Java_com_lorsatro_sdk_common_device_SpoonAudioEffector_##name

static int mode;
static double effect_mix, room_size, damping, width, delay, mod_frequency, mod_depth, semitones;

JNIEXPORT jobject JNICALL F(nativeCreateEffector)(JNIEnv *env, jclass cls, jfloat sample_rate) {
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "()V");
    if (init == NULL) return NULL;
    mode = 0;
    return (*env)->NewObject(env, cls, init);
}

JNIEXPORT void JNICALL F(nativeEffect)(JNIEnv *env, jclass cls, jbyteArray dst, jbyteArray src, jlong time, jint n) {
    jsize max = (*env)->GetArrayLength(env, dst);
    if ((*env)->GetArrayLength(env, src) < max) max = (*env)->GetArrayLength(env, src);
    if (n > max) n = max;
    if (n <= 0) return;
    jbyte *in = (*env)->GetByteArrayElements(env, src, NULL);
    (*env)->SetByteArrayRegion(env, dst, 0, n, in);
    (*env)->ReleaseByteArrayElements(env, src, in, JNI_ABORT);
}

JNIEXPORT void JNICALL F(nativeReleaseEffector)(JNIEnv *env, jclass cls) {
    mode = 0;
}

JNIEXPORT void JNICALL F(nativeSetEffectMode)(JNIEnv *env, jclass cls, jint m) {
    mode = m;
}

JNIEXPORT void JNICALL F(nativeSetChorusMode)(JNIEnv *env, jclass cls, jdouble speed, jdouble depth, jdouble mix) {
    mod_frequency = speed;
    mod_depth = depth;
    effect_mix = mix;
}

JNIEXPORT void JNICALL F(nativeSetReverbMode)(JNIEnv *env, jclass cls, jdouble wet, jdouble room, jdouble damp, jdouble w) {
    effect_mix = wet;
    room_size = room;
    damping = damp;
    width = w;
}

JNIEXPORT void JNICALL F(nativeSetDelayMode)(JNIEnv *env, jclass cls, jdouble value) {
    delay = value;
}

JNIEXPORT void JNICALL F(nativeSetPitchMode)(JNIEnv *env, jclass cls, jdouble value) {
    semitones = value;
}

JNIEXPORT void JNICALL F(nativeSetEchoMode)(JNIEnv *env, jclass cls, jdouble value, jdouble depth) {
    delay = value;
    effect_mix = depth;
}

JNIEXPORT void JNICALL F(nativeSetEqMode)(JNIEnv *env, jclass cls, jdoubleArray gains) {
}

JNIEXPORT void JNICALL F(nativeSetCompressorMode)(JNIEnv *env, jclass cls, jdoubleArray gains) {
}

static void put(JNIEnv *env, jobject map, jmethodID method, const char *key, double value) {
    char text[64];
    snprintf(text, sizeof text, "%g", value);
    jstring k = (*env)->NewStringUTF(env, key), v = (*env)->NewStringUTF(env, text);
    (*env)->CallObjectMethod(env, map, method, k, v);
    (*env)->DeleteLocalRef(env, k);
    (*env)->DeleteLocalRef(env, v);
}

JNIEXPORT jobject JNICALL F(nativeGetCurrentValues)(JNIEnv *env, jclass cls) {
    jclass type = (*env)->FindClass(env, "java/util/HashMap");
    jobject map = (*env)->NewObject(env, type, (*env)->GetMethodID(env, type, "<init>", "()V"));
    jmethodID method = (*env)->GetMethodID(env, type, "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    put(env, map, method, "effectMix", effect_mix);
    put(env, map, method, "roomSize", room_size);
    put(env, map, method, "damping", damping);
    put(env, map, method, "width", width);
    put(env, map, method, "delay", delay);
    put(env, map, method, "modFrequency", mod_frequency);
    put(env, map, method, "modDepth", mod_depth);
    put(env, map, method, "semitones", semitones);
    return map;
}
