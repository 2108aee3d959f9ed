package app.config;

import app.assets.TextureDescriptor;

/**
 * The engine's own assets and the sizes it draws them at.
 */
public final class Assets {
    /** Folder of the engine's icons, under the assets. */
    public static final String ICON_FOLDER = "icons/";
    /** Pixels kept between an on-screen handle and the edges of the screen. */
    public static final int offsetPx = 48;

    private Assets() {
    }

    /** The descriptor of the icon file fileName. */
    public static TextureDescriptor load(final String fileName) {
        return new TextureDescriptor(ICON_FOLDER + fileName);
    }
}
