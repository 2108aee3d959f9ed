/*
 * Keeps one view and one Boolean visibility flag per enum key, all starting hidden.
 * setButtonVisible is the only mutator: it fades a single button in or out, then checks whether
 * any button is still visible. The container plays showAnimation or hideAnimation only when that
 * combined state flips, and isVisible records the last state it was animated to.
 */
package app.search;

import android.view.View;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.util.CategoryQuery;
import app.ui.AnimationType;
import app.ui.AnimatorFactory;
import app.ui.ViewAnimator;

/**
 * Controls fading animation on a set of [buttons], based on boolean visibility state.
 * [showAnimation] is played on [container] once any button is shown, [hideAnimation] once all buttons are hidden.
 */
public final class ButtonFadeController {

    public final View container;
    public final AnimationType showAnimation;
    public final AnimationType hideAnimation;
    /**
     * Maps each button enum to a CategoryQuery pair: first is the button's View, second its
     * Boolean visibility.
     */
    public final HashMap buttons;
    /**
     * Starts false, which matches every button starting hidden, so the first button shown triggers
     * showAnimation.
     */
    public boolean isVisible;
    public ButtonFadeController(View container,
                                AnimationType showAnimation,
                                AnimationType hideAnimation, HashMap buttons) {
        this.container = container;
        this.showAnimation = showAnimation;
        this.hideAnimation = hideAnimation;
        this.buttons = new HashMap();
        Set entrySet = buttons.entrySet();
        for (Map.Entry entry : (Set<Map.Entry>) entrySet) {
            Enum button = (Enum) entry.getKey();
            View v = (View) entry.getValue();
            // The caller's map is not kept, and every button starts hidden here whatever its view
            // currently looks like.
            this.buttons.put(button, new CategoryQuery(v, false));
        }
    }

    public final View getButton(Enum button) {
        // Throws NullPointerException for an enum that was not in the constructor's map.
        return (View) ((CategoryQuery) buttons.get(button)).first;
    }

    public final void setButtonVisible(Enum button, boolean visible) {
        CategoryQuery state = (CategoryQuery) buttons.get(button);
        // A call that repeats the current state returns early, so the fade is not restarted.
        if (Boolean.valueOf(visible).equals(state.second)) {
            return;
        }
        state.second = visible;
        ViewAnimator buttonAnimator = AnimatorFactory
                .animate((View) state.first, ((Boolean) state.second).booleanValue() ? AnimationType.ALPHA_IN : AnimationType.ALPHA_OUT);
        buttonAnimator.reversed = true;
        buttonAnimator.start();

        // Stops at the first visible button. Example: A visible, B hidden, isVisible true; hiding
        // A leaves anyVisible false, which differs from isVisible, so hideAnimation plays once.
        Collection buttonStates = buttons.values();
        boolean anyVisible = false;
        for (Object value : buttonStates) {
            Boolean visibility = (Boolean) ((CategoryQuery) value).second;
            if (visibility) {
                anyVisible = true;
                break;
            }
        }
        // The container animates only when the combined state changes, not on every button change.
        if (anyVisible == isVisible) {
            return;
        }
        isVisible = anyVisible;
        AnimatorFactory
                .animate(container, anyVisible ? showAnimation : hideAnimation)
                .start();
    }
}
