package modules;

import scene.SceneModule;

/** Picks scene modules, such as the ones a tool works on. */
public interface SceneModuleFilter {
    boolean accepts(SceneModule module);

    static boolean test(SceneModuleFilter filter, SceneModule module) {
        return filter.accepts(module);
    }
}
