package animation;

import com.badlogic.gdx.Gdx;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.BasicObj;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.animator.InnerAnimator;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.lifecycle.LifecycleEvents;

/**
 * Fades scene objects in and out: each fade takes an object's opacity to a value over a time. The
 * fades run with the 3D view's frames.
 */
public final class Fades {
    private static final Map<BasicObj, Fade> running = new IdentityHashMap<>();

    static {
        LifecycleEvents.RENDER.add(event -> update(Gdx.graphics == null ? 0.0f : Gdx.graphics.getDeltaTime()));
    }

    private Fades() {
    }

    /**
     * Fades target's opacity to values[0] over duration seconds, replacing a fade of target that is
     * still running. The object shows while it fades and hides once it reaches 0.
     */
    public static void fadeTo(final BasicObj target, final float duration, final float[] values) {
        final Fade previous = running.remove(target);
        if (previous != null) {
            previous.stop();
        }
        final Fade fade = new Fade(target, values[0]);
        running.put(target, fade);
        target.show();
        fade.start(duration);
        if (!fade.isAnimating()) {
            running.remove(target);
        }
    }

    /** Moves every running fade on by delta seconds. */
    public static void update(final float delta) {
        final List<Map.Entry<BasicObj, Fade>> entries = new ArrayList<>(running.entrySet());
        for (final Map.Entry<BasicObj, Fade> entry : entries) {
            entry.getValue().update(delta);
            if (!entry.getValue().isAnimating()) {
                running.remove(entry.getKey());
            }
        }
    }

    /** True while target is fading. */
    public static boolean isFading(final BasicObj target) {
        return running.containsKey(target);
    }

    private static final class Fade extends InnerAnimator {
        private final BasicObj target;
        private final float from;
        private final float to;

        Fade(final BasicObj target, final float to) {
            this.target = target;
            this.from = target.getOpacity();
            this.to = to;
        }

        @Override
        protected void apply(final float alpha) {
            target.setOpacity(from + (to - from) * alpha);
            if (alpha >= 1.0f && to <= 0.0f) {
                target.hide();
            }
        }
    }
}
