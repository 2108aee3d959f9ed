/*
 * Consumes a Throwable and shows the dialog that StateLogHelper.wrapError builds for it on the
 * owner's current activity.
 */
package app.home;

import com.talrerel.osmose.android.activities.BaseActivity;
import app.debug.report.StateLogHelper;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorReporter implements Consumer {
   public final BaseFragment2 owner;

   @Override
   public void accept(Object o) {
      Throwable throwable = (Throwable) o;
      Intrinsics.checkNotNullParameter(throwable, "throwable");
      BaseActivity activity = this.owner.activity;
      // The owner must be attached when an error is delivered, since this check is the only guard
      // before showError.
      Intrinsics.checkNotNull(activity);
      activity.showError(StateLogHelper.wrapError(throwable).dialog);
   }

   public ErrorReporter(BaseFragment2 owner) {
      this.owner = owner;
   }
}
