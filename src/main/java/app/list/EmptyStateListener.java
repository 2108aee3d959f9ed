/*
 * Callback the adapter runs with true or false when its list turns empty or starts showing data.
 */
package app.list;

public interface EmptyStateListener {
    void onEmptyStateChanged(boolean empty);
}
