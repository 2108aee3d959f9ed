package com.talrerel.osmose.core.model.objects.runtime;

import com.talrerel.osmose.core.model.interfaces.Taggable;
import com.talrerel.osmose.core.model.objects.runtime.environments.ProjectEnvironment;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.utils.PriceUtils;
import geometry.ConfigurationTransformation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A project: furniture configurations shown together in an environment (a 3D room, a photo or a
 * white page), with a name, a screenshot and tags. The basic configurations are kept by instance
 * id; a room configuration belongs to the environment. The id is the row id of the saved project,
 * -1 until it is saved.
 */
public class Project implements Taggable<LocalTag>, java.io.Serializable {
    private long id = -1L;
    private String name = "";
    private String photo;
    private Date lastUpdateDate;
    private boolean saved;
    private boolean savedForUser;
    private boolean modified;
    private final ProjectEnvironment environment = new ProjectEnvironment();
    private final List<LocalTag> tags = new ArrayList<>();
    /** The basic configurations, by instance id, in the order they were added. */
    public final Map<Long, Configuration> configurations = new LinkedHashMap<>();

    @Override
    public long id() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String name() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name != null ? name : "";
    }

    /** @return the path of the project's screenshot, or null. */
    public String photo() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public ProjectEnvironment environment() {
        return environment;
    }

    // ----- configurations

    /**
     * Adds a configuration: a room configuration becomes the environment's room, any other one is
     * added to the basic configurations (replacing one with the same instance id).
     *
     * @return the instance id of the configuration.
     */
    public long addConfiguration(Configuration configuration) {
        if (configuration.isRoom()) {
            environment.room().set(configuration);
        } else {
            configurations.put(configuration.instanceId(), configuration);
        }
        return configuration.instanceId();
    }

    public void addConfigurations(Collection<Configuration> newConfigurations) {
        for (Configuration configuration : newConfigurations) {
            addConfiguration(configuration);
        }
    }

    /** Removes the basic configuration, or the room configuration, with the given instance id. */
    public void removeConfiguration(long instanceId) {
        if (configurations.remove(instanceId) == null) {
            final Configuration room = environment.room().configuration();
            if (room != null && room.instanceId() == instanceId) {
                environment.room().clear();
            }
        }
    }

    /** @return the configurations of the project without its room. */
    public List<Configuration> basicConfigurations() {
        return new ArrayList<>(configurations.values());
    }

    /** @return the basic configurations followed by the room configuration, when there is one. */
    public List<Configuration> allConfigurations() {
        final List<Configuration> all = new ArrayList<>(configurations.values());
        final Configuration room = environment.room().configuration();
        if (room != null) {
            all.add(room);
        }
        return all;
    }

    /**
     * @param includeRoom also look at the room configuration.
     * @return the configuration with the given instance id, or null.
     */
    public Configuration getConfiguration(long instanceId, boolean includeRoom) {
        final Configuration configuration = configurations.get(instanceId);
        if (configuration != null) {
            return configuration;
        }
        if (includeRoom) {
            final Configuration room = environment.room().configuration();
            if (room != null && room.instanceId() == instanceId) {
                return room;
            }
        }
        return null;
    }

    /**
     * @param includeHidden also give the room when the user hid it.
     * @return the room configuration, or null.
     */
    public Configuration roomConfiguration(boolean includeHidden) {
        final ProjectEnvironment.Room room = environment.room();
        if (room.isEmpty() || (!includeHidden && !room.isVisible())) {
            return null;
        }
        return room.configuration();
    }

    public void hideRoomConfiguration() {
        environment.room().setVisible(false);
    }

    public boolean hasHiddenRoomConfiguration() {
        return !environment.room().isEmpty() && !environment.room().isVisible();
    }

    /**
     * Moves a configuration of the project.
     *
     * @return the configuration and whether it moved, or null when the project has no such
     * configuration.
     */
    public android.util.Pair<Configuration, Boolean> moveConfiguration(long instanceId, ConfigurationTransformation transformation) {
        final Configuration configuration = getConfiguration(instanceId, true);
        if (configuration == null) {
            return null;
        }
        final boolean moved = !Objects.equals(configuration.transformations(), transformation);
        if (moved) {
            configuration.setTransformations(transformation);
            modified = true;
        }
        return new android.util.Pair<>(configuration, moved);
    }

    /** @return the sum of the prices of the basic configurations. */
    public BigDecimal price() {
        BigDecimal total = BigDecimal.ZERO;
        for (Configuration configuration : configurations.values()) {
            final BigDecimal price = configuration.price();
            if (price != null) {
                total = total.add(price);
            }
        }
        return total;
    }

    /** @return the given configurations, or every basic configuration when null. */
    private Collection<Configuration> configurationsOf(Collection<Configuration> selected) {
        return selected != null ? selected : configurations.values();
    }

    /** @return the sum of the prices of the given configurations (all basic ones when null). */
    public BigDecimal price(Collection<Configuration> selected) {
        BigDecimal total = BigDecimal.ZERO;
        for (Configuration configuration : configurationsOf(selected)) {
            final BigDecimal price = configuration.price();
            if (price != null) {
                total = total.add(price);
            }
        }
        return total;
    }

    /**
     * @return whether the price of the given configurations (all basic ones when null) is shown: at
     * least one of them has a price, and each priced one's catalog displays prices.
     */
    public boolean displayPrice(Collection<Configuration> selected) {
        boolean priced = false;
        for (Configuration configuration : configurationsOf(selected)) {
            if (configuration.price() == null) {
                continue;
            }
            final Catalog catalog = configuration.catalog();
            if (catalog != null && !Model.instance().correctedPriceDisplay(catalog)) {
                return false;
            }
            priced = true;
        }
        return priced;
    }

    /** @return the price of the given configurations (all basic ones when null), in the first one's catalog. */
    public String priceAsString(Collection<Configuration> selected) {
        for (Configuration configuration : configurationsOf(selected)) {
            if (configuration.catalog() != null) {
                return PriceUtils.priceAsString(configuration.catalog(), price(selected));
            }
        }
        return "";
    }

    /** @return true when one of the furnitures of the project is offered in several variants. */
    public boolean hasConfigurationWithVariants() {
        for (Configuration configuration : configurations.values()) {
            if (configuration.hasFurniture() && configuration.furniture().variants().size() > 1) {
                return true;
            }
        }
        return false;
    }

    /** @return true when the project holds a single furniture, and that furniture has a web page. */
    public boolean hasUniqueFurnitureLink() {
        if (configurations.size() != 1) {
            return false;
        }
        final Configuration configuration = configurations.values().iterator().next();
        return configuration.hasFurniture() && configuration.furniture().hasUrl();
    }

    /** @return true when at least one furniture of the project can be bought. */
    public boolean hasAtLeastOneBuyableProduct() {
        for (Configuration configuration : configurations.values()) {
            if (configuration.hasFurniture() && configuration.furniture().isBuyable()) {
                return true;
            }
        }
        return false;
    }

    // ----- saving

    /** @return true when the project is stored on the device: it has the row id it is stored under. */
    public boolean isSaved() {
        return id >= 0;
    }

    /** @return true when the user saved the project, so that it is listed among their projects. */
    public boolean isSavedForUser() {
        return savedForUser;
    }

    public void onProjectSavedForUser(boolean savedForUser) {
        this.savedForUser = savedForUser;
        if (savedForUser) {
            modified = false;
        }
    }

    /** Marks the project as changed since it was last saved. */
    public void setModified() {
        modified = true;
    }

    public boolean isModified() {
        return modified;
    }

    /**
     * Prepares a project before it is created on the device.
     *
     * @param saved whether the project is meant to be stored (it counts as stored once it has its row id).
     * @param savedForUser whether the project counts as saved by the user.
     * @param keepIds keep the ids of the project and of its configurations; they are reset
     * otherwise, so that new rows are written.
     */
    public void prepareForCreation(boolean saved, boolean savedForUser, boolean keepIds) {
        this.saved = saved;
        this.savedForUser = savedForUser;
        this.modified = false;
        if (!keepIds) {
            removeAllIds();
        }
        lastUpdateDate = new Date();
    }

    /** Resets the ids of the project, of its configurations and of its tags. */
    public void removeAllIds() {
        id = -1L;
        for (Configuration configuration : allConfigurations()) {
            configuration.setId(-1L);
        }
        for (LocalTag tag : tags) {
            tag.setId(-1L);
        }
    }

    /**
     * Makes this an empty project, never saved: no configuration, name, photo or tag.
     *
     * @param withEnvironment also empty the environment (room and captures).
     */
    public void clear(boolean withEnvironment) {
        id = -1L;
        name = "";
        photo = null;
        lastUpdateDate = null;
        saved = false;
        savedForUser = false;
        modified = false;
        configurations.clear();
        tags.clear();
        if (withEnvironment) {
            new ProjectEnvironment().copyIn(environment);
        }
    }

    // ----- copies

    /** @return a copy of the project, whose configurations are copies keeping their instance ids. */
    public Project copy() {
        final Project copy = new Project();
        copyIn(copy);
        return copy;
    }

    /** Copies this project into the given one, replacing everything it held (nothing to do on itself). */
    public void copyIn(Project target) {
        if (target == this) return;
        target.id = id;
        target.name = name;
        target.photo = photo;
        target.lastUpdateDate = lastUpdateDate;
        target.saved = saved;
        target.savedForUser = savedForUser;
        target.modified = modified;
        target.configurations.clear();
        for (Configuration configuration : configurations.values()) {
            final Configuration copy = configuration.copy();
            target.configurations.put(copy.instanceId(), copy);
        }
        environment.copyIn(target.environment);
        target.tags.clear();
        for (LocalTag tag : tags) {
            target.tags.add(new LocalTag(tag.id(), tag.name(), tag.category()));
        }
    }

    // ----- tags

    @Override
    public Taggable.TaggableType taggableType() {
        return Taggable.TaggableType.PROJECT;
    }

    @Override
    public List<LocalTag> tags() {
        return tags;
    }

    public List<LocalTag> tagsOfCategory(LocalTag.ProjectTagCategory category) {
        final List<LocalTag> result = new ArrayList<>();
        for (LocalTag tag : tags) {
            if (tag.isOfCategory(category)) {
                result.add(tag);
            }
        }
        return result;
    }

    /**
     * Sets the single tag of a category (such as the customer name): the tags of that category are
     * removed, then a tag with the given name is added unless the name is blank.
     */
    public void replaceUniqueTagOfCategory(String name, LocalTag.ProjectTagCategory category) {
        tags.removeIf(tag -> tag.isOfCategory(category));
        if (name != null && !name.trim().isEmpty()) {
            tags.add(new LocalTag(name.trim(), category));
        }
    }

    @Override
    public String toString() {
        return "Project(" + id + ", " + name + ", " + configurations.size() + " configurations)";
    }
}
