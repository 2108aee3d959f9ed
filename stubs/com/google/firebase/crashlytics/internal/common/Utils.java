/*
 * Stand-in for firebase-crashlytics' internal Utils, which no registry serves. Only the member the
 * app's code calls is here: the continuation that wakes a thread waiting on a task.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class Utils {

    private Utils() {
    }

    /**
     * Runs when the awaited task completes, whatever its outcome: releases the waiting thread. The
     * continuation has no value of its own (Void), so it returns null.
     */
    public static Void countDownOnComplete(CountDownLatch latch, Task<?> task) {
        latch.countDown();
        return null;
    }
}
