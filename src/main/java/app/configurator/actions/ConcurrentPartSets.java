/*
 * Groups eleven concurrent sets of parts that are created empty together, with one method to
 * forget a single part or to reset them all. Each set is filled and read from outside this class
 * through its public field. Because every set is built by Guava's newConcurrentHashSet, which is
 * backed by a ConcurrentHashMap, several threads can add, remove and iterate without an outer
 * lock. The same backing rejects null elements. That is why removeFromAll can use null as its
 * signal for clearing everything.
 */
package app.configurator.actions;

import com.google.common.collect.Sets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.Set;

public final class ConcurrentPartSets {
    public final Set removedParts;
    public final Set instanceParts;
    public final Set modelParts;
    public final Set visibleParts;
    public final Set waitingParts;
    public final Set cachedParts;
    public final Set loadedParts;
    public final Set failedParts;
    public final Set loadingParts;
    public final Set displayedParts;
    public final Set hiddenParts;

    /**
     * Each field gets its own set instance, so changing one set never affects another; the order
     * of creation has no effect.
     */
    public ConcurrentPartSets() {
        Set hiddenPartSet = Sets.newConcurrentHashSet();
        // Guards the non-null contract of the field; a null result would throw here instead of
        // failing later.
        Intrinsics.checkNotNullExpressionValue(hiddenPartSet, "newConcurrentHashSet()");
        this.hiddenParts = hiddenPartSet;

        Set displayedPartSet = Sets.newConcurrentHashSet();
        Intrinsics.checkNotNullExpressionValue(displayedPartSet, "newConcurrentHashSet()");
        this.displayedParts = displayedPartSet;

        Set loadingPartSet = Sets.newConcurrentHashSet();
        Intrinsics.checkNotNullExpressionValue(loadingPartSet, "newConcurrentHashSet()");
        this.loadingParts = loadingPartSet;

        Set failedPartSet = Sets.newConcurrentHashSet();
        Intrinsics.checkNotNullExpressionValue(failedPartSet, "newConcurrentHashSet()");
        this.failedParts = failedPartSet;

        Set loadedPartSet = Sets.newConcurrentHashSet();
        Intrinsics.checkNotNullExpressionValue(loadedPartSet, "newConcurrentHashSet()");
        this.loadedParts = loadedPartSet;

        Set waitingPartSet = Sets.newConcurrentHashSet();
        Intrinsics.checkNotNullExpressionValue(waitingPartSet, "newConcurrentHashSet()");
        this.waitingParts = waitingPartSet;

        Set cachedPartSet = Sets.newConcurrentHashSet();
        Intrinsics.checkNotNullExpressionValue(cachedPartSet, "newConcurrentHashSet()");
        this.cachedParts = cachedPartSet;

        Set visiblePartSet = Sets.newConcurrentHashSet();
        Intrinsics.checkNotNullExpressionValue(visiblePartSet, "newConcurrentHashSet()");
        this.visibleParts = visiblePartSet;

        Set modelPartSet = Sets.newConcurrentHashSet();
        Intrinsics.checkNotNullExpressionValue(modelPartSet, "newConcurrentHashSet()");
        this.modelParts = modelPartSet;

        Set instancePartSet = Sets.newConcurrentHashSet();
        Intrinsics.checkNotNullExpressionValue(instancePartSet, "newConcurrentHashSet()");
        this.instanceParts = instancePartSet;

        Set removedPartSet = Sets.newConcurrentHashSet();
        Intrinsics.checkNotNullExpressionValue(removedPartSet, "newConcurrentHashSet()");
        this.removedParts = removedPartSet;
    }

    // Removes the value from every set, or clears them all when the value is null.
    public final void removeFromAll(Object value) {
        // The fields are final, so these local copies point at the same sets the fields hold.
        Set removal = this.removedParts;
        Set instance = this.instanceParts;
        Set model = this.modelParts;
        Set visible = this.visibleParts;
        Set waiting = this.waitingParts;
        Set cached = this.cachedParts;
        Set loaded = this.loadedParts;
        Set failed = this.failedParts;
        Set loading = this.loadingParts;
        Set displayed = this.displayedParts;
        Set hidden = this.hiddenParts;
        // Null can never be an element of these sets, so it is free to mean every part; a non-null
        // value leaves every other element in place.
        if (value != null) {
            // The cast check only confirms the set is mutable; removing a value that is absent is
            // a no-op, so a part found in just one set is handled the same way as one found in all
            // of them.
            TypeIntrinsics.asMutableSet(hidden).remove(value);
            TypeIntrinsics.asMutableSet(displayed).remove(value);
            TypeIntrinsics.asMutableSet(loading).remove(value);
            TypeIntrinsics.asMutableSet(failed).remove(value);
            TypeIntrinsics.asMutableSet(loaded).remove(value);
            TypeIntrinsics.asMutableSet(cached).remove(value);
            TypeIntrinsics.asMutableSet(waiting).remove(value);
            TypeIntrinsics.asMutableSet(visible).remove(value);
            TypeIntrinsics.asMutableSet(model).remove(value);
            TypeIntrinsics.asMutableSet(instance).remove(value);
            TypeIntrinsics.asMutableSet(removal).remove(value);
        } else {
            // Each set is cleared on its own call, not as one atomic step, so another thread
            // reading meanwhile can find some sets already empty and others not yet.
            hidden.clear();
            displayed.clear();
            loading.clear();
            failed.clear();
            loaded.clear();
            cached.clear();
            waiting.clear();
            visible.clear();
            model.clear();
            instance.clear();
            removal.clear();
        }
    }
}
