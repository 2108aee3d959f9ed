package app.list;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts spacing pixels between decorated items: half of it on each side, so two neighbours are
 * spacing apart. With drawDividers on, the space below each item is filled with dividerPaint.
 */
public class SpacingDecoration extends ViewTypeDecoration {
    public final int spacing;
    public boolean drawDividers;
    public Paint dividerPaint;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isDecorated(parent, view)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int half = spacing / 2;
        // An odd spacing gives the extra pixel to the right and bottom sides.
        outRect.set(half, half, spacing - half, spacing - half);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!drawDividers || dividerPaint == null) {
            return;
        }
        int half = spacing - spacing / 2;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isDecorated(parent, child)) {
                continue;
            }
            float top = child.getBottom() + child.getTranslationY();
            canvas.drawRect(child.getLeft(), top, child.getRight(), top + half, dividerPaint);
        }
    }
}
