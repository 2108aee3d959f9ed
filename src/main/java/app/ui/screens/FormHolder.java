/*
 * Gives a form screen lazy toolbar, container and recycler values, each built once on first access
 * by its own lookup. bind ignores the saved state, so this holder restores nothing.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.View;

import kotlin.Lazy;
import showcase.BaseChooserHolder;

public final class FormHolder extends BaseChooserHolder {
    public final Lazy toolbar = kotlin.LazyKt.lazy(new FormToolbarLookup(this));
    public final Lazy container = kotlin.LazyKt.lazy(new FormContainerLookup(this));
    public final Lazy recycler = kotlin.LazyKt.lazy(new FormRecyclerLookup(this));

    public FormHolder(View view) { super(view); }

    @Override
    public final void bind(Bundle savedInstanceState) {
    }
}
