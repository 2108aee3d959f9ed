package app.ui;

import app.search.ChooserView;

/**
 * The chooser container a chooser controller currently shows its sections in.
 */
public interface ChooserHost extends ChooserView {
}
