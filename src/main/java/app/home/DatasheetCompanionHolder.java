package app.home;

/**
 * The companion of {@link DatasheetPresenter}, made once when the class loads; its members are the
 * static ones of the presenter, and the marker argument is unused.
 */
public final class DatasheetCompanionHolder {
    public DatasheetCompanionHolder(final Object marker) {
    }
}
