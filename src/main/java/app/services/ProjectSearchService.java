/*
 * Declares project lookups and updates: finding a project's id, setting or adding member
 * configurations and items, saving, searching by id set or by visibility, listing current
 * projects, and creating a project id from a project with two flags. Results come back as
 * CursorWrapper objects.
 */
package app.services;

import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectSearch;

import app.data.CursorWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface ProjectSearchService {
    long getProjectIdOf(long id);

    void setProjectMembers(long id, List list);

    /**
     * Adds the listed configurations to those of the project.
     */
    void addProjectMembers(long id, List list);

    void saveProject(Project project);

    CursorWrapper searchProjects(Set<Long> set);

    CursorWrapper searchProjectsByVisibility(boolean flag);

    void setProjectItems(long id, ArrayList arrayList);

    CursorWrapper getCurrentProjects();

    CursorWrapper resultsFor(boolean flag, boolean secondFlag, Long id, ProjectSearch projectSearch);

    CursorWrapper getProjectById(long id);

    boolean hasProjects();

    long createProjectId(Project project, boolean flag, boolean secondFlag);
}
