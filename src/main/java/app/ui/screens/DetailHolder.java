package app.ui.screens;

import android.view.View;

import lazy.LazyValue;
import showcase.BaseChooserHolder;

/**
 * Header and footer are lazy values whose lookups receive this holder. Bind is inherited.
 */
public final class DetailHolder extends BaseChooserHolder {
    public final LazyValue header = com.bumptech.glide.d_2.m0(new DetailHeaderLookup(this));
    public final LazyValue footer = com.bumptech.glide.d_2.m0(new DetailFooterLookup(this));

    public DetailHolder(View view) { super(view); }
}
