/*
 * Exposes a detail screen's header and footer as lazy values, each built once on first access by a
 * lookup bound to this holder.
 */
package app.ui.screens;

import android.view.View;

import kotlin.Lazy;
import showcase.BaseChooserHolder;

public final class DetailHolder extends BaseChooserHolder {
    public final Lazy header = kotlin.LazyKt.lazy(new DetailHeaderLookup(this));
    public final Lazy footer = kotlin.LazyKt.lazy(new DetailFooterLookup(this));

    public DetailHolder(View view) { super(view); }
}
