package com.talrerel.osmose.core.model.objects.runtime;

import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget;
import com.talrerel.osmose.core.model.objects.server.BasePart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import z5.BiFunction;

/**
 * A report of the targets of a configuration: for each accessory location and shade zone of each
 * part, how many parts can go there (and, detailed, which ones). Reports of the configurations of a
 * furniture merge into one, written as CSV.
 */
public class ConfigurationReport {
    private static final String SEPARATOR = ";";

    private final Configuration configuration;
    private final String furnitureReference;
    private final String configurationReference;
    /** Rows by modifiable reference, kind and target name, in the order they were found. */
    private final Map<String, Row> rows = new LinkedHashMap<>();

    /** One target of the report. */
    private static final class Row {
        final String modifiable;
        final String kind;
        final String target;
        int count;
        final LinkedHashSet<String> parts = new LinkedHashSet<>();

        Row(String modifiable, String kind, String target) {
            this.modifiable = modifiable;
            this.kind = kind;
            this.target = target;
        }
    }

    public ConfigurationReport(Configuration configuration) {
        this.furnitureReference = configuration.furniture().reference();
        this.configurationReference = configuration.reference();
        this.configuration = configuration;
    }

    /**
     * Fills the report from the targets of the configuration.
     *
     * @param accessoriesFor gives the accessories possible on a location instance; null counts the
     * accessories placed there.
     * @param shadesFor gives the shades possible on a zone instance; null counts the shades placed
     * there.
     * @param includeData also keep the references of the parts.
     */
    public void generateData(BiFunction accessoriesFor, BiFunction shadesFor, boolean includeData) {
        for (ConfigurableTarget target : configuration.targets.allTargets()) {
            final BiFunction partsFor = target.isForShades ? shadesFor : accessoriesFor;
            final Row row = rowFor(target.modifiable, target.isForShades ? "S" : "A", target.name());
            final List<Object> parts = new ArrayList<>();
            if (partsFor == null) {
                for (PartInstance instance : target.allInstances) {
                    final Object placed = target.isForShades ? configuration.shades().get(instance) : configuration.accessories().get(instance);
                    if (placed != null) {
                        parts.add(placed);
                    }
                }
            } else {
                try {
                    final Object result = partsFor.apply(configuration, target.mainInstance());
                    if (result instanceof List) {
                        parts.addAll((List<?>) result);
                    }
                } catch (Throwable e) {
                    throw new IllegalStateException("Cannot list the parts of target " + target.name(), e);
                }
            }
            row.count = Math.max(row.count, parts.size());
            if (includeData) {
                for (Object part : parts) {
                    if (part instanceof BasePart) {
                        row.parts.add(((BasePart) part).internalReference());
                    }
                }
            }
        }
    }

    private Row rowFor(Modifiable modifiable, String kind, String target) {
        final String modifiableReference = modifiable.reference();
        final String key = modifiableReference + SEPARATOR + kind + SEPARATOR + target;
        Row row = rows.get(key);
        if (row == null) {
            row = new Row(modifiableReference, kind, target);
            rows.put(key, row);
        }
        return row;
    }

    /** Adds the rows of the other report; a target found in both keeps the larger count and all parts. */
    public void merge(ConfigurationReport other) {
        for (Map.Entry<String, Row> entry : other.rows.entrySet()) {
            final Row row = rows.get(entry.getKey());
            if (row == null) {
                rows.put(entry.getKey(), entry.getValue());
            } else {
                row.count = Math.max(row.count, entry.getValue().count);
                row.parts.addAll(entry.getValue().parts);
            }
        }
    }

    /**
     * @param detailed add the references of the parts of each target.
     * @param withHeader start with the line naming the columns.
     * @param logDetails also print each line.
     * @return the report as CSV lines.
     */
    public static String toCSV(ConfigurationReport report, boolean detailed, boolean withHeader, boolean logDetails) {
        final StringBuilder csv = new StringBuilder();
        if (withHeader) {
            csv.append("furniture").append(SEPARATOR).append("configuration").append(SEPARATOR).append("part")
                    .append(SEPARATOR).append("type").append(SEPARATOR).append("target").append(SEPARATOR).append("count");
            if (detailed) {
                csv.append(SEPARATOR).append("parts");
            }
            csv.append('\n');
        }
        for (Row row : report.rows.values()) {
            final StringBuilder line = new StringBuilder();
            line.append(report.furnitureReference).append(SEPARATOR).append(report.configurationReference)
                    .append(SEPARATOR).append(row.modifiable).append(SEPARATOR).append(row.kind)
                    .append(SEPARATOR).append(row.target).append(SEPARATOR).append(row.count);
            if (detailed) {
                line.append(SEPARATOR).append(String.join("|", row.parts));
            }
            if (logDetails) {
                System.out.println(line);
            }
            csv.append(line).append('\n');
        }
        return csv.toString();
    }
}
