/*
 * Groups coroutine jobs under keys so they can be launched on one scope and cancelled per key or
 * all at once. launchForKey, cancelKey and cancelAll each hand a function object to runLocked,
 * which runs it while synchronized on the key map itself. startJob appends a job to its key's list
 * and attaches a JobCleanupHandler to it.
 */
package app.configsync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class KeyedJobQueue {
    
    public final CoroutineScope scope;
    
    /**
     * Maps each key to a list of its jobs; the map is also the lock object used by runLocked.
     */
    public final HashMap jobsByKey = new HashMap();

    public KeyedJobQueue(CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
    }

    // Starts a job on the scope and keeps it under its key until the job completes.
    public static final void startJob(KeyedJobQueue keyedJobQueue, Object key, Function1 starter) {
        // The starter launches the job on the queue's scope; a key seen for the first time gets a
        // new list.
        Job job = (Job) starter.invoke(keyedJobQueue.scope);
        // No lock is taken here; the map is touched unsynchronized unless the caller is inside
        // runLocked.
        HashMap jobsByKey = keyedJobQueue.jobsByKey;
        Object jobs = jobsByKey.get(key);
        if (jobs == null) {
            jobs = new ArrayList();
            jobsByKey.put(key, jobs);
        }
        ((List) jobs).add(job);
        // Added before the handler is attached: if the job is already complete, invokeOnCompletion
        // runs the handler immediately, and the entry is then already in place.
        job.invokeOnCompletion(new JobCleanupHandler(keyedJobQueue, key, job));
    }

    public final void cancelKey(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "key");
        runLocked(new JobCanceller(obj));
    }

    public final void launch(CoroutineContext coroutineContext, Function2 function2) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        Intrinsics.checkNotNullParameter(function2, "block");
        // The job started here is never added to jobsByKey.
        BuildersKt.launch(this.scope, coroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, function2);
    }

    public final void runLocked(Function1 function1) {
        synchronized (this.jobsByKey) {
            function1.invoke(this.jobsByKey);
        }
    }

    public final void launchForKey(Object obj, CoroutineDispatcher coroutineDispatcher, Function2 function2) {
        Intrinsics.checkNotNullParameter(obj, "key");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "dispatcher");
        DispatchedLauncher launcher = new DispatchedLauncher(coroutineDispatcher, function2);
        runLocked(new JobRegistrar(this, obj, launcher));
    }

    /**
     * Starts block on the IO dispatcher and keeps it under key until it completes.
     */
    public final void submit(Object key, Function2 block) {
        launchForKey(key, kotlinx.coroutines.Dispatchers.getIO(), block);
    }

    public static final void access$runLocked(KeyedJobQueue keyedJobQueue, Function1 function1) {
        keyedJobQueue.runLocked(function1);
    }

    public static void launch$default(KeyedJobQueue keyedJobQueue, CoroutineContext coroutineContext, Function2 function2, int mask, Object marker) {
        // Bit 1 of mask means the caller left out the context, which then becomes
        // EmptyCoroutineContext; marker is ignored.
        keyedJobQueue.launch((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, function2);
    }

    public final void cancelAll() {
        runLocked(JobMapFlusher.INSTANCE);
    }
}
