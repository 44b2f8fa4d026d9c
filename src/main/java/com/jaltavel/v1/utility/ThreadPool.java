/*
 * Holds one app-wide cached thread pool for background work.
 */
package com.jaltavel.v1.utility;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadPool {
    public static final Executor executor = Executors.newCachedThreadPool();
}
