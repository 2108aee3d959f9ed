package app.compare;

/**
 * The type ids under which furniture keep their dimension components.
 */
public final class ComponentTypes {
    /** The dimension component's type: that of {@link DimensionComponent}. */
    public static final int DIMENSION = DimensionComponent.typeId;

    private ComponentTypes() {
    }
}
