package editor.flow;

import app.configurator.furniture.ChunkedFlow;
import app.singletons.EditorStatesProvider;

import platform.Platform;

import app.screens.ShowroomScreen;

import kotlinx.coroutines.flow.Flow;

public final class EditorStatesSource implements EditorStatesProvider {

    @Override
    public final ChunkedFlow getEditorStates() {
        app.observable.BehaviorSubject editorStatess;
        // A null anywhere along the screen, scene chain is caught, leaving editorStatess null when
        // it reaches the check below.
        try {
            editorStatess = ((ShowroomScreen) Platform.getScreen(ShowroomScreen.typeId)).scene.editorStates;
        } catch (NullPointerException unused) {
            editorStatess = null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editorStatess, "editorStatess()");
        Flow observe = com.bumptech.glide.c_2.E(editorStatess);
        return new ChunkedFlow(observe, 2);
    }
}
