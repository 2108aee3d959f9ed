/*
 * Draws a YUV camera frame onto any renderable as RGB. The constructor compiles a GLSL program and
 * creates two textures, one for the Y plane and one at half size for the interleaved chroma plane.
 * Callers assign frame before drawing; begin stores the camera, and each render call uploads both
 * planes of the current frame, binds them to units 0 and 1, sets the world and projection matrices
 * and draws the mesh part. While frame is null, render draws nothing.
 */
package app.video2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.GdxRuntimeException;

import capture.YuvFrame;
import screen.ScreenOrientation;

/**
 * Shader used to translate YUV frames into rgb and display them on screen on models.
 * The shader is bundled with two textures, one used for Y (luminance) plane,
 * and one for U & V (chroma), interleaved.
 */
public final class YuvVideoShader implements Shader {

    public final ShaderProgram program;
    public final Texture yTexture;
    public final Texture uvTexture;
    public final int width;
    public final int height;
    /**
     * Assigned by the caller; render reads yPlane and uvPlane from whatever frame is current and
     * uploads them again on every call.
     */
    public YuvFrame frame;
    /**
     * Stored by begin and read in render for its combined matrix, so begin must run before render.
     */
    public Camera camera;

    /**
     * Creates a new shader designed to render yuv textures.
     *
     * @param width  width of the rendered texture
     * @param height height of the rendered texture
     */
    public YuvVideoShader(final int width, final int height) {
        final String vertex;
        final String fragment;
        {
            // Vertex stage: each position is transformed by u_world, then u_projection, and the
            // first texture coordinate is passed to the fragment stage.
            vertex = "#ifdef GL_ES                                                                       \n    precision highp float;                                                         \n#endif                                                                             \nattribute vec3 a_position;                                                         \nattribute vec3 a_normal;                                                           \nattribute vec3 a_tangent;                                                          \nattribute vec2 a_texCoord0;                                                        \nattribute vec2 a_texCoord1;                                                        \nattribute vec2 a_texCoord2;                                                        \nattribute vec2 a_texCoord3;                                                        \nattribute vec2 a_texCoord4;                                                        \nattribute vec2 a_texCoord5;                                                        \nattribute vec2 a_texCoord6;                                                        \nattribute vec2 a_texCoord7;                                                        \nattribute vec2 a_texCoord8;                                                        \nattribute vec2 a_texCoord9;                                                        \nattribute vec4 a_color;                                                \nvarying vec2 v_texCoord;                                               \nuniform mat4 u_world;                                                  \nuniform mat4 u_projection;                                             \nvoid main() {                                                          \n    vec4 worldPos = u_world * vec4(a_position, 1.0);                   \n    v_texCoord = a_texCoord0;                                          \n    gl_Position = u_projection * worldPos;                             \n}";
            // Fragment stage: luminance comes from the red channel of y_texture, and the two
            // chroma values from the red and alpha channels of uv_texture (the first and second
            // byte of each pair). Chroma is recentred by subtracting 128 before R, G and B are
            // mixed; Y 0.5 with both chroma samples at 128/255 gives R = G = B = 0.5, a mid grey.
            fragment = "#ifdef GL_ES                                       \nprecision highp float;                             \n#endif                                             \nvarying vec2 v_texCoord;                           \nuniform sampler2D y_texture;                       \nuniform sampler2D uv_texture;                       \nvoid main (void){                                  \n   vec4 Y_planeColor = texture2D(y_texture, v_texCoord);         \n   vec4 CbCr_planeColor = texture2D(uv_texture, v_texCoord);         \n   float Cb, Cr, Y;                                \n   float R ,G, B;                                  \n   Y = Y_planeColor.r * 255.0;                     \n   Cb = CbCr_planeColor.r * 255.0 - 128.0;         \n   Cr = CbCr_planeColor.a * 255.0 - 128.0;         \n   R = 1.402 * Cr + Y;                              \n   G = -0.344 * Cb - 0.714 * Cr + Y;                \n   B = 1.772 * Cb + Y;                             \n   vec4 videoColor = vec4(R / 255.0, G / 255.0, B / 255.0, 1.0); \n   gl_FragColor = videoColor;                      \n}                                                  \n";
        }
        program = new ShaderProgram(vertex, fragment);
        // A failed compile throws with the driver log rather than leaving a program that cannot
        // draw.
        if (!program.isCompiled()) {
            throw new GdxRuntimeException(program.getLog());
        }

        this.width = width;
        this.height = height;
        // In portrait the texture sides are swapped; the chroma texture is half of each side with
        // odd sizes rounded down, so 1280x720 gives 640x360, or 360x640 in portrait.
        if (ScreenOrientation.isPortrait()) {
            this.yTexture = new Texture(this.height, this.width, Pixmap.Format.Intensity);
            this.uvTexture = new Texture(this.height / 2, this.width / 2, Pixmap.Format.LuminanceAlpha);
        } else {
            this.yTexture = new Texture(this.width, this.height, Pixmap.Format.Intensity);
            this.uvTexture = new Texture(this.width / 2, this.height / 2, Pixmap.Format.LuminanceAlpha);
        }

    }

    /**
     * Frees the GPU program and both textures.
     */
    @Override
    public void dispose() {
        program.dispose();
        this.uvTexture.dispose();
        this.yTexture.dispose();
    }

    @Override
    public void init() {

    }

    /**
     * Every shader compares equal here, so this one imposes no order among shaders.
     */
    @Override
    public int compareTo(final Shader other) {
        return 0;
    }

    @Override
    public boolean canRender(final Renderable instance) {
        // renders every renderable
        return true;
    }

    @Override
    public void begin(final Camera camera, final RenderContext context) {
        this.camera = camera;
    }

    @Override
    public void render(final Renderable renderable) {
        // Without a frame nothing is drawn, not even the mesh.
        if (this.frame != null) {
            {
                // Y plane goes to texture unit 0 at full width by height, one byte per texel, so
                // 1280x720 needs 921600 bytes, re-specified with glTexImage2D on each call.
                this.yTexture.bind(0);
                Gdx.gl.glTexImage2D(
                        GL20.GL_TEXTURE_2D, 0, GL20.GL_LUMINANCE, this.width, this.height,
                        0, GL20.GL_LUMINANCE, GL20.GL_UNSIGNED_BYTE, this.frame.yPlane
                );
                // Linear filtering and edge clamping apply to whichever texture is bound, so they
                // must follow its bind.
                Gdx.gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_LINEAR);
                Gdx.gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);
                Gdx.gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_CLAMP_TO_EDGE);
                Gdx.gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL20.GL_CLAMP_TO_EDGE);
            }
            {
                // Chroma plane goes to unit 1 at half width and half height, two bytes per texel,
                // so for 1280x720 uvPlane must hold 640*360*2 = 460800 bytes.
                this.uvTexture.bind(1);
                Gdx.gl.glTexImage2D(
                        GL20.GL_TEXTURE_2D, 0, GL20.GL_LUMINANCE_ALPHA, this.width / 2, this.height / 2,
                        0, GL20.GL_LUMINANCE_ALPHA, GL20.GL_UNSIGNED_BYTE, this.frame.uvPlane
                );
                Gdx.gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_LINEAR);
                Gdx.gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);
                Gdx.gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_CLAMP_TO_EDGE);
                Gdx.gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL20.GL_CLAMP_TO_EDGE);
            }
            final ShaderProgram shader = program;
            shader.begin();
            // These sampler values must match the bind indices used above; changing one without
            // the other makes the fragment stage read the wrong plane.
            shader.setUniformi("y_texture", 0);
            shader.setUniformi("uv_texture", 1);
            shader.setUniformMatrix("u_world", renderable.worldTransform);
            shader.setUniformMatrix("u_projection", this.camera.combined);
            // Only the renderable's mesh part range is drawn, with its own primitive type, and the
            // program is ended right after.
            renderable.meshPart.mesh.render(
                    shader, renderable.meshPart.primitiveType, renderable.meshPart.offset, renderable.meshPart.size
            );
            shader.end();
        }
    }

    @Override
    public void end() {

    }

}
