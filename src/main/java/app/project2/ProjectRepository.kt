package app.project2

import app.batch.BatchReader
import app.cache.ServerCaptureCache
import com.talrerel.osmose.core.datalayer.cached.ServerCaptureData
import app.catalog2.ConfigurationSnapshot as VersionData
import app.cachedb.CacheTable
import app.data.CursorWrapper
import app.data.DataLayer
import app.data.EntityWrapper
import app.data.TableType
import app.data.projectData
import app.download.SymbolsFontCache
import app.environment.EnvironmentData
import app.errors.InternalDataException
import app.services.ProjectSearchService
import app.util.CategoryQuery
import app.util.HashUtils
import com.talrerel.osmose.core.model.enums.SortingOrder
import com.talrerel.osmose.core.model.enums.application.DirectoryType
import com.talrerel.osmose.core.model.enums.project.EnvironmentType
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.WhitePageCapture
import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectSearch
import com.talrerel.osmose.core.model.objects.server.ServerCapture
import java.io.File
import java.io.IOException
import java.sql.SQLDataException
import java.text.ParseException
import io.reactivex.rxjava3.core.FlowableEmitter

/**
 * Saves and loads projects with their environments and configurations.
 */
class ProjectRepository(instance: DataLayer) : EntityWrapper(instance) {
    fun getProjectCache(): ProjectSearchService {
        return instance.getRemoteApiAccess()
            .getLocalTagsTable()
            .getProjectCache()
    }

    /**
     * The project row is written first to obtain an id. Every environment and configuration link
     * below is keyed on that id, and the project itself only receives it after all links are
     * written.
     */
    fun save(project: Project, save: Boolean, saveTags: Boolean = false) {
        //save references
        val id: Long = getProjectCache().createProjectId(
            project,
            save,
            saveTags,
        )
        val environmentTable: EnvironmentData =
            instance.getOrCreateData(TableType.ENVIRONMENTS) as EnvironmentData
        val environmentRef = project.environment()
        when (environmentRef.type()) {
            EnvironmentType.ROOM_3D -> {
                val room3d = environmentRef.room()
                if (room3d.isEmpty()) {
                    //continue
                } else {
                    environmentTable.getTable().insertRooms(
                        listOf(
                            CategoryQuery(
                                id,
                                environmentTable.instance.getConfigurationData()
                                    .save(room3d.configuration())
                            )
                        )
                    )
                }
            }

            EnvironmentType.SERVER_CAPTURE -> {
                val serverCaptures = environmentRef.serverCaptures()
                if (serverCaptures.isEmpty()) {
                    //continue
                } else {
                    var success = false
                    // A non-empty capture list is taken to hold a capture, so a null here throws.
                    val serverCapture = serverCaptures.capture()!!
                    val id1: List<Number> = environmentTable.getTable().insertServerCaptures(
                        listOf(CategoryQuery(id, serverCapture.id()))
                    )
                    // The link counts as made only if the insert returned at least one id and the
                    // first id is non-negative. Otherwise save throws after createProjectId has
                    // already run.
                    if (!id1.isEmpty() && id1.get(0).toLong() >= 0) {
                        success = true
                    }
                    if (!success) {
                        throw InternalDataException("Cannot link server capture")
                    }
                }
            }

            // The user capture type saves both the user captures and the white page capture. The
            // white page type saves only the latter.
            EnvironmentType.USER_CAPTURE -> {
                val userCaptures = environmentRef.userCaptures()
                if (userCaptures.isEmpty()) {
                    //continue
                } else {
                    environmentTable.saveCaptures(BaseCapture.CaptureType.USER, userCaptures.all(), id)
                }
                val whitePageCaptures = environmentRef.whitePageCaptures()
                if (whitePageCaptures.isEmpty()) {
                    //continue
                } else {
                    environmentTable.saveCaptures(
                        BaseCapture.CaptureType.WHITEPAGE,
                        setOf(whitePageCaptures.capture()!!),
                        id
                    )
                }
            }

            EnvironmentType.WHITEPAGE_CAPTURE -> {
                val whitePageCaptures = environmentRef.whitePageCaptures()
                if (whitePageCaptures.isEmpty()) {
                    //continue
                } else {
                    environmentTable.saveCaptures(
                        BaseCapture.CaptureType.WHITEPAGE,
                        setOf(whitePageCaptures.capture()!!),
                        id
                    )
                }
            }

            else -> {
            }
        }

        // Each basic configuration is saved separately, and its id is kept in iteration order.
        // They are then linked to the project in one call. The room configuration above is not in
        // this list.
        val configurationIds = ArrayList<Long>()
        for (config in project.basicConfigurations()) {
            val configurationData: ConfigurationData =
                instance.getConfigurationData()
            configurationIds.add(configurationData.save(config))
        }

        getProjectCache().setProjectItems(
            id,
            configurationIds
        )
        //let's now correctly set the id
        project.setId(id)
        // Only a user save (save without saveTags) marks the project as saved for the user.
        if (save && !saveTags) {
            project.onProjectSavedForUser(true)
        }
        // Tags are saved last, once the project carries its id.
        instance.getLocalTagData().saveAndLinkTags(project)
    }

    fun deleteProjects(uniqueProjectIds: ArrayList<Number>) {
        for (id in uniqueProjectIds) {
            getProjectCache().getProjectIdOf(id.toLong())
        }
    }

    /**
     * Deletes the projects as [deleteProjects] does, then passes each id to [emitter] and completes
     * it; a failure is passed to the emitter instead.
     */
    fun deleteProjects(uniqueProjectIds: List<Number>, emitter: FlowableEmitter<Any>) {
        try {
            deleteProjects(ArrayList(uniqueProjectIds))
        } catch (error: Exception) {
            emitter.onError(error)
            return
        }
        uniqueProjectIds.forEach { emitter.onNext(it) }
        emitter.onComplete()
    }

    /**
     * Expects columns 0 id, 1 name, 2 last update date, 3 environment type, 4 photo. Returns null
     * when reading columns 1 to 4 raises a ParseException. The id is set before the try, so the
     * catch can still use it.
     */
    fun fromCursor(cursor: CursorWrapper, force: Boolean): Project? {
        val project = Project()
        project.setId(cursor.getLong(0))
        //notify the project if we know if the current project is saved or not.
        if (!force && getProjectCache().hasProjects()) {
            project.onProjectSavedForUser(
                isSavedForUser(project.id())
            )
        }
        try {
            project.setName(cursor.getStringOrEmpty(1))
            project.setLastUpdateDate(com.bumptech.glide.d_2.r0(cursor.getStringOrEmpty(2)))
            project.environment().setType(EnvironmentType.fromValue(cursor.getStringOrEmpty(3)))
            project.setPhoto(cursor.getString(4))
        } catch (e: ParseException) {
            val projectCache = getProjectCache()
            projectCache.getProjectIdOf(project.id())
            return null
        }

        return project
    }

    /**
     * Fills environments and configurations of the given projects in place. Projects that cannot
     * be fully loaded are removed from the list, and all projects sharing an id are kept or
     * removed together.
     */
    fun loadConfigurations(projects: MutableList<Project>) {
        //group the projects by id
        val idToProjects = HashMap<Long, MutableList<Project>>()
        for (p in projects) {
            var projectList = idToProjects.get(p.id())
            if (projectList == null) {
                projectList = ArrayList()
                idToProjects.put(p.id(), projectList)
            }
            projectList.add(p)
        }

        val environmentData: EnvironmentData =
            instance.getOrCreateData(TableType.ENVIRONMENTS) as EnvironmentData
        val invalidProjects = ArrayList<Long>()

        // success starts true only for types that need no room. A false value at the end marks
        // every project with this id invalid.
        for (project in projects) {
            var success: Boolean
            //only room3D environment can have user configuration anyway
            if (project.environment().type() != EnvironmentType.ROOM_3D) {
                success = true
            } else {
                val projectReference = project.id()
                // Only the first room row is read. A null configuration or an SQLDataException
                // leaves success false.
                environmentData.getTable().getRooms(projectReference).use { rooms ->
                    success = false
                    if (rooms.moveToNext()) {
                        try {
                            val configurationId = rooms.getLong(0)
                            val configurationData: ConfigurationData =
                                environmentData.instance.getConfigurationData()
                            val config = configurationData.load(
                                configurationId
                            )
                            if (config != null) {
                                project.addConfiguration(config)
                                success = true
                            }
                        } catch (e: SQLDataException) {
                            //project referenced a missing configuration
                        }
                    } else {
                        // No room stored (the configurator's default room): the project stays.
                        success = true
                    }
                }
            }

            // The project is invalid when it has no capture reference or when the capture cache
            // has no row for that reference.
            if (project.environment().type() == EnvironmentType.SERVER_CAPTURE) {
                val captureId: Long? = environmentData.getTable().getProjectCaptureRef(project.id()).use { result ->
                    if (result.moveToNext()) result.getLongOrNull(0) else null
                }
                var serverCapture: ServerCapture? = null
                if (captureId != null) {
                    val serverCaptureData: ServerCaptureData =
                        environmentData.instance.getOrCreateData(TableType.SERVER_CAPTURES) as ServerCaptureData
                    val captureCache = serverCaptureData.instance.getRemoteApiAccess().getCacheDatabase()
                        .getTable(CacheTable.SERVER_CAPTURES) as ServerCaptureCache
                    serverCapture = captureCache.query(captureId, null, SortingOrder.NAME_ASC).use { captures ->
                        if (captures.moveToNext()) {
                            serverCaptureData.readCapture(
                                captures,
                                emptyMap(),
                                ServerCapture.ServerCaptureTempData()
                            )
                        } else {
                            null
                        }
                    }
                }
                if (serverCapture == null) {
                    success = false
                } else {
                    project.environment().serverCaptures().set(serverCapture)
                }
            }
            //make sure there is an user capture. If not, delete the project
            if (project.environment().type() == EnvironmentType.USER_CAPTURE) {
                // An InternalDataException from getCaptures marks the project invalid instead of
                // stopping the load.
                try {
                    project.environment().userCaptures().add(
                        environmentData.getCaptures(
                            project,
                            BaseCapture.CaptureType.USER,
                            androidx.constraintlayout.core.state.b_2(1)
                        )
                    )
                } catch (e: InternalDataException) {
                    success = false
                }
            }
            //load the white page capture
            if (project.environment().type() == EnvironmentType.WHITEPAGE_CAPTURE) {
                try {
                    val whitePageCaptures = environmentData.getCaptures(
                        project,
                        BaseCapture.CaptureType.WHITEPAGE,
                        androidx.constraintlayout.core.state.b_2(
                            0
                        )
                    )
                    // Exactly one white page capture is required. Zero or several captures make
                    // the project invalid.
                    if (whitePageCaptures.size != 1) {
                        success = false
                    } else {
                        val whitePageCapture = whitePageCaptures[0] as WhitePageCapture
                        project.environment().whitePageCaptures().set(whitePageCapture)
                    }
                } catch (e: Exception) {
                    project.environment().whitePageCaptures().clear()
                    throw e
                }
            }

            if (!success) {
                //let's say this project is invalid and we will remove it.
                invalidProjects.add(project.id())
            }
        }

        // Several projects can share an id, and removeAll drops all of them. The !! holds here
        // because every id in invalidProjects so far came from a project that is a key in
        // idToProjects.
        for (projectId in invalidProjects) {
            val toRemove = idToProjects.get(projectId)
            projects.removeAll(toRemove!!)
        }

        // Tags are loaded only for projects that are still in the list.
        instance.getLocalTagData()
            .loadTags(projects, TagLoadMode.FILL)

        //load the (configuration id, project id) links of the projects
        val entries = idToProjects.keys
        val quantities = ArrayList<Pair<Long, Long>>()
        getProjectCache().searchProjects(entries).use { results ->
            while (results.moveToNext()) {
                // Column 0 is the configuration id and column 1 the project id.
                val quantity = Pair(
                    results.getLong(0),
                    results.getLong(1)
                )
                quantities.add(quantity)
            }
        }

        // A loaded configuration goes to every project with that id. The first gets the loaded
        // object and the others get copies, so no two projects hold the same Configuration
        // instance. Only an SQLDataException marks the link broken and removes those projects. A
        // null result without an exception just skips the link.
        for (config in quantities) {
            var broken = true
            var configuration: Configuration? = null
            try {
                configuration = instance.getConfigurationData()
                    .load(config.first.toLong())
                broken = false
            } catch (e: SQLDataException) {
            }
            if (configuration != null) {
                val refs = idToProjects.get(config.second.toLong())!!
                for (i in refs.indices) {
                    //the first project with this id gets the configuration, the others get a copy
                    if (i == 0) {
                        refs.get(i).addConfiguration(configuration)
                    } else {
                        refs.get(i).addConfiguration(configuration.copy())
                    }
                }
            } else {
                if (broken) {
                    invalidProjects.add(config.second.toLong())
                    projects.removeAll(idToProjects.get(config.second.toLong())!!)
                }
            }
        }
        // References are filled only for configurations of projects that remain after removal.
        val configurations = ArrayList<Configuration>()
        //now fill up the database references
        for (p in projects) {
            configurations.addAll(p.allConfigurations())
        }
        instance.getConfigurationData().fillReferences(configurations)

        // Runs only when some project failed to load. An id can appear twice here, once from the
        // environment checks and once from a broken configuration.
        if (!invalidProjects.isEmpty()) {
            io.reactivex.rxjava3.core.Flowable.create<Any>(
                com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2(2, invalidProjects, this),
                io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER
            )
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .subscribe({ }, { e -> e.printStackTrace() })
        }
    }

    /**
     * Fills environments and configurations of a batch of projects read by search (see
     * loadConfigurations).
     */
    @Suppress("UNCHECKED_CAST")
    fun fillProject(projects: MutableList<*>) {
        loadConfigurations(projects as MutableList<Project>)
    }

    /**
     * Reads every project that the project cache lists for [filter] (all of them when null), with
     * their environments and configurations. With [loadDependencies] each project also learns from
     * the cache whether it is saved for the user (see fromCursor); rows that can't be parsed are
     * skipped.
     */
    fun readProjects(loadDependencies: Boolean, filter: ProjectSearch?): List<Project> {
        val projects = ArrayList<Project>()
        getProjectCache().resultsFor(false, false, null, filter).use { results ->
            while (results.moveToNext()) {
                fromCursor(results, !loadDependencies)?.let { projects.add(it) }
            }
        }
        loadConfigurations(projects)
        return projects
    }

    /**
     * Saves the configurations of [project] (one project group of a recap) as [target], the
     * project of the recap screen: a copy of [target] that keeps only those configurations is
     * saved (for the user when [forUser] or when [target] already was) and returned with its id.
     */
    fun mergeProject(project: Project, target: Project, forUser: Boolean): Project {
        val merged = target.copy()
        for (configuration in merged.basicConfigurations()) {
            if (project.getConfiguration(configuration.instanceId(), false) == null) {
                merged.removeConfiguration(configuration.instanceId())
            }
        }
        merged.onProjectSavedForUser(forUser || target.isSavedForUser)
        save(merged, merged.isSavedForUser)
        return merged
    }

    /**
     * Reads only the first matching row. Returns null when there is none.
     */
    fun loadProject(projectId: Long): Project? {
        var updatedProject: Project? = null
        val project = getProjectCache().resultsFor(
            false,
            false,
            projectId,
            null
        ).use { results ->
            if (results.moveToNext()) {
                val projectData = projectData
                projectData.fromCursor(
                    results,
                    false
                )
            } else {
                null
            }
        }
        if (project != null) {
            val projects = mutableListOf(project)
            loadConfigurations(projects)
            updatedProject = project
        }

        return updatedProject
    }

    /**
     * With an emitter, projects are pushed to it and the returned list stays empty. Without one,
     * the list holds every project read. Rows are read in batches of 10.
     */
    fun search(
        emitter: FlowableEmitter<Project>? = null,
        finished: Boolean,
        search: ProjectSearch,
    ): ArrayList<Project> {
        var results = ArrayList<Project>()
        val all: CursorWrapper =
            getProjectCache().resultsFor(finished, false, null, search)
        all.use {
            try {
                val reader = BatchReader.create<Project>(10)
                reader.setCursor(it)
                reader.filter = ProjectSearchFilter(search)
                reader.fallbackMapper = ResultReader(this)
                reader.batchConsumer = FillProjectReference(this)
                if (emitter != null) {
                    reader.emitter = emitter
                    reader.readAll()
                } else {
                    results = reader.readAll()
                }
                if (emitter != null && !emitter.isCancelled) {
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                // Errors go to the emitter when there is one, and are otherwise only printed. In
                // both cases the returned list may be empty.
                if (emitter != null) {
                    emitter.onError(e)
                } else {
                    e.printStackTrace()
                }
            }
        }
        return results
    }

    /**
     * If [shareWithServer], saves a copy of [finishedProject] and returns it. Otherwise, when
     * [projectBeforeEdit] is saved, gives it the screenshot of [finishedProject] and returns null.
     */
    fun saveFinishedProject(
        finishedProject: Project,
        projectBeforeEdit: Project?,
        shareWithServer: Boolean,
    ): Project? {
        val versionData = instance.getOrCreateData(TableType.VERSION) as VersionData
        // When the version data is not ready, nothing is saved and null is returned.
        if (versionData.isReady()) {
            // isSaved is read from the finished project before copying, and it drives both
            // branches below: whether the user saved it (it is stored as a draft just before, so
            // it always has its row id), so the copy of a project not theirs is not listed.
            val isSaved = finishedProject.isSavedForUser
            if (shareWithServer) {
                val saved: Project = finishedProject.copy()
                saved.prepareForCreation(
                    isSaved,
                    isSaved,
                    false
                )
                if (!isSaved) {
                    saved.setPhoto(finishedProject.photo())
                }
                save(
                    saved,
                    true,
                    false
                )
                return saved
            } else if (projectBeforeEdit != null && projectBeforeEdit.isSaved) {
                val previousPhoto = projectBeforeEdit.photo()
                if (finishedProject.photo() != null) {
                    var newPicPath: String? = null
                    // A saved project's screenshot is copied to a new unique .jpg in the
                    // screenshot directory, so the edited project gets its own file. An unsaved
                    // project's path is handed over as it is.
                    if (isSaved) {
                        val outputFile = File(
                            SymbolsFontCache.getCacheDirectory(DirectoryType.PROJECT_SCREENSHOT),
                            HashUtils.uniqueFileName(".jpg")
                        )
                        val inputFile = File(finishedProject.photo())
                        try {
                            com.google.common.io.Files.copy(inputFile, outputFile)
                            newPicPath = outputFile.absolutePath
                        } catch (e: IOException) {
                        }
                    } else {
                        newPicPath = finishedProject.photo()
                    }
                    if (newPicPath != null) {
                        projectBeforeEdit.setPhoto(newPicPath)
                        instance.getRemoteApiAccess().getLocalTagsTable()
                            .runInTransaction(DeleteProjectAction(this, projectBeforeEdit))
                        //delete the previous screenshot
                        if (previousPhoto != null) {
                            SymbolsFontCache.deleteSymbolsFileRoot(File(previousPhoto))
                        }
                    }
                }
            }
        }
        return null
    }

    private fun isSavedForUser(projectId: Long): Boolean {
        queryIds(true).use { ids ->
            while (ids.moveToNext()) {
                if (ids.getLong(0) == projectId) return true
            }
        }
        return false
    }

    /** This repository, as the project streams name the store that they read from. */
    fun dao(): ProjectRepository = this

    /** The ids (column 0) of the projects that the user saved when [savedForUser], else of the others. */
    fun queryIds(savedForUser: Boolean): CursorWrapper = getProjectCache().searchProjectsByVisibility(savedForUser)

    /** Deletes the project [id] (the remove stream's step, as [deleteProjects] does): the rows deleted. */
    fun load(id: Long): Long = getProjectCache().getProjectIdOf(id)

    /** The projects saved on the device, for the lookups only they answer (a project's name). */
    fun projectDao(): LocalProjectStore = getProjectCache() as LocalProjectStore

    companion object {
        /** The project store that the repository's saves and loads go through. */
        @JvmStatic
        fun getCacheOf(owner: ProjectRepository): ProjectSearchService = owner.getProjectCache()

        /** The data layer the repository reads from. */
        @JvmStatic
        fun getSource(owner: ProjectRepository): DataLayer = owner.instance

        /** The configurations of the repository's data layer. */
        @JvmStatic
        fun getConfigurationData(owner: ProjectRepository): ConfigurationData = owner.instance.getConfigurationData()
    }
}
