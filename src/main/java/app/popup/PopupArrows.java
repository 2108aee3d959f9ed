/*
 * Fades a pager's next and previous arrow icons in and out, each together with a word view that
 * sits in the same parent, and records which arrows are shown as an IconMode that passes through a
 * Bundle. The icon views are obtained through Lazy getters, so each is resolved on first access
 * and cached after that. Every show and hide method does nothing for an absent icon, and
 * animateWord does nothing for an absent word. restoreState hides both arrows at once, while
 * animateAndReset fades out the arrows that iconMode lists and then returns to NO_ICONS.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talrerel.osmose.android.seguin.R;

import kotlin.Lazy;

import ui.AnimationMode;
import app.ui.AnimationType;
import app.ui.AnimatorFactory;
import app.ui.ViewAnimator;

import showcase.BaseChooserHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PopupArrows extends BaseChooserHolder {
    public final int nextIconRes;
    /**
     * Resolved on the first getNextIcon call and reused afterwards; may yield null, which every
     * caller checks.
     */
    public final Lazy nextIcon;
    public final int previousIconRes;
    public final Lazy previousIcon;
    public final String stateTag;
    /**
     * Within this class, only restoreState and animateAndReset change this value.
     */
    public IconMode iconMode;

    public final ImageView getNextIcon() {
        return (ImageView) this.nextIcon.getValue();
    }

    public final ImageView getPreviousIcon() {
        return (ImageView) this.previousIcon.getValue();
    }

    public PopupArrows(String str, View view, int i, int i2) {
        super(view);
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(view, "root");
        this.nextIconRes = i;
        this.previousIconRes = i2;
        this.iconMode = IconMode.NO_ICONS;
        this.nextIcon = kotlin.LazyKt.lazy(new PrimaryImageGetter(this));
        this.previousIcon = kotlin.LazyKt.lazy(new SecondaryImageGetter(this));
        // The fixed prefix plus the caller's key; ItemPopup passes its own tag followed by
        // "PopupArrows".
        this.stateTag = "HOME_FRAGMENT_ICONS_STATE_TAG" + str;
    }

    /**
     * Saves which icons are shown, under the tag that restoreState reads.
     */
    @Override
    public final void saveState(Bundle bundle) {
        bundle.putSerializable(this.stateTag, this.iconMode);
    }

    @Override // showcase.BaseChooserHolder
    public final void restoreState(Bundle bundle) {
        IconMode iconMode = null;
        if (bundle != null) {
            // This uses the untyped getSerializable. A bundle without the tag yields null, which
            // the next check handles.
            iconMode = (IconMode) bundle.getSerializable(this.stateTag);
        }
        if (iconMode == null) {
            // A missing value falls back to NO_ICONS.
            iconMode = IconMode.NO_ICONS;
        }
        this.iconMode = iconMode;
        // Whatever mode was read, both arrows and their words are hidden at once; the restored
        // mode is kept only in iconMode.
        ImageView nextIcon = getNextIcon();
        if (nextIcon != null) {
            nextIcon.setVisibility(View.GONE);
        }
        ImageView previousIcon = getPreviousIcon();
        if (previousIcon != null) {
            previousIcon.setVisibility(View.GONE);
        }
        // A null type makes animateWord hide the word without animating it.
        animateWord(nextIcon, R.id.pager_next_word, null, null);
        animateWord(previousIcon, R.id.pager_previous_word, null, null);
    }

    /**
     * Animates as [type] the word shown beside the arrow [icon] (the view [wordId] of its parent), or,
     * without a type, hides it; does nothing for an absent icon or word.
     */
    private static void animateWord(ImageView icon, int wordId, AnimationType type, AnimationMode animationMode) {
        // The word is looked up inside the icon's parent, so the word view must be placed within
        // that same parent.
        View word = icon == null ? null : ((View) icon.getParent()).findViewById(wordId);
        if (word == null) {
            return;
        }
        if (type == null) {
            word.setVisibility(View.GONE);
            return;
        }
        ViewAnimator animate = AnimatorFactory.animate(word, type);
        // animationMode must be non-null whenever a type is given.
        animate.animType = animationMode.toAnimType();
        animate.start();
    }

    /**
     * Fades out the arrows that iconMode marks as shown: NO_ICONS fades nothing, and ALL_ICONS
     * fades both. The mode is then reset to NO_ICONS.
     */
    public final void animateAndReset(AnimationMode animationMode) {
        Intrinsics.checkNotNullParameter(animationMode, "animType");
        switch (this.iconMode) {
            case PREVIOUS_ICON:
                hidePrevious(animationMode);
                break;
            case NEXT_ICON:
                hideNext(animationMode);
                break;
            case ALL_ICONS:
                hidePrevious(animationMode);
                hideNext(animationMode);
                break;
            default:
                break;
        }
        this.iconMode = IconMode.NO_ICONS;
    }

    /**
     * The icon and its word fade out together in the same mode; with no icon, nothing happens.
     */
    public final void hideNext(AnimationMode animationMode) {
        ImageView nextIcon = getNextIcon();
        if (nextIcon != null) {
            ViewAnimator.Companion.getClass();
            ViewAnimator animate = AnimatorFactory.animate(nextIcon, AnimationType.ALPHA_OUT);
            Intrinsics.checkNotNullParameter(animationMode, "animType");
            animate.animType = animationMode.toAnimType();
            animate.start();
            animateWord(nextIcon, R.id.pager_next_word, AnimationType.ALPHA_OUT, animationMode);
        }
    }

    public final void hidePrevious(AnimationMode animationMode) {
        ImageView previousIcon = getPreviousIcon();
        if (previousIcon != null) {
            ViewAnimator.Companion.getClass();
            ViewAnimator animate = AnimatorFactory.animate(previousIcon, AnimationType.ALPHA_OUT);
            Intrinsics.checkNotNullParameter(animationMode, "animType");
            animate.animType = animationMode.toAnimType();
            animate.start();
            animateWord(previousIcon, R.id.pager_previous_word, AnimationType.ALPHA_OUT, animationMode);
        }
    }

    /**
     * The icon and its word fade in together in the same mode. iconMode is left as it was.
     */
    public final void showNext(AnimationMode animationMode) {
        ImageView nextIcon = getNextIcon();
        if (nextIcon != null) {
            ViewAnimator.Companion.getClass();
            ViewAnimator animate = AnimatorFactory.animate(nextIcon, AnimationType.ALPHA_IN);
            Intrinsics.checkNotNullParameter(animationMode, "animType");
            animate.animType = animationMode.toAnimType();
            animate.start();
            animateWord(nextIcon, R.id.pager_next_word, AnimationType.ALPHA_IN, animationMode);
        }
    }

    public final void showPrevious(AnimationMode animationMode) {
        ImageView previousIcon = getPreviousIcon();
        if (previousIcon != null) {
            ViewAnimator.Companion.getClass();
            ViewAnimator animate = AnimatorFactory.animate(previousIcon, AnimationType.ALPHA_IN);
            Intrinsics.checkNotNullParameter(animationMode, "animType");
            animate.animType = animationMode.toAnimType();
            animate.start();
            animateWord(previousIcon, R.id.pager_previous_word, AnimationType.ALPHA_IN, animationMode);
        }
    }

    public static final int nextIconResOf(PopupArrows popupArrows) {
        return popupArrows.nextIconRes;
    }

    public static final int previousIconResOf(PopupArrows popupArrows) {
        return popupArrows.previousIconRes;
    }
}
