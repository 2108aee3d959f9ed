/*
 * Lists one row per project holding its id, in the order getProjects returns them; a project
 * without an id still gives a row, with a null value.
 */
package json.provider;

import jsontree.JsonNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProjectIdsCursor extends JsonCursor {
    public final JsonProjectRepository projects;

    @Override
    public void fillRows(final ArrayList<Map<Integer, Object>> rows) {
        for (final JsonNode jsonProject : projects.getProjects()) {
            final Map<Integer, Object> row = new LinkedHashMap<>();
            row.put(0, jsonProject.getLongOrNull("id"));
            rows.add(row);
        }
    }

    @Override
    public void writeRow(final JsonCursor output, final Map<Integer, Object> row) {
        // The single column is copied as is, null included.
        output.setValue(0, row.get(0));
    }

    /**
     * projects is set before fillRows, which reads it, runs on first use.
     */
    public ProjectIdsCursor(final JsonProjectRepository projects) {
        super();
        this.projects = projects;
    }
}
