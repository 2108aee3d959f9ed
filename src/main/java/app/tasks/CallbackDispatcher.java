/*
 * Routes one event payload to one of four ViewerToolComponent handlers, chosen by the kind fixed
 * at construction. ViewerToolComponent subscribes one instance per event stream, with kinds 0 to
 * 3.
 */
package app.tasks;

import app.events.Listener;

import app.room.Furniture2;
import app.room.RoomObj;

import hub.DisplayChange;

public final class CallbackDispatcher implements Listener {

    public final int kind;

    public final ViewerToolComponent target;

    public CallbackDispatcher(ViewerToolComponent viewer, int kind) {
        this.kind = kind;
        this.target = viewer;
    }

    @Override
    public final void onUpdate(Object obj) {
        int i = this.kind;
        ViewerToolComponent viewerToolComponent = this.target;
        // Kind 0 handles removals, 1 display changes and 2 updates, and every other value handles
        // furniture changes. Each cast throws ClassCastException if a stream delivers another
        // payload type.
        switch (i) {
            case 0:
                ViewerToolComponent.dispatchRendererRemoved(viewerToolComponent, (RoomObj) obj);
                break;
            case 1:
                ViewerToolComponent.dispatchDisplayChanged(viewerToolComponent, (DisplayChange) obj);
                break;
            case 2:
                ViewerToolComponent.dispatchFirstUpdate(viewerToolComponent, (Furniture2) obj);
                break;
            default:
                ViewerToolComponent.dispatchSecondUpdate(viewerToolComponent, (Furniture2) obj);
                break;
        }
    }
}
