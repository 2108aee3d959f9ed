/*
 * Configures the one RecyclerView of a dialog layout. It adds bottom padding that rows can scroll
 * into, a spacing decoration that also draws filled dividers when a grey color resolves, and a
 * LinearLayoutManager. The configured list is then kept in a field for callers.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.SpacingDecoration;
import app.ui.ActivityExtras;
import showcase.BaseChooserHolder;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.recycler.LinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class PdfPageViewHolder extends BaseChooserHolder {
    public final RecyclerView recyclerView;

    public PdfPageViewHolder(View root) {
        super(root);
        // Throws before any lookup if root is null. findView is asked for the list id, and the
        // cast assumes the result is a RecyclerView.
        Intrinsics.checkNotNullParameter(root, "root");
        RecyclerView recyclerView = (RecyclerView) findView(R.id.dialog_pdf_recycler);
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        recyclerView.setPadding(0, 0, 0, (int) com.google.android.material.color.utilities.a_2.e(context, 1, 20));
        // Turning off clip-to-padding lets rows draw into the bottom padding, so the last row can
        // scroll up above it instead of leaving that area blank.
        recyclerView.setClipToPadding(false);
        Context context2 = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        SpacingDecoration spacingDecoration = new SpacingDecoration((int) com.google.android.material.color.utilities.a_2.e(context2, 1, 4));
        Context context3 = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "context");
        Integer colorRes = ActivityExtras.resolveColor(context3, R.color.grey_600);
        // Dividers are enabled only when the color resolves. On a null result the decoration is
        // still added, but drawDividers is set false and no Paint is created.
        if (colorRes != null) {
            int iIntValue = colorRes.intValue();
            spacingDecoration.drawDividers = true;
            Paint paint = new Paint();
            spacingDecoration.dividerPaint = paint;
            paint.setStyle(Paint.Style.FILL);
            spacingDecoration.dividerPaint.setColor(iIntValue);
        } else {
            spacingDecoration.drawDividers = false;
        }
        recyclerView.addItemDecoration(spacingDecoration);
        Context context4 = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context4, 1));
        this.recyclerView = recyclerView;
    }
}
