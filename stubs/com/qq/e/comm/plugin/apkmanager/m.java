// Stand-in for the Tencent ad SDK's install status store.
package com.qq.e.comm.plugin.apkmanager;

import java.util.concurrent.ConcurrentHashMap;

public final class m {
    private static final m INSTANCE = new m();
    private final ConcurrentHashMap<String, Integer> status = new ConcurrentHashMap<>();

    public static m e() {
        return INSTANCE;
    }

    /** Keeps the status of a trace code (1 = installed). */
    public void a(String trace, int s) {
        status.put(trace, s);
    }
}
