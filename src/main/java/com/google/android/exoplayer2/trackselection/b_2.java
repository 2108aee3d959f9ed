package com.google.android.exoplayer2.trackselection;

import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectSearch;

import app.project2.ProjectRepository;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

/**
 * The source of the project list: emits the projects that the user saved, those matching search
 * when there is one (all of them otherwise), then completes.
 */
public final class b_2 implements FlowableOnSubscribe<Project> {
    public final ProjectRepository repository;
    @androidx.annotation.Nullable
    public final ProjectSearch search;

    public b_2(ProjectRepository repository, @androidx.annotation.Nullable ProjectSearch search) {
        this.repository = repository;
        this.search = search;
    }

    @Override
    public void subscribe(FlowableEmitter<Project> emitter) {
        repository.search(emitter, true, search != null ? search : new ProjectSearch());
    }
}
