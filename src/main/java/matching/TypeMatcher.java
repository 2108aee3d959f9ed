package matching;

import scene.SceneModule;

/** Finds the scene modules of one class. */
public final class TypeMatcher {
    private TypeMatcher() {
    }

    public static boolean isInstance(Class<?> type, SceneModule module) {
        return type.isInstance(module);
    }
}
