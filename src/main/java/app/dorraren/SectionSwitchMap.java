/*
 * Lookup table for switch statements over ChooserCategory: ACCESSORIES maps to 1, SHADES to 2 and
 * THEMES to 3, and any other constant stays 0 and reaches the default branch.
 */
package app.dorraren;

public abstract class SectionSwitchMap {
    public static final int[] $SwitchMap$app$dorraren$Section;

    static {
        int[] sections = new int[ChooserCategory.values().length];
        try {
            sections[ChooserCategory.ACCESSORIES.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            sections[ChooserCategory.SHADES.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            sections[ChooserCategory.THEMES.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$dorraren$Section = sections;
    }
}
