package app.configsync;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Groups disposables under keys so each group can be disposed or replaced together. The list for a
 * key is created on first use.
 */
public final class DisposableRegistry {

    public final HashMap disposables;

    public DisposableRegistry() {
        this.disposables = new HashMap();
    }

    /**
     * Appends without checking for duplicates, so the same disposable can be listed twice under
     * one key.
     */
    public final void add(@NotNull final Object key, @NotNull Disposable disposable) {
        Intrinsics.checkNotNullParameter(key, "key");
        synchronized(this.disposables) {
            HashMap disposables = this.disposables;
            Object diskDisposables = disposables.get(key);
            if (diskDisposables == null) {
                diskDisposables = new ArrayList();
                disposables.put(key, diskDisposables);
            }
            ((List) diskDisposables).add(disposable);
        }
    }

    /**
     * Disposes every still-live entry under the key, then drops the key. An unknown key does
     * nothing, and the key must be an Enum here.
     */
    /**
     * Runs the task now and keeps the disposable it returns under key, beside the ones already
     * there.
     */
    public final void add(@NotNull final Object key, @NotNull final Function0 task) {
        add(key, (Disposable) task.invoke());
    }

    public final void dispose(@NotNull Enum key) {
        Intrinsics.checkNotNullParameter(key, "key");
        synchronized(this.disposables) {
            HashMap disposables = this.disposables;
            if (disposables.containsKey(key)) {
                Object entities = disposables.get(key);
                Intrinsics.checkNotNull(entities);
                Iterator iterator = ((Iterable)entities).iterator();

                while(iterator.hasNext()) {
                    Disposable disposable = (Disposable)iterator.next();
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                disposables.remove(key);
            }
        }
    }

    /**
     * Disposes what is registered under the key and forgets the key (see dispose).
     */
    public final void unregister(@NotNull Enum key) {
        dispose(key);
    }

    /**
     * Starts the work of the supplier as the only one under the key (see replace).
     */
    public final void launch(@NotNull final Object key, @NotNull final Function0 disposableSupplier) {
        replace(key, disposableSupplier);
    }

    /**
     * Disposes everything under the key and leaves only the disposable returned by the supplier.
     */
    public final void replace(@NotNull final Object key, @NotNull final Function0 disposableSupplier) {
        Intrinsics.checkNotNullParameter(key, "key");
        synchronized(this.disposables) {
            HashMap disposables = this.disposables;
            Object diskDisposables = disposables.get(key);
            if (diskDisposables == null) {
                diskDisposables = new ArrayList();
                disposables.put(key, diskDisposables);
            }
            List diskDisposablesList = (List)diskDisposables;
            synchronized(diskDisposablesList) {
                Iterator iterator = diskDisposablesList.iterator();

                while(iterator.hasNext()) {
                    Disposable disposable = (Disposable)iterator.next();
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                diskDisposablesList.clear();
                // The supplier runs only after the old entries are disposed, so old and new never
                // coexist in the list.
                diskDisposablesList.add(disposableSupplier.invoke());
            }
        }
    }

    /**
     * Registers the task under the key: what was registered before under it is disposed first.
     */
    public final void register(@NotNull final Object key, @NotNull final Function0 disposableSupplier) {
        replace(key, disposableSupplier);
    }

    /**
     * Puts the supplier's work under the key: what was put before under it is disposed first.
     */
    public final void put(@NotNull final Object key, @NotNull final Function0 disposableSupplier) {
        replace(key, disposableSupplier);
    }

    /**
     * Loads under the key: what was loaded before under it is disposed first.
     */
    public final void load(@NotNull final Object key, @NotNull final Function0 disposableSupplier) {
        replace(key, disposableSupplier);
    }

    /**
     * Requests data under the key: what was requested before under it is disposed first.
     */
    public final void request(@NotNull final Object key, @NotNull final Function0 disposableSupplier) {
        replace(key, disposableSupplier);
    }

    /**
     * Disposes every group, skipping entries already disposed, then empties the registry.
     */
    public final void clear() {
        synchronized(this.disposables) {
            HashMap disposables = this.disposables;
            Iterator valuesIterator = disposables.values().iterator();

            while(valuesIterator.hasNext()) {
                List disposablesList = (List)valuesIterator.next();
                Iterator disposablesIterator = disposablesList.iterator();

                while(disposablesIterator.hasNext()) {
                    Disposable disposable = (Disposable)disposablesIterator.next();
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
            disposables.clear();
        }
    }
}
