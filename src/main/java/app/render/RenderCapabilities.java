package app.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.IntBuffer;

/**
 * What the device's GL offers the shaders. GL_VERSION is the number of texture units a fragment
 * shader may sample (GL_MAX_TEXTURE_IMAGE_UNITS): 8 until the GL is read, the least OpenGL ES 2
 * guarantees. The PBR shader keeps its BRDF table only when the units suffice for it besides the
 * three environment maps and the material's textures.
 */
public final class RenderCapabilities {
    public static int GL_VERSION = 8;
    private static boolean detected;

    private RenderCapabilities() {
    }

    /** Reads the GL once; call on the GL thread. */
    public static void detect() {
        if (detected || Gdx.gl == null) {
            return;
        }
        final IntBuffer buffer = BufferUtils.newIntBuffer(16);
        Gdx.gl.glGetIntegerv(GL20.GL_MAX_TEXTURE_IMAGE_UNITS, buffer);
        GL_VERSION = buffer.get(0);
        detected = true;
    }
}
