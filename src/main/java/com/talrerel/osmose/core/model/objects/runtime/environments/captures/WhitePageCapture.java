package com.talrerel.osmose.core.model.objects.runtime.environments.captures;

import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;

/** A white page capture: the configurations drawn on a blank page from a chosen camera. */
public class WhitePageCapture extends BaseCapture {
    @Override
    public CaptureType type() {
        return CaptureType.WHITEPAGE;
    }

    @Override
    public Mode3d associated3dMode() {
        return Mode3d.FREEZE_WHITE_PAGE;
    }

    @Override
    public WhitePageCapture copy() {
        final WhitePageCapture copy = new WhitePageCapture();
        copyInto(copy);
        return copy;
    }
}
