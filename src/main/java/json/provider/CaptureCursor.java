/*
 * Answers a single-column lookup keyed on a project id, reading projects through
 * JsonProjectRepository.loader or the repository's getProjects. The mode picks the result: 0 gives
 * the id of the room in the matching project's environment, 1 gives that environment's
 * server_capture value, and any other value gives the project id itself when such a project
 * exists. JsonCursor calls fillRows once, on first use, and writeRow copies column 0 into the
 * current row on each advance.
 */
package json.provider;

import jsontree.JsonNode;

import registry.ControllerRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class CaptureCursor extends JsonCursor {
    /**
     * Cast to JsonCaptureRepository in modes 0 and 1 and to JsonProjectRepository otherwise, so
     * the mode must match the type of registry passed in.
     */
    public final ControllerRegistry repository;
    public final long id;
    public final int mode;

    @Override
    public void fillRows(final ArrayList<Map<Integer, Object>> rows) {
        switch (mode) {
            case 0:
                JsonNode room = null;

                // Find the project
                for (final JsonNode jsonProject : JsonProjectRepository.loader.readProjects(JsonCaptureRepository.getProvider((JsonCaptureRepository) repository))) {
                    // Projects without an id are skipped, and the unboxed compare is reached only
                    // after the null check; the first match ends the search.
                    final Long id = jsonProject.getLongOrNull("id");
                    if (id != null && id == this.id) {
                        room = JsonCaptureRepository.navigator.environmentOf(jsonProject).firstChild("room");
                        break;
                    }
                }

                if (room != null) {
                    final Map<Integer, Object> row = new LinkedHashMap<>();
                    // A room found without an id makes requireNonNull throw NullPointerException
                    // instead of emitting a null row.
                    row.put(0, Objects.requireNonNull(room.getLongOrNull("id")));
                    rows.add(row);
                }
                break;
            case 1:
                Long serverCapture = null;

                // Find the project
                for (final JsonNode jsonProject : JsonProjectRepository.loader.readProjects(JsonCaptureRepository.getProvider((JsonCaptureRepository) repository))) {
                    final Long id = jsonProject.getLongOrNull("id");
                    if (id != null && id == this.id) {
                        serverCapture = JsonCaptureRepository.navigator.environmentOf(jsonProject).getLongOrNull("server_capture");
                        break;
                    }
                }

                // No matching project, or a missing server_capture value, leaves the cursor with
                // no rows.
                if (serverCapture != null) {
                    final Map<Integer, Object> row = new LinkedHashMap<>();
                    row.put(0, serverCapture);
                    rows.add(row);
                }
                break;
            default:
                for (final JsonNode jsonProject : ((JsonProjectRepository) repository).getProjects()) {
                    final Map<Integer, Object> row = new LinkedHashMap<>();
                    final Long projectId = jsonProject.getLongOrNull("id");
                    // Unlike modes 0 and 1, this loop does not stop at the first match, so
                    // duplicate project ids yield one row each.
                    if (projectId == null || id != projectId) {
                        continue;
                    }
                    row.put(0, projectId);
                    rows.add(row);
                }
                break;
        }
    }

    @Override
    public void writeRow(final JsonCursor output, final Map<Integer, Object> row) {
        switch (mode) {
            case 0:
            case 1:
                output.setValue(0, row.get(0));
                break;
            default:
                output.setNullableValue(0, row.get(0));
                break;
        }
    }

    /**
     * Fields are set before the rows are read: fillRows, which reads them, runs on first use.
     */
    public CaptureCursor(final ControllerRegistry repository, final long id, final int mode) {
        super();
        this.repository = repository;
        this.id = id;
        this.mode = mode;
    }
}
