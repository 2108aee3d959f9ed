package resources;

import assets.Asset;
import assets.AssetProvider;
import com.talrerel.toolbox.editiontools.component_manager.Component;
import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry;
import java.util.ArrayList;
import java.util.List;
import requests.AssetRequest;

/**
 * Loads the assets an entity uses through an asset provider and unloads them all when the entity
 * lets the component go.
 */
public final class ComponentLookup implements Component {
  public static final int TYPE = ComponentRegistry.register(null);

  public final AssetProvider provider;
  private final List<AssetRequest> loaded = new ArrayList<>();
  private boolean enabled = true;

  public ComponentLookup(final AssetProvider provider) {
    this.provider = provider;
  }

  /** The asset of request, loaded for type (the class the caller casts it to). */
  public Object load(final Class type, final AssetRequest request) {
    final Asset asset = provider.load(request);
    loaded.add(request);
    if (!type.isInstance(asset)) {
      throw new ClassCastException(request + " is not a " + type.getSimpleName());
    }
    return asset;
  }

  @Override
  public int getTypeId() {
    return TYPE;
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

  @Override
  public void dispose() {
    for (final AssetRequest request : loaded) {
      provider.unload(request);
    }
    loaded.clear();
  }
}
