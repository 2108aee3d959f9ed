/*
 * Two display states, each carrying a flag for whether the part is shown: false for HIDDEN and
 * true for DISPLAYED.
 */
package app.configurator.actions;

public enum PartDisplayState {
    HIDDEN(false),
    DISPLAYED(true);

    private final boolean isDisplayed;

    public final boolean isDisplayed() {
        return this.isDisplayed;
    }

    PartDisplayState(boolean isDisplayed) {
        this.isDisplayed = isDisplayed;
    }

}
