package ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Small view effects: a text change that fades, and rounded view backgrounds.
 */
public final class AnimationHelper {
    /**
     * Duration in milliseconds of each half (out, then in) of a text change.
     */
    private static final long TEXT_FADE_DURATION = 150L;

    private AnimationHelper() {
    }

    /**
     * Fades view out, gives it text, and fades it back in. A view already showing text is left
     * as it is.
     */
    public static void animateText(TextView view, CharSequence text) {
        if (text != null && text.toString().contentEquals(view.getText())) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0.0f).setDuration(TEXT_FADE_DURATION).withEndAction(() -> {
            view.setText(text);
            view.animate().alpha(1.0f).setDuration(TEXT_FADE_DURATION).start();
        }).start();
    }

    /**
     * Gives view's background the radius on the chosen corners (the others stay square), keeping
     * its color.
     */
    public static void applyRoundedBackground(View view, float radius, boolean topLeft, boolean topRight,
            boolean bottomRight, boolean bottomLeft) {
        Drawable background = view.getBackground();
        GradientDrawable shape;
        if (background instanceof GradientDrawable) {
            shape = (GradientDrawable) background.mutate();
        } else {
            shape = new GradientDrawable();
            if (background instanceof ColorDrawable) {
                shape.setColor(((ColorDrawable) background).getColor());
            }
        }
        float tl = topLeft ? radius : 0.0f;
        float tr = topRight ? radius : 0.0f;
        float br = bottomRight ? radius : 0.0f;
        float bl = bottomLeft ? radius : 0.0f;
        shape.setCornerRadii(new float[] {tl, tl, tr, tr, br, br, bl, bl});
        view.setBackground(shape);
    }
}
