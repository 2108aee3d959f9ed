/*
 * Four sides; TOP and BOTTOM report isHorizontal true, LEFT and RIGHT false.
 */
package app.help;

public enum HelpSide {
    LEFT(false),
    RIGHT(false),
    TOP(true),
    BOTTOM(true);
    

    private final boolean isHorizontal;
    
    HelpSide(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public final boolean isHorizontal() {
        return isHorizontal;
    }
}
