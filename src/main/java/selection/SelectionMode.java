package selection;

/** How many items of a list may be selected at once. */
public enum SelectionMode {
  NONE,
  SINGLE_SELECTION,
  MULTI_SELECTION
}
