/*
 * A page holder whose only addition is a ConfirmAction bound to this holder. The lazy delegate
 * builds it on its first getValue call, not at construction.
 */
package app.furniture;

import android.view.View;

import showcase.BaseChooserHolder;
import app.dialogs.ConfirmAction;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptionPageHolder extends BaseChooserHolder {
    public final kotlin.Lazy lazyHolder$delegate = kotlin.LazyKt.lazy(
            new ConfirmAction(this)
    );

    public DescriptionPageHolder(View root) {
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
    }
}
