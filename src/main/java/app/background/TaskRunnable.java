/*
 * Runs one of several unrelated deferred tasks, chosen by kind, with four untyped slots that each
 * branch casts to its own types. The tasks are: scheduling a transport event, telling a media
 * listener that upstream data was discarded, updating AR tutorial guidance, building an HTML
 * report of missing and duplicated documents, installing a spinner selection listener, and
 * applying a floor-crop change. run() reads kind once and the branches share no state beyond the
 * slots given to the constructor. Unlike ModelTasks, the constructor takes kind as its last
 * argument.
 */
package app.background;

import android.content.res.Resources;
import android.widget.Spinner;

import items.ChangeType;
import ar.Distance;
import ar.Orientation;
import items.Item;

import app.bootstrap.AppController;
import static app.bootstrap.AppController.ServiceLocator;

import app.catalog2.DuplicatedDocumentInfo;

import com.bumptech.glide.d_2;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelAnimatedView;
import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewFurniture;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Document;

import app.configurator.actions.ControllerState;

import app.dorraren.ControllerOperation;

import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;

import app.debug.report.StateLogHelper;
import app.debug.report.StateLogger;

import app.scene.FloorCropHandler;

import ui.AnimationHelper;
import app.ui.AnimationType;
import app.ui.AnimatorFactory;
import ui.CatalogViewHolder;
import ui.VariantSelectionListener;
import app.ui.ViewAnimator;

import app.visualization.FragmentHost;
import app.visualization.RecapStyleMapper;
import app.visualization.VisualizationTutoState;
import app.visualization.VisualizationTutoViewHolder;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 4 select a named branch; any other value runs the floor-crop change.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores the arguments unchecked; their types must match the branch that kind selects.
     */
    public TaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The slot order differs from the argument order: context comes from the second slot,
            // the event from the fourth and the callback from the third.
            case 0:
                ((DefaultScheduler) this.first).schedule((TransportContext) this.second, (EventInternal) this.fourth, (TransportScheduleCallback) this.third);
                return;
            // The window index is read from the dispatcher in the first slot, while the listener
            // notified is the second slot.
            case 1:
                ((MediaSourceEventListener) this.second).onUpstreamDiscarded(((MediaSourceEventListener.EventDispatcher) this.first).windowIndex, (MediaSource.MediaPeriodId) this.third, (MediaLoadData) this.fourth);
                return;
            // Changes guidance only while the tutorial shows the marker-initializing content and
            // the router's configuration store is still AR_INITIALIZING; otherwise it returns
            // without any change.
            case 2:
                VisualizationTutoViewHolder viewHolder = (VisualizationTutoViewHolder) this.first;
                Distance distance = (Distance) this.second;
                FragmentHost host = (FragmentHost) this.third;
                Orientation orientation = (Orientation) this.fourth;
                RecapStyleMapper recapStyleMapper = RecapStyleMapper.INSTANCE;
                Intrinsics.checkNotNullParameter(viewHolder, "$help");
                Intrinsics.checkNotNullParameter(distance, "$distance");
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(orientation, "$orientation");
                if (viewHolder.getCurrentContent() == VisualizationTutoState.AR_MARKER_INITIALIZING) {
                    AppController.locator.getClass();
                    if (((ControllerOperation) ServiceLocator.getRouter()).configurationStore.state == ControllerState.AR_INITIALIZING) {
                        int ordinal = distance.ordinal();
                        Resources resources = host.getResources();
                        // The first declared Distance constant fades both arrows in and shows the
                        // step-back text. The second constant acts only when the orientation is
                        // ORIENTATION_NOT_ENOUGH, and any other constant does nothing.
                        if (ordinal == 0) {
                            AnimatorFactory animatorFactory = ViewAnimator.Companion;
                            TalrerelAnimatedView talrerelAnimatedView = viewHolder.distanceLeftArrow;
                            // A missing arrow view throws UninitializedPropertyAccessException;
                            // the left arrow has already started animating when the right one is
                            // checked.
                            if (talrerelAnimatedView != null) {
                                AnimationType animationType = AnimationType.ALPHA_IN;
                                animatorFactory.getClass();
                                AnimatorFactory.animate(talrerelAnimatedView, animationType).start();
                                TalrerelAnimatedView talrerelAnimatedView2 = viewHolder.distanceRightArrow;
                                if (talrerelAnimatedView2 != null) {
                                    AnimatorFactory.animate(talrerelAnimatedView2, animationType).start();
                                    AnimationHelper.animateText(viewHolder.getArTutoText(), resources.getString(R.string.guidance_3d_step_back));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("distanceRightArrow");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("distanceLeftArrow");
                            throw null;
                        } else if (ordinal != 1) {
                            return;
                        } else {
                            // Plays ALPHA_OUT with reversed set before start() on both arrows,
                            // then animates the tip-up guidance text.
                            if (orientation == Orientation.ORIENTATION_NOT_ENOUGH) {
                                AnimatorFactory animatorFactory2 = ViewAnimator.Companion;
                                TalrerelAnimatedView talrerelAnimatedView3 = viewHolder.distanceLeftArrow;
                                if (talrerelAnimatedView3 != null) {
                                    AnimationType animationType2 = AnimationType.ALPHA_OUT;
                                    animatorFactory2.getClass();
                                    ViewAnimator animate = AnimatorFactory.animate(talrerelAnimatedView3, animationType2);
                                    animate.reversed = true;
                                    animate.start();
                                    TalrerelAnimatedView talrerelAnimatedView4 = viewHolder.distanceRightArrow;
                                    if (talrerelAnimatedView4 != null) {
                                        ViewAnimator animate2 = AnimatorFactory.animate(talrerelAnimatedView4, animationType2);
                                        animate2.reversed = true;
                                        animate2.start();
                                        AnimationHelper.animateText(viewHolder.getArTutoText(), resources.getString(R.string.guidance_3d_tip_up));
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("distanceRightArrow");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("distanceLeftArrow");
                                throw null;
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                // Builds the HTML report of missing and duplicated documents.
                Set set = (Set) this.first;
                Set set2 = (Set) this.second;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.third;
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.fourth;
                Intrinsics.checkNotNullParameter(set, "$failedDocumentIds");
                Intrinsics.checkNotNullParameter(set2, "$duplicateFileables");
                Intrinsics.checkNotNullParameter(function12, "$errorHandler");
                DataLayer.Companion.getClass();
                // Only ids that resolve to stored documents yield entries, so a failed id with no
                // matching document adds no line to the report.
                List<Document> i = DataLayerAccessorsKt.getDocumentData().findByIds(set);
                StringBuilder sb = new StringBuilder(4000);
                sb.append("<!DOCTYPE html><html><body>");
                Catalog i2 = DataLayerAccessorsKt.getCatalogData().getCatalog(true);
                // With no catalog available the base is null and that null is passed on to
                // adminLink for every entry.
                String a2 = i2 != null ? "https://backoffice.example/admin/catalogs/" + i2.getId() + "/" : null;
                // The missing-files heading and list are written only when at least one id failed.
                boolean z = !set.isEmpty();
                CatalogViewHolder catalogViewHolder = CatalogViewHolder.INSTANCE;
                if (z) {
                    sb.append("<h1>Fichiers Manquants :</h1>");
                    for (Document document : i) {
                        String url = document.url();
                        // A document without a URL gets a plain placeholder instead of a link to
                        // the file.
                        if (url != null) {
                            String k0 = d_2.k0(url);
                            sb.append("<a target=\"_blank\" href=\"");
                            sb.append(url);
                            sb.append("\"> Fichier : ");
                            sb.append(k0);
                            sb.append("</a> : ");
                        } else {
                            sb.append("No URL : ");
                        }
                        String fileType = document.fileType();
                        Intrinsics.checkNotNullExpressionValue(fileType, "failedDocument.fileType()");
                        sb.append(CatalogViewHolder.fileTypeLabel(catalogViewHolder, fileType));
                        String fileableType = document.fileableType();
                        Intrinsics.checkNotNullExpressionValue(fileableType, "failedDocument.fileableType()");
                        // The first name of the pair is used to build the admin link and the
                        // second is written into the report text.
                        Pair h = CatalogViewHolder.fileableTypeNames(catalogViewHolder, fileableType);
                        String str2 = (String) h.getFirst();
                        String str3 = (String) h.getSecond();
                        sb.append(str3);
                        sb.append(" d'id ");
                        sb.append(document.fileableId());
                        sb.append(".");
                        // adminLink may return null, in which case the entry has no admin link.
                        // For fileableId 42 the entry then ends with " d'id 42.".
                        String d = CatalogViewHolder.adminLink(catalogViewHolder, a2, str2, document.fileableId());
                        if (d != null) {
                            sb.append(d);
                        }
                        sb.append("<br/><br/>");
                    }
                }
                // Each duplicated entry has the same file-type, fileable name and id text as a
                // missing entry, but no file link.
                if (!set2.isEmpty()) {
                    sb.append("<h1>El\u00e9ments contenant des fichiers dupliqu\u00e9es :</h1>");
                    Iterator it = set2.iterator();
                    while (it.hasNext()) {
                        DuplicatedDocumentInfo duplicatedDocumentInfo = (DuplicatedDocumentInfo) it.next();
                        Pair h2 = CatalogViewHolder.fileableTypeNames(catalogViewHolder, duplicatedDocumentInfo.fileableType);
                        String str4 = (String) h2.getFirst();
                        String str5 = (String) h2.getSecond();
                        String g = CatalogViewHolder.fileTypeLabel(catalogViewHolder, duplicatedDocumentInfo.fileType);
                        long j = duplicatedDocumentInfo.fileableId;
                        sb.append(g + str5 + " d'id " + j + " est dupliqu\u00e9.");
                        String d2 = CatalogViewHolder.adminLink(catalogViewHolder, a2, str4, j);
                        if (d2 != null) {
                            sb.append(d2);
                        }
                        sb.append("<br/><br/>");
                    }
                }
                sb.append("</body></html>");
                // An existing report is deleted; otherwise its directory is created if needed, so
                // the write below has somewhere to go.
                File b = CatalogViewHolder.reportFile(catalogViewHolder);
                if (b.exists()) {
                    b.delete();
                } else {
                    File a3 = CatalogViewHolder.reportDirectory(catalogViewHolder);
                    if (!a3.exists()) {
                        a3.mkdirs();
                    }
                }
                // When a consumer is given in the third slot it receives the HTML and nothing is
                // written, although an old report file has already been deleted above.
                if (function1 != null) {
                    function1.invoke(sb.toString());
                    return;
                }
                try {
                    Model.files().writeStringToFile(b.getAbsolutePath(), sb.toString());
                    return;
                } catch (IOException e) {
                    StateLogger.Companion.getClass();
                    function12.invoke(StateLogHelper.wrapSilentError(e).value);
                    return;
                }
            // Only installs the selection listener, built from the variant list, the furniture
            // item and the change callback; the list is the one slot not null-checked, and no
            // selection is changed here.
            case 4:
                Spinner spinner = (Spinner) this.first;
                List list = (List) this.second;
                ConfigurationViewFurniture configurationViewFurniture = (ConfigurationViewFurniture) this.third;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.fourth;
                Intrinsics.checkNotNullParameter(spinner, "$variantSpinner");
                Intrinsics.checkNotNullParameter(configurationViewFurniture, "$furnitureItem");
                Intrinsics.checkNotNullParameter(function0, "$onVariantChanged");
                spinner.setOnItemSelectedListener(new VariantSelectionListener(list, configurationViewFurniture, function0));
                return;
            // Any kind outside 0 to 4 passes the four slots in order to
            // FloorCropHandler.applyChange.
            default:
                FloorCropHandler.applyChange((FloorCropHandler) this.first, (Item) this.second, (ChangeType) this.third, (Iterable) this.fourth);
                return;
        }
    }
}
