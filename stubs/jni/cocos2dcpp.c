/*
 * Stand-in for the game's native library libcocos2dcpp (the game's C++ code, not part of this project):
 * GameActivity's native methods, each logging its name and arguments through android.util.Log under
 * the tag "cocos2dcpp", as the game's native code logs to the device log.
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_jp_peltenix_cmm_GameActivity_onCloseAdsInterstitial(JNIEnv *env, jobject self) {
	logLine(env, "onCloseAdsInterstitial()");
}

JNIEXPORT void JNICALL Java_jp_peltenix_cmm_GameActivity_onPostSnsClose(JNIEnv *env, jobject self) {
	logLine(env, "onPostSnsClose()");
}

JNIEXPORT void JNICALL Java_jp_peltenix_cmm_GameActivity_addRewardPoints(JNIEnv *env, jobject self, jboolean result, jint point) {
	char line[64];
	snprintf(line, sizeof line, "addRewardPoints(%s, %d)", result ? "true" : "false", (int) point);
	logLine(env, line);
}

JNIEXPORT void JNICALL Java_jp_peltenix_cmm_GameActivity_submitRankData(JNIEnv *env, jobject self) {
	logLine(env, "submitRankData()");
}
