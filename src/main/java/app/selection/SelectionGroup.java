package app.selection;

/**
 * The highlight groups of the scene: an object can be selected in each independently (group 1 for
 * the current selection, group 2 for its surroundings).
 */
public enum SelectionGroup {
    SELECTION_GROUP_1,
    SELECTION_GROUP_2
}
