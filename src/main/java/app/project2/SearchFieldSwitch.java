/*
 * Builds a lookup from SearchField ordinal to switch case number, where PRICE maps to 1 and all
 * other fields stay 0. The field map refers to the same array.
 */
package app.project2;

import com.talrerel.osmose.core.model.enums.project.SearchField;

public abstract class SearchFieldSwitch {
  public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$project$SearchField;

  static {
    int[] map = new int[SearchField.values().length];
    try {
      map[SearchField.PRICE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$talrerel$osmose$core$model$enums$project$SearchField = map;
  }

  /** The same table, as the search filter names it. */
  public static final int[] map = $SwitchMap$com$talrerel$osmose$core$model$enums$project$SearchField;
}
