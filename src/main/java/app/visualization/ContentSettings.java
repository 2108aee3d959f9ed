/*
 * Wraps a root view as a chooser holder whose setUp does nothing.
 */
package app.visualization;

import android.os.Bundle;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import showcase.BaseChooserHolder;

public final class ContentSettings extends BaseChooserHolder {

    public ContentSettings(int i, View view) {
        super(view);
        // Both branches only check that root is non-null, so the int argument has no effect on the
        // result.
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(view, "root");
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "root");
                return;
        }
    }

    @Override // showcase.BaseChooserHolder
    public final void setUp(Bundle bundle) {
    }
}
