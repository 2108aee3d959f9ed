package fonts;

import com.badlogic.gdx.math.Vector4;

/** The font of a label style: its file, size and colour, and its outline when it has one. */
public class FontSpec extends FontSettings {
    public FontSpec(final String path, final int size) {
        super(path, size);
    }

    /** A plain font of path in color. */
    public static FontSpec create(final String path, final int size, final Vector4 color) {
        final FontSpec spec = new FontSpec(path, size);
        spec.color.set(color);
        return spec;
    }

    /** A font of path in color, outlined borderWidth pixels wide in borderColor. */
    public static FontSpec createOutlined(final String path, final int size, final Vector4 color, final float borderWidth,
            final Vector4 borderColor) {
        final FontSpec spec = create(path, size, color);
        spec.borderWidth = borderWidth;
        spec.borderColor.set(borderColor);
        return spec;
    }
}
