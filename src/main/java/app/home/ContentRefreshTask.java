/*
 * Bundles a task number with a target object and a payload, so that one class can serve as an
 * RxJava completion Action, an RxJava error Consumer or a plain Runnable. Each of these entry
 * points ends in run, which switches on the number and casts target and payload to the types that
 * case expects. The cases do the following: rebuild the cart, bookmark and catalog list adapters;
 * build a project's send content; open the cart screen; show an added-to-cart message; end a
 * capture run; chain two callbacks; reopen the projects screen after a save; reconcile downloaded
 * document files with the documents table; and delete projects left without cart rows. The static
 * load instead swaps one configuration in the controller's displayed list and redraws the screens.
 * Because accept calls run after reporting, a failed task finishes the same way a successful one
 * does.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.events2.UserAction;
import app.api.ApiEndpointType;
import app.bootstrap.AppController;
import app.bootstrap.Screen;
import static app.bootstrap.AppController.ServiceLocator;
import app.capture.CaptureSaver;
import app.cart.CartItem;
import app.cart.ProjectFooter;
import app.cart.ProjectHeader;
import app.cart.ProjectItem;
import app.cart.ProjectSummary;
import cart.actions.ClearCartAction;
import cart.actions.CartStorage;
import app.catalog.CatalogDisplayMode;
import app.catalog.CatalogView;
import app.catalog2.CatalogData;
import app.catalog2.DocumentData;
import app.configuration.selection.ConfigurationSelection;
import app.configuration.selection.ProjectFileState;
import app.controller.BaseController;
import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;
import cache.Cursor2;
import cache.Database;
import showcase.ViewContentHolder;
import app.download.SymbolsFontCache;
import app.list.BaseItemAdapter;
import listeners.RefreshListener;
import app.dorraren.ControllerOperation;
import app.project.flow.ProjectManager;
import app.sqlquery.DataType;
import app.sqlquery.SqlQueryBuilder;
import app.sqlquery.Sql;
import app.sqlquery.SqlBuilder;
import app.sqlquery.TableRows;
import app.sqlquery.ValuesBuilder;
import app.ui.OpenCartActivity;
import app.ui2.BaseActivityInterface;
import app.ui.screens.LoadingViewHider;
import app.ui.screens.OpeningMode;
import app.ui.screens.ScreenRefresh;
import util.HashUtils;

import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.activities.CartActivity;
import com.talrerel.osmose.android.activities.fragments.BookmarksFragment;
import com.talrerel.osmose.android.activities.fragments.CartFragment;
import com.talrerel.osmose.android.activities.fragments.CatalogListFragment;
import com.talrerel.osmose.android.adapters.CartAdapter;
import com.talrerel.osmose.android.adapters.CartItemDelegate;
import com.talrerel.osmose.android.adapters.CatalogAdapter;
import com.talrerel.osmose.android.adapters.CatalogItem2;
import com.talrerel.osmose.android.adapters.CategoryChildAdapter;
import com.talrerel.osmose.android.adapters.CatalogAdapterItem;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.LocalTag;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView;
import com.talrerel.osmose.core.model.objects.runtime.views.project.RecapViewsByProject;
import com.talrerel.osmose.core.model.objects.server.Document;

import app.cache.tables.BaseTable;
import app.cache.tables.DocumentsTable;
import storage.tables.DocumentsTableCompanion;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The single run method satisfies both the Action and the Runnable contracts, so the same instance
 * can be passed as a success callback, an error callback or a plain runnable.
 */
public final class ContentRefreshTask implements io.reactivex.rxjava3.functions.Action,
        io.reactivex.rxjava3.functions.Consumer<Throwable>, Runnable {
    /**
     * Selects the branch in run: 0 to 9 pick a case, and any other value, including negatives,
     * falls to the default cart-cleanup branch.
     */
    public final int taskId;
    /**
     * The object the chosen case works on. Its expected type differs per case, and a mismatch
     * fails with ClassCastException inside run.
     */
    public final Object target;
    /**
     * Case-specific data, such as a list of items, a project, a map or a callback, cast in run
     * next to target.
     */
    public final Object payload;

    /**
     * The caller must pair taskId with a target and payload of the types that case casts to.
     * Nothing is checked here.
     */
    public ContentRefreshTask(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Replaces, in the configurator's 3D scene (the displayed configurations of its state), the
     * configuration with instanceId by replacement, at position (-1: where it stood); a null
     * replacement only takes it out. Then the configurator's screens redraw (animate: with their
     * animations) and onDone runs; a failure goes to onError instead.
     */
    public static io.reactivex.rxjava3.disposables.Disposable load(
            com.talrerel.osmose.core.model.objects.runtime.Configuration replacement, long instanceId,
            int position, boolean animate, Runnable onDone, io.reactivex.rxjava3.functions.Consumer<? super Throwable> onError) {
        // No scheduler is applied, so the lambda runs on the subscribing thread during subscribe.
        // The returned Disposable is already finished by the time it is handed back.
        return io.reactivex.rxjava3.core.Completable.fromAction(() -> {
            final ControllerOperation controller = (ControllerOperation) ServiceLocator.getRouter();
            final java.util.List<com.talrerel.osmose.core.model.objects.runtime.Configuration> displayed =
                    controller.configurationStore.configurations;
            // Linear search for the first configuration whose instanceId matches. The index stays
            // -1 when there is no match, and then nothing is removed.
            int index = -1;
            for (int i = 0; i < displayed.size(); i++) {
                if (displayed.get(i).instanceId() == instanceId) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                // The old entry is removed before the insert, so the insert position below refers
                // to the shortened list.
                displayed.remove(index);
            }
            if (replacement != null) {
                // An explicit position wins. Otherwise the replacement takes the old slot, or is
                // appended when the id was not found. Example: 4 entries with the match at index 2
                // and position -1 leave 3 entries, so at is 2 and the replacement returns to index
                // 2.
                final int at = position >= 0 ? position : (index >= 0 ? index : displayed.size());
                // Clamping keeps an oversized position from throwing. Example: position 10 on a
                // list of 3 inserts at index 3, which is the end.
                displayed.add(Math.min(at, displayed.size()), replacement);
            }
            // When animate is set, each hosted visualization fragment updates its own views.
            // Otherwise the controller does one refresh.
            if (animate) {
                for (final com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment screen
                        : controller.fragmentHost.fragments) {
                    screen.updateViews();
                }
            } else {
                controller.refresh();
            }
        }).subscribe(onDone::run, onError);
    }

    /**
     * As the error callback of a task: the error is reported silently, then the task runs as on
     * success (task 6: the capture saver's processing ends and the configurator is told).
     */
    @Override
    public final void accept(Throwable error) {
        // Only the state of the wrapped silent error is reported. The throwable is not rethrown,
        // so the chain treats the error as handled before the normal task body runs.
        ServiceLocator.getAppImplementation().report(app.debug.report.StateLogHelper.wrapSilentError(error).state);
        run();
    }

    @Override
    public final void run() {
        // The fields are read into locals once, and every case below works from these copies.
        final int taskId = this.taskId;
        final Object payload = this.payload;
        final Object target = this.target;
        switch (taskId) {
            // Case 0 rebuilds the cart list for every fragment registered on the screen's
            // selection.
            case 0: {
                CartScreen screen = (CartScreen) target;
                ArrayList downloadedConfigs = (ArrayList) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screen, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadedConfigs, "$downloadedConfigs");
                // When showProjects is false, the items list is neither cleared nor refilled, so
                // whatever it held before is shown again.
                if (screen.showProjects) {
                    CartScreen.getItems(screen).clear();
                    AppController.locator.getClass();
                    // Each project contributes a header, a summary only when it has several items,
                    // one ProjectItem per recap view, and a footer. Example: a project with 2
                    // views yields 5 entries, while one with a single view yields 3.
                    for (RecapViewsByProject projectRecap : (List<RecapViewsByProject>) ServiceLocator.getOrderCache().computeRecapViews(downloadedConfigs)) {
                        CartScreen.getItems(screen).add(new ProjectHeader(projectRecap.project()));
                        if (projectRecap.hasMultipleItems()) {
                            CartScreen.getItems(screen).add(new ProjectSummary(projectRecap.project(), projectRecap.productCount(), projectRecap.productsPriceAsString()));
                        }
                        for (ProjectRecapView view : projectRecap.items()) {
                            CartScreen.getItems(screen).add(new ProjectItem(view));
                        }
                        CartScreen.getItems(screen).add(new ProjectFooter(projectRecap.project()));
                    }
                }
                // Every listener in the selection is treated as a CartFragment, and a listener of
                // another type throws ClassCastException.
                for (RefreshListener listener : (HashSet<RefreshListener>) CartScreen.getSelection(screen).items) {
                    CartFragment fragment = (CartFragment) listener;
                    CartAdapter countAdapter = fragment.adapter;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(countAdapter);
                    // The item count is captured before postItems so that only an adapter that
                    // already showed rows receives the range-changed notification afterwards.
                    boolean hadItems = countAdapter.getItemCount() > 0;
                    ArrayList itemToAdd = new ArrayList<>();
                    CartScreen presenter = screen;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(presenter);
                    ArrayList items = ((CartScreen) presenter).items;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(items, "items");
                    // An empty items list posts an empty list, which leaves the cart adapter with
                    // no rows. Otherwise the list starts with a delegate sized by the activity's
                    // top offset, followed by one delegate per cart item.
                    if (!items.isEmpty()) {
                        CartAdapter headerAdapter = fragment.adapter;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(headerAdapter);
                        BaseActivityInterface controller = fragment.controller;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(controller);
                        int topOffset = ((BaseActivity) controller).getTopOffset();
                        itemToAdd.add(new CartItemDelegate(headerAdapter, topOffset));
                        CartScreen presenter2 = screen;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(presenter2);
                        ArrayList cartItems = ((CartScreen) presenter2).items;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cartItems, "items");
                        for (CartItem item : (ArrayList<CartItem>) cartItems) {
                            CartAdapter adapter = fragment.adapter;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(adapter);
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "cartItem");
                            itemToAdd.add(new CartItemDelegate(adapter, item));
                        }
                    }
                    CartAdapter adapter2 = fragment.adapter;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(adapter2);
                    adapter2.postItems(itemToAdd);
                    if (hadItems) {
                        RecyclerView.Adapter adapter3 = fragment.adapter;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(adapter3);
                        CartAdapter adapter4 = fragment.adapter;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(adapter4);
                        // Marks every row the adapter counts at this point as changed, from
                        // position 0.
                        adapter3.notifyItemRangeChanged(0, adapter4.getItemCount());
                    }
                    LoadingViewHider loadingCompleted = LoadingViewHider.INSTANCE;
                    ViewContentHolder events = fragment.viewLifecycleHelper;
                    // The loading indicator is hidden first, and then the screen refresh for this
                    // fragment is posted, in this order.
                    events.post(loadingCompleted);
                    events.post(new ScreenRefresh(fragment));
                }
                return;
            }
            // Case 1 fills the caller's output list with the send content for a project built from
            // the recap form and the fragment's basic configurations.
            case 1: {
                ProjectRecapFragment fragment = (ProjectRecapFragment) target;
                List output = (List) payload;
                int NO_STATE_INDEX = ProjectRecapFragment.NO_STATE_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(output, "$output");
                ProjectFileState form = fragment.fileState;
                // An empty name is replaced by the my_project string resource before it is copied
                // onto the project.
                if (form.name.length() == 0) {
                    form.name = com.bumptech.glide.c_2.q(fragment, R.string.my_project);
                }
                ConfigurationSelection state = fragment.state;
                kotlin.jvm.internal.Intrinsics.checkNotNull(state);
                // Name, photo, the customer-name and user-login tags, and the creation preparation
                // are all applied to the project of the selection returned by copy().
                ConfigurationSelection project = state.copy();
                String str = form.name;
                Project createdProject = project.project;
                createdProject.setName(str);
                createdProject.setPhoto(form.photo);
                createdProject.replaceUniqueTagOfCategory(form.customerName, LocalTag.ProjectTagCategory.CUSTOMER_NAME);
                createdProject.replaceUniqueTagOfCategory(form.userLogin, LocalTag.ProjectTagCategory.USER_LOGIN);
                createdProject.prepareForCreation(true, false, false);
                ArrayList basicConfigurations = fragment.basicConfigurations;
                // The list is presized to the number of basic configurations, because
                // collectionSizeOrDefault returns the size for any Collection.
                ArrayList cards = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(basicConfigurations, 10));
                for (Configuration item : (ArrayList<Configuration>) basicConfigurations) {
                    cards.add(Long.valueOf(item.instanceId()));
                }
                AppController.locator.getClass();
                // The results are appended, and output is not cleared first, so anything it
                // already held stays in front.
                output.addAll(ServiceLocator.getOrderCache().buildSendContent(cards, project.project));
                return;
            }
            // Case 2 applies the project to the recap fragment and then opens the cart activity.
            case 2: {
                ProjectRecapFragment fragment = (ProjectRecapFragment) target;
                Project idProject = (Project) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProjectRecapFragment.applyProjectStatic(fragment, idProject);
                AppController.locator.getClass();
                // The CART user action is forwarded only while the router's enabled flag is set.
                // The cart screen opens either way.
                if (((BaseController) ServiceLocator.getRouter()).enabled) {
                    ControllerOperation router = ServiceLocator.getRouter();
                    UserAction action = UserAction.CART;
                    ((ControllerOperation) router).onAction(action);
                }
                Context context = fragment.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                CartActivity.Companion companion = CartActivity.Companion;
                BaseActivity activity = fragment.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNull(activity);
                companion.getClass();
                // Context and activity are both fragment.activity, so the activity starts
                // CartActivity from itself.
                context.startActivity(new Intent(activity, CartActivity.class));
                return;
            }
            // Case 3 refills the bookmarks adapter from the downloaded list passed as payload.
            case 3: {
                BookmarksFragment fragment = (BookmarksFragment) target;
                ArrayList downloadedFurnitures = (ArrayList) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadedFurnitures, "$downloadedFurnitures");
                BaseItemAdapter adapter = BookmarksFragment.getAdapter(fragment);
                kotlin.jvm.internal.Intrinsics.checkNotNull(adapter);
                adapter.clearItems();
                // The spacer sized by the top offset is appended to the end of the payload list
                // itself, and only for a non-empty list in NORMAL opening mode. An empty list just
                // leaves the adapter cleared.
                if (!downloadedFurnitures.isEmpty() && fragment.getOpeningMode() == OpeningMode.NORMAL) {
                    CategoryChildAdapter childAdapter = BookmarksFragment.getAdapter(fragment);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(childAdapter);
                    BaseActivityInterface controller = fragment.controller;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(controller);
                    int topOffset = ((BaseActivity) controller).getTopOffset();
                    downloadedFurnitures.add(new CatalogAdapterItem(childAdapter, false, topOffset, childAdapter.isCapturable()));
                }
                BaseItemAdapter adapter2 = BookmarksFragment.getAdapter(fragment);
                kotlin.jvm.internal.Intrinsics.checkNotNull(adapter2);
                adapter2.postItems(downloadedFurnitures);
                return;
            }
            // Case 4 posts catalog rows to the catalog list adapter. The constructor at the end of
            // this class creates tasks for this case.
            case 4: {
                ArrayList items = (ArrayList) payload;
                CatalogListFragment fragment = (CatalogListFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(items, "items");
                // Only a non-empty list gets spacer entries, which are appended to the payload
                // list. Example: 3 items in FULLSCREEN mode become 5 entries, with the top-offset
                // entry and then the entry sized by navigation_buttons_height.
                if (!items.isEmpty()) {
                    CatalogView catalogView = (CatalogView) fragment.getState();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(catalogView);
                    if (((CatalogFragmentState) catalogView).getDisplayMode() == CatalogDisplayMode.FULLSCREEN) {
                        CatalogAdapter topAdapter = fragment.getAdapter();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(topAdapter);
                        BaseActivityInterface controller = fragment.controller;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(controller);
                        int topOffset = ((BaseActivity) controller).getTopOffset();
                        items.add(new CatalogItem2(topAdapter, false, topOffset, topAdapter.selectable));
                    }
                    CatalogAdapter bottomAdapter = fragment.getAdapter();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(bottomAdapter);
                    int dimensionPixelOffset = fragment.getResources()
                            .getDimensionPixelOffset(R.dimen.navigation_buttons_height);
                    // The bottom entry is added in every display mode and is flagged true, unlike
                    // the fullscreen top entry.
                    items.add(new CatalogItem2(bottomAdapter, true, dimensionPixelOffset, bottomAdapter.selectable));
                }
                BaseItemAdapter adapter = fragment.getAdapter();
                kotlin.jvm.internal.Intrinsics.checkNotNull(adapter);
                adapter.postItems(items);
                return;
            }
            case 5: {
                BaseActivity baseController = (BaseActivity) target;
                // The payload activity is used for the strings and the open-cart action, while the
                // message is displayed through the target activity.
                Activity activity = (Activity) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseController, "$baseController");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
                baseController.displayMessage(com.bumptech.glide.c_2.o(activity, R.string.sentence_add_cart_success), 0, com.bumptech.glide.c_2.o(activity, R.string.display_cart), new OpenCartActivity(activity), false);
                return;
            }
            // Case 6 is the one the error path in accept leads to when a capture saver task fails.
            case 6: {
                CaptureSaver saver = (CaptureSaver) target;
                ControllerOperation controllerOp = (ControllerOperation) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(saver, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controllerOp, "$this_controllerOp");
                // The erasing ends, then the processing dialog closes and the screens redraw.
                saver.setRunning(false);
                new app.capture.ProcessingDoneAction(controllerOp).run();
                return;
            }
            // Case 7 chains two Kotlin callbacks, always invoking cancel before the cleaning pass.
            // If the first throws, the second is not reached.
            case 7: {
                kotlin.jvm.functions.Function0 cancelAction = (kotlin.jvm.functions.Function0) target;
                kotlin.jvm.functions.Function0 cleaningPassAction = (kotlin.jvm.functions.Function0) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cancelAction, "$cancelAction");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cleaningPassAction, "$cleaningPassAction");
                cancelAction.invoke();
                cleaningPassAction.invoke();
                return;
            }
            // Case 8 opens the projects screen and then reports the save.
            case 8: {
                ProjectManager manager = (ProjectManager) target;
                Project toSave = (Project) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toSave, "$toSave");
                AppController.locator.getClass();
                ServiceLocator.getAppImplementation().openScreens(Screen.PROJECTS);
                // The saved callback is delivered only while the manager's state is active. The
                // screen opens regardless.
                if (ProjectManager.stateOf(manager).active) {
                    ProjectManager.stateOf(manager).projects.onSaved(true, toSave);
                }
                return;
            }
            // Case 9 reconciles document files with the database after a sync and then resets the
            // catalog cache.
            case 9: {
                Map serverDiffConfiguration = (Map) target;
                BaseTable documentsTable = (DocumentsTable) payload;
                DocumentsTableCompanion companion = DocumentsTable.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serverDiffConfiguration, "$serverDiffConfiguration");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentsTable, "this$0");
                // areEqual tolerates null, so a missing DOCUMENTS entry counts as not TRUE, and
                // the reconciliation runs unless the map holds exactly TRUE.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(serverDiffConfiguration.get(ApiEndpointType.DOCUMENTS), Boolean.TRUE)) {
                    // The column types are the documents table types followed by one LONG for
                    // documents._id. With n table types the array has n+1 entries, and the id sits
                    // at index n.
                    kotlin.jvm.internal.SpreadBuilder typesBuilder = new kotlin.jvm.internal.SpreadBuilder(2);
                    typesBuilder.addSpread(DocumentsTable.COLUMN_TYPES);
                    typesBuilder.add(DataType.LONG);
                    DataType[] array = (DataType[]) typesBuilder.toArray(new DataType[typesBuilder.size()]);
                    SqlBuilder.Companion.getClass();
                    SqlBuilder sqlBuilder = Sql.withCapacity(200);
                    String[] columnNames = DocumentsTable.COLUMN_NAMES;
                    sqlBuilder.select("documents_temp", false, Arrays.copyOf(columnNames, columnNames.length));
                    sqlBuilder.select("documents", false, "_id");
                    sqlBuilder.from("documents_temp");
                    // A LEFT OUTER JOIN on internal_id plus an equal last_modification gives
                    // documents._id as NULL for any temp row without a matching, equally recent
                    // documents row.
                    SqlQueryBuilder join = new SqlQueryBuilder("documents", "internal_id", "documents_temp", "internal_id");
                    join.whereColumnEquals("documents_temp", "last_modification", "documents", "last_modification");
                    sqlBuilder.join(join, " LEFT OUTER JOIN ");
                    ArrayList downloadedIds = new ArrayList<>();
                    Database connection = documentsTable.getDatabase();
                    String query = sqlBuilder.toString();
                    DataType[] queryTypes = Arrays.copyOf(array, array.length);
                    Cursor2 cursor = ((Database) connection).query(query, queryTypes);
                    try {
                        while (cursor.moveToNext()) {
                            DataLayer.Companion.getClass();
                            // The document is read from the leading temp columns, starting at
                            // column 0.
                            Document document = DataLayerAccessorsKt.getDocumentData().fromCursor(cursor, 0);
                            if (document.isDownloaded()) {
                                // The last column is the joined documents._id, which is null when
                                // no matching row exists.
                                Long documentId = cursor.getLongOrNull(array.length - 1);
                                File file = SymbolsFontCache.fileOf(document);
                                if (file != null) {
                                    if (documentId == null) {
                                        // No up-to-date row in "documents": the local file is stale
                                        if (file.exists() && !file.delete()) {
                                            System.err.println("Could not delete " + file.getAbsolutePath());
                                        }
                                        continue;
                                    }
                                    // A downloaded document whose matching row exists is counted
                                    // only when its file is actually on disk.
                                    if (file.exists()) {
                                        downloadedIds.add(documentId);
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // On failure the cursor is closed with the error attached, and the error
                        // is rethrown.
                        try {
                            throw e;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(cursor, e);
                        }
                    }
                    // The normal path closes the cursor once the loop ends.
                    kotlin.io.CloseableKt.closeFinally(cursor, null);
                    // One value set with downloaded = true is prepared for the documents table and
                    // passed to each chunk of collected ids.
                    ValuesBuilder valuesBuilder = new ValuesBuilder();
                    Boolean downloaded = Boolean.TRUE;
                    valuesBuilder.booleans.put("downloaded", downloaded);
                    List values = kotlin.collections.CollectionsKt.listOf(valuesBuilder);
                    List rows = kotlin.collections.CollectionsKt.listOf(new TableRows("documents", values));
                    // The collected ids are handed over with a chunk size of 700, together with
                    // the table and the prepared rows.
                    HashUtils.forEachChunk(downloadedIds, 700,
                            new com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2(21, documentsTable,
                            rows));
                }
                // The catalog cache is reset after every case-9 run, including when the map marked
                // documents TRUE and the reconciliation was skipped.
                DataLayer.Companion.getClass();
                CatalogData catalogCache = DataLayerAccessorsKt.getCatalogData();
                catalogCache.cache.clear();
                catalogCache.defaultCatalogId = null;
                catalogCache.catalogId = null;
                catalogCache.searchEnabled = false;
                catalogCache.searchText = null;
                return;
            }
            // Any taskId outside 0 to 9 lands here. The branch clears the given cart rows and
            // deletes projects they leave without cart rows.
            default: {
                CartStorage host = (CartStorage) target;
                List cartItemIds = (List) payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cartItemIds, "$cartItemIds");
                ArrayList projectIds = new ArrayList<>();
                Database database = host.getConnection();
                SqlBuilder.Companion.getClass();
                SqlBuilder sqlBuilder = Sql.withCapacity(50);
                // The linked projects are read before the clear is posted, because the later query
                // identifies orphans among exactly these ids.
                sqlBuilder.select("cart", true, "linked_project");
                sqlBuilder.from("cart");
                sqlBuilder.whereIn("cart", "_id", (Iterable) cartItemIds);
                String string = sqlBuilder.toString();
                DataType[] types = {DataType.LONG};
                Cursor2 cursor = ((Database) database).query(string, types);
                try {
                    while (cursor.moveToNext()) {
                        projectIds.add(Long.valueOf(cursor.getLong(0)));
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(cursor, e);
                    }
                }
                kotlin.io.CloseableKt.closeFinally(cursor, null);
                ClearCartAction clearCartAction = new ClearCartAction(host, cartItemIds);
                // The clear is posted on the storage's bus, and the orphan query below is built
                // only after this post.
                host.getBus().post(clearCartAction);
                ArrayList orphanedProjectIds = new ArrayList<>();
                Database database2 = host.getConnection();
                SqlBuilder.Companion.getClass();
                SqlBuilder projectQuery = Sql.withCapacity(50);
                // A candidate must be among the collected ids, must have is_visible false and
                // is_hidden_main_project false, and must have no cart row whose linked_project
                // points to it.
                projectQuery.select("project", true, "_id");
                projectQuery.from("project");
                projectQuery.whereIn("project", "_id", projectIds);
                Boolean falseValue = Boolean.FALSE;
                projectQuery.whereEquals("project", "is_visible", falseValue);
                projectQuery.whereEquals("project", "is_hidden_main_project", falseValue);
                SqlBuilder cartQuery = Sql.withCapacity(30);
                cartQuery.select("cart", false, "_id");
                cartQuery.from("cart");
                cartQuery.whereColumnsEqual("cart", "linked_project", "project", "_id");
                projectQuery.whereNotExists(cartQuery);
                String string2 = projectQuery.toString();
                DataType[] types2 = {DataType.LONG};
                Cursor2 cursor2 = ((Database) database2).query(string2, types2);
                try {
                    while (cursor2.moveToNext()) {
                        orphanedProjectIds.add(Long.valueOf(cursor2.getLong(0)));
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(cursor2, e);
                    }
                }
                kotlin.io.CloseableKt.closeFinally(cursor2, null);
                DataLayer.Companion.getClass();
                // The orphan ids are deleted through the project data layer, and the list may be
                // empty.
                DataLayerAccessorsKt.getProjectData().deleteProjects(orphanedProjectIds);
                return;
            }
        }
    }

    /**
     * Fixes taskId to 4, so run treats the target as a CatalogListFragment and the payload as its
     * item list.
     */
    public ContentRefreshTask(CatalogListFragment target, ArrayList payload) {
        this.taskId = 4;
        this.payload = payload;
        this.target = target;
    }
}
