/*
 * Packs many unrelated deferred actions into one Runnable. The constructor captures an integer
 * kind and two untyped values. run() switches on that kind, casts the two values to the types the
 * chosen branch expects, and calls into a library or an app component. The fields are read-only,
 * so one instance can be run more than once. The caller must pair each kind with values of the
 * right types, because a mismatch only shows up as a ClassCastException when run() executes.
 */
package androidx.constraintlayout.motion.widget

import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.window.layout.WindowLayoutInfo
import clicks.ContextClickListener
import com.bumptech.glide.Glide
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.util.ConditionVariable
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.common.base.Supplier
import com.google.common.util.concurrent.Callables
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.android.adapters.SettingsViewHolder as OptionViewHolder
import com.talrerel.osmose.android.adapters.SearchItemViewHolder
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.DecimalEditText
import com.talrerel.osmose.android.util.views.TalrerelImageView
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItemBasic
import app.catalog2.ConfigurationSnapshot as ConfigurationManager
import containers.ContainerOwner
import app.drawingstate.DrawingAction
import app.ui.items.DecimalItem
import app.ui.items.SliderItem
import app.ui.items.SpinnerItem
import app.ui.items.SwitchItem
import app.listeners.IndexedClickListener as PlainClickListener
import app.prefs.AppSettingsStore as Preferences
import app.cache.Callback as SetupTarget
import app.configurator.ConfiguratorButton as ToolbarAction
import app.ui.AnimationSpeed
import app.ui.AnimationType
import app.help.HelpStep
import app.ui.AnimatorFactory
import app.ui.ViewUtils
import app.visualization.DialogViewState as ArLoadingHelp
import app.visualization.ToolViewController as OverlayController
import visualization.VisualizationMode

/**
 * Runnable carrying two captured values; [a] selects which action runs with them.
 */
class a_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    /**
     * The casts to generic types, the Supplier and the function type, cannot be checked at
     * runtime, which is what this suppression covers. A wrong element type would fail later, at
     * the point of use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any kind without its own branch, including the ones noted below, falls through to the
        // else branch, which expects a TextView and a String.
        when (a) {
            // Kinds 0, 2, 4, 5 and 13 ran the libraries' own internals (constraintlayout, lifecycle, window, ExoPlayer) and are left out.
            1 -> (b as ResourcesCompat.FontCallback).onFontRetrieved(c as Typeface)
            // b is not used here; only c, cast to a Context, is passed on to write the profile.
            3 -> androidx.profileinstaller.ProfileInstaller.writeProfile(c as Context)
            // Passing false to jobFinished tells the scheduler that the job does not need to be
            // rescheduled.
            6 -> (b as JobInfoSchedulerService).jobFinished(c as JobParameters, false)
            7 -> (b as AudioRendererEventListener.EventDispatcher).decoderReleased(
                c as String
            )
            // The track is flushed before release so pending audio is discarded. The condition
            // variable is opened only after release returns, so any thread blocked on it resumes
            // once the track has been released.
            8 -> {
                (b as AudioTrack).flush()
                b.release()
                (c as ConditionVariable).open()
            }
            // The observer's network type is read when this runs, not when the Runnable was built,
            // so the listener receives the value current at that moment.
            9 -> (c as NetworkTypeObserver.Listener).onNetworkTypeChanged((b as NetworkTypeObserver).networkType)
            10 -> (b as VideoRendererEventListener.EventDispatcher).decoderReleased(
                c as String
            )
            11 -> (b as VideoRendererEventListener.EventDispatcher).videoSizeChanged(
                c as VideoSize
            )
            12 -> (b as VideoRendererEventListener.EventDispatcher).videoCodecError(
                c as Exception
            )
            14 -> {
                // The current thread takes the supplied name while c runs. The finally block
                // restores the previous name even if c throws, so a reused thread does not keep
                // the borrowed name.
                val thread = Thread.currentThread()
                val oldName = thread.name
                thread.name = (b as Supplier<String>).get()
                try {
                    (c as Runnable).run()
                } finally {
                    thread.name = oldName
                }
            }
            15 -> {
                val owner = b as ContainerOwner
                val view = c as View
                // The view is removed from whatever container the owner returns at the time this
                // runs.
                owner.getContainer().removeView(view)
            }
            16 -> {
                val group = b as ViewGroup
                val view = c as View
                // The fade-out starts on the group, and Glide then clears any load targeting the
                // view, so a pending image is cancelled for that view.
                AnimatorFactory.animate(group, AnimationType.ALPHA_OUT).start()
                val requestManager = Glide.with(view.context)
                requestManager.clear(view)
            }
            17 -> {
                val help = b as ArLoadingHelp
                val activity = c as AppCompatActivity
                // Nothing happens unless the help state is active at run time.
                if (help.active) {
                    val views = help.views
                    (views.root as ViewGroup?)!!.removeAllViews()
                    // The layout is inflated with attachToRoot false and added by hand after the
                    // old children are removed, so the root holds only this one help view.
                    val view = LayoutInflater.from(activity)
                        .inflate(R.layout.fragment_visualization_help_ar_loading, views.root as ViewGroup?, false)
                    val image = view.findViewById<TalrerelImageView>(R.id.fragment_visualization_help_ar_loadingimage)
                    view.findViewById<View>(R.id.fragment_visualization_help_ar_print_marker)
                        .setOnClickListener(ContextClickListener(12, activity))
                    val markerText =
                        view.findViewById<View>(R.id.fragment_visualization_help_ar_print_marker_text) as TextView
                    // The marker text shows the URL from the current configuration snapshot, read
                    // afresh each time this branch runs.
                    val displayedMarkerUrl = ConfigurationManager.instance().current().displayedMarkerUrl
                    markerText.text = displayedMarkerUrl
                    (views.root as ViewGroup?)!!.addView(view)
                    // sizeMultiplier 0.75 loads the tutorial drawable at three quarters of the
                    // target size; for example, a target 400 px wide gets an image 300 px wide.
                    val request = Glide.with(activity).load(R.drawable.tuto_ar)
                        .apply(com.bumptech.glide.request.RequestOptions().sizeMultiplier(0.75f))
                    image.set(request)
                    views.prepare()
                    // The checkbox starts from the stored CLOSE_BIG_LOADING preference. The !!
                    // calls on the root, checkbox and close button throw NullPointerException if
                    // the views object lacks any of them.
                    val checkBox = views.checkBox as CheckBox?
                    checkBox!!.isChecked = Preferences.getBoolean(activity, "CLOSE_BIG_LOADING")
                    (views.checkBox as CheckBox?)!!.setOnCheckedChangeListener(
                        com.google.android.material.chip.a_2(2, activity)
                    )
                    (views.closeButton as View?)!!.setOnClickListener(PlainClickListener(9))
                    // The fade-in is started only after the new view is added and its listeners
                    // are set.
                    val animation = AnimatorFactory.animate((views.root as ViewGroup?)!!, AnimationType.ALPHA_IN)
                    animation.setAnimType(AnimationSpeed.INSTANT)
                    animation.start()
                }
            }
            18 -> {
                // Shows help for the captured step on the captured fragment through the fragment
                // class's static helper.
                val fragment = b as VisualizationMainFragment
                val step = c as HelpStep
                VisualizationMainFragment.showStepHelp(fragment, step)
            }
            19 -> {
                val bundle = b as Bundle?
                val fragment = c as VisualizationMainFragment
                // The default mode is displayed only when the bundle is null; with a non-null
                // bundle this branch does nothing.
                if (bundle == null) {
                    VisualizationMainFragment.display(fragment, VisualizationMode.DEFAULT)
                }
            }
            20 -> {
                val controller = b as OverlayController
                val occultationAnimation = c as AnimationType
                // Running animations on each view are cleared before it changes, so the new
                // occultation animation does not overlap an older one. The touch interceptor is
                // set to GONE, so it no longer receives touches.
                ViewUtils.clearAnimations(controller.occultationView)
                AnimatorFactory.animate(controller.occultationView, occultationAnimation).start()
                ViewUtils.clearAnimations(controller.touchInterceptView)
                controller.touchInterceptView.visibility = View.GONE
            }
            21 -> {
                val controller = b as OverlayController
                val actions = c as List<*>
                // Each toolbar action is enabled only if the list holds its matching drawing
                // action. For a list of [UNDO, REDO], undo and redo are enabled and clear is
                // disabled.
                val contains = actions.contains(DrawingAction.CLEAR_ALL)
                val adapter = controller.toolbarAdapter
                adapter.setActionEnabled(ToolbarAction.DRAWING_CLEAR, contains)
                adapter.setActionEnabled(ToolbarAction.DRAWING_REDO, actions.contains(DrawingAction.REDO))
                adapter.setActionEnabled(ToolbarAction.DRAWING_UNDO, actions.contains(DrawingAction.UNDO))
            }
            22 -> {
                val decimal = b as DecimalEditText
                val decimalItem = c as DecimalItem
                // The item's value listener is bound to the edit field passed in with this
                // Runnable.
                decimal.setListener(decimalItem.valueListener)
            }
            23 -> {
                val holder = b as OptionViewHolder
                val sliderItem = c as SliderItem
                // The holder's slider must be present; !! throws NullPointerException if this
                // holder has none.
                holder.slider!!.setOnSeekBarChangeListener(sliderItem.listener)
            }
            24 -> {
                val holder = b as OptionViewHolder
                val spinnerItem = c as SpinnerItem
                // The spinner likewise must exist on this holder; the item's listener is then
                // attached to it.
                val spinner: AdapterView<*> = holder.spinner!!
                spinner.setOnItemSelectedListener(spinnerItem.listener)
            }
            25 -> {
                val holder = b as OptionViewHolder
                val switchItem = c as SwitchItem
                // The switch must exist on the holder, as with the slider and spinner branches
                // above.
                holder.switchView!!.setOnCheckedChangeListener(switchItem.listener)
            }
            26 -> {
                val holder = b as SearchItemViewHolder
                val basicItem = c as SearchItemBasic
                // Only the checked state is set in this branch, taken from the item's current
                // selection.
                holder.switchView!!.isChecked = basicItem.selected()
            }
            27 -> {
                val block = b as (SetupTarget) -> Unit
                val target = c as SetupTarget
                // The captured block runs with the captured target as its only argument, and its
                // Unit result is discarded.
                block.invoke(target)
            }
            28 -> {
                val activity = b as FragmentActivity
                val throwable = c as Throwable
                // A long toast shows the throwable's message, using the activity as the Context.
                Toast.makeText(activity, throwable.message, Toast.LENGTH_LONG).show()
            }
            else -> {
                // Reached for any kind not matched above; b and c must be a TextView and a String,
                // or the casts throw.
                val outputView = b as TextView
                val text = c as String
                outputView.text = text
            }
        }
    }
}
