/*
 * Callback the adapter runs each time an update leaves rows to show.
 */
package app.list;

public interface ContentListener {
    void onContentAvailable();
}
