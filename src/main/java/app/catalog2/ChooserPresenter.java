package app.catalog2;

import kotlin.jvm.functions.Function0;
import queries.TagQueryProvider;

/**
 * Builds the tag query provider of a {@link TagAssigner}'s data layer, on first use of its lazy.
 */
public final class ChooserPresenter implements Function0<TagQueryProvider> {
    public final TagAssigner owner;

    public ChooserPresenter(TagAssigner owner) {
        this.owner = owner;
    }

    @Override
    public TagQueryProvider invoke() {
        return new TagQueryProvider(owner.instance);
    }
}
