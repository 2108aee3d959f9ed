/*
 * Rx error consumer whose kind chooses how a failure is reported. Kinds 0 to 2 treat target as a
 * ProjectController, CartScreen or CatalogFragmentState and payload as a Project: the throwable is
 * wrapped by StateLogHelper.wrapError, the project is logged onto that wrapper, and the resulting
 * state is shown on the target's activity. Any other kind treats target as a Function1 and payload
 * as a Context, and passes the callback an error message built from the throwable.
 */
package app.home;

import android.content.Context;

import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.core.model.objects.runtime.Project;

import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;
import app.errors.ErrorMessages;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectDeleteErrorConsumer implements Consumer {
    /**
     * Must match the types stored in target and payload, or the casts in accept throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ProjectDeleteErrorConsumer(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void accept(Object obj) {
        String str = "this$0";
        switch (this.kind) {
            case 0:
                ProjectController projectController = (ProjectController) this.target;
                Project project = (Project) this.payload;
                Throwable th = (Throwable) obj;
                // Each branch checks its captured values before use; a null throws from
                // Intrinsics.
                Intrinsics.checkNotNullParameter(projectController, str);
                Intrinsics.checkNotNullParameter(project, "$project");
                Intrinsics.checkNotNullParameter(th, "throwable");
                BaseActivity baseActivity = projectController.activity;
                Intrinsics.checkNotNull(baseActivity);
                // Uses wrapError, not the wrapSilentError of the other consumers in this package,
                // and attaches the project before the state is shown.
                StateLogger wrapError = StateLogHelper.wrapError(th);
                wrapError.logProject(project);
                baseActivity.showState(wrapError.state);
                return;
            case 1:
                CartScreen cartScreen = (CartScreen) this.target;
                Project project2 = (Project) this.payload;
                Throwable th2 = (Throwable) obj;
                int i = CartScreen.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(cartScreen, str);
                Intrinsics.checkNotNullParameter(th2, "throwable");
                BaseActivity baseActivity2 = cartScreen.activity;
                Intrinsics.checkNotNull(baseActivity2);
                StateLogger wrapError2 = StateLogHelper.wrapError(th2);
                wrapError2.logProject(project2);
                baseActivity2.showState(wrapError2.state);
                return;
            case 2:
                CatalogFragmentState catalogFragmentState = (CatalogFragmentState) this.target;
                Project project3 = (Project) this.payload;
                Throwable th3 = (Throwable) obj;
                int i2 = CatalogFragmentState.CAPTURE_REQUEST;
                Intrinsics.checkNotNullParameter(catalogFragmentState, str);
                Intrinsics.checkNotNullParameter(project3, "$projectForCapture");
                Intrinsics.checkNotNullParameter(th3, "throwable");
                BaseActivity baseActivity3 = catalogFragmentState.activity;
                Intrinsics.checkNotNull(baseActivity3);
                StateLogger wrapError3 = StateLogHelper.wrapError(th3);
                wrapError3.logProject(project3);
                baseActivity3.showState(wrapError3.state);
                return;
            // Kind 3 and above, and negative values, land here.
            default:
                Function1 function1 = (Function1) this.target;
                Context context = (Context) this.payload;
                Throwable th4 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(function1, "$onError");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(th4, "throwable");
                // ErrorMessages.toErrorMessage builds the message from the throwable using the
                // context; the callback receives it and decides what to do with it.
                function1.invoke(ErrorMessages.toErrorMessage(context, th4));
                return;
        }
    }
}
