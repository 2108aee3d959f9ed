package app.room;

import app.handle.Handle;
import app.visualization2.DimensionDisplay;

/**
 * What a tap on a dimension handle does; kind picks which.
 */
public final class RoomAction implements Handle.Listener {
    public final int kind;
    public final Object target;

    public RoomAction(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTap() {
        // The display moves on to its next dimension mode.
        DimensionDisplay.onStateChangedStatic((DimensionDisplay) target, null);
    }
}
