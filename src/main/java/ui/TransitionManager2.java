package ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;

import java.util.Iterator;

import app.collections.FlagSet;
import app.filters.FilterableCollection;
import geometry.Ray;
import poi.TweenTarget;

/**
 * The fades of the points of interest when the selection changes: the tween manager they run on
 * and the targets faded in by the current transition (faded out and forgotten when the selection
 * goes). Tween type 0 is a target's alpha.
 */
public final class TransitionManager2 {
    public static final int ALPHA = 0;
    public static final float DURATION = 0.5F;

    public final TweenManager tweenManager = new TweenManager();
    public final FlagSet tweenTargets = new FlagSet();
    /**
     * The targets whose visibility the focus frame task rechecks against the camera: those of the
     * current transition.
     */
    public final FlagSet targets = tweenTargets;
    /** Frames since the last recheck of the targets, from 0 to 9. */
    public int frameCounter;
    /** The ray the recheck casts from the camera toward each target, reused for all of them. */
    public final Ray ray = new Ray();

    static {
        Tween.registerAccessor(TweenTarget.class, new TweenAccessor<TweenTarget>() {
            @Override
            public int getValues(final TweenTarget target, final int tweenType, final float[] returnValues) {
                returnValues[0] = target.alpha;
                return 1;
            }

            @Override
            public void setValues(final TweenTarget target, final int tweenType, final float[] newValues) {
                target.alpha = newValues[0];
            }
        });
    }

    /** The per-frame task: moves the running fades on by the time the last frame took. */
    public static void runTask(final TransitionManager2 manager) {
        manager.tweenManager.update(Gdx.graphics != null ? Gdx.graphics.getDeltaTime() : 0.0F);
    }

    /**
     * Fades in the points of interest among the selected objects and keeps them
     * as the transition's targets.
     */
    public void startTransition(final Camera camera, final FilterableCollection selected) {
        final Iterator iterator = selected.iterator();
        while (iterator.hasNext()) {
            final Object object = iterator.next();
            if (object instanceof TweenTarget) {
                final TweenTarget target = (TweenTarget) object;
                tweenTargets.add(target);
                target.setTargetAlpha(1.0F);
                Tween.to(target, ALPHA, DURATION).target(1.0F).start(tweenManager);
            }
        }
    }
}
