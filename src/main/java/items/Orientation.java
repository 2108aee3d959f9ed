package items;

/** How an item's surface lies: flat (a floor, a ceiling) or standing (a wall); UNKOWN when not known. */
public enum Orientation {
  UNKOWN,
  HORIZONTAL,
  VERTICAL
}
