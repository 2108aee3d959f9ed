/*
 * Base for reactive subjects that keep a copy-on-write observer list. Every change builds a new
 * ArrayList and swaps the field. So an emit loop keeps iterating its old list even if observers
 * subscribe or are removed during onNext. Subclasses hook onSubscribe to send initial values, and
 * they push values through emit.
 */
package app.observable;

import android.support.v4.media.m_2;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class Subject implements ObservableSource, Disposable {
    public boolean disposed;
    public ArrayList observers;

    // Observable implementation.
    public abstract void onSubscribe(Observer observer);

    /**
     * The observer is added before onSubscribe runs. A subject that is already disposed still adds
     * it, then calls onComplete2 right after onSubscribe.
     */
    @Override
    public final Disposable subscribe(Observer observer) {
        // Update observers list.
        final ArrayList updatedObservers = Lists.newArrayList(observers);
        updatedObservers.add(observer);
        observers = updatedObservers;
        // Provide subclass-specific initialization + send initial value.
        onSubscribe(observer);

        if (disposed) observer.onComplete2();

        return new m_2(this, observer, 15);
    }

    // Disposable implementation.
    @Override
    public void dispose() {
        // Returns early so that repeated calls do nothing.
        if (disposed) return;

        disposed = true;
        // The list is replaced rather than cleared, so a list that an emit call is still iterating
        // stays intact.
        observers = new ArrayList();
    }

    // Accessors.
    public static void removeObserver(Subject subject, Observer observer) {
        // Removes only the first matching entry. An observer that is not in the list leaves it
        // unchanged, apart from the new copy.
        final ArrayList updatedObservers = Lists.newArrayList(subject.observers);
        updatedObservers.remove(observer);
        subject.observers = updatedObservers;
    }

    // For implementations.
    public final void emit(Object value) {
        // Guava throws IllegalStateException if the subject has been disposed.
        Preconditions.checkState(!disposed);
        // Observers will all receive the value in their [observer.onNext]
        Iterator iterator = observers.iterator();
        while (iterator.hasNext()) ((Observer) iterator.next()).onNext(value);
    }

    // Life cycle.
    public Subject() {
        // Starts with an empty list, so emit before any subscribe reaches no observer.
        observers = new ArrayList();
    }
}
