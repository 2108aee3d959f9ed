/*
 * Runnable that, when run, makes one of three two-argument calls chosen by the integer tag. It
 * casts the two stored objects to that call's argument types.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class c_2 implements Runnable {

    public final int a;
    public final Object c;
    public final Object b;

    public c_2(int type, Object first, Object second) {
        this.a = type;
        this.c = first;
        this.b = second;
    }

    @Override
    public final void run() {
        int type = this.a;
        Object second = this.b;
        Object first = this.c;

        switch (type) {
            case 0:
                ComponentRuntime.k((OptionalProvider) first, (Provider) second);
                return;
            case 1:
                ComponentRuntime.j((LazySet) first, (Provider) second);
                return;
            // Every tag other than 0 or 1 runs the EventBus call, so first (field c) must then be
            // a Map.Entry and second (field b) an Event.
            default:
                EventBus.b((Map.Entry) first, (Event) second);
        }
    }
}
