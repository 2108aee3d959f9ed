package app.configurator.actions;

import com.google.common.collect.Sets;
import zf.Intrinsics;
import zf.TypeIntrinsics;

import java.util.Set;

/**
 * Eleven part sets. A new set must be added to both branches of removeFromAll, or its values
 * survive a removal or a clear.
 */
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

    public ConcurrentPartSets() {
        // Each set is built separately, so clearing one leaves the others untouched.
        Set hiddenPartSet = Sets.g();
        Intrinsics.k(hiddenPartSet, "newConcurrentHashSet()");
        this.hiddenParts = hiddenPartSet;

        Set displayedPartSet = Sets.g();
        Intrinsics.k(displayedPartSet, "newConcurrentHashSet()");
        this.displayedParts = displayedPartSet;

        Set loadingPartSet = Sets.g();
        Intrinsics.k(loadingPartSet, "newConcurrentHashSet()");
        this.loadingParts = loadingPartSet;

        Set failedPartSet = Sets.g();
        Intrinsics.k(failedPartSet, "newConcurrentHashSet()");
        this.failedParts = failedPartSet;

        Set loadedPartSet = Sets.g();
        Intrinsics.k(loadedPartSet, "newConcurrentHashSet()");
        this.loadedParts = loadedPartSet;

        Set waitingPartSet = Sets.g();
        Intrinsics.k(waitingPartSet, "newConcurrentHashSet()");
        this.waitingParts = waitingPartSet;

        Set cachedPartSet = Sets.g();
        Intrinsics.k(cachedPartSet, "newConcurrentHashSet()");
        this.cachedParts = cachedPartSet;

        Set visiblePartSet = Sets.g();
        Intrinsics.k(visiblePartSet, "newConcurrentHashSet()");
        this.visibleParts = visiblePartSet;

        Set modelPartSet = Sets.g();
        Intrinsics.k(modelPartSet, "newConcurrentHashSet()");
        this.modelParts = modelPartSet;

        Set instancePartSet = Sets.g();
        Intrinsics.k(instancePartSet, "newConcurrentHashSet()");
        this.instanceParts = instancePartSet;

        Set removedPartSet = Sets.g();
        Intrinsics.k(removedPartSet, "newConcurrentHashSet()");
        this.removedParts = removedPartSet;
    }

    // Removes the value from every set, or clears them all when the value is null.
    public final void removeFromAll(Object value) {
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
        // Null is taken as clear, so a null element can never be removed on its own. The sets are
        // updated one at a time with no lock across them, so another thread may find the value
        // gone from some sets and still in others.
        if (value != null) {
            TypeIntrinsics.g(hidden).remove(value);
            TypeIntrinsics.g(displayed).remove(value);
            TypeIntrinsics.g(loading).remove(value);
            TypeIntrinsics.g(failed).remove(value);
            TypeIntrinsics.g(loaded).remove(value);
            TypeIntrinsics.g(cached).remove(value);
            TypeIntrinsics.g(waiting).remove(value);
            TypeIntrinsics.g(visible).remove(value);
            TypeIntrinsics.g(model).remove(value);
            TypeIntrinsics.g(instance).remove(value);
            TypeIntrinsics.g(removal).remove(value);
        } else {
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
