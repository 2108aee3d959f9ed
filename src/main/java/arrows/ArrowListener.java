package arrows;

/**
 * Receives the clicks of a pager's previous and next arrows (app.popup.ArrowClickListener);
 * PagerArrowsController is the one implementation.
 */
public interface ArrowListener {
}
