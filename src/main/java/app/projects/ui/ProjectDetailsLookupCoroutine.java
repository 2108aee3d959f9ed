/*
 * Coroutine body that moves the project screen's navigation hierarchy back one level. invoke
 * builds a new instance through create with the given continuation and runs invokeSuspend at once.
 * invokeSuspend has no suspension point: it returns the Boolean from goBack, or null when the
 * fragment has no project controller or that controller's stateHolder is null.
 */
package app.projects.ui;

import com.talrerel.osmose.android.activities.fragments.projects.ProjectDetailsFragment;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import app.home.ProjectController;
import app.navigation2.NavigationHierarchy;
import app.search.SearchForm;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ProjectDetailsLookupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProjectDetailsFragment $this_apply;

    public Object invoke(final Object o, final Object o2) {
        return ((ProjectDetailsLookupCoroutine)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object o) {
        final Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any work.
        kotlin.ResultKt.throwOnFailure(o);
        final SearchForm projectController = ProjectDetailsFragment.getProjectController(this.$this_apply);
        if (projectController != null) {
            final NavigationHierarchy hierarchy = (NavigationHierarchy)((ProjectController)projectController).getProjectData().stateHolder;
            if (hierarchy != null) {
                // goBack(false) targets the second-to-last item: with [A, B, C] it redisplays B,
                // and displayItem removes B and C and re-adds B, leaving [A, B] with a reverse
                // slide. At the root, or while disabled, it returns false.
                return hierarchy.goBack(false);
            }
        }
        return null;
    }

    public ProjectDetailsLookupCoroutine(final ProjectDetailsFragment $this_apply, final Continuation continuation) {
        super(2, continuation);
        this.$this_apply = $this_apply;
    }

    public final Continuation create(final Object o, final Continuation continuation) {
        return (Continuation)new ProjectDetailsLookupCoroutine(this.$this_apply, continuation);
    }
}
