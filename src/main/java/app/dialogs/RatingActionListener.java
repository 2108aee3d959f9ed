/*
 * Turns a click into one fixed command on the app router, chosen by an integer code given at
 * construction, so one listener class can back many buttons. Each click fetches the router afresh
 * from ServiceLocator and casts it to ControllerOperation. It then posts a UserAction through
 * onAction, switches the toolbox off, dispatches a dialog request, or closes the configurator.
 * Codes 0 to 6 send rating responses, and the listener keeps no reference to any view or dialog.
 */
package app.dialogs;

import android.view.View;

import app.bootstrap.AppController;
import static app.bootstrap.AppController.ServiceLocator;
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType;
import app.configurator2.DispatchItemAction;
import app.configurator2.ToolboxType;
import app.events2.UserAction;
import app.dorraren.ConfiguratorDefaults;
import app.dorraren.ControllerOperation;
import o.ControllerRegistry;
import kotlin.jvm.internal.Intrinsics;

public final class RatingActionListener implements View.OnClickListener {
    public final int action;

    public RatingActionListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns at once. Codes 12 and 15 send the same WHITEPAGE_OPEN_CAMERA action,
        // and code 8 matches the default branch, so any code below 0 or above 18 also clears the
        // toolbox. For example, new RatingActionListener(5) reports RATING_ACTION_LATER.
        switch (action) {
            // RatingStepListener wires these rating codes as follows: 3, 4 and 5 after a
            // RATING_TEST_ACCEPT answer, 1 and 2 on the cause screen, and 6 on the feedback close
            // button.
            case 0: {
                RatingDialogCompanion companion = RatingDialog.Companion;
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.RATING_TEST_LATER);
                return;
            }
            case 1: {
                RatingDialogCompanion companion2 = RatingDialog.Companion;
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.RATING_UNHAPPY_DECLINE);
                return;
            }
            case 2: {
                RatingDialogCompanion companion3 = RatingDialog.Companion;
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.RATING_UNHAPPY_LATER);
                return;
            }
            case 3: {
                RatingDialogCompanion companion4 = RatingDialog.Companion;
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.RATING_ACTION_ACCEPT);
                return;
            }
            case 4: {
                RatingDialogCompanion companion5 = RatingDialog.Companion;
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.RATING_ACTION_DECLINE);
                return;
            }
            case 5: {
                RatingDialogCompanion companion6 = RatingDialog.Companion;
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.RATING_ACTION_LATER);
                return;
            }
            case 6: {
                RatingDialogCompanion companion7 = RatingDialog.Companion;
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.RATING_UNHAPPY_ACCEPT);
                return;
            }
            case 7: {
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.PROCESSING_STOPPED);
                return;
            }
            case 8: {
                ((ControllerOperation) ServiceLocator.getRouter()).toolbox.setToolbox(ToolboxType.NO_TOOLBOX);
                return;
            }
            case 9: {
                // Unlike the other cases, this one requests a dialog by dispatching a
                // DispatchItemAction that wraps LOADING_WITH_AR_HELP to the router's dialog
                // registry.
                ControllerRegistry registry = ((ControllerOperation) ServiceLocator.getRouter()).getDialogs();
                DialogType dialogType = DialogType.LOADING_WITH_AR_HELP;
                // getClass() makes a null registry throw a NullPointerException here, before the
                // dispatch.
                registry.getClass();
                Intrinsics.checkNotNullParameter(dialogType, "dialogType");
                registry.dispatch(new DispatchItemAction(dialogType));
                return;
            }
            case 10: {
                ControllerOperation iController = (ControllerOperation) ServiceLocator.getRouter();
                // getClass() makes a null router fail here, before the configurator call.
                iController.getClass();
                ConfiguratorDefaults.closeConfiguratorInternal$default(iController, false, false, 3, null);
                return;
            }
            case 11: {
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.WARNINGS);
                return;
            }
            case 12: {
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.WHITEPAGE_OPEN_CAMERA);
                return;
            }
            case 13: {
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.ADD_FURNITURE);
                return;
            }
            case 14: {
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.WHITEPAGE_VALIDATE);
                return;
            }
            case 15: {
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.WHITEPAGE_OPEN_CAMERA);
                return;
            }
            case 16: {
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.PROJECT_TOP_LABEL);
                return;
            }
            case 17: {
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.PROJECT_TOP_PRICE);
                return;
            }
            case 18: {
                ((ControllerOperation) ServiceLocator.getRouter()).onAction(UserAction.BANNER_COLLAPSE);
                return;
            }
            default: {
                ((ControllerOperation) ServiceLocator.getRouter()).toolbox.setToolbox(ToolboxType.NO_TOOLBOX);
                return;
            }
        }
    }
}
