package app.furniture;

import android.view.View;

import showcase.BaseChooserHolder;

import zf.g;

public final class DescriptionPageHolder extends BaseChooserHolder {
    /**
     * Assigned once per holder; the ConfirmAction it wraps is bound to this instance.
     */
    public final vf.s_2 lazyHolder$delegate = com.bumptech.glide.d_2.m0(
            new ConfirmAction(this)
    );

    public DescriptionPageHolder(View root) {
        super(root);
        g.l(root, "root");
    }
}
