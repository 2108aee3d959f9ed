/*
 * Tracks which configurations of a project the user has selected and which load operation is
 * pending, and derives from them what the configurator may show or change. The ids in
 * configurationIds are resolved against the owned project by resolveConfigurations. Most queries,
 * such as currentConfiguration, selectableConfigurations and multiSelection, build on that list.
 * The static methods choose a SelectionKind from a list of configurations, reading the controller
 * singleton and global ModelConfiguration flags. transferTo and copyInto move the selection into
 * another instance, either as a full copy or as a merge driven by state.
 */
package app.configuration.selection;

import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;
import com.talrerel.osmose.core.model.enums.project.EnvironmentType;
import com.talrerel.osmose.core.model.interfaces.Modelable;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurationTargets;
import com.talrerel.osmose.core.model.objects.server.Catalog;

import app.data.DataLayerAccessorsKt;
import app.dorraren.ControllerOperation;
import app.project.flow.ProjectOutputType;
import app.catalog2.ConfigurationSnapshot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ConfigurationSelection implements Serializable {

    public ConfigurationSelection() {
        project = new Project();
    }

    /**
     * Instance ids of the selected configurations; ids not found in project are skipped when
     * resolved, not removed.
     */
    public final ArrayList<Long> configurationIds = new ArrayList<>();

    public final Project project;

    /**
     * True on construction and after reset; markForRemoval sets it to false on its target.
     */
    public boolean fresh = true;
    public LoadMode state = LoadMode.IDLE;
    public ConfigurationContext context;
    public Mode3d displayMode;

    /** The mode the selection forces on the configurator when it opens (displayMode); null for none. */
    public final Mode3d getForcedMode() {
        return displayMode;
    }

    public final ArrayList<Configuration> removedConfigurations = new ArrayList<>();
    /**
     * Cleared by reset, copyInto and transferTo, and never copied to another selection.
     */
    public final ArrayList pendingIds = new ArrayList<>();

    /**
     * Computes which selection action applies to the given configurations.
     */
    public static SelectionKind computeSelectionKind(
        final List<Configuration> targetedConfigurations,
        final boolean includeAccessories,
        final boolean includeShades
    ) {
        // No configurations give NONE; one configuration uses its own overridable targets, and
        // more than one uses only the targets they share.
        final int configurationsCount = targetedConfigurations.size();

        if (configurationsCount == 0) return SelectionKind.NONE;

        if (configurationsCount == 1) {
            final Configuration configuration = (Configuration) kotlin.collections.CollectionsKt.first(targetedConfigurations);
            final List<ConfigurableTarget> compatibleTargets =
                configuration.targets.allOverridableTargets(
                    includeAccessories,
                    includeShades
                );

            if (compatibleTargets.isEmpty()) return SelectionKind.NONE;

            // Configurations using in-app config give IN_APP; the others start as POIC and may
            // still drop to NONE below.
            final SelectionKind selectionKind = configuration.isUsingInAppConfig()
                ? SelectionKind.IN_APP
                : SelectionKind.POIC;

            // A POIC selection is discarded when every target is a shade whose parent
            // is missing or has no anchor model.
            return selectionKind == SelectionKind.POIC
                && !compatibleTargets.stream().anyMatch(
                    it -> {
                        // Any non-shade target keeps POIC. A shade target keeps it only when its
                        // main instance's parent is found and has at least one anchor model. For
                        // example, two shade targets whose parents have no anchor models give
                        // NONE, while adding one non-shade target keeps POIC.
                        if (!it.isForShades) return true;
                        final Modelable parent = configuration.modifiableForInstanceId(
                            it.mainInstance().location().parentId,
                            false
                        );
                        return parent != null && !parent.models("anchor").isEmpty();
                    }
                )
                ? SelectionKind.NONE
                : selectionKind;
        }

        // Ask ConfigurationTargets since it has a method for that.
        final List<ConfigurableTarget> mergedTargets = ConfigurationTargets.commonTargetsOf(
            targetedConfigurations,
            includeAccessories,
            includeShades
        );
        // With several configurations the result is never POIC.
        return mergedTargets.isEmpty() ? SelectionKind.NONE : SelectionKind.IN_APP;
    }

    /**
     * Same as {@link #computeSelectionKind}, where mask bits 1 and 2 set the flags to {@code true}
     * and bit 4 takes the selection's selectable configurations instead of {@code configurations}.
     */
    public static SelectionKind selectionKindWithDefaults(
        final ConfigurationSelection selection,
        boolean includeAccessories,
        boolean includeShades,
        final List<Configuration> configurations,
        final int mask,
        final Object marker
    ) {
        // The mask only ever raises the flags, never clears them: a false argument with bit 1 set
        // becomes true, and a true argument stays true.
        if ((mask & 1) != 0) includeAccessories = true;
        if ((mask & 2) != 0) includeShades = true;
        // Without bit 4, configurations is used as given and must not be null, because
        // computeSelectionKind calls size on it.
        final List<Configuration> targeted = (mask & 4) != 0
            ? selection.selectableConfigurations(includeAccessories, includeShades)
            : configurations;
        return computeSelectionKind(targeted, includeAccessories, includeShades);
    }

    /** Configurations targeted by the controller's current selection. */
    public static List<Configuration> currentRootConfigurations() {
        // The controller's own current configuration wins as a one-element list; only when it is
        // null are the store's selection ids resolved.
        final Configuration currentConfiguration = ControllerOperation
            .getInstance()
            .getState()
            .selection
            .currentConfiguration();
        if (currentConfiguration != null) return kotlin.collections.CollectionsKt.listOf(currentConfiguration);
        return ControllerOperation.getInstance().configurationStore.selection.resolveConfigurations();
    }

    public void reset(final boolean hideConfirm) {
        this.state = LoadMode.IDLE;
        this.configurationIds.clear();
        this.removedConfigurations.clear();
        this.pendingIds.clear();
        // hideConfirm is only forwarded to project.clear.
        this.project.clear(hideConfirm);
        this.fresh = true;
    }

    public List<Configuration> selectableConfigurations(
        final boolean accessoriesOnly,
        final boolean shadesOnly
    ) {
        final List<Configuration> resolved;
        // Sources are tried in order: explicit ids, then the current configuration, then all basic
        // configurations of the project.
        if (!configurationIds.isEmpty()) resolved = resolveConfigurations();
        else {
            final Configuration current = currentConfiguration();
            if (current != null) resolved =
                kotlin.collections.CollectionsKt.listOfNotNull(new Configuration[]{current});
            else resolved = kotlin.collections.CollectionsKt.toList(project.basicConfigurations());
        }

        // Zero or one configuration is returned without checking the multiselection flags.
        if (resolved.size() <= 1) return resolved;

        final boolean isAllowed;
        // Which global flag applies depends on the pair: accessories only, shades only, or both,
        // where either flag suffices. With neither, isAllowed is false, so
        // getSelectedConfigurations, which passes false twice, returns an empty list whenever more
        // than one configuration resolves.
        if (accessoriesOnly && !shadesOnly) isAllowed = ModelConfiguration.isAccessoryChangeOnMultiselectionEnabled;
        else if (!accessoriesOnly && shadesOnly) isAllowed = ModelConfiguration.isShadeChangeOnMultiselectionEnabled;
        else if (accessoriesOnly && shadesOnly) isAllowed =
            ModelConfiguration.isAccessoryChangeOnMultiselectionEnabled
                || ModelConfiguration.isShadeChangeOnMultiselectionEnabled;
        else isAllowed = false;

        if (!isAllowed) return (List) kotlin.collections.EmptyList.INSTANCE;
        else return resolved;
    }

    public void markForRemoval(
        final ConfigurationSelection target,
        final List<? extends Number> ids
    ) {
        // An empty id list is rejected before anything is changed.
        if (ids.isEmpty()) {
            throw new IllegalArgumentException(
                "You must at least specify one configuration id to remove !"
            );
        }
        // The target's project is cleared and fresh is set to false before the lookups. An unknown
        // id therefore throws after these changes and after earlier ids were added to
        // removedConfigurations. state is set only when every id was found.
        target.project.clear(true);

        target.fresh = false;
        for (final Number id : ids) {
            final Configuration config = findConfiguration(id.longValue());
            // Lookups go through this selection's project, not the target's.
            if (config == null) throw new IllegalStateException(
                "The configuration to remove is not in the current project"
            );
            target.removedConfigurations.add(config);
        }
        target.state = LoadMode.REMOVE_CONFIGURATIONS;
    }

    public ConfigurationSelection copy() {
        final ConfigurationSelection copiedSelection = new ConfigurationSelection();
        // A new selection has its own empty Project, which copyInto then fills.
        this.copyInto(copiedSelection);
        return copiedSelection;
    }

    public void copyInto(final ConfigurationSelection other) {
        // The project is copied by calling copyIn on this project with the other's as argument.
        // Lists are replaced, not appended, pendingIds ends empty, and context is not copied.
        this.project.copyIn(other.project);
        other.configurationIds.clear();
        other.configurationIds.addAll(this.configurationIds);
        other.fresh = this.fresh;
        other.state = this.state;
        other.displayMode = this.displayMode;
        other.removedConfigurations.clear();
        other.removedConfigurations.addAll(this.removedConfigurations);
        other.pendingIds.clear();
    }

    /**
     * Whether the preview can be shown for the current project and selection.
     */
    public boolean isPreviewAvailable() {
        final ConfigurationSnapshot settings = DataLayerAccessorsKt.getVersionData();
        // Either the screenshot generator flag or the displayPoii option enables preview;
        // otherwise the answer is false without inspecting the project.
        final boolean isPreviewEnabled =
            ModelConfiguration.isScreenshotGenerator ||
            settings.options().displayPoii;
        if (!isPreviewEnabled) return false;

        final Configuration configuration = currentConfiguration();
        final int configurationsCount = project.allConfigurations().size();
        // A lone configuration that is a room blocks the preview. Beyond that, the project needs
        // at least one configuration and at most one selected id: two configurations and no ids
        // give true, while three selected ids give false.
        return !(
            configurationsCount == 1 &&
                configuration != null &&
                configuration.isRoom()
        ) && configurationsCount > 0 && configurationList().size() <= 1;
    }

    /**
     * Visibility of the multi-selection button.
     */
    public MultiSelectionVisibility multiSelectionVisibility() {
        // HIDDEN when multiselection is globally off, not allowed for this project, or there is at
        // most one basic configuration; otherwise the menu's visibility picks ENABLED or DISABLED.
        if (
            !(ModelConfiguration.isMultiSelectionEnabled && isMultiSelectionAllowed()) ||
            project.basicConfigurations().size() <= 1
        ) return MultiSelectionVisibility.HIDDEN;
        else return
            ControllerOperation.getInstance().menu.isVisible()
            ? MultiSelectionVisibility.ENABLED
            : MultiSelectionVisibility.DISABLED;
    }

    /**
     * Configure a selection by merging this one.
     */
    public void transferTo(
        final boolean isForConfirmation,
        final ConfigurationSelection target
    ) {
        pendingIds.clear();
        // Cleared first, so the target always receives a null display mode, whether through
        // copyInto or through the assignment at the end.
        displayMode = null;

        // A clean state during confirmation becomes REMOVE_CONFIGURATIONS before the clean check
        // below.
        if (state.isClean() && isForConfirmation) state =
            LoadMode.REMOVE_CONFIGURATIONS;

        // A clean state copies everything; otherwise only the changes implied by state are merged,
        // and the state itself is not transferred.
        if (state.isClean()) this.copyInto(target);
        else {
            if (state.getChangesFurnitures()) {
                // Additions are skipped during confirmation; the room configuration follows the
                // basic ones, and its hidden flag is carried over.
                if (state.isAdditive() && !isForConfirmation) {
                    target.project.addConfigurations(project.basicConfigurations());
                    final Configuration room = project.roomConfiguration(true);
                    if (room != null) {
                        target.project.addConfiguration(room);
                        if (project.hasHiddenRoomConfiguration()) {
                            target.project.hideRoomConfiguration();
                        }
                    }
                }
                // Removals by instance id run even during confirmation.
                if (state.isNegative()) {
                    for (final Configuration removedConf : removedConfigurations) {
                        target.project.removeConfiguration(removedConf.instanceId());
                    }
                }
            } else if (!isForConfirmation) {
                // Without furniture changes, only the environment is merged, and only outside
                // confirmation: the type is copied first, then captures are merged into the target
                // for the capture types.
                target.project.environment().setType(project.environment().type());
                switch (project.environment().type()) {
                    case USER_CAPTURE:
                        target
                            .project
                            .environment()
                            .userCaptures()
                            .merge(project.environment().userCaptures().all());
                        break;
                    case WHITEPAGE_CAPTURE:
                        target
                            .project
                            .environment()
                            .whitePageCaptures()
                            .merge(project.environment().whitePageCaptures().capture());
                        break;
                    case WHITEPAGE_DRAFT:
                        // For a draft, copyIn is called on this selection's draft with the
                        // target's draft as argument, the same call shape copyInto uses for
                        // projects; other environment types get no merge.
                        project
                            .environment()
                            .whitePageDraft()
                            .copyIn(target.project.environment().whitePageDraft());
                        break;
                    // no default case
                }
            }

            target.displayMode = displayMode;
            target.fresh = fresh;
        }
    }

    public List<Long> configurationList() {
        // Returns a copy, so later changes to configurationIds do not affect it.
        return kotlin.collections.CollectionsKt.toList(this.configurationIds);
    }

    public boolean isMultiSelectionAllowed() {
        Mode3d currentMode = ControllerOperation.getInstance().configurationStore.mode;
        // Multi-furniture must be enabled in the version data, together with at least one of: the
        // option allowing it without a room, a capture display mode, a room configuration, or more
        // than one basic configuration.
        return (
            DataLayerAccessorsKt.getVersionData().isMultiFurnitureEnabled() &&
            (
                DataLayerAccessorsKt.getVersionData().options().enableMultimeubleWithoutRoom ||
                currentMode.displayCapture() ||
                project.roomConfiguration(true) != null ||
                project.basicConfigurations().size() > 1
            )
        );
    }

    public boolean isCompatibleWith(final ProjectOutputType senderVersion) {
        // Only FURNITURE_LINK and outputs marked only-for-salable constrain the project; every
        // other output type is compatible.
        if (senderVersion == ProjectOutputType.FURNITURE_LINK) return project.hasUniqueFurnitureLink();
        else if (senderVersion.getOnlyForSalable()) return project.hasAtLeastOneBuyableProduct();
        else return true;
    }

    public Catalog currentCatalog() {
        final List<Configuration> allConfigs = project.allConfigurations();
        final Catalog catalog;
        // An empty project falls back to the catalog from the global catalog data, and fails with
        // NullPointerException if there is none.
        if (allConfigs.isEmpty()) {
            catalog = DataLayerAccessorsKt.getCatalogData().catalog(false);
            Objects.requireNonNull(catalog);
        } else {
            catalog = allConfigs.iterator().next().requireCatalog();
        }
        return catalog;
    }

    public ArrayList<Configuration> resolveConfigurations() {
        final ArrayList<Configuration> out = new ArrayList<>();
        // Keeps id order; unknown ids are dropped, so the result may be shorter than
        // configurationIds.
        for (final long id : configurationIds) {
            final Configuration configuration = findConfiguration(id);
            if (configuration != null) out.add(configuration);
        }
        return out;
    }

    public Configuration currentConfiguration() {
        final ArrayList<Configuration> violation = resolveConfigurations();
        // Exactly one resolved selection wins; several mean there is no single current
        // configuration.
        if (violation.size() == 1) return violation.get(0);
        else if (violation.size() > 1) return null;
        else if (project.allConfigurations().size() == 1) {
            // With no ids resolved and exactly one configuration in the project, that
            // configuration is returned only if it can be displayed, and the room fallback below
            // is not tried.
            final Configuration maybeConfig = project
                .allConfigurations()
                .iterator()
                .next();
            return maybeConfig.canBeDisplayed() ? maybeConfig : null;
        }
        // If there is no selected configuration but the room is visible
        else if (
            project.environment().type() == EnvironmentType.ROOM_3D &&
                project.environment().room().isVisible()
        ) {
            // Reached only when the project does not hold exactly one configuration.
            return project.environment().room().configuration();
        }
        return null;
    }

    /** The configurations selected together (more than one), or none. */
    public List<Configuration> multiSelection() {
        final ArrayList<Configuration> selected = resolveConfigurations();
        // A single selected configuration counts as no multiselection and yields an empty list.
        return selected.size() > 1 ? selected : new ArrayList<>();
    }

    public Configuration findConfiguration(final long id) {
        return project.getConfiguration(id, true);
    }

    /** How the configurations selected now can be configured, for shades and accessories. */
    public SelectionKind currentMode() {
        // Uses mask 4 with both flags true, so the null configurations argument is ignored and
        // selectableConfigurations(true, true) supplies the list.
        return selectionKindWithDefaults(this, true, true, null, 4, null);
    }

    /** The configurations selected now that the configuration toolbox may change. */
    public List<Configuration> selectedConfigurations(final boolean accessoriesOnly, final boolean shadesOnly) {
        return selectableConfigurations(accessoriesOnly, shadesOnly);
    }

    /** The configurations selected now (see selectedConfigurations), as the top banner prices them. */
    public List<Configuration> getSelectedConfigurations() {
        return selectedConfigurations(false, false);
    }

    /** The accessory the user acted on last, or null. */
    public ConfigurationContext getSelectedAccessory() {
        return context;
    }

    /** The configuration with the instance id [id] in the selection's project, or null. */
    public Configuration find(final long id) {
        return findConfiguration(id);
    }

    /** The project of the selection. */
    /** The project of the selection, as the project dialogs name it. */
    public Project getCurrentProject() {
        return project;
    }

    public Project project() {
        return project;
    }

    public void setState(final LoadMode state) {
        // Only sets the field; fresh and the lists are left untouched.
        this.state = state;
    }
}
