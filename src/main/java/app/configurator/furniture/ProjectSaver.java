/*
 * Saves a project to a file when it arrives: a copy with all ids removed is serialized, written to
 * a result path named after the project, a confirmation message is shown, and the pending save
 * operation is finished on the host.
 */
package app.configurator.furniture;

import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.objects.runtime.Project;

import app.bootstrap.AppController;
import app.dorraren.ControllerOperation;
import app.projects.ProjectSerializer;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectSaver implements Consumer {
    @Override
    public void accept(Object value) throws Throwable {
        Project project = (Project) value;
        String fileName = "project";
        Intrinsics.checkNotNullParameter(project, "project");
        Project copy = project.copy();
        copy.removeAllIds();
        String serialized = ProjectSerializer.serialize(new ProjectSerializer(copy, null));
        ScriptHelper helper = ConfigurationService.scriptHelper;
        String name = project.name();
        Intrinsics.checkNotNullExpressionValue(name, "project.name()");
        // An empty name keeps the default file name project, giving project.proj.
        if (name.length() != 0) {
            String projectName = project.name();
            // Characters outside this set are replaced so the name can be used as a file name
            fileName = projectName != null ? projectName.replaceAll("[^a-zA-Z0-9 _\\-\\.]", "_") : projectName;
        }

        // For a name such as My/Desk v2 the slash becomes an underscore and the space stays,
        // giving My_Desk v2.proj, which resultFilePath turns into the written path.
        String path = helper.resultFilePath(fileName + ".proj");
        Model.files().writeStringToFile(path, serialized);
        AppController.getApp().showMessage("Project saved !", true);
        ConfigurationService.finishOperation(host, saveRequest);
    }

    public ProjectSaver(ConfigurationService host, ControllerOperation saveRequest) {
        this.host = host;
        this.saveRequest = saveRequest;
    }

    public final ConfigurationService host;

    public final ControllerOperation saveRequest;
}
