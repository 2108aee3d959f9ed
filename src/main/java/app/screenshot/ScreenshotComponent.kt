package app.screenshot

import com.talrerel.toolbox.editiontools.component_manager.Companion as Entity
import com.talrerel.toolbox.editiontools.component_manager.ComponentRegistry
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions
import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import textures.PixmapSource

/**
 * The screenshot system of the 3D view: tells when the view is ready for the screenshot asked for
 * ([modeScreenshot]), and hands over the images it renders ([screenshotResults]).
 */
class ScreenshotComponent : ReportOptions() {

    private val mode = BehaviorSubject.createDefault(false)

    /** Whether the 3D view is ready for the screenshot asked for: the last state first. */
    fun modeScreenshot(): Observable<Boolean> = mode

    /** The 3D view is ready for the screenshot ([ready] true), or no longer. */
    fun setScreenshotMode(ready: Boolean) {
        mode.onNext(ready)
    }

    override fun getTypeId(): Int = KEY

    /** The screenshot system keeps no component on the entities. */
    override fun createController(owner: Entity, configuration: ScriptConfiguration): Any? = null

    companion object {
        /** The type id the system is registered under; `ComponentManager.get(KEY)` gives it. */
        @JvmField
        val KEY: Int = ComponentRegistry.register { ScreenshotComponent() }

        private val results = PublishSubject.create<PixmapSource>()

        /** The next image rendered for a screenshot. */
        @JvmStatic
        fun screenshotResults(): Single<PixmapSource> = results.firstOrError()

        /** Hands over [pixmap], the image rendered for the screenshot asked for. */
        @JvmStatic
        fun publishResult(pixmap: PixmapSource) {
            results.onNext(pixmap)
        }
    }
}
