package rendering;

import app.component.RenderComponent;

/** The type ids of the rendering components. */
public final class RenderTypes {
  /** The {@link RenderComponent} that draws an entity. */
  public static final int RENDER = RenderComponent.typeId;

  private RenderTypes() {
  }
}
