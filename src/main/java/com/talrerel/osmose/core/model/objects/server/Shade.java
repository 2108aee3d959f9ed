package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType;
import com.talrerel.osmose.core.model.enums.prices.ConfigurableType;
import com.talrerel.osmose.core.model.interfaces.Optionable;
import com.talrerel.osmose.core.model.interfaces.PriceConfigurable;
import com.talrerel.osmose.core.model.interfaces.Taggable;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A shade (a fabric, a finish, a color...) put on a zone of the structure or of an accessory. It
 * is searched by its tags.
 */
public class Shade extends BasePart implements Optionable, PriceConfigurable, Taggable<ServerTag> {

    /** Row of the shades table, refilled for each shade read. */
    public static class ShadeTempData extends BasePartTempData {
        public Long shadeTypeId;
        /** Unit the shade is sold by, or null. */
        public String unit;
    }

    /** Server data of a shade, shared by its copies. */
    private static final class ShadeData implements java.io.Serializable {
        final Long shadeTypeId;
        final String unit;
        final Set<ServerTag> tags = new LinkedHashSet<>();
        final List<PriceConfiguration> priceConfigurations = new ArrayList<>();

        ShadeData(ShadeTempData data) {
            shadeTypeId = data.shadeTypeId;
            unit = data.unit;
        }
    }

    private final ShadeData shadeData;

    public Shade(ShadeTempData data) {
        super(data);
        this.shadeData = new ShadeData(data);
    }

    private Shade(Shade other, PartInstance relationship) {
        super(other, relationship);
        this.shadeData = other.shadeData;
    }

    @Override
    public Shade copy() {
        return withRuntimeInfoOf(new Shade(this, relationship()));
    }

    @Override
    public Shade copyWithoutRuntimeInfo(PartInstance relationship) {
        return new Shade(this, relationship);
    }

    @Override
    public ConfigurationPartType partType() {
        return ConfigurationPartType.SHADE;
    }

    public Long shadeTypeId() {
        return shadeData.shadeTypeId;
    }

    public String unit() {
        return shadeData.unit;
    }

    @Override
    public PriceConfigurableInfo priceConfigurableInfo() {
        return new PriceConfigurableInfo(id(), ConfigurableType.SHADE);
    }

    @Override
    public List<PriceConfiguration> priceConfigurations() {
        return shadeData.priceConfigurations;
    }

    @Override
    public TaggableType taggableType() {
        return TaggableType.SHADE;
    }

    @Override
    public Set<ServerTag> tags() {
        return shadeData.tags;
    }
}
