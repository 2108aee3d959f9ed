package app.singletons;

import app.configurator.furniture.ChunkedFlow;

/**
 * Gives the flow of the 3D editor's states (the showroom scene's editor states).
 */
public interface EditorStatesProvider {
    ChunkedFlow getEditorStates();
}
