/*
 * Holds an owner, four captured values and a kind, and serves two roles. As a Flowable source,
 * subscribe either applies a shade search result to a part instance (kind 1) or saves a project's
 * removed, added and modified items (any other kind), with the emitter handed to that work. As a
 * link callback, onLinkResolved reads the same fields as a holder, a path, a Uri, a manager and an
 * activity, and reports through AppOpeningManager.onDeepLinkTimeout. The meaning of each field
 * therefore depends on which role and kind the instance was built for.
 */
package app.ui;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.AppOpeningManager;
import com.talrerel.osmose.core.model.enums.FillMode;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;

import io.reactivex.rxjava3.core.FlowableEmitter;
import common.ErrorTextProvider;
import links.LinkResult;
import app.project2.ConstructorMarker;
import app.project2.ProjectRepository;
import app.project2.SaveConfigurationChangesAction;
import kotlin.jvm.internal.Intrinsics;
import app.catalog2.ShadeData;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import java.math.BigDecimal;
import java.util.Collection;

import org.json.JSONObject;

public final class PendingLinkAction implements FlowableOnSubscribe {
    // Selects which of the captured blocks this instance runs.
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Owner comes first and kind last; the four middle arguments are stored as given and cast only
     * when used.
     */
    public PendingLinkAction(Object owner, Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        int i = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Object owner = this.owner;
        switch (i) {
            case 1:
                // Kind 1 casts the fields to the shade types, so values captured for the other
                // kind fail here with ClassCastException.
                ShadeData shadeData = (ShadeData) owner;
                Configuration configuration = (Configuration) first;
                ShadeSearch.ShadeSearchOutput shadeSearchOutput = (ShadeSearch.ShadeSearchOutput) second;
                PartInstance partInstance = (PartInstance) third;
                BigDecimal bigDecimal = (BigDecimal) fourth;
                Intrinsics.checkNotNullParameter(shadeData, "this$0");
                Intrinsics.checkNotNullParameter(configuration, "$target");
                Intrinsics.checkNotNullParameter(shadeSearchOutput, "$shadeSearch");
                Intrinsics.checkNotNullParameter(partInstance, "$instance");
                // The BigDecimal is passed on without a null check, FillMode.NOTHING is fixed, and
                // apply receives the emitter directly.
                shadeData.apply(configuration, shadeSearchOutput, partInstance, bigDecimal, FillMode.NOTHING, emitter);
                return;
            default:
                ProjectRepository projectRepository = (ProjectRepository) owner;
                Collection removed = (Collection) first;
                Project project = (Project) second;
                Collection added = (Collection) third;
                Collection modified = (Collection) fourth;
                ConstructorMarker constructorMarker = null;
                Intrinsics.checkNotNullParameter(projectRepository, "this$0");
                Intrinsics.checkNotNullParameter(removed, "$removed");
                Intrinsics.checkNotNullParameter(project, "$project");
                Intrinsics.checkNotNullParameter(added, "$added");
                Intrinsics.checkNotNullParameter(modified, "$modified");
                // Any Exception from the save goes to the emitter as an error instead of escaping
                // subscribe.
                try {
                    new SaveConfigurationChangesAction(projectRepository, project, emitter, removed, added, modified).invoke();
                    return;
                } catch (Exception e) {
                    emitter.onError(e);
                    return;
                }
        }
    }

    public final void onLinkResolved(JSONObject json, LinkResult linkResult) {
        android.support.v4.media.session.g holder = (android.support.v4.media.session.g) this.owner;
        String path = (String) this.first;
        Uri uri = (Uri) this.second;
        AppOpeningManager appOpeningManager = (AppOpeningManager) this.third;
        FragmentActivity fragmentActivity = (FragmentActivity) this.fourth;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(appOpeningManager, "this$1");
        // The path read from the JSON is used only when the link result is null.
        String deepLinkPath = DeepLinkParser.getDeepLinkPath(json);
        // The order of checks matters. A null result with a JSON path wins, then a captured path,
        // and both report to the manager read from the holder. Only the remaining error cases
        // report to the captured manager.
        if (linkResult == null && deepLinkPath != null) {
            AppOpeningManager.onDeepLinkTimeout((AppOpeningManager) holder.b, deepLinkPath, (ErrorTextProvider) null);
        } else if (path != null) {
            AppOpeningManager.onDeepLinkTimeout((AppOpeningManager) holder.b, path, (ErrorTextProvider) null);
        } else {
            IllegalArgumentException illegalArgumentException = null;
            // With no result, or no Uri, the report carries no path; an exception is attached only
            // when a result exists and its detail is non-null.
            if (linkResult == null || uri == null) {
                if (linkResult != null) {
                    String detail = (String) linkResult.detail;
                    if (detail != null) {
                        illegalArgumentException = new IllegalArgumentException(detail);
                    }
                }
                AppOpeningManager.onDeepLinkTimeout(appOpeningManager, (String) null, illegalArgumentException);
                return;
            }
            // With both a result and a Uri, the link is reported as wrong; the exception message
            // joins code and detail, so code 404 with detail "gone" gives " 404 gone".
            AppOpeningManager.onDeepLinkTimeout(appOpeningManager, (String) null, new ErrorTextProvider(com.bumptech.glide.c_2.o(fragmentActivity, R.string.error_wrong_link), 1, new IllegalArgumentException(" " + linkResult.code + " " + ((String) linkResult.detail))));
        }
    }
}
