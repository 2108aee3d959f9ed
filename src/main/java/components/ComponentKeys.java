package components;

/** The type ids of the components that the edition tools set on the scene's objects. */
public final class ComponentKeys {
    /** The component holding an object's matrix: its transform component. */
    public static final int MATRIX = transforms.TransformComponent.TYPE;

    private ComponentKeys() {
    }
}
