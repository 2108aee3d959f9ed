package assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import java.util.HashMap;
import java.util.Map;

import textures.TextureProvider;

/**
 * The application's own 3D interface assets: the icon textures read from its internal files, each
 * loaded once on first use (on the GL thread), and the style its toolbar buttons share.
 */
public final class Assets {
    private static final Map<String, Texture> textures = new HashMap<>();

    /** libGDX's default button style, shared by every toolbar button. */
    public static final Button.ButtonStyle buttonStyle = new Button.ButtonStyle();

    private Assets() {
    }

    /** The texture of the internal file fileName, whatever name it is asked by. */
    public static TextureProvider texture(final String fileName) {
        return name -> {
            synchronized (textures) {
                Texture texture = textures.get(fileName);
                if (texture == null) {
                    texture = new Texture(Gdx.files.internal(fileName));
                    textures.put(fileName, texture);
                }
                return texture;
            }
        };
    }
}
