// Stand-in for the maker's library com.bytsh.bytshlib (not served): runs a task on a CPU-sized pool and hands its result to the main thread.
package com.bytsh.bytshlib.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static ExecutorService cpuPool;

    private ThreadUtils() {
    }

    private static synchronized ExecutorService getCpuPool() {
        if (cpuPool == null) {
            cpuPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1, r -> {
                Thread thread = new Thread(r, "ThreadUtils-cpu");
                thread.setDaemon(true);
                return thread;
            });
        }
        return cpuPool;
    }

    public static <T> void executeByCpu(final Task<T> task) {
        getCpuPool().execute(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                final T result = task.doInBackground();
                main.post(() -> task.onSuccess(result));
            } catch (final Throwable t) {
                main.post(() -> task.onFail(t));
            }
        });
    }

    public abstract static class Task<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onFail(Throwable t);
    }

    public abstract static class SimpleTask<T> extends Task<T> {
        @Override
        public void onFail(Throwable t) {
            Log.e("ThreadUtils", "onFail", t);
        }
    }
}
