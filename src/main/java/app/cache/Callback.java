package app.cache;

/**
 * The app-side receiver of the cache service's events (progress, messages, errors, the start of a
 * download): the connection hands each event, as an action, to the callback registered with it.
 */
public interface Callback {
}
