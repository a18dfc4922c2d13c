/* Stand-in for the game's native library cocos2dcpp (engine and game in C++): logs what the game receives. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_cz_game_run_Manage_payResult(JNIEnv *env, jclass manage, jint index, jint result)
{
	char text[64];
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	snprintf(text, sizeof text, "payResult index:%d, result:%d", index, result);
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}
