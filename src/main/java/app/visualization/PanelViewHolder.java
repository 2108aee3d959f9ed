package app.visualization;

import android.view.View;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import showcase.BaseChooserHolder;

/**
 * Each view field is a kotlin Lazy wrapping its own lookup object; the constructor itself only
 * null-checks the root view.
 */
public final class PanelViewHolder extends BaseChooserHolder {
    public final Lazy titleView = com.bumptech.glide.d_2.m0(new ScreenshotContainerLookup(this));
    public final Lazy descriptionView = com.bumptech.glide.d_2.m0(new ScreenshotImageGetter(this));
    public final Lazy actionView = com.bumptech.glide.d_2.m0(new ScreenshotShareGetter(this));
    public final Lazy imageView = com.bumptech.glide.d_2.m0(new ScreenshotCloseLookup(this));

    public PanelViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "root");
    }
}
