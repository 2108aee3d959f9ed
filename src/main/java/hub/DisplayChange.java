package hub;

/**
 * The message of EventHub.displayChanged: which display setting changed (its name), so that the
 * presenters that show it compute their content again.
 */
public final class DisplayChange {
    public final String setting;

    public DisplayChange(final String setting) {
        this.setting = setting;
    }

    @Override
    public String toString() {
        return "DisplayChange(" + setting + ")";
    }
}
