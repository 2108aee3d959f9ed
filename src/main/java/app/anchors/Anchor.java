package app.anchors;

import app.collections.FlagSet;

/**
 * A point by which a model is fixed to another: its name, its kind ("male" anchors fix a model
 * onto the "female" anchors of another) and the names of the anchors it may go onto.
 */
public class Anchor {
    public final String name;
    public final String kind;
    public final FlagSet targets;

    public Anchor(final String name, final String kind, final FlagSet targets) {
        this.name = name;
        this.kind = kind;
        this.targets = targets;
    }

    public boolean isMale() {
        return "male".equals(kind);
    }

    /** True when this anchor may go onto the anchor named name. */
    public boolean accepts(final String name) {
        return targets.contains(name);
    }
}
