/*
 * Pairs a FragmentHost with an int index as a HelpListener; it adds no behavior of its own.
 */
package app.visualization;

import app.help.HelpListener;

public final class IndexedAction implements HelpListener {
    public final int index;
    public final FragmentHost owner;

    public IndexedAction(FragmentHost fragmentHost, int i) {
        this.index = i;
        this.owner = fragmentHost;
    }
}
