/*
 * Holds a root view and four child views that are resolved lazily, each looked up once on first
 * access and then cached; the constructor only checks the root for null.
 */
package app.visualization;

import android.view.View;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import showcase.BaseChooserHolder;

public final class PanelViewHolder extends BaseChooserHolder {
    public final Lazy titleView = kotlin.LazyKt.lazy(new ScreenshotContainerLookup(this));
    public final Lazy descriptionView = kotlin.LazyKt.lazy(new ScreenshotImageGetter(this));
    public final Lazy actionView = kotlin.LazyKt.lazy(new ScreenshotShareGetter(this));
    public final Lazy imageView = kotlin.LazyKt.lazy(new ScreenshotCloseLookup(this));

    public PanelViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "root");
    }
}
