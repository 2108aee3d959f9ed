/*
 * Holder for a single InteractiveImageView, looked up from the root view on the first
 * getInteractiveImage call and cached by the Lazy afterwards.
 */
package app.home2;

import android.view.View;

import com.talrerel.osmose.android.util.views.InteractiveImageView;

import showcase.BaseChooserHolder;

public final class InteractiveImageHolder extends BaseChooserHolder {
    public final kotlin.Lazy interactiveImageLazy;

    public InteractiveImageHolder(View view) {
        super(view);
        this.interactiveImageLazy = kotlin.LazyKt.lazy(new InteractiveImageViewProvider(view));
    }

    public final InteractiveImageView getInteractiveImage() {
        // The Lazy is untyped, so its value needs this cast.
        return (InteractiveImageView) this.interactiveImageLazy.getValue();
    }
}
