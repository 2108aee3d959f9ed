/*
 * Snapshot of a button view's position inside its parent, as left and top offsets plus right and
 * bottom margins.
 */
package app.help;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonLayout {
    
    public final View buttonView;
    
    public final int left;
    
    public final int top;
    
    public final int rightMargin;
    
    public final int bottomMargin;
    
    public ButtonLayout(View buttonView, int parentWidth, int parentHeight) {
        Intrinsics.checkNotNullParameter(buttonView, "buttonView");
        this.buttonView = buttonView;
        this.left = buttonView.getLeft();
        this.top = buttonView.getTop();
        // Example: parent width 1080 and button right 1000 give a right margin of 80; later layout
        // changes are not reflected.
        this.rightMargin = parentWidth - buttonView.getRight();
        this.bottomMargin = parentHeight - buttonView.getBottom();
    }
}
