package com.talrerel.osmose.core.model.objects.runtime.environments;

import com.talrerel.osmose.core.model.enums.project.EnvironmentType;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture;
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.UserCapture;
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.WhitePageCapture;
import com.talrerel.osmose.core.model.objects.server.ServerCapture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Where the configurations of a project are shown: a 3D room, a photo served by the catalog, photos
 * taken by the user, or a white page. Each kind keeps its own content; the type says which one is
 * in use.
 */
public class ProjectEnvironment {
    private EnvironmentType type = EnvironmentType.ROOM_3D;
    private final Room room = new Room();
    private final ServerCaptures serverCaptures = new ServerCaptures();
    private final UserCaptures userCaptures = new UserCaptures();
    private final WhitePageCaptures whitePageCaptures = new WhitePageCaptures();
    private final WhitePageDraft whitePageDraft = new WhitePageDraft();

    public EnvironmentType type() {
        return type;
    }

    public void setType(EnvironmentType type) {
        this.type = type;
    }

    public Room room() {
        return room;
    }

    public ServerCaptures serverCaptures() {
        return serverCaptures;
    }

    public UserCaptures userCaptures() {
        return userCaptures;
    }

    public WhitePageCaptures whitePageCaptures() {
        return whitePageCaptures;
    }

    public WhitePageDraft whitePageDraft() {
        return whitePageDraft;
    }

    /** @return the capture shown for the current type: the first user capture or the white page. */
    public BaseCapture currentBaseCapture() {
        switch (type) {
            case USER_CAPTURE:
                return userCaptures.first();
            case WHITEPAGE_CAPTURE:
                return whitePageCaptures.capture();
            case WHITEPAGE_DRAFT:
                return whitePageDraft.capture();
            default:
                return null;
        }
    }

    /** Copies this environment into the given one; configurations and captures are copied. */
    public void copyIn(ProjectEnvironment target) {
        target.type = type;
        target.room.clear();
        if (room.configuration != null) {
            target.room.set(room.configuration.copy());
        }
        target.room.visible = room.visible;
        target.serverCaptures.capture = serverCaptures.capture;
        target.userCaptures.clear();
        for (UserCapture capture : userCaptures.captures) {
            target.userCaptures.captures.add(capture.copy());
        }
        target.whitePageCaptures.capture = whitePageCaptures.capture != null ? whitePageCaptures.capture.copy() : null;
        whitePageDraft.copyIn(target.whitePageDraft);
    }

    /** The 3D room: a room configuration, which the user may hide. */
    public static class Room {
        private Configuration configuration;
        private boolean visible = true;

        public Configuration configuration() {
            return configuration;
        }

        public void set(Configuration configuration) {
            this.configuration = configuration;
            this.visible = true;
        }

        public boolean isEmpty() {
            return configuration == null;
        }

        public boolean isVisible() {
            return configuration != null && visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void clear() {
            configuration = null;
            visible = true;
        }
    }

    /** The catalog photo the project is shown on. */
    public static class ServerCaptures {
        private ServerCapture capture;

        public ServerCapture capture() {
            return capture;
        }

        public void set(ServerCapture capture) {
            this.capture = capture;
        }

        public boolean isEmpty() {
            return capture == null;
        }

        public void clear() {
            capture = null;
        }
    }

    /** The photos taken by the user, in the order they were taken. */
    public static class UserCaptures {
        private final List<UserCapture> captures = new ArrayList<>();

        public List<UserCapture> all() {
            return captures;
        }

        public UserCapture first() {
            return captures.isEmpty() ? null : captures.get(0);
        }

        public void add(Collection<? extends BaseCapture> newCaptures) {
            for (BaseCapture capture : newCaptures) {
                if (capture instanceof UserCapture) {
                    captures.add((UserCapture) capture);
                }
            }
        }

        /** Adds the given captures, replacing the ones with the same id. */
        public void merge(Collection<? extends UserCapture> newCaptures) {
            for (UserCapture capture : newCaptures) {
                boolean replaced = false;
                if (capture.id() >= 0) {
                    for (int i = 0; i < captures.size(); i++) {
                        if (captures.get(i).id() == capture.id()) {
                            captures.set(i, capture);
                            replaced = true;
                            break;
                        }
                    }
                }
                if (!replaced) {
                    captures.add(capture);
                }
            }
        }

        public boolean isEmpty() {
            return captures.isEmpty();
        }

        public void clear() {
            captures.clear();
        }
    }

    /** The white page capture of the project. */
    public static class WhitePageCaptures {
        private WhitePageCapture capture;

        public WhitePageCapture capture() {
            return capture;
        }

        public void set(WhitePageCapture capture) {
            this.capture = capture;
        }

        /** Takes the given capture when there is one. */
        public void merge(WhitePageCapture capture) {
            if (capture != null) {
                this.capture = capture;
            }
        }

        public boolean isEmpty() {
            return capture == null;
        }

        public void clear() {
            capture = null;
        }
    }

    /** A white page capture being edited, not saved with the project. */
    public static class WhitePageDraft {
        private WhitePageCapture capture;

        public WhitePageCapture capture() {
            return capture;
        }

        public void set(WhitePageCapture capture) {
            this.capture = capture;
        }

        public void copyIn(WhitePageDraft target) {
            target.capture = capture != null ? capture.copy() : null;
        }

        public void clear() {
            capture = null;
        }
    }
}
