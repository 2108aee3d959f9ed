/*
 * Builds project rows from getProjects in one of two shapes chosen by mode. Mode 0 treats filter
 * as a Set of project ids and emits one row per configuration of each matching project, pairing
 * the configuration id with the project id. Any other mode treats filter as a single Long project
 * id, or null for all projects, and emits a five-column summary row per match.
 */
package json.provider;

import jsontree.JsonNode;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ProjectRowsCursor extends JsonCursor {
    public final JsonProjectRepository projects;
    /**
     * Its type depends on mode: a Set for mode 0, a Long or null otherwise; a mismatch fails the
     * cast in fillRows.
     */
    public final Object filter;
    public final int mode;

    @Override
    public void fillRows(final ArrayList<Map<Integer, Object>> rows) {
        switch (mode) {
            case 0: {
                for (final JsonNode project : projects.getProjects()) {
                    final Long id = project.getLongOrNull("id");
                    // contains is called with the boxed id, so a project without an id matches
                    // only if the set holds null.
                    if (CollectionsKt.contains((Set<?>) filter, id)) {
                        for (final JsonNode jsonConfiguration : project.firstChild("configurations").asArray()) {
                            final Map<Integer, Object> configRow = new LinkedHashMap<>();
                            configRow.put(0, jsonConfiguration.getLongOrNull("id"));
                            configRow.put(1, id);
                            rows.add(configRow);
                        }
                    }
                }
                break;
            }
            default: {
                for (final JsonNode project : projects.getProjects()) {
                    final Map<Integer, Object> row = new LinkedHashMap<>();

                    final Long id = project.getLongOrNull("id");
                    // Example: filter 7 keeps only projects whose id is 7, while a null filter
                    // keeps every project, including ones without an id.
                    if (((Long) filter) == null || Objects.equals((Long) filter, id)) {
                        row.put(0, id);
                        row.put(1, project.getStringOrNull("name"));
                        row.put(2, project.getStringOrNull("date"));
                        final JsonNode jsonEnvironment = JsonCaptureRepository.navigator.environmentOf(project);
                        row.put(3, jsonEnvironment.getStringOrNull("environment_type"));
                        // Column 4 is always null, yet writeRow still writes it.
                        row.put(4, null);

                        rows.add(row);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void writeRow(final JsonCursor output, final Map<Integer, Object> row) {
        switch (mode) {
            case 0:
                output.setValue(0, row.get(0));
                output.setValue(1, row.get(1));
                break;
            default:
                output.setValue(0, row.get(0));
                output.setNullableValue(1, row.get(1));
                output.setNullableValue(2, row.get(2));
                output.setNullableValue(3, row.get(3));
                output.setNullableValue(4, row.get(4));
                break;
        }
    }

    public ProjectRowsCursor(final JsonProjectRepository projects, final Object filter, final int mode) {
        super();
        this.projects = projects;
        this.filter = filter;
        this.mode = mode;
    }
}
