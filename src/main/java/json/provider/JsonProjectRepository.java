/*
 * Serves project searches from the projects that the static JsonStore loader reads through the
 * registry's ProjectImporter. Reads are answered by lazy cursors: ProjectIdsCursor lists every
 * project id, ProjectRowsCursor gives configuration rows for a set of project ids or summary rows
 * for projects, and CaptureCursor in mode 2 confirms one project id. hasProjects reports false,
 * getCurrentProjects is empty and the write methods throw ErrorTextProvider.
 */
package json.provider;

import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectSearch;

import jsontree.JsonNode;

import app.data.CursorWrapper;
import app.project.ProjectImporter;
import app.services.ProjectSearchService;

import registry.ControllerRegistry;

import common.ErrorTextProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class JsonProjectRepository extends ControllerRegistry implements ProjectSearchService {
    /**
     * Static and shared: JsonCaptureRepository and JsonConfigurationRepository read projects
     * through it too.
     */
    public static final JsonStore loader = new JsonStore();

    public JsonProjectRepository(final ProjectImporter provider) {
        super(provider);
    }

    @Override
    public boolean hasProjects() {
        return false;
    }

    @Override
    public CursorWrapper searchProjectsByVisibility(final boolean isPublic) {
        // Lists the id of each project, one row per project.
        return new ProjectIdsCursor(this);
    }

    @Override
    public CursorWrapper getCurrentProjects() {
        return new EmptyCursor();
    }

    @Override
    public CursorWrapper resultsFor(final boolean isPublic, final boolean isJoined, final Long userId, final ProjectSearch search) {
        // userId becomes the filter that ProjectRowsCursor compares with each project's id; a null
        // userId keeps every project.
        return new ProjectRowsCursor(this, userId, 1);
    }

    @Override
    public CursorWrapper searchProjects(final Set<Long> projectIds) {
        return new ProjectRowsCursor(this, projectIds, 0);
    }

    @Override
    public CursorWrapper getProjectById(final long id) {
        // Gives one row holding id when a project with that id exists, else no rows.
        return new CaptureCursor(this, id, 2);
    }

    @Override
    public void saveProject(final Project project) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public void setProjectMembers(final long id, final List users) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public void addProjectMembers(final long id, final List users) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public void setProjectItems(final long id, final ArrayList projectItems) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public long createProjectId(final Project project, final boolean failIfExists, final boolean grantCurrent) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    @Override
    public long getProjectIdOf(final long elementId) {
        throw new ErrorTextProvider("Not implemented in json provider !", 11, 0);
    }

    protected List<JsonNode> getProjects() {
        // Cursors call this from fillRows, so projects are read when a cursor is first used, not
        // when it is created.
        return loader.readProjects((ProjectImporter) provider);
    }
}
