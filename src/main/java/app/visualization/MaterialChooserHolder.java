/*
 * A chooser holder for picking a material whose child views are found lazily. Each Lazy field runs
 * its lookup once, on first getValue, and then caches the view. setUp shows a title and a
 * separator, and clear does nothing.
 */
package app.visualization;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.talrerel.osmose.android.seguin.R;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import showcase.BaseChooserHolder;

public final class MaterialChooserHolder extends BaseChooserHolder {
    /**
     * Only titleView and separator are read in this class; the other nine lookups run only if
     * other code reads them.
     */
    public final Lazy titleView = kotlin.LazyKt.lazy(new ConfiguratorTitleGetter(this));
    public final Lazy separator = kotlin.LazyKt.lazy(new SeparatorGetter(this));
    public final Lazy subtitleView = kotlin.LazyKt.lazy(new SubtitleViewGetter(this));
    public final Lazy closeButton = kotlin.LazyKt.lazy(new CloseButtonProvider(this));
    public final Lazy backButton = kotlin.LazyKt.lazy(new CategorySubtitleGetter(this));
    public final Lazy progressView = kotlin.LazyKt.lazy(new FirstLayoutLookup(this));
    public final Lazy headerView = kotlin.LazyKt.lazy(new FirstImageViewLookup(this));
    public final Lazy footerView = kotlin.LazyKt.lazy(new FirstTextViewLookup(this));
    public final Lazy imageView = kotlin.LazyKt.lazy(new FirstCountViewLookup(this));
    public final Lazy bottomBarBackground = kotlin.LazyKt.lazy(new ShadeSecondLayoutGetter(this));
    public final Lazy actionView = kotlin.LazyKt.lazy(new ShadeSecondImageGetter(this));

    public MaterialChooserHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "root");
    }

    @Override // showcase.BaseChooserHolder
    public final void setUp(Bundle bundle) {
        // setUp ignores its bundle. Text size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the
        // text_big dimension, already truncated to whole pixels, is applied unscaled. The title is
        // then made visible along with the separator.
        Lazy lazyValue = this.titleView;
        ((TextView) lazyValue.getValue()).setText(com.bumptech.glide.c_2.r(this, R.string.choose_material));
        ((TextView) lazyValue.getValue()).setTextSize(0, (float) getResources().getDimensionPixelOffset(R.dimen.text_big));
        ((TextView) lazyValue.getValue()).setVisibility(View.VISIBLE);
        ((View) this.separator.getValue()).setVisibility(View.VISIBLE);
    }

    @Override // showcase.BaseChooserHolder
    public final void clear() {
    }
}
