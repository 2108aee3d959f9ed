/*
 * Stores an emitted id on the held project; any Number type is accepted and narrowed with
 * longValue.
 */
package app.project.flow;

import com.talrerel.osmose.core.model.objects.runtime.Project;

public final class ProjectIdConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final Project project;

    public ProjectIdConsumer(final Project project) {
        this.project = project;
    }

    @Override
    public void accept(final Object _it) {
        final long id = ((Number) _it).longValue();
        project.setId(id);
    }
}
