package app.component;

import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;

/**
 * Key used to unify {@link ViewElement} instantiation through the {@link RenderComponent}'s
 * registry (which is a {@link ComponentCreator} hash map).
 */
public abstract class TypedKey extends ScriptConfiguration {
    @SuppressWarnings("WeakerAccess")
    public final Long key;

    @SuppressWarnings("SameParameterValue")
    public TypedKey(final Long key) {
        // Every key is owned by the render component's type id.
        super(RenderComponent.typeId);
        // Must be a bit returned by ViewElement.register, or RenderComponent.create returns null.
        this.key = key;
    }

    public static Long getKey(final TypedKey key) {
        return key.key;
    }
}
