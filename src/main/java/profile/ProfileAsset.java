package profile;

import assets.Asset;
import com.badlogic.gdx.utils.JsonValue;

/**
 * A loaded profile: the parameters of a furniture's profile (for example the section of a
 * cupboard's frame) as its JSON file gives them.
 */
public class ProfileAsset implements Asset {
  public final JsonValue data;

  public ProfileAsset(final JsonValue data) {
    this.data = data;
  }

  /** The value named name, as text; null when the profile has none. */
  public String getString(final String name) {
    return data.getString(name, null);
  }

  /** The value named name, as a number; fallback when the profile has none. */
  public float getFloat(final String name, final float fallback) {
    return data.getFloat(name, fallback);
  }

  /** A JSON tree holds nothing native: the garbage collector frees it. */
  @Override
  public void dispose() {
    // Nothing to free.
  }
}
