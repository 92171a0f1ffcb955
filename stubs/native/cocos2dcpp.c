/* Stand-in for the Cocos2d-x game library (libcocos2dcpp.so), which is not rebuilt here: it
 * implements PlatformSDK's natives by logging what the platform hands the game (tag "cocos2dcpp"). */
#include "log.h"

#define TAG "cocos2dcpp"
#define FN(name) JNIEXPORT void JNICALL Java_com_zalvidor_shentu_PlatformSDK_##name

JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    say(env, TAG, "game library loaded");
    return JNI_VERSION_1_6;
}

FN(onPayResult)(JNIEnv *env, jclass cls, jint result, jstring receipt) {
    char r[1024];
    say(env, TAG, "onPayResult(%d, %s)", result, text(env, receipt, r, sizeof r));
}

FN(onWeChatShare)(JNIEnv *env, jclass cls, jboolean success) {
    say(env, TAG, "onWeChatShare(%s)", success ? "true" : "false");
}

FN(onWechatAuthResult)(JNIEnv *env, jclass cls, jint errcode, jstring code) {
    char c[1024];
    say(env, TAG, "onWechatAuthResult(%d, %s)", errcode, text(env, code, c, sizeof c));
}

FN(onHTPHeartBeat)(JNIEnv *env, jclass cls, jint errcode, jbyteArray business, jint uid, jbyteArray cookie) {
    jsize n = (*env)->GetArrayLength(env, business);
    jbyte *b = (*env)->GetByteArrayElements(env, business, NULL);
    say(env, TAG, "onHTPHeartBeat(%d, %.*s, %d, %d bytes)", errcode, (int) n, (const char *) b, uid,
        (int) (*env)->GetArrayLength(env, cookie));
    (*env)->ReleaseByteArrayElements(env, business, b, JNI_ABORT);
}

FN(onHTPToken)(JNIEnv *env, jclass cls, jstring token) {
    char t[1024];
    say(env, TAG, "onHTPToken(%s)", text(env, token, t, sizeof t));
}

FN(onStartCloudGame)(JNIEnv *env, jclass cls, jint cloudDeviceId, jstring gameGroupDir, jstring cookie,
                     jint packageIndex, jint tid) {
    char g[1024];
    jsize cookieLength = cookie == NULL ? 0 : (*env)->GetStringLength(env, cookie);
    say(env, TAG, "onStartCloudGame(%d, %s, cookie of %d chars, %d, %d)", cloudDeviceId,
        text(env, gameGroupDir, g, sizeof g), (int) cookieLength, packageIndex, tid);
}

FN(onClickCloudGameFloatingIcon)(JNIEnv *env, jclass cls) {
    say(env, TAG, "onClickCloudGameFloatingIcon()");
}
