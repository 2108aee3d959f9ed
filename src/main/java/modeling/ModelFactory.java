package modeling;

import com.talrerel.toolbox.editiontools.component_manager.Entity;
import textures.TextureProvider;

/** Builds a model in code, for the engine entity that will show it. */
public abstract class ModelFactory {
  /** The model built; it gives the textures it uses. */
  public abstract TextureProvider build(Entity engine);
}
