/*
 * Coroutine body that refreshes a project details screen with a given project once that screen's
 * view is ready. The fragment and the project are captured at construction. create copies both
 * into a new instance bound to the next continuation, and invoke runs that instance at once with
 * Unit.
 */
package app.projects.ui;

import com.talrerel.osmose.android.activities.fragments.projects.ProjectDetailsFragment;
import com.talrerel.osmose.core.model.objects.runtime.Project;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ProjectDetailsUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProjectDetailsFragment $this_apply;
    public final Project $project;

    public Object invoke(final Object o, final Object o2) {
        return ((ProjectDetailsUpdateCoroutine)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object o) {
        final Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any work.
        kotlin.ResultKt.throwOnFailure(o);
        final Project project = this.$project;
        final ProjectDetailsFragment this_apply = this.$this_apply;
        // The refresh is handed to runOnViewReady as a ProjectDetailsRefresher, so this body
        // returns Unit without waiting for the refresh to happen.
        this_apply.runOnViewReady(new ProjectDetailsRefresher(this_apply, project));
        return Unit.INSTANCE;
    }

    public ProjectDetailsUpdateCoroutine(final ProjectDetailsFragment $this_apply, final Project $project, final Continuation continuation) {
        super(2, continuation);
        this.$this_apply = $this_apply;
        this.$project = $project;
    }

    public final Continuation create(final Object o, final Continuation continuation) {
        return (Continuation)new ProjectDetailsUpdateCoroutine(this.$this_apply, this.$project, continuation);
    }
}
