package app.shader.binding;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;

/**
 * Binds the split-sum BRDF table of the image-based light (u_iblLight.lutTexture). The table is
 * built once, on the GL thread, from Karis' analytic fit (the same one the shader falls back to
 * without the table): red is the scale and green the bias of F0, for NdV along x and the roughness
 * along y.
 */
public final class LutBinder extends BaseShader.GlobalSetter {
    public static final int SIZE = 32;
    private static Texture lut;

    public final BaseShader shader;

    public LutBinder(final BaseShader shader) {
        this.shader = shader;
    }

    @Override
    public void set(final BaseShader shader, final int inputID, final Renderable renderable,
            final Attributes combinedAttributes) {
        shader.set(inputID, shader.context.textureBinder.bind(table()));
    }

    private static Texture table() {
        if (lut == null) {
            final Pixmap pixmap = new Pixmap(SIZE, SIZE, Pixmap.Format.RGBA8888);
            for (int y = 0; y < SIZE; y++) {
                final float roughness = (y + 0.5f) / SIZE;
                for (int x = 0; x < SIZE; x++) {
                    final float ndv = Math.max((x + 0.5f) / SIZE, 0.0005f);
                    final float[] brdf = brdf(ndv, roughness);
                    pixmap.drawPixel(x, y, ((int) (brdf[0] * 255) << 24) | ((int) (brdf[1] * 255) << 16) | 0xFF);
                }
            }
            lut = new Texture(pixmap);
            pixmap.dispose();
        }
        return lut;
    }

    /** Karis' fit of the environment BRDF: the scale and bias of F0. */
    static float[] brdf(final float ndv, final float roughness) {
        final float rx = roughness * -1.0f + 1.0f;
        final float ry = roughness * -0.0275f + 0.0425f;
        final float rz = roughness * -0.572f + 1.04f;
        final float rw = roughness * 0.022f - 0.04f;
        final float a004 = Math.min(rx * rx, (float) Math.pow(2.0, -9.28 * ndv)) * rx + ry;
        final float scale = Math.max(0f, Math.min(1f, -1.04f * a004 + rz));
        final float bias = Math.max(0f, Math.min(1f, 1.04f * a004 + rw));
        return new float[] {scale, bias};
    }
}
