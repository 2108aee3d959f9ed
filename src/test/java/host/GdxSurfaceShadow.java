package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's answer to the libGDX surface's EGL check (Robolectric, named in robolectric.properties):
 * Robolectric has no EGL, so the check that the device draws OpenGL ES 2 answers yes. The surface is
 * never created here, so nothing is drawn on it.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class GdxSurfaceShadow {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
