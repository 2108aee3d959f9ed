package app.component;

import com.talrerel.toolbox.editiontools.component_manager.Companion;

/**
 * A function used to instance {@link ViewElement}s registered in the {@link RenderComponent}.
 */
public interface ComponentCreator {
    /**
     * @param mapping mapping the element is created for
     * @param key identifier (and configuration) of the element to build
     * @return a new view element
     */
    ViewElement create(Companion mapping, TypedKey key);
}
