/*
 * Stand-in for the app's own native library "native-lib", which holds the API key and the first API URL.
 * It hands back the settings NEWS_API_AUTH and NEWS_API_URL from the environment ("" when unset).
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL Java_com_velroren_android_activity_Splash_getStringAuth(JNIEnv *env, jclass cls) {
    return setting(env, "NEWS_API_AUTH");
}

JNIEXPORT jstring JNICALL Java_com_velroren_android_activity_Splash_getStringUrl(JNIEnv *env, jclass cls) {
    return setting(env, "NEWS_API_URL");
}
