/* Stand-in for the native hook library (libbootstrap.so) that runs before Unity: it only logs
 * what Boostrap hands it (tag "bootstrap"). */
#include "log.h"

JNIEXPORT void JNICALL Java_com_zalvidor_shentu_Boostrap_init(JNIEnv *env, jclass cls, jstring path, jboolean enable) {
    char p[1024];
    say(env, "bootstrap", "init(%s, %s)", text(env, path, p, sizeof p), enable ? "true" : "false");
}
