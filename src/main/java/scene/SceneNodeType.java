package scene;

import components.NodeComponent;

/** The type id of the component that places an entity in the scene graph. */
public final class SceneNodeType {
    public static final int TYPE = NodeComponent.TYPE;

    private SceneNodeType() {
    }
}
