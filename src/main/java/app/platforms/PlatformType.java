package app.platforms;

import app.screens.FactoryDispatcher;
import app.screens.core.CameraContextScreen;

import core.CameraContext;

import platform.Platform;

/**
 * The 3D view built for any other kind of FactoryDispatcher (negative or above 7); it registers kind 8.
 */
public final class PlatformType extends CameraContextScreen {
    /** Registration runs when the class loads; typeId is what Platform.register returns for kind 8. */
    public static final int typeId = Platform.register(new FactoryDispatcher(8));

    public PlatformType(CameraContext context) {
        super(context);
    }

    @Override
    public int getTypeId() { return typeId; }
}
