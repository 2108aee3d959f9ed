/*
 * Appends each ProjectRecapView emitted by an RxJava stream to the list given at construction, so
 * the caller reads the results from that shared list.
 */
package app.home;

import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView;

import java.util.ArrayList;

public final class RecapViewCollector implements io.reactivex.rxjava3.functions.Consumer
{
    public final ArrayList views;

    @Override
    public void accept(Object object) {
        // An emitted object of another type throws ClassCastException.
        ProjectRecapView it = (ProjectRecapView) object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        views.add(it);
    }

    public RecapViewCollector(ArrayList views) {
        this.views = views;
    }
}
