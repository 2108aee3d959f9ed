/*
 * Base holder for parametric screens with a TextView and a Button, each resolved by its provider
 * on the first getValue call.
 */
package app.catalog.ui;

import android.view.View;

import checks.NullChecks;
import kotlin.Lazy;
import showcase.BaseChooserHolder;

public abstract class DualViewHolder extends BaseChooserHolder
{
    public final Lazy<android.widget.TextView> primaryView = kotlin.LazyKt.lazy(new ParametricTitleProvider(this));
    public final Lazy<android.widget.Button> secondaryView = kotlin.LazyKt.lazy(new ParametricValidateButtonProvider(this));

    public DualViewHolder(final View view) {
        super(view);
        // root is checked for null once the base constructor has it.
        NullChecks.checkParameterNotNull(view, "root");
    }
}
