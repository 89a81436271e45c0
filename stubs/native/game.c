/*
 * Stand-in for the native game (libgame.so), which is not here. It provides AndroidUtils' native
 * methods: nativeGetServiceBaseUrl answers the setting GDM_SERVICE_BASE_URL (environment), or
 * http://localhost:8080/ when it is unset, and every callback logs its arguments through
 * android.util.Log with the tag "game", so a run or a test can read what the game was told.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static void logGame(JNIEnv *env, const char *text)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "game");
    jstring message = (*env)->NewStringUTF(env, text);
    (*env)->CallStaticIntMethod(env, log, info, tag, message);
    (*env)->DeleteLocalRef(env, message);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, log);
}

JNIEXPORT jstring JNICALL Java_com_fenlaria_slots_AndroidUtils_nativeGetServiceBaseUrl(JNIEnv *env, jclass cls)
{
    const char *url = getenv("GDM_SERVICE_BASE_URL");
    return (*env)->NewStringUTF(env, url != NULL ? url : "http://localhost:8080/");
}

JNIEXPORT void JNICALL Java_com_fenlaria_slots_AndroidUtils_nativeAlertViewCallback(JNIEnv *env, jclass cls,
        jlong callbackAddress, jint buttonIndex)
{
    char line[128];
    snprintf(line, sizeof line, "nativeAlertViewCallback %lld %d", (long long) callbackAddress, (int) buttonIndex);
    logGame(env, line);
}

JNIEXPORT void JNICALL Java_com_fenlaria_slots_AndroidUtils_nativeDownloadResourceProgressCallback(JNIEnv *env,
        jclass cls, jlong callbackAddress, jstring gameName, jint percentage)
{
    char line[4096];
    const char *game = (*env)->GetStringUTFChars(env, gameName, NULL);
    snprintf(line, sizeof line, "nativeDownloadResourceProgressCallback %lld %s %d", (long long) callbackAddress,
            game, (int) percentage);
    (*env)->ReleaseStringUTFChars(env, gameName, game);
    logGame(env, line);
}

JNIEXPORT void JNICALL Java_com_fenlaria_slots_AndroidUtils_nativeDownloadResourceCompleteCallback(JNIEnv *env,
        jclass cls, jlong callbackAddress, jstring gameName, jstring filePath)
{
    char line[4096];
    const char *game = (*env)->GetStringUTFChars(env, gameName, NULL);
    const char *path = (*env)->GetStringUTFChars(env, filePath, NULL);
    snprintf(line, sizeof line, "nativeDownloadResourceCompleteCallback %lld %s %s", (long long) callbackAddress,
            game, path);
    (*env)->ReleaseStringUTFChars(env, filePath, path);
    (*env)->ReleaseStringUTFChars(env, gameName, game);
    logGame(env, line);
}

JNIEXPORT void JNICALL Java_com_fenlaria_slots_AndroidUtils_nativeInAppPurchaseCallback(JNIEnv *env, jclass cls,
        jlong callbackAddress, jlong callbackTarget, jstring successInfo)
{
    char line[4096];
    const char *info = (*env)->GetStringUTFChars(env, successInfo, NULL);
    snprintf(line, sizeof line, "nativeInAppPurchaseCallback %lld %lld %s", (long long) callbackAddress,
            (long long) callbackTarget, info);
    (*env)->ReleaseStringUTFChars(env, successInfo, info);
    logGame(env, line);
}
