package editor.flow;

import app.configurator.furniture.ChunkedFlow;
import app.singletons.Database;
import app.singletons.EditorStatesProvider;

import platform.Platform;

import app.screens.ShowroomScreen;

import kotlinx.coroutines.flow.Flow;

public final class EditorStatesSource implements EditorStatesProvider, Database {

    /** The captures of the 3D view as user captures (ChunkedFlow's case 4 maps each source). */
    @Override
    public final Flow captureResults() {
        return new ChunkedFlow(Database.captureSources, 4);
    }

    /** The results of the mask editor, each as it is made (a Throwable for a failed one). */
    public static final kotlinx.coroutines.flow.MutableSharedFlow<Object> editorResults =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 8, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    /** The results of the line editor, each as it is made (a Throwable for a failed one). */
    public static final kotlinx.coroutines.flow.MutableSharedFlow<Object> lineEditorResults =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 8, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    /** The mode configurations of the showroom's editor, each as it is set. */
    public static final kotlinx.coroutines.flow.MutableSharedFlow<Object> modeConfigs =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

    /** The editor states, as the chooser's collectors name them. */
    public final ChunkedFlow editorStates() {
        return getEditorStates();
    }

    /** The mode configurations of the showroom's editor (the last one first). */
    public final Flow modeConfigStates() {
        return modeConfigs;
    }

    /** The results of the mask editor. */
    public final Flow editorResultsFlow() {
        return editorResults;
    }

    /** The results of the line editor. */
    public final Flow lineResults() {
        return lineEditorResults;
    }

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
