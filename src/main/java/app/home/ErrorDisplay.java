/*
 * Shows a Throwable from a reactive stream as an error dialog on the owning fragment's activity,
 * the dialog being built by StateLogHelper.wrapError.
 */
package app.home;

import com.talrerel.osmose.android.activities.BaseActivity;
import app.debug.report.StateLogHelper;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDisplay implements Consumer {
   public final BaseFragment2 owner;

   @Override
   public void accept(Object o) {
      Throwable throwable = (Throwable) o;
      Intrinsics.checkNotNullParameter(throwable, "throwable");
      BaseActivity activity = this.owner.activity;
      // The owner must still have an activity when the error arrives; no ready flag is checked
      // here.
      Intrinsics.checkNotNull(activity);
      activity.showError(StateLogHelper.wrapError(throwable).dialog);
   }

   public ErrorDisplay(BaseFragment2 owner) {
      this.owner = owner;
   }
}
