package com.talrerel.osmose.core.model.objects.runtime.configurationconverter;

import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.interfaces.PriroZa;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.BasePart;
import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.objects.server.Theme;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes a configuration as a configuration id, a text that holds its furniture, its theme and each
 * of its parts with the place it takes, and rebuilds a configuration from such an id.
 * <p>
 * The id is made of records separated by {@code ;}, each a letter followed by fields separated by
 * {@code ,} (each field URL-encoded): {@code F<furniture>} first, then {@code T<theme id>} when a
 * theme is applied, then one {@code A} record per accessory and one {@code S} record per shade:
 * {@code <parent>,<level>,<targets>,<source id>,<target id>,<part>}. The parent is the position of
 * the parent accessory among the A records, -1 for the structure; targets are separated by
 * {@code |}. The furniture and the parts are written by reference ({@link ConfigurationIdStyle#CLASSIC})
 * or by database id ({@link ConfigurationIdStyle#IDENTIFIERS}).
 */
public class ConfigurationConverter {
    public enum ConfigurationIdStyle {
        CLASSIC,
        IDENTIFIERS
    }

    private static final String RECORD_SEPARATOR = ";";
    private static final String FIELD_SEPARATOR = ",";
    private static final String TARGET_SEPARATOR = "|";
    private static final String BY_ID_PREFIX = "#";
    private static final long STRUCTURE_PARENT = -1L;

    private final Configuration configuration;

    public ConfigurationConverter(Configuration configuration) {
        this.configuration = configuration;
    }

    /** @return the configuration id of the configuration, in the given style. */
    public String configurationId(ConfigurationIdStyle style) {
        final boolean byId = style == ConfigurationIdStyle.IDENTIFIERS;
        final StringBuilder id = new StringBuilder("F");
        id.append(byId ? BY_ID_PREFIX + configuration.furniture().id() : encode(configuration.furniture().reference()));
        final Theme theme = configuration.themeInstance().theme();
        if (theme != null) {
            id.append(RECORD_SEPARATOR).append('T').append(theme.id());
        }
        // Accessories are written parents first, so that a record only refers to earlier ones.
        final List<Accessory> accessories = new ArrayList<>(configuration.accessories().values());
        accessories.sort((left, right) -> Long.compare(left.relationship().location().level, right.relationship().location().level));
        final Map<Long, Integer> positions = new HashMap<>();
        for (int i = 0; i < accessories.size(); i++) {
            positions.put(accessories.get(i).idAsParent(), i);
        }
        for (Accessory accessory : accessories) {
            id.append(RECORD_SEPARATOR).append('A').append(partRecord(accessory, positions, byId));
        }
        for (Shade shade : configuration.shades().values()) {
            id.append(RECORD_SEPARATOR).append('S').append(partRecord(shade, positions, byId));
        }
        return id.toString();
    }

    private static String partRecord(BasePart part, Map<Long, Integer> positions, boolean byId) {
        final PartInstance instance = part.relationship();
        final PartInstance.PartLocation location = instance.location();
        final Integer parentPosition = positions.get(location.parentId);
        final StringBuilder targets = new StringBuilder();
        for (String target : location.targetsFor3D) {
            if (targets.length() > 0) {
                targets.append(TARGET_SEPARATOR);
            }
            targets.append(target);
        }
        return (parentPosition != null ? parentPosition : STRUCTURE_PARENT)
                + FIELD_SEPARATOR + location.level
                + FIELD_SEPARATOR + encode(targets.toString())
                + FIELD_SEPARATOR + instance.compatibility().sourceId
                + FIELD_SEPARATOR + instance.compatibility().targetId
                + FIELD_SEPARATOR + (byId ? BY_ID_PREFIX + part.id() : encode(part.internalReference()));
    }

    /**
     * Rebuilds a configuration from its configuration id, with the creator's furnitures and parts.
     *
     * @param isThemeForEditing whether the theme is applied to be edited.
     * @throws IllegalArgumentException when the id is not a configuration id, or a part of it cannot
     * be created.
     */
    public static Configuration readConfigurationId(String configurationId, PriroZa creator, boolean isThemeForEditing) {
        final List<String> records = Arrays.asList(configurationId.split(RECORD_SEPARATOR));
        if (records.isEmpty() || !records.get(0).startsWith("F")) {
            throw new IllegalArgumentException("Not a configuration id : " + configurationId);
        }
        final String furniture = records.get(0).substring(1);
        final Configuration configuration = furniture.startsWith(BY_ID_PREFIX)
                ? creator.createConfiguration(Long.valueOf(furniture.substring(1)), "", null, isThemeForEditing)
                : creator.createConfiguration(null, decode(furniture), null, isThemeForEditing);
        final List<Accessory> accessories = new ArrayList<>();
        for (String record : records.subList(1, records.size())) {
            if (record.isEmpty()) {
                continue;
            }
            final char kind = record.charAt(0);
            final String content = record.substring(1);
            switch (kind) {
                case 'T':
                    final Theme theme = creator.createTheme(configuration, Long.valueOf(content), null);
                    configuration.themeInstance().loadFrom(theme);
                    break;
                case 'A':
                    accessories.add((Accessory) readPart(configuration, creator, content, Modifiable.ModifiableType.ACCESSORIES, accessories));
                    break;
                case 'S':
                    readPart(configuration, creator, content, Modifiable.ModifiableType.SHADES, accessories);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown record '" + record + "' in configuration id " + configurationId);
            }
        }
        creator.onConfigurationReady(configuration);
        return configuration;
    }

    private static BasePart readPart(Configuration configuration, PriroZa creator, String content,
                                     Modifiable.ModifiableType type, List<Accessory> accessories) {
        final String[] fields = content.split(FIELD_SEPARATOR, -1);
        if (fields.length != 6) {
            throw new IllegalArgumentException("Malformed part record : " + content);
        }
        final int parentPosition = Integer.parseInt(fields[0]);
        final BasePart parent = parentPosition < 0 ? configuration.structure() : accessories.get(parentPosition);
        final long parentId = parentPosition < 0 ? STRUCTURE_PARENT : accessories.get(parentPosition).idAsParent();
        final String targets = decode(fields[2]);
        final List<String> targetNames = targets.isEmpty()
                ? new ArrayList<String>()
                : Arrays.asList(targets.split("\\" + TARGET_SEPARATOR));
        final PartInstance instance = PartInstance.from(
                null,
                new PartInstance.PartLocation(Long.parseLong(fields[1]), parentId, PartInstance.PartTarget.from(true, targetNames)),
                new PartInstance.PartCompatibility(Long.parseLong(fields[3]), Long.parseLong(fields[4])));
        final String part = fields[5];
        final PartToDisplay partToDisplay = part.startsWith(BY_ID_PREFIX)
                ? new PartToDisplay(type, instance, Long.valueOf(part.substring(1)), null, false, parent)
                : new PartToDisplay(type, instance, null, decode(part), false, parent);
        final BasePart created = creator.createPart(configuration, partToDisplay);
        if (created == null) {
            throw new IllegalArgumentException("Cannot create part " + part + " of configuration " + configuration.reference());
        }
        configuration.storeDisplayedPart(created, true);
        return created;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text != null ? text : "", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
