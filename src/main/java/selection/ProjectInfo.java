package selection;

import com.talrerel.osmose.core.model.objects.runtime.Project;

/**
 * Name and tags entered for a project in the creation dialog. changed tells whether any of them
 * differs from the project's own.
 */
public final class ProjectInfo {
    public Project project;
    public String name;
    public String customerTag;
    public String loginTag;
    public boolean changed;

    /**
     * Starts from the project's own name, so an unchanged input leaves changed false.
     */
    public void setProject(final Project project) {
        this.project = project;
        this.name = project.name();
    }
}
