/*
 * RxJava action whose effect depends on mode: 0 does nothing, 1 navigates the app to the projects
 * screen, and any other value reads the current UserInfosData value and sets it back.
 */
package app.configurator.furniture;

import app.bootstrap.AppController;
import app.bootstrap.Screen;
import app.catalog2.UserInfosData;
import app.data.DataLayerAccessorsKt;
import io.reactivex.rxjava3.functions.Action;

public final class MenuActionRunnable implements Action {
    public final int mode;

    @Override
    public final void run() {
        switch(mode) {
            case 0:
                break;
            case 1:
                AppController.getApp().navigateTo(Screen.PROJECTS);
                break;
            default:
                UserInfosData userInfos = DataLayerAccessorsKt.getUserInfosData();
                userInfos.setValue(userInfos.getValue());
                return;
        }
    }

    public MenuActionRunnable(int mode) {
        this.mode = mode;
    }
}
