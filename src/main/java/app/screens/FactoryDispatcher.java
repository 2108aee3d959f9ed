/*
 * Maps an integer kind, fixed at construction, to the screen it builds on each transform call.
 * Platform.register receives instances of this class. Kinds 0, 1 and 2 ignore the input. Kinds 3,
 * 4, 5 and 7, and every other value, cast the input to CameraContext.
 */
package app.screens;

import core.CameraContext;
import app.events.Transformer;
import app.platforms.PlatformType;
import app.screens.camera.CameraCaptureScreen;
import app.screens.camera.CameraScreen;
import app.screens.scene.SceneEditorScreen;
import app.screens.scene.SceneScreen;
import app.screens.scene.SceneScreenFactory;

public final class FactoryDispatcher implements Transformer {
    public final int kind;

    /**
     * A non-CameraContext input for kinds 3, 4, 5, 7 or the default throws ClassCastException. A
     * new object is built on every call.
     */
    @Override
    public Object transform(Object input) {
        switch (kind) {
            case 0: {
                return new ShowroomScreen();
            }
            case 1: {
                return new CatalogScreen();
            }
            case 2: {
                return new GalleryScreen();
            }
            case 3: {
                return new CameraScreen((CameraContext) input);
            }
            case 4: {
                return new CameraCaptureScreen((CameraContext) input);
            }
            case 5: {
                return SceneScreenFactory.create((CameraContext) input);
            }
            case 6: {
                return new SceneScreen();
            }
            case 7: {
                return new SceneEditorScreen((CameraContext) input);
            }
            // Reached for any kind outside 0 to 7, negatives included.
            default: {
                return new PlatformType((CameraContext) input);
            }
        }
    }

    public FactoryDispatcher(int kind) {
        this.kind = kind;
    }
}
