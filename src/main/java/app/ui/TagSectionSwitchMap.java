/*
 * Filled once at class initialization: NAME gets case 1, CUSTOMER 2 and LOGIN 3. TAGS is never
 * stored, so it reads 0 and takes a switch's default branch.
 */
package app.ui;

// Ordinal lookup table used by switch statements over TagSection.
public abstract class TagSectionSwitchMap {
    public static final int[] $SwitchMap$app$ui$TagSection;

    static {
        int[] iArr = new int[TagSection.values().length];
        try {
            iArr[TagSection.NAME.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TagSection.CUSTOMER.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TagSection.LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$ui$TagSection = iArr;
    }
}
