package app.search;

/**
 * A view showing the sections of a chooser controller.
 */
public interface ChooserView {
}
