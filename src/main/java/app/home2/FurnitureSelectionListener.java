/*
 * RxJava consumer that casts each emitted item to Furniture and hands it to the home fragment as
 * its current furniture.
 */
package app.home2;

import com.talrerel.osmose.android.activities.fragments.home.HomeFragment;
import com.talrerel.osmose.core.model.objects.server.Furniture;

public final class FurnitureSelectionListener implements io.reactivex.rxjava3.functions.Consumer {
    public final HomeFragment fragment;

    public FurnitureSelectionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object furniture) {
        // A non-Furniture item fails this cast with ClassCastException; a null item passes the
        // cast and is stopped by the null check.
        Furniture furniture2 = (Furniture) furniture;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(furniture2, "furniture");
        HomeFragment.setCurrentFurniture(this.fragment, furniture2);
    }
}
