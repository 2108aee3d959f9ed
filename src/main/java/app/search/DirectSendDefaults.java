package app.search;

import app.project.flow.ProjectOutputType;
import app.sender.SenderControllerImpl;

import java.util.List;

public abstract class DirectSendDefaults {
    /**
     * The output the app is set to send with (see ProjectOutputProvider.primaryOutput); with
     * allowFallback, a plain mail when that one can't be used, else null.
     */
    public static ProjectOutputType selectedFormat(boolean allowFallback) {
        return app.ui.ProjectOutputProvider.primaryOutput(allowFallback);
    }

    /** The default output: a plain mail. */
    public static ProjectOutputType defaultFormat() {
        return ProjectOutputType.MAIL;
    }

    /**
     * Bit 4 of i2 nulls onSuccess and bit 8 nulls onError, and any non-null obj throws. The screen
     * must also be a SenderControllerImpl.
     */
    public static void startDirectSend$default(ProjectSearchScreen projectSearchScreen, List projects, ProjectOutputType type, kotlin.jvm.functions.Function0 onSuccess, kotlin.jvm.functions.Function0 onError, int i2, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startDirectSendProcess");
        }
        if ((i2 & 4) != 0) {
            onSuccess = null;
        }
        if ((i2 & 8) != 0) {
            onError = null;
        }
        ((SenderControllerImpl) projectSearchScreen).startDirectSend(projects, type, onSuccess, onError);
    }
}
