package app.visualization;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.talrerel.osmose.android.seguin.R;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import showcase.BaseChooserHolder;

/**
 * The constructor only null-checks the root view; every view is held in a kotlin Lazy.
 */
public final class MaterialChooserHolder extends BaseChooserHolder {
    public final Lazy titleView = com.bumptech.glide.d_2.m0(new ConfiguratorTitleGetter(this));
    public final Lazy separator = com.bumptech.glide.d_2.m0(new SeparatorGetter(this));
    public final Lazy subtitleView = com.bumptech.glide.d_2.m0(new SubtitleViewGetter(this));
    public final Lazy closeButton = com.bumptech.glide.d_2.m0(new CloseButtonProvider(this));
    public final Lazy backButton = com.bumptech.glide.d_2.m0(new CategorySubtitleGetter(this));
    public final Lazy progressView = com.bumptech.glide.d_2.m0(new FirstLayoutLookup(this));
    public final Lazy headerView = com.bumptech.glide.d_2.m0(new FirstImageViewLookup(this));
    public final Lazy footerView = com.bumptech.glide.d_2.m0(new FirstTextViewLookup(this));
    public final Lazy imageView = com.bumptech.glide.d_2.m0(new FirstCountViewLookup(this));
    public final Lazy bottomBarBackground = com.bumptech.glide.d_2.m0(new ShadeSecondLayoutGetter(this));
    public final Lazy actionView = com.bumptech.glide.d_2.m0(new ShadeSecondImageGetter(this));

    public MaterialChooserHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "root");
    }

    /**
     * Only the title and separator are configured, and the bundle is ignored.
     */
    @Override // showcase.BaseChooserHolder
    public final void setUp(Bundle bundle) {
        // Text size unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel offset read from
        // text_big. Visibility 0 is View.VISIBLE.
        Lazy lazyValue = this.titleView;
        ((TextView) lazyValue.getValue()).setText(com.bumptech.glide.c_2.r(this, R.string.choose_material));
        ((TextView) lazyValue.getValue()).setTextSize(0, (float) resources.getDimensionPixelOffset(R.dimen.text_big));
        ((TextView) lazyValue.getValue()).setVisibility(0);
        ((View) this.separator.getValue()).setVisibility(0);
    }

    /**
     * Nothing is reset here, so the title and separator stay visible after clear.
     */
    @Override // showcase.BaseChooserHolder
    public final void clear() {
    }
}
