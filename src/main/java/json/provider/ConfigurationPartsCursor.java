/*
 * Turns one configuration, found by id through the repository's findConfiguration, into cursor
 * rows whose shape depends on the mode. Mode 0 yields one 14-column row per entry of the
 * accessories array, mode 1 a single 20-column row describing the configuration itself, and any
 * other mode one 8-column row per entry of the shades array. fillRows builds each row as a map
 * from column index to value, and writeRow later copies those values, by the same mode, into the
 * cursor's current row array. When no configuration matches, every mode leaves the cursor empty.
 */
package json.provider;

import jsontree.JsonNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ConfigurationPartsCursor extends JsonCursor {
    /**
     * Holds the project data searched by findConfiguration, where configurationId may match either
     * a configuration or an environment's room.
     */
    public final JsonConfigurationRepository repository;
    public final long configurationId;
    /**
     * Chosen by JsonConfigurationRepository: 0 from loadCatalogItem, 1 from loadSnapshot and 2
     * from loadWorkflow.
     */
    public final int mode;

    @Override
    public void fillRows(final ArrayList<Map<Integer, Object>> rows) {
        final JsonNode jsonConfiguration = repository.findConfiguration(configurationId);

        // A null result, when no project holds the id, adds no rows in any mode.
        if (jsonConfiguration != null) {
            switch (mode) {
                case 0: {
                    final JsonNode jsonAccessories = jsonConfiguration.getObjectOrNull("accessories");
                    // A missing accessories key gives no rows rather than an error.
                    final List<JsonNode> accessories = jsonAccessories != null ? jsonAccessories.asArray() : null;
                    if (accessories != null) {
                        // Each array entry becomes exactly one row, in array order.
                        for (final JsonNode jsonAccessory : accessories) {
                            final Map<Integer, Object> row = new LinkedHashMap<>();
                            // Columns 0 to 6 copy the accessory's ids, location strings and level;
                            // an absent key becomes a null value.
                            row.put(0, jsonAccessory.getLongOrNull("relationship_id"));
                            row.put(1, jsonAccessory.getLongOrNull("accessory_id"));
                            row.put(2, jsonAccessory.getLongOrNull("parent_id"));
                            row.put(3, jsonAccessory.getLongOrNull("location_id"));
                            row.put(4, jsonAccessory.getStringOrNull("location_internal_id"));
                            row.put(5, jsonAccessory.getStringOrNull("location_internal_id_suffix"));
                            row.put(6, jsonAccessory.getLongOrNull("level"));

                            // Transformation
                            final JsonNode jsonTransformations = jsonAccessory.firstChild("accessory_transformation");
                            // position must hold exactly three entries and rotation exactly four,
                            // else IllegalArgumentException ends fillRows; for example a position
                            // of [1.5, 0, 2] fills columns 7, 8 and 9 in that order.
                            final List<JsonNode> jsonPosition = jsonTransformations.firstChild("position").asArray();
                            if (jsonPosition.size() != 3) {
                                throw new IllegalArgumentException("Trying to read " + jsonPosition.size() + " positions, expected 3");
                            }
                            row.put(7, jsonPosition.get(0).getNumber());
                            row.put(8, jsonPosition.get(1).getNumber());
                            row.put(9, jsonPosition.get(2).getNumber());
                            final List<JsonNode> jsonRotation = jsonTransformations.firstChild("rotation").asArray();
                            if (jsonRotation.size() != 4) {
                                throw new IllegalArgumentException("Trying to read " + jsonRotation.size() + " rotations, expected 4");
                            }
                            // The four rotation entries land in columns 10 to 13 in array order.
                            row.put(10, jsonRotation.get(0).getNumber());
                            row.put(11, jsonRotation.get(1).getNumber());
                            row.put(12, jsonRotation.get(2).getNumber());
                            row.put(13, jsonRotation.get(3).getNumber());

                            rows.add(row);
                        }
                    }
                    break;
                }
                case 1: {
                    final Map<Integer, Object> row = new LinkedHashMap<>();

                    // Columns 2 and 13 are always null here, yet writeRow still copies them into
                    // the output row.
                    row.put(0, jsonConfiguration.getLongOrNull("id"));
                    row.put(1, jsonConfiguration.getLongOrNull("furniture_id"));
                    row.put(2, null);
                    row.put(3, jsonConfiguration.getStringOrNull("date"));

                    // Transformation
                    final JsonNode jsonTransformations = jsonConfiguration.firstChild("furniture_transformations");
                    final List<JsonNode> jsonPosition = jsonTransformations.firstChild("position").asArray();
                    if (jsonPosition.size() != 3) {
                        throw new IllegalArgumentException("Trying to read " + jsonPosition.size() + " positions, expected 3");
                    }
                    row.put(4, jsonPosition.get(0).getNumber());
                    row.put(5, jsonPosition.get(1).getNumber());
                    row.put(6, jsonPosition.get(2).getNumber());
                    final List<JsonNode> jsonRotation = jsonTransformations.firstChild("rotation").asArray();
                    if (jsonRotation.size() != 4) {
                        throw new IllegalArgumentException("Trying to read " + jsonRotation.size() + " rotations, expected 4");
                    }
                    row.put(7, jsonRotation.get(0).getNumber());
                    row.put(8, jsonRotation.get(1).getNumber());
                    row.put(9, jsonRotation.get(2).getNumber());
                    row.put(10, jsonRotation.get(3).getNumber());

                    // Columns 11, 12 and 14 to 19 hold the theme ids and the param_ values, each
                    // null when absent; param_count and param_door_width are read as ints, the
                    // three sizes as numbers.
                    row.put(11, jsonConfiguration.getLongOrNull("dressing_theme_id"));
                    row.put(12, jsonConfiguration.getLongOrNull("assembly_theme_id"));
                    row.put(13, null);

                    row.put(14, jsonConfiguration.getStringOrNull("param_type"));
                    row.put(15, jsonConfiguration.getIntOrNull("param_count"));
                    row.put(16, jsonConfiguration.getIntOrNull("param_door_width"));
                    row.put(17, jsonConfiguration.getNumberOrNull("param_depth"));
                    row.put(18, jsonConfiguration.getNumberOrNull("param_height"));
                    row.put(19, jsonConfiguration.getNumberOrNull("param_width"));

                    rows.add(row);
                    break;
                }
                default: {
                    final JsonNode jsonShades = jsonConfiguration.getObjectOrNull("shades");
                    // As with accessories, a missing shades key gives no rows.
                    final List<JsonNode> shades = jsonShades != null ? jsonShades.asArray() : null;
                    if (shades != null) {
                        for (final JsonNode jsonShade : shades) {
                            final Map<Integer, Object> row = new LinkedHashMap<>();
                            row.put(0, jsonShade.getLongOrNull("relationship_id"));
                            row.put(1, jsonShade.getLongOrNull("shade_id"));
                            row.put(2, jsonShade.getLongOrNull("zone_id"));
                            row.put(3, jsonShade.getStringOrNull("material_ids"));
                            row.put(4, jsonShade.getLongOrNull("parent_id"));
                            // opaque and rotated are stored as the node's value from getValue, or
                            // null when the key is missing.
                            final JsonNode jsonOpaque = jsonShade.getObjectOrNull("opaque");
                            row.put(5, jsonOpaque != null ? jsonOpaque.getValue() : null);
                            final JsonNode jsonRotated = jsonShade.getObjectOrNull("rotated");
                            row.put(6, jsonRotated != null ? jsonRotated.getValue() : null);
                            row.put(7, jsonShade.getNumberOrNull("rotation_offset"));

                            rows.add(row);
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void writeRow(final JsonCursor output, final Map<Integer, Object> row) {
        // Columns are written in the layout fillRows used for the same mode, so changing a mode's
        // row shape means changing both switches together.
        switch (mode) {
            case 0:
                // The choice of setter does not change the result: setValue, setNullableValue and
                // setRawValue each store the value as given in the current row.
                output.setValue(0, row.get(0));
                output.setValue(1, row.get(1));
                output.setValue(2, row.get(2));
                output.setValue(3, row.get(3));
                output.setNullableValue(4, row.get(4));
                output.setNullableValue(5, row.get(5));
                output.setValue(6, row.get(6));
                output.setRawValue(7, row.get(7));
                output.setRawValue(8, row.get(8));
                output.setRawValue(9, row.get(9));
                output.setRawValue(10, row.get(10));
                output.setRawValue(11, row.get(11));
                output.setRawValue(12, row.get(12));
                output.setRawValue(13, row.get(13));
                break;
            case 1:
                output.setValue(0, row.get(0));
                output.setValue(1, row.get(1));
                output.setValue(2, row.get(2));
                output.setNullableValue(3, row.get(3));
                output.setRawValue(4, row.get(4));
                output.setRawValue(5, row.get(5));
                output.setRawValue(6, row.get(6));
                output.setRawValue(7, row.get(7));
                output.setRawValue(8, row.get(8));
                output.setRawValue(9, row.get(9));
                output.setRawValue(10, row.get(10));
                output.setValue(11, row.get(11));
                output.setValue(12, row.get(12));
                output.setValue(13, row.get(13));
                // Column 14, param_type, is stored straight into the row array, which has the same
                // effect as the setters.
                output.currentRow()[14] = row.get(14);
                output.setRawValue(15, row.get(15));
                output.setRawValue(16, row.get(16));
                output.setRawValue(17, row.get(17));
                output.setRawValue(18, row.get(18));
                output.setRawValue(19, row.get(19));
                break;
            default:
                output.setValue(0, row.get(0));
                output.setValue(1, row.get(1));
                output.setValue(2, row.get(2));
                output.setNullableValue(3, row.get(3));
                output.setValue(4, row.get(4));
                // Columns 5 and 6 receive whatever getValue returned for opaque and rotated.
                output.currentRow()[5] = row.get(5);
                output.currentRow()[6] = row.get(6);
                output.setRawValue(7, row.get(7));
                break;
        }
    }

    /**
     * The fields are set before the rows are read: fillRows runs on first use (see JsonCursor) and reads
     * repository, configurationId and mode.
     */
    public ConfigurationPartsCursor(final JsonConfigurationRepository repository, final long configurationId, final int mode) {
        super();
        this.repository = repository;
        this.configurationId = configurationId;
        this.mode = mode;
    }
}
