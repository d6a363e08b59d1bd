/*
 * gl2jni.c: a stand-in for the gateway maker's libgl2jni, the native side of
 * com.telvetor.android.remotecontroller.corelibinterface.JNILib.
 *
 * The real library talks to the home gateway over the LAN. This one talks to no network: it keeps
 * the gateway's state in memory, read once on first use from a small text file, GL2JNI_GATEWAY if
 * that environment variable is set, else stubs/gl2jni/gateway.txt (the file's header gives the
 * format). Sets, adds and deletes are staged and applied in order by sendBuffer(); gets answer what
 * the state holds; profiles and lists are built through the Java classes' constructors and are never
 * null. A failed login returns false and fires -120 through
 * JNIEventHandler.getJNIEventHandler().eventFromJNI on the calling thread.
 * It exports exactly the 14 natives that JNILib declares and starts no threads, so classes are
 * looked up with FindClass in each call, through the class loader of JNILib.
 */
#include <jni.h>
#include <ctype.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

#define PKG "com/telvetor/android/remotecontroller/corelibinterface/"
#define STR "Ljava/lang/String;"
#define FN(type, name) JNIEXPORT type JNICALL Java_com_telvetor_android_remotecontroller_corelibinterface_JNILib_##name
#define K(a, b) ((a) * 1000 + (b)) /* one key for a (first, second) parameter code pair */
#define DEFAULT_PATH "stubs/gl2jni/gateway.txt"

/* Appends a zeroed element to the growable array a, which has a##_n and a##_cap beside it. */
#define PUSH(a) ((a##_n == a##_cap ? (void)(a = realloc(a, (a##_cap = a##_cap ? 2 * a##_cap : 8) * sizeof *a)) : (void)0), \
                 memset(&a[a##_n], 0, sizeof *a), &a[a##_n++])

/* EndDeviceProfile fields, in the order of a "device=" record. */
enum { D_NAME, D_USERNAME, D_MAC, D_IP, D_CONN, D_BLOCKING, D_CAP, D_SWVER, D_NSTR };
enum { D_HOSTTYPE, D_SIGNAL, D_PHYRATE, D_L2AUTO, D_L2WIFI, D_NINT };
static const char *DEV_STR[D_NSTR] = {"Name", "UserDefineName", "MAC", "IPAddress",
                                      "ConnectionType", "Blocking", "CapabilityType", "SoftwareVersion"};
static const char *DEV_INT[D_NINT] = {"HostType", "SignalStrength", "PhyRate", "L2AutoConfigEnable", "L2WifiStatus"};

/* ParentalControlProfile fields, in the order of its constructor and of a "schedule=" record. */
#define S_N 9
static const char *SCHED_FIELD[S_N] = {"ID", "EndDeviceMAC", "Enable", "ProfileName", "SchedulingDays",
                                       "SchedulingTimeStartHour", "SchedulingTimeStartMin",
                                       "SchedulingTimeStopHour", "SchedulingTimeStopMin"};

/* Plain values of the state file and the parameter codes that get and set them. */
static const struct { const char *key; int code; } PARAM_KEYS[] = {
    {"wifi.ssid", K(1, 1)},       {"wifi.key", K(1, 2)},      {"lan.ip", K(1, 139)},
    {"firmware", K(0, 69)},       {"autoconfig", K(0, 184)},  {"guest.enabled", K(3, 4)},
    {"guest.ssid", K(3, 1)},      {"guest.key", K(3, 2)},
};

typedef struct { char *model, *password; } Gateway;
typedef struct { int code; char *value; } Param;
typedef struct { char *s[D_NSTR]; int n[D_NINT]; } Device;
typedef struct { char *f[4]; } Route; /* destination, mask, gateway, interface: constructor order */
typedef struct { char *f[3]; } Hop;   /* host, address, round-trip times */
typedef struct { char *f[S_N]; } Schedule;
enum { OP_SET, OP_SET_STRING, OP_SET_INDEX, OP_ADD, OP_MODIFY, OP_DELETE };
typedef struct { int op, code, index; char *v[S_N]; } Request; /* v: value(s), or the profile's fields */

static struct {
    Gateway *gw;     int gw_n, gw_cap;
    Param *param;    int param_n, param_cap;
    Device *dev;     int dev_n, dev_cap;
    Route *route;    int route_n, route_cap;
    Hop *hop;        int hop_n, hop_cap;
    Schedule *sched; int sched_n, sched_cap;
    Request *pending; int pending_n, pending_cap;
    char *wan_status, *wan_ip, *wan_mac;
    int wan_phyrate, wan_tx, wan_rx;
    int cpu, uptime;
    char *system_time;
    int found_n, session, next_id;
} st;
static pthread_mutex_t mutex = PTHREAD_MUTEX_INITIALIZER;
static pthread_once_t once = PTHREAD_ONCE_INIT;

/* ---- strings ---- */

static char *copy(const char *s) { return strdup(s ? s : ""); }

static void replace(char **dst, const char *s) { free(*dst); *dst = copy(s); }

static char *lower(char *s) { for (char *p = s; *p; p++) *p = tolower((unsigned char)*p); return s; }

static char *trim(char *s) {
    char *e;
    while (isspace((unsigned char)*s)) s++;
    for (e = s + strlen(s); e > s && isspace((unsigned char)e[-1]); ) *--e = 0;
    return s;
}

/* Splits s at '|' into at most max trimmed fields; fields past the end stay "". Returns the count. */
static int split(char *s, char **f, int max) {
    int n = 1;
    for (int i = 0; i < max; i++) f[i] = "";
    f[0] = s;
    while (n < max && (s = strchr(s, '|'))) { *s++ = 0; f[n++] = s; }
    for (int i = 0; i < n; i++) f[i] = trim(f[i]);
    return n;
}

/* ---- state ---- */

static void set_param(int code, const char *value) {
    for (int i = 0; i < st.param_n; i++)
        if (st.param[i].code == code) { replace(&st.param[i].value, value); return; }
    Param *p = PUSH(st.param);
    p->code = code;
    p->value = copy(value);
}

static const char *get_param(int code) {
    for (int i = 0; i < st.param_n; i++)
        if (st.param[i].code == code) return st.param[i].value;
    return NULL;
}

static Device *find_device(const char *mac) {
    for (int i = 0; i < st.dev_n; i++)
        if (!strcasecmp(st.dev[i].s[D_MAC], mac)) return &st.dev[i];
    return NULL;
}

static int find_schedule(const char *id) {
    for (int i = 0; i < st.sched_n; i++)
        if (!strcmp(st.sched[i].f[0], id)) return i;
    return -1;
}

/* Records of the state file and their field counts. */
static const struct { const char *key; int fields; } RECORDS[] = {
    {"gateway", 2}, {"wan", 6}, {"system", 3}, {"route", 4}, {"hop", 3}, {"device", D_NSTR + D_NINT}, {"schedule", S_N},
};

static void load_line(char *line, const char *path, int lineno) {
    char *eq = strchr(line, '='), *key, *value, *f[16];
    int n;
    size_t i;
    if (!eq) { fprintf(stderr, "gl2jni: %s:%d: no '=', line ignored\n", path, lineno); return; }
    *eq = 0;
    key = trim(line);
    value = trim(eq + 1);
    for (i = 0; i < sizeof PARAM_KEYS / sizeof *PARAM_KEYS; i++)
        if (!strcmp(key, PARAM_KEYS[i].key)) { set_param(PARAM_KEYS[i].code, value); return; }
    for (i = 0; i < sizeof RECORDS / sizeof *RECORDS && strcmp(key, RECORDS[i].key); i++) {}
    if (i == sizeof RECORDS / sizeof *RECORDS) {
        fprintf(stderr, "gl2jni: %s:%d: unknown key '%s', line ignored\n", path, lineno, key);
        return;
    }
    if ((n = split(value, f, 16)) != RECORDS[i].fields) {
        fprintf(stderr, "gl2jni: %s:%d: '%s' has %d fields, not %d; line ignored\n", path, lineno, key, n, RECORDS[i].fields);
        return;
    }
    if (!strcmp(key, "gateway")) {
        Gateway *g = PUSH(st.gw);
        g->model = copy(f[0]);
        g->password = copy(f[1]);
    } else if (!strcmp(key, "wan")) {
        replace(&st.wan_status, f[0]);
        replace(&st.wan_ip, f[1]);
        st.wan_phyrate = atoi(f[2]);
        replace(&st.wan_mac, lower(f[3]));
        st.wan_tx = atoi(f[4]);
        st.wan_rx = atoi(f[5]);
    } else if (!strcmp(key, "system")) {
        st.cpu = atoi(f[0]);
        replace(&st.system_time, f[1]);
        st.uptime = atoi(f[2]);
    } else if (!strcmp(key, "route")) {
        Route *r = PUSH(st.route);
        for (int j = 0; j < 4; j++) r->f[j] = copy(f[j]);
    } else if (!strcmp(key, "hop")) {
        Hop *h = PUSH(st.hop);
        for (int j = 0; j < 3; j++) h->f[j] = copy(f[j]);
    } else if (!strcmp(key, "device")) {
        Device *d = PUSH(st.dev);
        lower(f[D_MAC]);
        for (int j = 0; j < D_NSTR; j++) d->s[j] = copy(f[j]);
        for (int j = 0; j < D_NINT; j++) d->n[j] = atoi(f[D_NSTR + j]);
    } else { /* schedule */
        Schedule *s = PUSH(st.sched);
        lower(f[1]);
        for (int j = 0; j < S_N; j++) s->f[j] = copy(f[j]);
        if (atoi(f[0]) >= st.next_id) st.next_id = atoi(f[0]) + 1;
    }
}

static void load_state(void) {
    const char *path = getenv("GL2JNI_GATEWAY");
    char line[4096];
    int lineno = 0;
    FILE *in;
    if (!path || !*path) path = DEFAULT_PATH;
    st.session = -1;
    st.next_id = 1;
    st.wan_status = copy("");
    st.wan_ip = copy("");
    st.wan_mac = copy("");
    st.system_time = copy("");
    if (!(in = fopen(path, "r"))) {
        fprintf(stderr, "gl2jni: cannot read the gateway state %s: no gateway will be found\n", path);
        return;
    }
    while (fgets(line, sizeof line, in)) {
        char *s = trim(line);
        lineno++;
        if (*s && *s != '#') load_line(s, path, lineno);
    }
    fclose(in);
}

static void lock(void) {
    pthread_once(&once, load_state);
    pthread_mutex_lock(&mutex);
}

static void unlock(void) { pthread_mutex_unlock(&mutex); }

static void free_request(Request *r) {
    for (int j = 0; j < S_N; j++) free(r->v[j]);
}

static void clear_pending(void) {
    for (int i = 0; i < st.pending_n; i++) free_request(&st.pending[i]);
    st.pending_n = 0;
}

/* Applies one staged request to the state (called by sendBuffer, under the lock). */
static void apply(const Request *r) {
    Device *d = r->op <= OP_SET_INDEX ? find_device(r->v[0]) : NULL; /* MAC-keyed sets name the device first */
    int i;
    if (r->op >= OP_ADD && r->code != K(0, 91)) return; /* schedules are the only objects that change */
    switch (r->op) {
    case OP_SET:
        switch (r->code) {
        case K(0, 65): if (st.session >= 0) replace(&st.gw[st.session].password, r->v[0]); break;
        case K(3, 76): st.session = -1; st.uptime = 0; break; /* reboot: the session ends, uptime restarts */
        case K(0, 108): if (d) replace(&d->s[D_BLOCKING], "Blocking"); break;
        case K(0, 109): if (d) replace(&d->s[D_BLOCKING], "Non-Blocking"); break;
        case K(0, 112): break; /* reboot of an L2 device: its state stays */
        case K(0, 113): if (d) d->n[D_L2WIFI] = 1; break;
        case K(0, 114): if (d) d->n[D_L2WIFI] = 0; break;
        default: set_param(r->code, r->v[0]);
        }
        break;
    case OP_SET_STRING:
        if (d && r->code == K(0, 183)) d->n[D_L2AUTO] = !strcasecmp(r->v[1], "TRUE");
        if (d && r->code == K(0, 94)) replace(&d->s[D_USERNAME], r->v[1]);
        break;
    case OP_SET_INDEX:
        if (d && r->code == K(0, 122)) d->n[D_HOSTTYPE] = r->index;
        break;
    case OP_ADD: {
        Schedule *s = PUSH(st.sched);
        char id[16];
        snprintf(id, sizeof id, "%d", st.next_id++); /* the gateway gives the ID; the app's own is ignored */
        s->f[0] = copy(id);
        for (int j = 1; j < S_N; j++) s->f[j] = copy(r->v[j]);
        break;
    }
    case OP_MODIFY:
        if ((i = find_schedule(r->v[0])) >= 0)
            for (int j = 1; j < S_N; j++) replace(&st.sched[i].f[j], r->v[j]);
        break;
    case OP_DELETE:
        if ((i = find_schedule(r->v[0])) >= 0) {
            for (int j = 0; j < S_N; j++) free(st.sched[i].f[j]);
            memmove(&st.sched[i], &st.sched[i + 1], (st.sched_n - i - 1) * sizeof *st.sched);
            st.sched_n--;
        }
        break;
    }
}

/* ---- JNI helpers ---- */

static char *from_java(JNIEnv *env, jstring s) { /* a malloc'd copy; "" for null */
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    char *r = copy(c);
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

static jstring to_java(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s ? s : ""); }

/* Stages a request; takes over the strings in v. */
static void stage(int op, int a, int b, int index, char **v, int nv) {
    lock();
    Request *r = PUSH(st.pending);
    r->op = op;
    r->code = K(a, b);
    r->index = index;
    memcpy(r->v, v, nv * sizeof *v);
    unlock();
}

/* Stages one request per ParentalControlProfile in the list, with its fields copied out. */
static void stage_profiles(JNIEnv *env, int op, int a, int b, jobject list) {
    jclass lc = (*env)->FindClass(env, "java/util/ArrayList");
    jclass pc = (*env)->FindClass(env, PKG "ParentalControlProfile");
    jmethodID size, get;
    jfieldID fid[S_N];
    if (!list || !lc || !pc) return;
    size = (*env)->GetMethodID(env, lc, "size", "()I");
    get = (*env)->GetMethodID(env, lc, "get", "(I)Ljava/lang/Object;");
    for (int j = 0; j < S_N; j++) fid[j] = (*env)->GetFieldID(env, pc, SCHED_FIELD[j], STR);
    for (int i = 0, n = (*env)->CallIntMethod(env, list, size); i < n && !(*env)->ExceptionCheck(env); i++) {
        jobject p = (*env)->CallObjectMethod(env, list, get, i);
        char *v[S_N];
        if ((*env)->ExceptionCheck(env)) break;
        if (!p || !(*env)->IsInstanceOf(env, p, pc)) continue;
        for (int j = 0; j < S_N; j++) {
            jstring s = (*env)->GetObjectField(env, p, fid[j]);
            v[j] = from_java(env, s);
            (*env)->DeleteLocalRef(env, s);
        }
        stage(op, a, b, 0, v, S_N);
        (*env)->DeleteLocalRef(env, p);
    }
}

/* new cls(f[0], ..., f[n-1]) for a constructor taking n Strings. */
static jobject new_from_strings(JNIEnv *env, jclass cls, jmethodID ctor, char *const *f, int n) {
    jvalue args[S_N];
    jobject obj;
    for (int j = 0; j < n; j++) args[j].l = to_java(env, f[j]);
    obj = (*env)->NewObjectA(env, cls, ctor, args);
    for (int j = 0; j < n; j++) (*env)->DeleteLocalRef(env, args[j].l);
    return obj;
}

static jobject new_device(JNIEnv *env, jclass cls, jmethodID ctor, const Device *d) {
    jobject obj = (*env)->NewObject(env, cls, ctor);
    if (!obj) return NULL;
    for (int j = 0; j < D_NSTR; j++) {
        jstring s = to_java(env, d->s[j]);
        (*env)->SetObjectField(env, obj, (*env)->GetFieldID(env, cls, DEV_STR[j], STR), s);
        (*env)->DeleteLocalRef(env, s);
    }
    for (int j = 0; j < D_NINT; j++)
        (*env)->SetIntField(env, obj, (*env)->GetFieldID(env, cls, DEV_INT[j], "I"), d->n[j]);
    return obj;
}

/* JNIEventHandler.getJNIEventHandler().eventFromJNI(code), on the calling thread. */
static void fire(JNIEnv *env, int code) {
    jclass c = (*env)->FindClass(env, PKG "JNIEventHandler");
    jmethodID get, event;
    jobject handler;
    if (!c) return;
    get = (*env)->GetStaticMethodID(env, c, "getJNIEventHandler", "()L" PKG "JNIEventHandler;");
    event = (*env)->GetMethodID(env, c, "eventFromJNI", "(I)V");
    if (!get || !event) return;
    handler = (*env)->CallStaticObjectMethod(env, c, get);
    if (handler && !(*env)->ExceptionCheck(env)) (*env)->CallVoidMethod(env, handler, event, code);
}

/* ---- the natives of JNILib ---- */

FN(void, search)(JNIEnv *env, jobject thiz) {
    lock();
    st.found_n = st.gw_n;
    unlock();
}

FN(jobjectArray, queryDeviceList)(JNIEnv *env, jobject thiz, jstring key) {
    jclass sc = (*env)->FindClass(env, "java/lang/String");
    jobjectArray names;
    if (!sc) return NULL;
    lock();
    if ((names = (*env)->NewObjectArray(env, st.found_n, sc, NULL)))
        for (int i = 0; i < st.found_n; i++) {
            jstring s = to_java(env, st.gw[i].model);
            (*env)->SetObjectArrayElement(env, names, i, s);
            (*env)->DeleteLocalRef(env, s);
        }
    unlock();
    return names;
}

FN(jboolean, loginDevice)(JNIEnv *env, jobject thiz, jint index, jstring password) {
    char *pwd = password ? from_java(env, password) : NULL;
    int ok;
    lock();
    ok = index >= 0 && index < st.found_n && pwd && !strcmp(pwd, st.gw[index].password);
    if (ok) st.session = index;
    unlock();
    free(pwd);
    if (!ok) fire(env, -120);
    return ok ? JNI_TRUE : JNI_FALSE;
}

FN(void, closeSocket)(JNIEnv *env, jobject thiz) {
    lock();
    st.session = -1;
    clear_pending();
    unlock();
}

FN(void, sendBuffer)(JNIEnv *env, jobject thiz) {
    lock();
    for (int i = 0; i < st.pending_n; i++) apply(&st.pending[i]);
    clear_pending();
    unlock();
}

FN(jstring, parameterGetRequest)(JNIEnv *env, jobject thiz, jint a, jint b) {
    jstring r;
    lock();
    const char *v = get_param(K(a, b));
    r = to_java(env, v ? v : "N/A");
    unlock();
    return r;
}

FN(void, parameterSetRequest)(JNIEnv *env, jobject thiz, jint a, jint b, jstring value) {
    char *v[] = {from_java(env, value)};
    stage(OP_SET, a, b, 0, v, 1);
}

FN(void, parameterSetWithStringRequest)(JNIEnv *env, jobject thiz, jint a, jint b, jstring key, jstring value) {
    char *v[] = {from_java(env, key), from_java(env, value)};
    stage(OP_SET_STRING, a, b, 0, v, 2);
}

FN(void, parameterSetWithIndexRequest)(JNIEnv *env, jobject thiz, jint a, jint b, jstring value, jint index) {
    char *v[] = {from_java(env, value)};
    stage(OP_SET_INDEX, a, b, index, v, 1);
}

FN(void, objectAddRequest)(JNIEnv *env, jobject thiz, jint a, jint b, jobject list) {
    stage_profiles(env, OP_ADD, a, b, list);
}

FN(void, objectParameterSetRequest)(JNIEnv *env, jobject thiz, jint a, jint b, jobject list) {
    stage_profiles(env, OP_MODIFY, a, b, list);
}

FN(void, objectDeleteRequest)(JNIEnv *env, jobject thiz, jint a, jint b, jobject list) {
    stage_profiles(env, OP_DELETE, a, b, list);
}

FN(jobject, objectParameterGetRequest)(JNIEnv *env, jobject thiz, jint a, jint b, jint parameter) {
    jclass lc = (*env)->FindClass(env, "java/util/ArrayList"), cls;
    jmethodID add, ctor;
    jobject list, item;
    const char *name = NULL, *sig = NULL;
    if (!lc || !(list = (*env)->NewObject(env, lc, (*env)->GetMethodID(env, lc, "<init>", "()V")))) return NULL;
    add = (*env)->GetMethodID(env, lc, "add", "(Ljava/lang/Object;)Z");
    switch (K(a, b)) {
    case K(1, 105): name = PKG "EndDeviceProfile"; sig = "()V"; break;
    case K(0, 89): name = PKG "ParentalControlProfile"; sig = "(" STR STR STR STR STR STR STR STR STR ")V"; break;
    case K(0, 181): name = PKG "IPV4ForwardingProfile"; sig = "(" STR STR STR STR ")V"; break;
    case K(0, 160): name = PKG "RouteHopProfile"; sig = "(" STR STR STR ")V"; break;
    default: return list; /* unknown: an empty list */
    }
    if (!(cls = (*env)->FindClass(env, name)) || !(ctor = (*env)->GetMethodID(env, cls, "<init>", sig))) return NULL;
    lock();
    int n = K(a, b) == K(1, 105) ? st.dev_n : K(a, b) == K(0, 89) ? st.sched_n : K(a, b) == K(0, 181) ? st.route_n : st.hop_n;
    for (int i = 0; i < n; i++) {
        switch (K(a, b)) {
        case K(1, 105): item = new_device(env, cls, ctor, &st.dev[i]); break;
        case K(0, 89): item = new_from_strings(env, cls, ctor, st.sched[i].f, S_N); break;
        case K(0, 181): item = new_from_strings(env, cls, ctor, st.route[i].f, 4); break;
        default: item = new_from_strings(env, cls, ctor, st.hop[i].f, 3); break;
        }
        if (!item) break;
        (*env)->CallBooleanMethod(env, list, add, item);
        (*env)->DeleteLocalRef(env, item);
        if ((*env)->ExceptionCheck(env)) break;
    }
    unlock();
    return list;
}

FN(jobject, objectParameterNonIndexGetRequest)(JNIEnv *env, jobject thiz, jint a, jint b) {
    int wan = K(a, b) == K(1, 128);
    jclass cls;
    jmethodID ctor;
    jobject obj;
    if (!wan && K(a, b) != K(1, 135)) return NULL;
    cls = (*env)->FindClass(env, wan ? PKG "WanInfoProfile" : PKG "DeviceInfoProfile");
    if (!cls || !(ctor = (*env)->GetMethodID(env, cls, "<init>", wan ? "(" STR STR "I" STR "II)V" : "(I" STR "I)V")))
        return NULL;
    lock();
    if (wan)
        obj = (*env)->NewObject(env, cls, ctor, to_java(env, st.wan_status), to_java(env, st.wan_ip), st.wan_phyrate,
                                to_java(env, st.wan_mac), st.wan_tx, st.wan_rx);
    else
        obj = (*env)->NewObject(env, cls, ctor, st.cpu, to_java(env, st.system_time), st.uptime);
    unlock();
    return obj;
}
