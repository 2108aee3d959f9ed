package app.search;

/**
 * A project screen (the project fragment with its bottom bar) that follows the sort and search
 * actions of its project controller: the controller keeps these listeners apart, so that an action
 * reaches each of them (a sort dialog each, the search panel opened again on each).
 */
public interface Listener {
}
