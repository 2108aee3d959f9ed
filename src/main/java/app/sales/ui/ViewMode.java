/*
 * Two-value enum with a static currentMode, private int constants and a Companion set to
 * SalesCoefficientColors.INSTANCE.
 */
package app.sales.ui;

public enum ViewMode {
    NONE,
    TOUSALON;

    static ViewMode currentMode;
    private static final int BLUE = -16731920;
    private static final int GREEN = -7155632;
    private static final int ORANGE = -16384;
    private static final int RED = -65536;
    private static final int YELLOW = -256;

    public static final SalesCoefficientColors Companion = SalesCoefficientColors.INSTANCE;
}
