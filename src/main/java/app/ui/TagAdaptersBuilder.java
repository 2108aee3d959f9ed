/*
 * RxJava Function that turns a list of LocalTag into a LinkedHashMap from TagSection to an
 * ArrayAdapter of names. CUSTOMER, LOGIN and TAGS are inserted in that order, so iteration follows
 * it. Each tag is routed by its category's database value: custom tags go to TAGS unless the
 * project already has a custom tag with that name, customer-name tags go to CUSTOMER, user-login
 * tags go to LOGIN, and any other category is dropped. The stored login from AppSettingsStore is
 * then added to LOGIN when needed.
 */
package app.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.talrerel.osmose.core.model.objects.runtime.LocalTag;
import com.talrerel.osmose.core.model.objects.runtime.Project;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.prefs.AppSettingsStore;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

// Builds one dropdown adapter per tag section from the stored local tags.
public final class TagAdaptersBuilder implements Function {
    public final Context context;
    public final Project project;

    public TagAdaptersBuilder(Context context, Project project) {
        this.context = context;
        this.project = project;
    }

    @Override
    public final Object apply(Object obj) {
        boolean loginMissing;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "localTags");
        // An empty list still yields all three adapters, each empty except for a login that may be
        // appended.
        LinkedHashMap adapters = new LinkedHashMap();
        TagSection customerSection = TagSection.CUSTOMER;
        ArrayList customerItems = new ArrayList();
        Context context = this.context;
        adapters.put(customerSection, new ArrayAdapter(context, 17367043, customerItems));
        TagSection loginSection = TagSection.LOGIN;
        ArrayList loginItems = new ArrayList();
        adapters.put(loginSection, new ArrayAdapter(context, 17367043, loginItems));
        TagSection tagsSection = TagSection.TAGS;
        ArrayList tagItems = new ArrayList();
        adapters.put(tagsSection, new ArrayAdapter(context, 17367043, tagItems));
        Project project = this.project;
        List<String> projectTagNames = project != null ? new ArrayList<>() : new ArrayList<String>();
        // Without a project, no names are excluded, so every custom tag reaches TAGS.
        if (project != null) {
            for (LocalTag projectTag : project.tagsOfCategory(LocalTag.ProjectTagCategory.CUSTOM)) {
                String tagName = projectTag.name();
                Intrinsics.checkNotNullExpressionValue(tagName, "projectTag.name()");
                projectTagNames.add(tagName);
            }
        }
        AppSettingsStore appSettingsStore = AppSettingsStore.INSTANCE;
        String login = AppSettingsStore.getLogin();
        // The current login is appended at the end unless a stored tag already holds it.
        if (login == null) {
            loginMissing = false;
        } else {
            loginMissing = true;
        }
        for (LocalTag localTag : (List<LocalTag>) list) {
            // A custom tag whose name the project already holds fails this test and also fails the
            // two checks below, so it is left out.
            if (Intrinsics.areEqual((Object) localTag.category(), (Object) LocalTag.ProjectTagCategory.CUSTOM.dbValue) && !projectTagNames.contains(localTag.name())) {
                ArrayAdapter tagsAdapter = (ArrayAdapter) adapters.get(TagSection.TAGS);
                Intrinsics.checkNotNull(tagsAdapter);
                tagsAdapter.add(localTag.name());
            } else if (Intrinsics.areEqual((Object) localTag.category(), (Object) LocalTag.ProjectTagCategory.CUSTOMER_NAME.dbValue)) {
                ArrayAdapter customerAdapter = (ArrayAdapter) adapters.get(TagSection.CUSTOMER);
                Intrinsics.checkNotNull(customerAdapter);
                customerAdapter.add(localTag.name());
            } else {
                if (Intrinsics.areEqual((Object) localTag.category(), (Object) LocalTag.ProjectTagCategory.USER_LOGIN.dbValue)) {
                    // Only the first match clears the flag; later identical login tags are still
                    // added, since ArrayAdapter.add does not drop duplicates.
                    if (loginMissing && Intrinsics.areEqual((Object) localTag.name(), (Object) login)) {
                        loginMissing = false;
                    }
                    ArrayAdapter loginAdapter = (ArrayAdapter) adapters.get(TagSection.LOGIN);
                    Intrinsics.checkNotNull(loginAdapter);
                    loginAdapter.add(localTag.name());
                }
            }
        }
        // For example, with login u1 and stored login tags u2 and u1, the section is [u2, u1];
        // with only u2 stored it also ends as [u2, u1]; with a null login nothing is appended.
        if (loginMissing) {
            ArrayAdapter loginAdapter = (ArrayAdapter) adapters.get(TagSection.LOGIN);
            Intrinsics.checkNotNull(loginAdapter);
            loginAdapter.add(login);
        }
        return adapters;
    }
}
