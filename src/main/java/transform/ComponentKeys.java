package transform;

import transforms.TransformComponent;

/** The type ids that scene objects keep their common components under. */
public final class ComponentKeys {
  /** The {@link TransformComponent}. */
  public static final int TRANSFORM = TransformComponent.TYPE;

  private ComponentKeys() {
  }
}
