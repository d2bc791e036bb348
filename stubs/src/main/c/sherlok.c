/*
 * Stand-in for the native profiling engine "sherlok" (libsherlok), which the profiler
 * (com.sap.portals.runtime.profiler: SherlokTable, SherlokJarm) loads; the engine itself (heap and
 * method profiling of the JVM) is not rebuilt here. This plain stand-in keeps the switches that
 * jniCommand sets and jniStatus reads, records the contexts that enterContext/exitContext receive
 * (jarm requests and their components: calls, elapsed, CPU and longest time) and serves them as
 * the Methods table (3), with its filter, minimums and sort. The memory, reference, history and
 * file tables have their header and no rows. Built by stubs/pom.xml into stubs/target/native.
 */
#include <jni.h>
#include <pthread.h>
#include <regex.h>
#include <stdlib.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

#define NTABLES 18
#define TEXT_MAX 200
#define STACK_MAX 64

typedef struct { char *name, *path; long calls, elapsed, cpu, max; } Context;
typedef struct { int index; long gen; long t0, c0; } Open;
typedef struct { const char *header; char **lines; int n, pos; } Result;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int flags[5];                /* 1 monitor, 2 logger, 3 trace, 4 jarm */
static Context *contexts;
static int ncontexts, capcontexts;
static long generation;             /* counts resets: a context opened before one is dropped */
static Result results[NTABLES + 1]; /* one per table id, the last for any other id */
static int sortcol;

static __thread Open stack[STACK_MAX];
static __thread int depth;

static const char *METHODS = "Elapsed us,Context,Component,Calls,CPU us,Max us";

static const char *header(int id) {
    switch (id) {
    case 0: case 2: return "Size bytes,Class,Instances,Growth bytes";
    case 1: return "Size bytes,Class,Instances,Freed instances";
    case 3: return METHODS;
    case 4: return "Step,Seconds,Size bytes,Instances";
    case 8: return "Class,References";
    case 10: return "no files";
    default: return "Name,Value";
    }
}

static Result *result(int id) {
    return &results[id >= 0 && id < NTABLES ? id : NTABLES];
}

static long micros(clockid_t clock) {
    struct timespec t;
    clock_gettime(clock, &t);
    return t.tv_sec * 1000000L + t.tv_nsec / 1000;
}

static char *text(JNIEnv *env, jstring s) {
    if (s == NULL) return strdup("");
    const char *utf = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(utf);
    (*env)->ReleaseStringUTFChars(env, s, utf);
    return copy;
}

/* A Java string as a table field: "," becomes ";" (it separates fields), cut to TEXT_MAX bytes. */
static char *field(JNIEnv *env, jstring s) {
    char *copy = text(env, s);
    size_t len = strlen(copy);
    if (len > TEXT_MAX) {
        len = TEXT_MAX;
        while (len > 0 && (copy[len] & 0xC0) == 0x80) len--;
        copy[len] = 0;
    }
    for (char *c = copy; *c; c++) if (*c == ',') *c = ';';
    return copy;
}

/* Writes text into a Java char[], cut to its length - 1 and zero-filled to its end. */
static void put(JNIEnv *env, jcharArray array, const char *text) {
    jsize cap = (*env)->GetArrayLength(env, array);
    jstring s = (*env)->NewStringUTF(env, text);
    jsize len = (*env)->GetStringLength(env, s);
    jchar *buf = calloc(cap, sizeof(jchar));
    (*env)->GetStringRegion(env, s, 0, len < cap ? len : cap - 1, buf);
    (*env)->SetCharArrayRegion(env, array, 0, cap, buf);
    free(buf);
    (*env)->DeleteLocalRef(env, s);
}

/* Drops this thread's open contexts of an earlier generation (opened before a reset). */
static void dropStale(void) {
    while (depth > 0 && stack[depth - 1].gen != generation) depth--;
}

static void enter(JNIEnv *env, jstring jname, jstring jpath) {
    char *name = field(env, jname), *path = field(env, jpath);
    pthread_mutex_lock(&lock);
    dropStale();
    int i = 0;
    while (i < ncontexts && (strcmp(contexts[i].name, name) || strcmp(contexts[i].path, path))) i++;
    if (i == ncontexts) {
        if (ncontexts == capcontexts) {
            capcontexts = capcontexts ? 2 * capcontexts : 64;
            contexts = realloc(contexts, capcontexts * sizeof(Context));
        }
        contexts[ncontexts++] = (Context) { name, path, 0, 0, 0, 0 };
    } else {
        free(name);
        free(path);
    }
    if (depth < STACK_MAX) stack[depth++] = (Open) { i, generation, micros(CLOCK_MONOTONIC), micros(CLOCK_THREAD_CPUTIME_ID) };
    pthread_mutex_unlock(&lock);
}

/* Closes the innermost open context of this thread with this name and path; returns its elapsed us. */
static jlong leave(JNIEnv *env, jstring jname, jstring jpath) {
    char *name = field(env, jname), *path = field(env, jpath);
    long elapsed = 0;
    pthread_mutex_lock(&lock);
    dropStale();
    for (int k = depth - 1; k >= 0; k--) {
        Context *c = &contexts[stack[k].index];
        if (strcmp(c->name, name) == 0 && strcmp(c->path, path) == 0) {
            elapsed = micros(CLOCK_MONOTONIC) - stack[k].t0;
            c->calls++;
            c->elapsed += elapsed;
            c->cpu += micros(CLOCK_THREAD_CPUTIME_ID) - stack[k].c0;
            if (elapsed > c->max) c->max = elapsed;
            depth = k;
            break;
        }
    }
    pthread_mutex_unlock(&lock);
    free(name);
    free(path);
    return elapsed;
}

static long number(const Context *c, int col) {
    return col == 3 ? c->calls : col == 4 ? c->cpu : col == 5 ? c->max : c->elapsed;
}

/* Text columns ascending, numbers largest first. */
static int compare(const void *a, const void *b) {
    const Context *x = &contexts[*(const int *) a], *y = &contexts[*(const int *) b];
    if (sortcol == 1) return strcmp(x->name, y->name);
    if (sortcol == 2) return strcmp(x->path, y->path);
    long d = number(y, sortcol) - number(x, sortcol);
    return d > 0 ? 1 : d < 0 ? -1 : 0;
}

/* The column whose title's first word is sort, else the first. */
static int column(const char *titles, const char *sort) {
    size_t len = strlen(sort);
    for (int col = 0; *titles; col++) {
        if (len > 0 && strncmp(titles, sort, len) == 0 && (titles[len] == ' ' || titles[len] == ',' || !titles[len]))
            return col;
        titles += strcspn(titles, ",");
        if (*titles) titles++;
    }
    return 0;
}

/* The Methods table from the options "-m<min CPU> -n<min calls> -e<min elapsed> -f<filter> -s<sort>". */
static void selectMethods(Result *r, char *options) {
    long minimum[26] = { 0 };
    char *sort = "", *filter = "", *s = NULL;
    for (char *p = strstr(options, "-s"); p; p = strstr(p + 1, "-s")) s = p;
    if (s && (s == options || s[-1] == ' ')) {
        sort = s + 2;
        *s = 0;
    }
    char *f = strstr(options, "-f");
    if (f) {
        filter = f + 2;
        *f = 0;
        size_t len = strlen(filter);
        if (len > 0 && filter[len - 1] == ' ') filter[len - 1] = 0;
    }
    char *rest;
    for (char *t = strtok_r(options, " ", &rest); t; t = strtok_r(NULL, " ", &rest))
        if (t[0] == '-' && t[1] >= 'a' && t[1] <= 'z') minimum[t[1] - 'a'] = atol(t + 2);
    regex_t re;
    int regex = *filter && regcomp(&re, filter, REG_EXTENDED | REG_NOSUB) == 0;
    int *rows = malloc((ncontexts + 1) * sizeof(int));
    int n = 0;
    for (int i = 0; i < ncontexts; i++) {
        Context *c = &contexts[i];
        if (c->cpu < minimum['m' - 'a'] || c->calls < minimum['n' - 'a'] || c->elapsed < minimum['e' - 'a']) continue;
        if (*filter && (regex ? regexec(&re, c->name, 0, NULL, 0) && regexec(&re, c->path, 0, NULL, 0)
                              : !strstr(c->name, filter) && !strstr(c->path, filter))) continue;
        rows[n++] = i;
    }
    if (regex) regfree(&re);
    sortcol = column(METHODS, sort);
    qsort(rows, n, sizeof(int), compare);
    r->lines = malloc((n + 1) * sizeof(char *));
    for (int k = 0; k < n; k++) {
        Context *c = &contexts[rows[k]];
        char line[512];
        snprintf(line, sizeof line, "%ld,%s,%s,%ld,%ld,%ld", c->elapsed, c->name, c->path, c->calls, c->cpu, c->max);
        r->lines[k] = strdup(line);
    }
    r->n = n;
    free(rows);
}

JNIEXPORT jint JNICALL Java_com_sap_portals_runtime_profiler_SherlokTable_jniSelect(JNIEnv *env, jobject self,
        jint id, jstring where, jstring options, jcharArray exception) {
    char *opts = text(env, options);
    Result *r = result(id);
    pthread_mutex_lock(&lock);
    for (int k = 0; k < r->n; k++) free(r->lines[k]);
    free(r->lines);
    r->lines = NULL;
    r->n = r->pos = 0;
    r->header = header(id);
    if (id == 3) selectMethods(r, opts);
    int n = r->n;
    pthread_mutex_unlock(&lock);
    free(opts);
    put(env, exception, "");
    return n;
}

JNIEXPORT jint JNICALL Java_com_sap_portals_runtime_profiler_SherlokTable_jniGetHeader(JNIEnv *env, jobject self,
        jint id, jcharArray buffer) {
    const char *h = result(id)->header ? result(id)->header : header(id);
    int count = 1;
    for (const char *c = h; *c; c++) if (*c == ',') count++;
    put(env, buffer, h);
    return count;
}

JNIEXPORT jint JNICALL Java_com_sap_portals_runtime_profiler_SherlokTable_jniNextRow(JNIEnv *env, jobject self,
        jint id, jcharArray rowId, jcharArray row) {
    Result *r = result(id);
    char key[16], *line = NULL;
    int nr = 0;
    pthread_mutex_lock(&lock);
    if (r->pos < r->n) {
        line = strdup(r->lines[r->pos]);
        nr = ++r->pos;
    }
    pthread_mutex_unlock(&lock);
    if (nr == 0) return 0;
    snprintf(key, sizeof key, "x%d", nr);
    put(env, rowId, key);
    put(env, row, line);
    free(line);
    return nr;
}

static void setPos(Result *r, int pos) {
    r->pos = pos < 0 ? 0 : pos > r->n ? r->n : pos;
}

JNIEXPORT void JNICALL Java_com_sap_portals_runtime_profiler_SherlokTable_jniSeekPos(JNIEnv *env, jobject self,
        jint id, jint delta) {
    pthread_mutex_lock(&lock);
    setPos(result(id), result(id)->pos + delta);
    pthread_mutex_unlock(&lock);
}

/* rowNr from 0 on, or below 0 counted from the end: -1 stands after the last row. */
JNIEXPORT void JNICALL Java_com_sap_portals_runtime_profiler_SherlokTable_jniSetPos(JNIEnv *env, jobject self,
        jint id, jint rowNr) {
    pthread_mutex_lock(&lock);
    setPos(result(id), rowNr < 0 ? result(id)->n + rowNr + 1 : rowNr);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_com_sap_portals_runtime_profiler_SherlokTable_jniFileInfo(JNIEnv *env, jobject self,
        jcharArray name) {
    put(env, name, "");
    return 0;
}

JNIEXPORT jint JNICALL Java_com_sap_portals_runtime_profiler_SherlokTable_jniNextFile(JNIEnv *env, jobject self,
        jcharArray name) {
    put(env, name, "");
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_sap_portals_runtime_profiler_SherlokTable_jniCommand(JNIEnv *env, jclass cls,
        jstring jcommand) {
    static const char *names[] = { "", "monitor", "logger", "trace", "jarm", "log" };
    char *command = text(env, jcommand), word[16];
    jboolean known = JNI_TRUE;
    if (strcmp(command, "gc") == 0) {
        jclass system = (*env)->FindClass(env, "java/lang/System");
        (*env)->CallStaticVoidMethod(env, system, (*env)->GetStaticMethodID(env, system, "gc", "()V"));
    } else if (strcmp(command, "reset") == 0) {
        pthread_mutex_lock(&lock);
        for (int i = 0; i < ncontexts; i++) {
            free(contexts[i].name);
            free(contexts[i].path);
        }
        ncontexts = 0;
        generation++;
        pthread_mutex_unlock(&lock);
    } else if (strncmp(command, "trace add ", 10) != 0) {
        int on = strncmp(command, "start ", 6) == 0, i = 5;
        if ((on || strncmp(command, "stop ", 5) == 0) && sscanf(command + (on ? 6 : 5), "%15s", word) == 1)
            while (i > 0 && strcmp(names[i], word)) i--;
        else
            i = 0;
        if (i == 5) i = 2;
        if (i > 0) flags[i] = on;
        known = i > 0;
    }
    free(command);
    return known;
}

JNIEXPORT jboolean JNICALL Java_com_sap_portals_runtime_profiler_SherlokTable_jniStatus(JNIEnv *env, jclass cls,
        jint which) {
    return which >= 1 && which <= 4 && flags[which];
}

JNIEXPORT void JNICALL Java_com_sap_portals_runtime_profiler_SherlokTable_enterContext(JNIEnv *env, jclass cls,
        jstring name, jstring path) {
    enter(env, name, path);
}

JNIEXPORT jlong JNICALL Java_com_sap_portals_runtime_profiler_SherlokTable_exitContext(JNIEnv *env, jclass cls,
        jstring name, jstring path) {
    return leave(env, name, path);
}

JNIEXPORT void JNICALL Java_com_sap_portals_runtime_profiler_SherlokJarm_enterContext(JNIEnv *env, jclass cls,
        jstring name, jstring path) {
    enter(env, name, path);
}

JNIEXPORT jlong JNICALL Java_com_sap_portals_runtime_profiler_SherlokJarm_exitContext(JNIEnv *env, jclass cls,
        jstring name, jstring path) {
    return leave(env, name, path);
}
