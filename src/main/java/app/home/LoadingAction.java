package app.home;

/**
 * Enumerates the two loading actions: data loading and removal.
 */
public enum LoadingAction {
    DATA_LOADING,
    REMOVE
}
