/*
 * Maps each DeepLinkTarget ordinal to a case number, from 1 for CATEGORY_OPENING to 6 for
 * NOT_RECOGNIZED; the table is filled once when the class initializes.
 */
package app.ui;

// Ordinal lookup table used by switch statements over OpeningType.
public abstract class OpeningTypeSwitchMap {
    /**
     * Indexed by DeepLinkTarget ordinal; a target that is not listed, or that is missing at
     * runtime and caught as NoSuchFieldError, reads 0 and falls to a switch's default.
     */
    public static final int[] $SwitchMap$app$ui$OpeningType;

    static {
        int[] types = new int[DeepLinkTarget.values().length];
        try {
            types[DeepLinkTarget.CATEGORY_OPENING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            types[DeepLinkTarget.DATASHEET_OPENING.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            types[DeepLinkTarget.FURNITURE_OPENING.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            types[DeepLinkTarget.HOME_OPENING.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            types[DeepLinkTarget.PROJECT_CODE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            types[DeepLinkTarget.NOT_RECOGNIZED.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$ui$OpeningType = types;
    }
}
