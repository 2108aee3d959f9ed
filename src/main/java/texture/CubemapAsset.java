package texture;

import assets.Asset;
import com.badlogic.gdx.graphics.Cubemap;

/** A loaded cube map (an environment seen from its centre, one face an axis direction). */
public class CubemapAsset implements Asset {
  public final Cubemap cubemap;

  public CubemapAsset(final Cubemap cubemap) {
    this.cubemap = cubemap;
  }

  @Override
  public void dispose() {
    cubemap.dispose();
  }
}
