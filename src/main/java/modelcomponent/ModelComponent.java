package modelcomponent;

import com.talrerel.toolbox.editiontools.component_manager.Component;
import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;

/** The model an entity shows, with where it comes from. */
public final class ModelComponent implements Component {
  /** What is known of a model's origin. */
  public static final class Info {
    /** The model's name, as its catalogue gives it. */
    public final String name;
    public final String path;

    public Info(final String name, final String path) {
      this.name = name;
      this.path = path;
    }
  }

  /** Where a model comes from. */
  public interface Source {
    Info getInfo();
  }

  public final Source source;
  private boolean enabled = true;

  public ModelComponent(final Source source) {
    this.source = source;
  }

  @Override
  public int getTypeId() {
    return ModelComponentTypes.MODEL;
  }

  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public void enable() {
    enabled = true;
  }

  @Override
  public void disable() {
    enabled = false;
  }

  /** The model itself is an asset freed by its manager. */
  @Override
  public void dispose() {
    enabled = false;
  }
}
