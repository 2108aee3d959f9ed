/*
 * One RxJava consumer serves four configuration handlers, chosen by caseIndex; the four captured
 * objects change meaning per case and are cast only when a configuration arrives. Index 0 sends
 * parametric configurations that lack parametric data to the catalog, 1 exports a recap of a
 * configuration, 2 opens a configuration or its predefined project in the configurator, and any
 * other index replaces one configuration with another. Case 2 and the replacement branch both hand
 * a ConfigurationSelection to a ConfigurationLoader2 registered under "ConfiguratorOpennerKey" in
 * the shared DisposableRegistry.
 */
package app.ui;

import android.app.Activity;

import app.cart.export.DataCache;
import app.configsync.ConfigurationLoader2;
import app.configsync.ConfiguratorLoader;
import app.configsync.DisposableRegistry;
import app.configsync.TransformationPropagator;
import app.configuration.selection.ConfigurationSelection;
import app.configuration.selection.LoadMode;
import app.model.listing.ParametricEndAction;
import app.navigation.CatalogNavigator;
import kotlin.collections.CollectionsKt;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Company;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.ManipulationAction;
import io.reactivex.rxjava3.functions.Consumer;
import geometry.ConfigurationTransformation;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import storage.StorageAccessors;
import storage.StorageHolder;

import java.util.Collection;
import java.util.List;

public final class ConfiguratorCallback implements Consumer {
    /**
     * Picks the branch in accept: 0, 1 and 2 have their own cases and every other value takes the
     * replacement branch. The objects in first to fourth must have the types that branch casts
     * them to, or accept throws ClassCastException.
     */
    public final int caseIndex;
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;

    /**
     * Arguments are kept in order as first, second, third and fourth, and the final int becomes
     * caseIndex.
     */
    public ConfiguratorCallback(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // functions.Consumer
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                Activity activity = (Activity) this.first;
                ParametricEndAction parametricEndAction = (ParametricEndAction) this.second;
                Function1 successAction = (Function1) this.third;
                Function0 finishAction = (Function0) this.fourth;
                Configuration configuration = (Configuration) obj;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(parametricEndAction, "$endAction");
                Intrinsics.checkNotNullParameter(successAction, "$successAction");
                Intrinsics.checkNotNullParameter(configuration, "configuration");
                // The catalog route is taken only when the configuration is parametric and still
                // lacks parametric information. The CatalogItem it builds carries endAction for
                // the catalog flow, and every other configuration goes straight to successAction.
                if (configuration.isParametric() && !configuration.hasParametricInformation()) {
                    Catalog catalog = configuration.furniture().catalog();
                    Intrinsics.checkNotNullExpressionValue(catalog, "configuration.furniture().catalog()");
                    CatalogNavigator navigator = CatalogActivity.companion;
                    CatalogItemFactory catalogItemFactory = CatalogItemFactory.INSTANCE;
                    StorageHolder.Companion.getClass();
                    Company company = StorageAccessors.getInstance().findCompany(catalog);
                    catalogItemFactory.getClass();
                    CatalogItem catalogItem = catalogItemFactory.createParametric(catalog, company, configuration, parametricEndAction);
                    navigator.getClass();
                    CatalogNavigator.startCatalog(activity, catalogItem);
                } else {
                    successAction.invoke(configuration);
                }
                // finishAction is the one captured value with no null check above, so it may be
                // absent; when given, it runs after either branch.
                if (finishAction != null) {
                    finishAction.invoke();
                }
                break;
            }
            case 1: {
                DataCache dataCache = (DataCache) this.first;
                DisposableRegistry disposables = (DisposableRegistry) this.second;
                Runnable onDone = (Runnable) this.third;
                Consumer errorHandler = (Consumer) this.fourth;
                Configuration configuration = (Configuration) obj;
                Intrinsics.checkNotNullParameter(dataCache, "this$0");
                Intrinsics.checkNotNullParameter(disposables, "$subscriptions");
                Intrinsics.checkNotNullParameter(onDone, "$onDone");
                Intrinsics.checkNotNullParameter(errorHandler, "$onError");
                Intrinsics.checkNotNullParameter(configuration, "configuration");
                // A new Project holds only this configuration so a recap view can be built for it
                // alone. The id from addConfiguration fetches the configuration back, and
                // checkNotNull throws if that lookup returns null.
                Project project = new Project();
                long configurationId = project.addConfiguration(configuration);
                ProjectRecapView.Companion recapViewCompanion = ProjectRecapView.Companion;
                Configuration projectConfiguration = project.getConfiguration(configurationId, false);
                Intrinsics.checkNotNull(projectConfiguration);
                ProjectRecapView recapView = recapViewCompanion.classicUsage(projectConfiguration, project);
                // The export gets a one-element list of recap views, with onDone adapted through a
                // method reference and failures sent to errorHandler.
                dataCache.export(disposables, onDone::run, errorHandler, CollectionsKt.listOf(recapView), null, false);
                break;
            }
            case 2: {
                DisposableRegistry disposables = (DisposableRegistry) this.first;
                LoadMode loadMode = (LoadMode) this.second;
                Configuration configurationToLoad = (Configuration) this.third;
                Consumer errorHandler = (Consumer) this.fourth;
                Configuration loadedConfiguration = (Configuration) obj;
                Intrinsics.checkNotNullParameter(disposables, "$subscriptions");
                Intrinsics.checkNotNullParameter(loadMode, "$loadMode");
                Intrinsics.checkNotNullParameter(configurationToLoad, "$configuration");
                Intrinsics.checkNotNullParameter(errorHandler, "$onError");
                Intrinsics.checkNotNullParameter(loadedConfiguration, "loadedConfiguration");
                // Without a loaded predefined project, the selection holds the captured
                // configurationToLoad rather than the emitted loadedConfiguration, under the
                // captured loadMode.
                if (!loadedConfiguration.hasLoadedPredefinedProject()) {
                    ConfigurationSelection configurationSelection = new ConfigurationSelection();
                    configurationSelection.state = loadMode;
                    configurationSelection.project.addConfiguration(configurationToLoad);
                    disposables.replace("ConfiguratorOpennerKey", new ConfigurationLoader2(configurationSelection, errorHandler));
                    break;
                } else {
                    // With a predefined project, its first basic configuration is reset to a zero
                    // translation and an identity rotation, which are the libGDX defaults of
                    // Vector3 and Quaternion, before the whole project opens. An empty collection
                    // skips the reset.
                    Project loadedProject = loadedConfiguration.predefinedProject().loadedProject;
                    Collection<Configuration> basicConfigurations = loadedProject.basicConfigurations();
                    Intrinsics.checkNotNullExpressionValue(basicConfigurations, "project.basicConfigurations()");
                    Configuration firstConfiguration = (Configuration) CollectionsKt.firstOrNull((Iterable) basicConfigurations);
                    if (firstConfiguration != null) {
                        firstConfiguration.setTransformations(new ConfigurationTransformation(new Vector3(), new Quaternion()));
                    }
                    ConfiguratorLoader.openProject(disposables, new ManipulationAction(4), loadedProject, loadMode, false, 16, null);
                    break;
                }
            }
            default: {
                Configuration toReplace = (Configuration) this.first;
                Configuration replacement = (Configuration) this.second;
                DisposableRegistry subscriptions = (DisposableRegistry) this.third;
                Consumer onError = (Consumer) this.fourth;
                Configuration loadedConfiguration = (Configuration) obj;
                Intrinsics.checkNotNullParameter(toReplace, "$toReplace");
                Intrinsics.checkNotNullParameter(replacement, "$replacement");
                Intrinsics.checkNotNullParameter(subscriptions, "$subscriptions");
                Intrinsics.checkNotNullParameter(onError, "$onError");
                Intrinsics.checkNotNullParameter(loadedConfiguration, "loadedConfiguration");
                // toReplace is listed as removed and the state is set to
                // REPLACE_CONFIGURATIONS_NO_TRANSFORMATIONS. The propagator, built from toReplace
                // and this selection, is then invoked on whichever configuration enters the
                // project.
                ConfigurationSelection configurationSelection = new ConfigurationSelection();
                List list = configurationSelection.removedConfigurations;
                list.add(toReplace);
                configurationSelection.setState(LoadMode.REPLACE_CONFIGURATIONS_NO_TRANSFORMATIONS);
                Function1 transformationPropagator = new TransformationPropagator(toReplace, configurationSelection);
                boolean hasLoadedPredefinedProject = loadedConfiguration.hasLoadedPredefinedProject();
                Project project = configurationSelection.project;
                // A predefined project is copied into the selection's project with copyIn, and
                // only the first of its configurations gets the propagator, or none when the list
                // is empty. Otherwise the replacement itself gets the propagator and is then
                // added.
                if (hasLoadedPredefinedProject) {
                    Project loadedProject = loadedConfiguration.predefinedProject().loadedProject;
                    Intrinsics.checkNotNullExpressionValue(loadedProject, "loadedConfiguration.pred…edProject().loadedProject");
                    loadedProject.copyIn(project);
                    List<Configuration> allConfigurations = project.allConfigurations();
                    Intrinsics.checkNotNullExpressionValue(allConfigurations, "state.project.allConfigurations()");
                    Configuration firstConfiguration = CollectionsKt.firstOrNull(allConfigurations);
                    if (firstConfiguration != null) {
                        transformationPropagator.invoke(firstConfiguration);
                    }
                } else {
                    transformationPropagator.invoke(replacement);
                    project.addConfiguration(replacement);
                }
                // This uses the same registry key as case 2, so both branches open the
                // configurator through one slot.
                subscriptions.replace("ConfiguratorOpennerKey", new ConfigurationLoader2(configurationSelection, onError));
                break;
            }
        }
    }
}
