/*
 * Builds one of three component kinds from the integer type fixed at construction; RenderComponent
 * registers an instance with type 0 to get its type id.
 */
package app.component;

import com.talrerel.toolbox.editiontools.component_manager.ComponentFactory;
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

import camera.CameraViewHolder;
import core.CoreComponent;

public final class ComponentFactory2 implements ComponentFactory {
    public final int type;

    public ComponentFactory2(final int type) {
        this.type = type;
    }

    @Override
    public ReportOptions create(final SplashStateMapping manager) {
        // 0 gives a RenderComponent, 1 a CoreComponent, and every other value, negatives included,
        // a CameraViewHolder; the manager argument is not read.
        switch (type) {
            case 0:
                return new RenderComponent();
            case 1:
                return new CoreComponent();
            default:
                return new CameraViewHolder();
        }
    }
}
