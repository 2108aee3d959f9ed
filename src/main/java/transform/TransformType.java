package transform;

import transforms.TransformComponent;

/** The type id of the transform component. */
public final class TransformType {
    public static final int TYPE = TransformComponent.TYPE;

    private TransformType() {
    }
}
