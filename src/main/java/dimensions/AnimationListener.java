/*
 * Links the animator's begin and end events to a DimensionDisplay; the display creates one
 * instance for each event and tells them apart by mode.
 */
package dimensions;

import events.EventListener;

/**
 * <p>Hides the dimension display while an animation runs and shows it again afterwards.</p>
 */
public final class AnimationListener implements EventListener {
    public final int mode;
    public final DimensionDisplay display;

    public AnimationListener(DimensionDisplay display, int mode) {
        this.mode = mode;
        this.display = display;
    }

    @Override
    public final void onEvent() {
        int mode = this.mode;
        DimensionDisplay display = this.display;
        // Mode 0, given to the begin listener, fades the label out; any other mode, such as the
        // end listener's 1, fades it back in.
        switch (mode) {
            case 0:
                DimensionDisplay.hide(display);
                return;
            default:
                DimensionDisplay.show(display);
                return;
        }
    }
}
