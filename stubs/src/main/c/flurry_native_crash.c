/*
 * Stand-in for the native crash library (flurry-native-crash-lib) that the native crash modules
 * load. No crash handler is installed: setupBreakpad checks and remembers the crash folder, and
 * setSessionId writes the session id into it, where a crash report would read it.
 */
#include <jni.h>
#include <limits.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

static char crash_dir[PATH_MAX];

JNIEXPORT jboolean JNICALL
Java_com_flurry_android_nativecrash_internal_FlurryNativeCrashModuleStreamingImpl_setupBreakpad(
        JNIEnv *env, jobject self, jstring dir, jobject api_key, jboolean install) {
    if (dir == NULL || api_key == NULL || (*env)->GetDirectBufferAddress(env, api_key) == NULL) {
        return JNI_FALSE;
    }
    const char *path = (*env)->GetStringUTFChars(env, dir, NULL);
    struct stat info;
    jboolean writable = stat(path, &info) == 0 && S_ISDIR(info.st_mode) && access(path, W_OK) == 0
            && strlen(path) < sizeof crash_dir;
    if (writable) {
        strcpy(crash_dir, path);
    }
    (*env)->ReleaseStringUTFChars(env, dir, path);
    return writable;
}

JNIEXPORT void JNICALL
Java_com_flurry_android_nativecrash_internal_FlurryNativeCrashModuleStreamingImpl_setSessionId(
        JNIEnv *env, jobject self, jstring session_id) {
    char file[PATH_MAX + sizeof "/session_id"];
    if (crash_dir[0] == '\0' || session_id == NULL) {
        return;
    }
    snprintf(file, sizeof file, "%s/session_id", crash_dir);
    FILE *out = fopen(file, "w");
    if (out == NULL) {
        return;
    }
    const char *id = (*env)->GetStringUTFChars(env, session_id, NULL);
    fputs(id, out);
    (*env)->ReleaseStringUTFChars(env, session_id, id);
    fclose(out);
}
