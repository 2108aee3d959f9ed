package selection;

import grouping.BaseSelection;

/** The editor's selection of scene objects. */
public final class Selection extends BaseSelection {
}
