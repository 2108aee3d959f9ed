/*
 * Generates a BitmapFont once, at construction, from a FreeType font file and the size, colours,
 * border and shadow in FontSettings. measure then uses that font, returning the summed horizontal
 * advances of the text's glyphs as the width and the font's cap height as the height.
 */
package app.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import app.asset.PrefixedAssetManager;
import fonts.FontSettings;
import fonts.TextMeasurer;
import services.Services;

public final class GeneratedFont implements TextMeasurer {
    public final BitmapFont font;
    public final FontSettings fontSettings;

    public GeneratedFont(final FontSettings fontSettings) {
        final PrefixedAssetManager assets = Services.getAssets();
        // The settings path is resolved through the asset manager's base path and opened as an
        // internal file.
        final FileHandle fontFile = Gdx.files.internal(assets.withBasePath(fontSettings.path));
        final FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
        this.fontSettings = fontSettings;
        final FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = fontSettings.size;
        // Each colour vector is read as x, y, z, w for red, green, blue and alpha.
        parameter.color = new Color(fontSettings.color.x, fontSettings.color.y, fontSettings.color.z, fontSettings.color.w);
        parameter.borderWidth = fontSettings.borderWidth;
        parameter.borderColor = new Color(fontSettings.borderColor.x, fontSettings.borderColor.y, fontSettings.borderColor.z, fontSettings.borderColor.w);
        parameter.borderStraight = fontSettings.borderStraight;
        parameter.shadowOffsetX = fontSettings.shadowOffsetX;
        parameter.shadowOffsetY = fontSettings.shadowOffsetY;
        parameter.shadowColor = new Color(fontSettings.shadowColor.x, fontSettings.shadowColor.y, fontSettings.shadowColor.z, fontSettings.shadowColor.w);
        font = generator.generateFont(parameter);
        // The generator is needed only to produce the font, so it is disposed right away; the
        // generated BitmapFont stays usable.
        generator.dispose();
    }

    @Override
    public float[] measure(final String text) {
        final BitmapFont font = this.font;
        // The height is the cap height, so descenders and line spacing are not counted.
        final float height = font.getCapHeight();
        final GlyphLayout.GlyphRun run = new GlyphLayout.GlyphRun();
        final BitmapFont.BitmapFontData data = font.getData();
        final int length = text.length();
        // Passing null as the last glyph means the first character gets no kerning against a
        // preceding glyph.
        data.getGlyphs(run, /*CharSequence*/ text, /*int*/ 0, /*int*/ length, /*BitmapFont.Glyph*/ null);
        float width = 0.0f;
        for (float advance : run.xAdvances.items) {
            width += advance;
        }
        return new float[]{width, height};
    }
}
