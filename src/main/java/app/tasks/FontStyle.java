/*
 * Bundles the paints, layout and font specs used to draw dimension labels, and offers three
 * presets. The constructor overwrites the size of every FontSpec passed in with a density-based
 * value, so the 13 given in each preset is replaced before use. Each label style factory builds a
 * fresh GeneratedFont from the first spec and wraps it: plain, tinted with the outline colour, or
 * tinted grey.
 */
package app.tasks;

import app.render.GeneratedFont;
import app.room.StyleLayout;

import fonts.FontSpec;
import app.modules.ModuleContract;

import graphics.Colors;
import com.badlogic.gdx.math.Vector4;

import labels.ColoredLabelStyle;
import labels.LabelStyle;
import labels.PlainLabelStyle;

import app.bootstrap2.EmptyModule;
import app.layout.DimensionLayout;
import com.badlogic.gdx.graphics.Color;

import paint.Paint;
import paint.RoundedPaint;
import paint.SolidPaint;

public final class FontStyle {

    /**
     * Mid grey, opaque, as RGBA from 0 to 1; it is shared by every preset's outline paint, the
     * greyed label style and lineColor.
     */
    public static final Vector4 GREY = new Vector4(0.549F, 0.549F, 0.549F, 1.0F);

    public static final FontStyle PROXIMA_NOVA = new FontStyle(
            new RoundedPaint(GREY, 20.0f),
            new android.support.v4.media.session.g(GREY),
            new StyleLayout(23),
            1,
            new FontSpec[]{FontSpec.create("fonts/proxima nova.ttf", 13, Colors.FONT_COLOR)}
    );

    public static final FontStyle MONTSERRAT = new FontStyle(
            new SolidPaint(GREY),
            new android.support.v4.media.session.g(GREY),
            new StyleLayout(24),
            3,
            FontSpec.createOutlined(
                    "fonts/Montserrat-Regular.ttf",
                    13,
                    Colors.FONT_COLOR,
                    2.0F,
                    Colors.OUTLINE_COLOR
            )
    );

    /**
     * Dark grey at 0.2 serves both as the RoundedPaint colour and as the font colour, with 0 as
     * the paint's second argument, where PROXIMA_NOVA passes 20.
     */
    public static final FontStyle MONTSERRAT_DARK = new FontStyle(
            new RoundedPaint(new Vector4(0.2F, 0.2F, 0.2F, 1.0F), 0.0F),
            new android.support.v4.media.session.g(GREY),
            new StyleLayout(25),
            3,
            FontSpec.create(
                    "fonts/Montserrat-Regular.ttf",
                    13,
                    new Vector4(0.2F, 0.2F, 0.2F, 1.0F)
            )
    );

    /** The font style of each dimension display mode, in the order the presets are declared. */
    public static final FontStyle DEFAULT = PROXIMA_NOVA;
    public static final FontStyle CITY_SCREENSHOT = MONTSERRAT;
    public static final FontStyle PRETTY_LINE_CONFIG = MONTSERRAT_DARK;

    /**
     * Holds the int passed as scale, widened to float: 1 for PROXIMA_NOVA and 3 for both
     * Montserrat presets.
     */
    public final float scale;
    public final Paint textPaint;
    public final Paint outlinePaint;
    public final TextLayout layout;
    public final FontSpec[] fonts;
    /** How the dimension lines are laid out: in dimension mode, and in overall mode (over a floor shadow). */
    public final DimensionLayout dimensionLayout = new DimensionLayout(false);
    public final DimensionLayout overallLayout = new DimensionLayout(true);
    /** The colour of the dimension lines: the GREY of the outlines. */
    public final Color lineColor = new Color(GREY.x, GREY.y, GREY.z, GREY.w);

    public FontStyle(
            Paint textPaint,
            android.support.v4.media.session.g outlinePaint,
            StyleLayout layout,
            int scale,
            FontSpec... fonts
    ) {
        this.scale = scale;
        // font size follows the screen density, halved on reduced-size displays
        int i;
        // Example: DENSITY_2 gives 42, and when isIosPortrait() is true that is halved to 21. The
        // division is on integers, so DENSITY_0_75's 13 becomes 6.
        switch (com.bumptech.glide.c_2.a_3.d.getDensityBucket()) {
            case DENSITY_0_75:
                i = 13;
                break;
            case DENSITY_1_5:
                i = 32;
                break;
            case DENSITY_2:
                i = 42;
                break;
            case DENSITY_3:
            case DENSITY_4:
                i = 52;
                break;
            default:
                i = 22;
                break;
        }
        if (com.bumptech.glide.c_2.a_3.d.isIosPortrait()) {
            i /= 2;
        }
        // The specs are changed in place, so an array shared with another FontStyle would also
        // take this style's size.
        for (FontSpec font : fonts) {
            font.size = i;
        }

        this.textPaint = textPaint;
        this.outlinePaint = outlinePaint;
        this.layout = layout;
        this.fonts = fonts;
    }

    /**
     * Public entry points forward to private builders. Each call makes a new GeneratedFont, so
     * labels built from one FontStyle do not share a font object.
     */
    public static LabelStyle createDefault(FontStyle style) {
        return defaultStyle(style);
    }

    public static LabelStyle createBordered(FontStyle style) {
        return borderedStyle(style);
    }

    public static LabelStyle createGreyed(FontStyle style) {
        return greyedStyle(style);
    }

    private static LabelStyle borderedStyle(FontStyle style) {

        return new ColoredLabelStyle(
                style.createTextRenderer(),
                Colors.OUTLINE_COLOR
        );
    }

    private static LabelStyle defaultStyle(FontStyle style) {
        return new PlainLabelStyle(style.createTextRenderer());
    }

    private static LabelStyle greyedStyle(FontStyle style) {
        return new ColoredLabelStyle(style.createTextRenderer(), GREY);
    }

    public final GeneratedFont createTextRenderer() {
        // The cast throws ClassCastException if the registered contract is not an EmptyModule, and
        // getClass() throws if it is null. Only fonts[0] becomes the font, so an empty fonts array
        // throws ArrayIndexOutOfBoundsException.
        ModuleContract contract = (ModuleContract) com.bumptech.glide.c_2.l(ModuleContract.class);
        FontSpec spec = fonts[0];

        ((EmptyModule) contract).getClass();

        return new GeneratedFont(spec);
    }

}
