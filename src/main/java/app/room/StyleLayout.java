package app.room;

import app.tasks.TextLayout;
import labels.DimensionLabel;

/**
 * The text layout of a FontStyle preset, chosen by its kind: 23 (PROXIMA_NOVA) one line
 * "W x H x D", 24 (MONTSERRAT) one line a value, 25 (MONTSERRAT_DARK) "W | H | D".
 */
public final class StyleLayout implements TextLayout {
    public final int kind;

    public StyleLayout(final int kind) {
        this.kind = kind;
    }

    @Override
    public DimensionLabel.Style getLabelStyle() {
        switch (kind) {
            case 24:
                return DimensionLabel.Style.EXTENDED;
            case 25:
                return DimensionLabel.Style.ALTERNATE;
            default:
                return DimensionLabel.Style.DEFAULT;
        }
    }
}
