package tween;

import app.lifecycle.LifecycleEvents;
import com.badlogic.gdx.Gdx;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Fades the opacity of targets over time, one fade a target: a new fade of a target replaces the
 * one still running. Fades move on with each frame of the 3D view.
 */
public final class Fade {
  private static final Map<OpacityAccessor, Fade> running = new IdentityHashMap<>();

  static {
    LifecycleEvents.RENDER.add(event -> update(Gdx.graphics == null ? 0.0f : Gdx.graphics.getDeltaTime()));
  }

  public final OpacityAccessor target;
  public final float from;
  public final float to;
  public final float duration;
  private float elapsed;

  private Fade(final OpacityAccessor target, final float from, final float to, final float duration) {
    this.target = target;
    this.from = from;
    this.to = to;
    this.duration = duration;
  }

  /** Fades target from its opacity now to value over duration seconds. */
  public static synchronized Fade to(final OpacityAccessor target, final float duration, final float value) {
    final float[] current = new float[1];
    target.getOpacity(current);
    final Fade fade = new Fade(target, current[0], value, duration);
    running.put(target, fade);
    if (duration <= 0.0f) {
      update(0.0f);
    }
    return fade;
  }

  /** Moves every fade on by delta seconds; finished fades end on their value. */
  public static synchronized void update(final float delta) {
    final float[] value = new float[1];
    final Iterator<Fade> fades = running.values().iterator();
    while (fades.hasNext()) {
      final Fade fade = fades.next();
      fade.elapsed += delta;
      final float t = fade.duration <= 0.0f ? 1.0f : Math.min(1.0f, fade.elapsed / fade.duration);
      value[0] = fade.from + (fade.to - fade.from) * t;
      fade.target.setOpacity(value);
      if (t >= 1.0f) {
        fades.remove();
      }
    }
  }

  public static synchronized boolean isFading(final OpacityAccessor target) {
    return running.containsKey(target);
  }
}
