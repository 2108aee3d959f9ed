package com.google.android.exoplayer2.audio;

import showcase.ViewHelper;

/**
 * A view update posted to the view's thread, chosen by its kind.
 * Kind 3: the loading item takes the state it was given (shown or hidden); with animate it fades
 * in when shown.
 */
public final class f_2 implements Runnable {
    public final ViewHelper helper;
    public final boolean animate;
    public final int kind;

    public f_2(ViewHelper helper, boolean animate, int kind) {
        this.helper = helper;
        this.animate = animate;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                helper.refresh();
                if (animate && helper.shown) {
                    helper.view.setAlpha(0f);
                    helper.view.animate().alpha(1f).start();
                }
                break;
            default:
                throw new IllegalStateException("Unknown update kind " + kind);
        }
    }
}
