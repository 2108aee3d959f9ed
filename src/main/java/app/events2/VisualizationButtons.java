package app.events2;

import com.talrerel.osmose.android.activities.fragments.BaseFragment;
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import visualization.ClassesUpdate;

public abstract class VisualizationButtons {
  /**
   * Default-argument form of updateButtons: forceAll is taken as false when the mask has bit value 2.
   *
   * @param classesToUpdate button types
   */
  public static void updateButtons (VisualizationMainFragment buttons, List classesToUpdate, boolean forceAll, int mask, Object defaultMarker) {
    boolean isForced;
    // Any non-null marker is rejected, so only the default-argument path is supported here.
    if (defaultMarker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateButtons");
    }

    // Mask bit 2 means forceAll was omitted, so false replaces the passed value.
    isForced = (mask & 2) != 0 ? false : forceAll;
    // Throws ClassCastException unless buttons is a VisualizationMainFragment.
    BaseFragment fragment = (VisualizationMainFragment) buttons;
    fragment.getClass();
    // Fails on a null list before anything is dispatched.
    Intrinsics.checkNotNullParameter(classesToUpdate, "classesToUpdate");
    ClassesUpdate classesUpdate = new ClassesUpdate(classesToUpdate, isForced);
    fragment.viewLifecycleHelper.dispatch(classesUpdate);
  }

  /** Shows on the menu of the screen buttons the state of the buttons of classesToUpdate. */
  public static void updateButtons(VisualizationMainFragment buttons, List classesToUpdate) {
    updateButtons(buttons, classesToUpdate, false, 2, null);
  }
}
