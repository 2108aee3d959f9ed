package com.google.android.material.bottomappbar;

import android.view.View;

/**
 * Clears the background colour a photo view showed while its photo loaded, once the photo is in.
 */
public final class a_2 implements Runnable {
    public final View view;

    public a_2(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setBackground(null);
    }
}
