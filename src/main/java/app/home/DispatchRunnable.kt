/*
 * Runs one deferred RxJava action whose branch is picked by kind, casting target, payload and
 * extra to the types that branch expects. Callers must pair each kind with matching argument
 * types, or the casts fail with ClassCastException when the action runs. Kinds 0 to 5 export a
 * project recap, start a direct send, post catalog category items, advance an endpoint download
 * sequence, open a selection or project, and erase capture lines natively. Any other kind queues a
 * capture update on a background executor.
 */
package app.home

import app.bootstrap.AppController
import app.capture.CaptureSaver
import app.capture.update.CaptureUpdateManager
import app.capture.update.CaptureUpdateTask
import app.capture.update.CaptureUpdateType
import app.catalog.ui.CategoryItemsBuilder
import app.configuration.selection.ConfigurationSelection
import app.data.projectData
import common.ErrorTextProvider
import app.geometry.LineConverter
import app.dorraren.ControllerOperation
import app.prefs.AppSettingsStore
import app.project.flow.ProjectOutputType
import app.sender.SenderControllerImpl
import api.cache.ApiEndpointRegistry
import api.cache.ApiInfo
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryChildFragment
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.android.services.CacheService
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.objects.runtime.environments.captures.BaseCapture
import java.io.File
import java.io.Serializable
import java.util.Date

internal class DispatchRunnable(val kind: Int, val extra: Serializable?, val target:Any?, val payload:Any?) : io.reactivex.rxjava3.functions.Action {

    override fun run() {
        // Any kind outside 0 to 5 reaches the last branch, so its arguments are cast as a capture
        // update manager, capture and mode array.
        when(kind) {
        0-> {
            val place = target as ProjectRecapFragment
            val items = payload as List<com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView>
            val project = extra as Project
            // The final flag is the negation of isSavedForUser on the fragment's state, which must
            // be non-null or the !! throws.
            AppController.instance!!.dataCache.export(
                place.taskQueue,
                ContentRefreshTask(2, place, project),
                androidx.core.view.inputmethod.b_2(1, place) as io.reactivex.rxjava3.functions.Consumer<Throwable>,
                items,
                project,
                place.state
                    .let {
                        it!!
                    }
                    .project
                    .isSavedForUser().not(),
            )
        }

        1-> {
            val place = target as ProjectRecapFragment
            val items = payload as List<*>
            val senderVersion = extra as ProjectOutputType
            (place.senderController as SenderControllerImpl).startDirectSend(
                items, senderVersion,
                RefreshTask(place),
                ProjectFurnitureAdder(place, items, senderVersion),
            )
        }

        2-> {
            val place = target as CatalogCategoryChildFragment
            val list = payload as ArrayList<Any>
            // The flag arrives as a Ref.BooleanRef box, so the builder holds the same mutable box,
            // not a copy of its value.
            val displayPrices = extra as kotlin.jvm.internal.Ref.BooleanRef
            place.viewLifecycleHelper
                .post(
                    CategoryItemsBuilder(
                        place, list, displayPrices,
                    ),
                )
        }

        3-> {
            val place = target as CacheService
            val currentStep = payload as ApiInfo
            val downloadMode = extra as SplashScreenActivity.SplashscreenDownloadMode

            // Resets the retry counter before moving to the next endpoint or finishing.
            place.retryCount = 0
            // Example with five ordered endpoints: index 4 ends the run, index 1 refreshes
            // orderedEndpoints[2], and an endpoint missing from the list gives -1, which refreshes
            // index 0.
            currentStep.endpoint
                .let(ApiEndpointRegistry.orderedEndpoints::indexOf)
                .let {
                    if (it >= ApiEndpointRegistry.orderedEndpoints
                            .size - 1
                    ) {//all endpoints were refreshed. clean up and quit
                        place.downloadingEndpoint =
                            false
                        place.currentEndpoint = null
                        place.fullDownload = true
                        AppSettingsStore.setLastUpdate(Date())
                        // Finishing marks the full download done and records the current time as
                        // the last update before post-processing starts.
                        place.startPostProcess(downloadMode)
                    } else {
                        place
                            .refreshEndpoint(
                                downloadMode,
                                ApiEndpointRegistry
                                    .getEndpointConfig(
                                        ApiEndpointRegistry
                                            .orderedEndpoints[it + 1],
                                    ), false,
                            )
                    }
                }
        }

        4-> {
            val selection = target as ConfigurationSelection?
            val controller = payload as ControllerOperation
            val projectId = extra as Long?
            if (selection != null) {
                // A selection that is already current or already the target state is not loaded
                // again.
                if (selection != controller.configurationStore.selection && selection != controller.configurationStore.targetState) {
                    controller.loadSelection(selection)
                }
            } else {
                // without a known project id, fall back to the first stored project
                (projectId?.let(projectData::loadProject) ?: run {
                    val projectData = projectData
                    projectData
                        .getProjectCache().resultsFor(false, true, null, null)
                        .use { cursor ->
                            if (cursor.moveToNext()) {
                                projectData
                                    .fromCursor(cursor, true)
                                    ?.also {
                                        projectData
                                            .loadConfigurations(
                                                mutableListOf(it),
                                            )
                                    }
                            } else null
                        }
                })?.also {
                    controller.openProject(it)
                }
            }
        }

        5-> {
            val place = target as CaptureSaver
            val inputFile = payload as String
            val outputFile = extra as String
            // A missing capture throws the same error text and code 7 as a failed native call.
            val capture =
                place.capture ?: throw ErrorTextProvider(
                    "Native implementation returned false",
                    7,
                )
            // Null line data becomes an empty list, giving zero segments and zero-length arrays.
            val list = capture.lines().let { segmentData ->
                if (segmentData != null) LineConverter.toPoints(segmentData)
                else emptyList()
            }
            // consecutive points form the start and end of one segment
            val count = list.size / 2
            // With 5 points, count is 2 and the odd trailing point is dropped; the loop below also
            // runs twice, since 0 until 4 step 2 yields 0 and 2.
            val firstX = IntArray(count)
            val firstY = IntArray(count)
            val secondX = IntArray(count)
            val secondY = IntArray(count)
            repeat(((0 until list.size - 1) step 2).count()) {
                val i = it * 2
                with(list[i]) {
                    val second=list[i+1]
                    // Coordinates are truncated toward zero when converted to Int.
                    firstX[it] = x.toInt()
                    firstY[it] = y.toInt()
                    secondX[it] = second.x.toInt()
                    secondY[it] = second.y.toInt()
                }
            }
            // The four arrays are parallel: entry k of each holds one end coordinate of segment k.
            if (!app.capture.NativeEraser.erase(inputFile, outputFile, firstX, firstY, secondX, secondY)) {
                throw ErrorTextProvider("Native implementation returned false", 7)
            }
            // The running flag and output file are set only after a successful erase; a throw
            // skips both.
            place.setRunning(false)
            place.setOutputFile(File(outputFile))
        }

        else-> {
            val place = target as CaptureUpdateManager
            val captureCopy = payload as BaseCapture
            val savingModes = extra as Array<CaptureUpdateType>
            // The task receives its own copy of the modes array, so later changes to the caller's
            // array do not reach it.
            place.dependencies.executors.background()
                .execute(
                    CaptureUpdateTask(
                        place, captureCopy, savingModes.copyOf(),
                    ),
                )
        }
    }
}
}
