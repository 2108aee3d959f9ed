/*
 * Updates the tutorial content of a host's center view to match a controller state, as a Runnable
 * that can be posted and run later. The constructor captures the state, the host, the activity and
 * a markerless flag. run reads the state's ordinal, picks one VisualizationTutoState, and passes
 * it with the activity to the center view's setContent. For the marker-based initializing state it
 * also reapplies the mode and camera state held in the router's shared configuration store. The
 * host's center view must be set before run executes, since every branch throws otherwise.
 */
package app.visualization;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import app.bootstrap.AppController;
import static app.bootstrap.AppController.ServiceLocator;
import app.configurator.actions.ControllerState;
import app.dorraren.ControllerOperation;
import kotlin.jvm.internal.Intrinsics;

public final class ArStateRunnable implements Runnable {
    public final ControllerState userContext;
    public final FragmentHost owner;
    public final Activity activity;
    /**
     * Chooses between markerless and marker-based content for ordinals 4 and 5; other ordinals
     * ignore it.
     */
    public final boolean markerless;

    /**
     * Takes a FragmentActivity but keeps it as a plain Activity, which is all setContent receives.
     */
    public ArStateRunnable(ControllerState controllerState, FragmentHost fragmentHost, FragmentActivity fragmentActivity, boolean z) {
        this.userContext = controllerState;
        this.owner = fragmentHost;
        this.activity = fragmentActivity;
        this.markerless = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VisualizationTutoState visualizationTutoState;
        ControllerState controllerState = this.userContext;
        // These checks throw on a null captured value before any view is touched, so a bad
        // construction fails at the start of run rather than partway through an update.
        Intrinsics.checkNotNullParameter(controllerState, "$userContext");
        FragmentHost fragmentHost = this.owner;
        Intrinsics.checkNotNullParameter(fragmentHost, "this$0");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // The user context's ordinal selects the tutorial content shown in the center view.
        int ordinal = controllerState.ordinal();
        boolean z = this.markerless;
        // Matching is by ordinal, so the mapping follows the declaration order of
        // ControllerState's constants; reordering or inserting constants there changes which
        // content appears.
        if (ordinal == 3) {
            VisualizationTutoViewHolder visualizationTutoViewHolder = fragmentHost.centerView;
            if (visualizationTutoViewHolder != null) {
                visualizationTutoViewHolder.setContent(activity, VisualizationTutoState.AR_NEEDS_FURNITURE);
                return;
            } else {
                // Throws UninitializedPropertyAccessException naming centerview when the host has
                // not set its center view yet.
                Intrinsics.throwUninitializedPropertyAccessException("centerview");
                throw null;
            }
        } else if (ordinal == 4) {
            if (z) {
                VisualizationTutoViewHolder visualizationTutoViewHolder2 = fragmentHost.centerView;
                if (visualizationTutoViewHolder2 != null) {
                    visualizationTutoViewHolder2.setContent(activity, VisualizationTutoState.AR_MARKERLESS_INIT);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("centerview");
                    throw null;
                }
            } else {
                VisualizationTutoViewHolder visualizationTutoViewHolder3 = fragmentHost.centerView;
                if (visualizationTutoViewHolder3 != null) {
                    visualizationTutoViewHolder3.setContent(activity, VisualizationTutoState.AR_MARKER_INITIALIZING);
                    // Only this marker-initializing path reapplies the mode and camera state,
                    // reading both from the router's configuration store after the content is set.
                    fragmentHost.applyMode(((ControllerOperation) ServiceLocator.getRouter()).configurationStore.mode, ((ControllerOperation) ServiceLocator.getRouter()).configurationStore.cameraState);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("centerview");
                throw null;
            }
        } else if (ordinal == 5) {
            VisualizationTutoViewHolder visualizationTutoViewHolder4 = fragmentHost.centerView;
            if (visualizationTutoViewHolder4 != null) {
                // Example: ordinal 5 with markerless true shows the same AR_MARKERLESS_INIT
                // content as ordinal 4; with false it shows marker search instead of initializing.
                if (z) {
                    visualizationTutoState = VisualizationTutoState.AR_MARKERLESS_INIT;
                } else {
                    visualizationTutoState = VisualizationTutoState.AR_MARKER_SEARCH;
                }
                visualizationTutoViewHolder4.setContent(activity, visualizationTutoState);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("centerview");
            throw null;
        } else if (ordinal == 6) {
            VisualizationTutoViewHolder visualizationTutoViewHolder5 = fragmentHost.centerView;
            if (visualizationTutoViewHolder5 != null) {
                // Ordinals 6 and 7 map to the first and second whitepage edition steps.
                visualizationTutoViewHolder5.setContent(activity, VisualizationTutoState.WHITEPAGE_EDITION_STEP1);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("centerview");
            throw null;
        } else if (ordinal == 7) {
            VisualizationTutoViewHolder visualizationTutoViewHolder6 = fragmentHost.centerView;
            if (visualizationTutoViewHolder6 != null) {
                visualizationTutoViewHolder6.setContent(activity, VisualizationTutoState.WHITEPAGE_EDITION_STEP2);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("centerview");
            throw null;
        } else if (ordinal != 8) {
            switch (ordinal) {
                case 1:
                    VisualizationTutoViewHolder visualizationTutoViewHolder8 = fragmentHost.centerView;
                    if (visualizationTutoViewHolder8 != null) {
                        visualizationTutoViewHolder8.setContent(activity, VisualizationTutoState.AR_MARKERLESS_NEEDS_CLICK);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("centerview");
                        throw null;
                    }
                default:
                    VisualizationTutoViewHolder visualizationTutoViewHolder7 = fragmentHost.centerView;
                    if (visualizationTutoViewHolder7 != null) {
                        visualizationTutoViewHolder7.setContent(activity, VisualizationTutoState.EMPTY);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("centerview");
                        throw null;
                    }
            }
        } else {
            // Ordinal 8 is the only state that shows the whitepage camera content.
            VisualizationTutoViewHolder visualizationTutoViewHolder9 = fragmentHost.centerView;
            if (visualizationTutoViewHolder9 != null) {
                visualizationTutoViewHolder9.setContent(activity, VisualizationTutoState.WHITEPAGE_CAMERA);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("centerview");
                throw null;
            }
        }
    }
}
