/*
 * Builds the ordered list of tutorial steps for the visualization screen and returns the title and
 * text for one step, chosen by index. buildSteps first adds mode-specific steps (a CENTER_PHOTO
 * step and up to three asset GIFs in AR, one GIF in VIEWER). It then adds one button step per id
 * in the fragment_visualization_help_steps resource array and drops any button the provider does
 * not offer. When no button step survives, it falls back to every provided button. The list is
 * rebuilt on each call, and the companion keeps one builder in a SharedHolder for shared use.
 */
package app.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue
import app.bootstrap.AppController
import app.configurator.ConfiguratorButton
import app.debug.report.StateLogger
import app.dorraren.ControllerOperation
import app.prefs.AppSettingsStore
import com.bumptech.glide.c_2
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

/**
 * Instances come only from the internal constructor, as the companion's holder makes them; the
 * only state is steps, which every buildSteps call overwrites.
 */
class HelpStepBuilder internal constructor() {
    /**
     * Public so callers can read the whole list after buildSteps; its contents hold only until the
     * next call, which clears it first.
     */
    @JvmField
    val steps: ArrayList<HelpStep> = ArrayList()

    /**
     * Method building the list of steps for tutorial to help Viewer user to navigate between available
     * options.
     */
    internal fun buildSteps(context: Context, index: Int, stepsProvider: () -> List<ConfiguratorButton>): HelpStepContent? {
        // Clearing first makes each call rebuild from scratch, so the result depends only on the
        // current mode, settings, assets and provider; this is also what lets the unsupported-code
        // branch below call buildSteps again for index + 1 and get the same list.
        steps.clear()
        // The array lists view ids in the order their button steps should appear; the finally
        // block recycles it even when an unknown id throws below.
        val viewIds: TypedArray = context.resources.obtainTypedArray(R.array.fragment_visualization_help_steps)
        try {
            // Mode-specific steps always come before any button step; modes other than AR and
            // VIEWER add none here.
            when ((AppController.router as ControllerOperation).configurationStore.mode) {
                Mode3d.AR -> {
                    // The CENTER_PHOTO step is added only when the stored IS_AR_CORE_AVAILABLE
                    // flag reads false.
                    if (!AppSettingsStore.getBoolean(context, "IS_AR_CORE_AVAILABLE")) {
                        steps.add(HelpStep(ConfigTargetInfo.CENTER_PHOTO))
                    }
                    // tips
                    if (context.resources.getBoolean(R.bool.enable_configurator_ar_help_gifs)) {
                        // A null listing is treated as empty, so a missing folder adds no GIF
                        // steps. Each of the three names is looked up on its own, so the GIFs are
                        // added in order 1, 2, 3 whatever the listing order, and a missing file is
                        // skipped; for example, a folder holding only ar_help_1.gif and
                        // ar_help_3.gif yields two steps with the gif_1 and gif_3 texts.
                        val listGifs: Array<String> = context.getAssets().list("ar_gifs") ?: emptyArray()
                        listGifs.find { it == "ar_help_1.gif" }?.let {
                            steps.add(HelpStep(
                                ConfigTargetInfo.GIF,
                                url = "file:///android_asset/ar_gifs/$it", code = R.string.help_ar_gif_1
                            ))
                        }
                        listGifs.find {it == "ar_help_2.gif" }?.let {
                            steps.add(
                                HelpStep(
                                    ConfigTargetInfo.GIF,
                                    url = "file:///android_asset/ar_gifs/$it", code = R.string.help_ar_gif_2
                                )
                            )
                        }
                        listGifs.find {it == "ar_help_3.gif" }?.let {
                            steps.add(
                                HelpStep(
                                    ConfigTargetInfo.GIF,
                                    url = "file:///android_asset/ar_gifs/$it", code = R.string.help_ar_gif_3
                                )
                            )
                        }
                    }
                }
                // The VIEWER step has no url or code, so its title falls back to discover_3d in
                // the GIF branch below.
                Mode3d.VIEWER -> steps.add(HelpStep(ConfigTargetInfo.GIF))
                else -> {}
            }
            // The provider is called once per build; its list decides which resource-array button
            // steps are kept and, in the fallback, which buttons are shown.
            val actions: List<ConfiguratorButton?> = stepsProvider.invoke()
            // Counts the mode steps added so far; the check after the loop compares against it to
            // tell whether any button step was added and kept. Example: AR with the flag false and
            // all three GIFs present gives 4.
            val needFallback = steps.size
            if (viewIds.length() > 0) {
                val typedValue: TypedValue = TypedValue()
                for (i in 0 until viewIds.length()) {
                    // getValue fills the reused TypedValue, and its resourceId is the view id the
                    // array entry refers to.
                    viewIds.getValue(i, typedValue)
                    // Each known id adds one button step; any other id throws, which aborts the
                    // whole build and propagates to the caller.
                    when (typedValue.resourceId) {
                        R.id.fragment_visualization_help_step_cart -> steps.add(
                            HelpStep(ConfigTargetInfo.BUTTON, ConfiguratorButton.CART)
                        )
                        R.id.fragment_visualization_help_step_catalog -> steps.add(
                            HelpStep(ConfigTargetInfo.BUTTON, ConfiguratorButton.ADD_FURNITURE)
                        )
                        R.id.fragment_visualization_help_step_direct_send -> steps.add(
                            HelpStep(ConfigTargetInfo.BUTTON, ConfiguratorButton.DIRECT_SEND)
                        )
                        R.id.fragment_visualization_help_step_poic -> steps.add(
                            HelpStep(ConfigTargetInfo.BUTTON, ConfiguratorButton.POIC)
                        )
                        R.id.fragment_visualization_help_step_poii -> steps.add(
                            HelpStep(ConfigTargetInfo.BUTTON, ConfiguratorButton.POII)
                        )
                        R.id.fragment_visualization_help_step_project -> steps.add(
                            HelpStep(ConfigTargetInfo.BUTTON, ConfiguratorButton.PROJECT_CREATE_CAPTURE)
                        )
                        // Reset adds both RESET and RESET_AR, so the filter below keeps whichever
                        // of them the provider offers, or both.
                        R.id.fragment_visualization_help_step_reset -> {
                            steps.add(HelpStep(ConfigTargetInfo.BUTTON, ConfiguratorButton.RESET))
                            steps.add(HelpStep(ConfigTargetInfo.BUTTON, ConfiguratorButton.RESET_AR))
                        }
                        R.id.fragment_visualization_help_step_screenshot -> steps.add(
                            HelpStep(ConfigTargetInfo.BUTTON, ConfiguratorButton.PHOTO)
                        )
                        R.id.fragment_visualization_help_step_switchar -> steps.add(
                            HelpStep(ConfigTargetInfo.BUTTON, ConfiguratorButton.SWITCH_AR)
                        )
                        R.id.fragment_visualization_help_step_switch360 -> steps.add(
                            HelpStep(ConfigTargetInfo.BUTTON, ConfiguratorButton.SWITCH_360)
                        )
                        R.id.fragment_visualization_help_step_themes -> steps.add(
                            HelpStep(ConfigTargetInfo.BUTTON, ConfiguratorButton.THEMES)
                        )
                        else -> throw IllegalArgumentException("Unknow target for step by step help")
                    }
                }

                // We have now orderd step for all ids
                //FilterUnavailable views
                val iterator = steps.iterator()
                // Only BUTTON steps are filtered, so mode steps stay even if the provider offers
                // nothing. Removing through the iterator avoids a ConcurrentModificationException
                // while walking the list.
                while (iterator.hasNext()) {
                    val step = iterator.next()
                    if (step.type == ConfigTargetInfo.BUTTON && !actions.contains(step.config)
                    ) {
                        iterator.remove()
                    }
                }
            }
            // True when no button step remains, because the array was empty or every listed button
            // was filtered out. Example: with needFallback 4 and none of the array's buttons in
            // actions, the size stays 4, so every provided button is appended after the mode
            // steps.
            if (steps.size <= needFallback) {
                //fallback solution if xml list was empty lets iterate in the config show all
                for (button in actions) {
                    // CAMERA_MODES_OPENED never gets a fallback step, even when the provider lists
                    // it.
                    if (button != ConfiguratorButton.CAMERA_MODES_OPENED) {
                        steps.add(HelpStep(ConfigTargetInfo.BUTTON, button))
                    }
                }
            }
        } finally {
            // Recycling in finally returns the TypedArray on every path, including the unknown-id
            // throw.
            viewIds.recycle()
        }
        // An index past the end gives null; for example, with 5 steps any index of 5 or more
        // returns null. A negative index is not caught here, and steps.get throws.
        return if (index > steps.size - 1) {
            null
        } else {
            val step: HelpStep = steps.get(index)
            val title: String?
            val text: String?
            when (step.type) {
                ConfigTargetInfo.BUTTON -> {
                    // The button's ordinal indexes ButtonTextMap's switch map; a step without
                    // config gets -1, which no branch lists, so it goes to the else branch.
                    val code: Int = step.config?.let { ButtonTextMap.getSwitchMap().get(it.ordinal) } ?: -1
                    // Each code picks a title and text pair of string resources passed to c_2.o;
                    // several codes share the same pair.
                    when (code) {
                        2 -> {
                            title = c_2.o(context, R.string.tuto_catalog_title)
                            text = c_2.o(context, R.string.tuto_catalog_text)
                        }
                        3 -> {
                            title = c_2.o(context, R.string.tuto_favorite_title)
                            text = c_2.o(context, R.string.tuto_favorite_text)
                        }
                        4 -> {
                            title = c_2.o(context, R.string.see_at_home)
                            text = c_2.o(context, R.string.tuto_ar_text)
                        }
                        5 -> {
                            title = c_2.o(context, R.string.help_3d_validate_project_title)
                            text = c_2.o(context, R.string.help_3d_validate_project)
                        }
                        6, 7 -> {
                            title = c_2.o(context, R.string.tuto_option_title)
                            text = c_2.o(context, R.string.tuto_option_text)
                        }
                        8, 9 -> {
                            title = c_2.o(context, R.string.help_3d_change_shade_title)
                            text = c_2.o(context, R.string.help_3d_change_shade)
                        }
                        10 -> {
                            title = c_2.o(context, R.string.furniture_detail)
                            text = c_2.o(context, R.string.tuto_datasheet_text)
                        }
                        11 -> {
                            title = c_2.o(context, R.string.delete)
                            text = c_2.o(context, R.string.help_3d_delete_mask)
                        }
                        12 -> {
                            title = c_2.o(context, R.string.redo)
                            text = c_2.o(context, R.string.help_3d_redo)
                        }
                        13 -> {
                            title = c_2.o(context, R.string.cancel)
                            text = c_2.o(context, R.string.help_3d_undo)
                        }
                        14 -> {
                            title = c_2.o(context, R.string.validate)
                            text = c_2.o(context, R.string.help_3d_mask_validate)
                        }
                        15 -> {
                            title = c_2.o(context, R.string.erase)
                            text = c_2.o(context, R.string.help_3d_start_eraser)
                        }
                        16 -> {
                            title = c_2.o(context, android.R.string.cancel)
                            text = c_2.o(context, R.string.help_3d_cancel_changes)
                        }
                        17 -> {
                            title = c_2.o(context, R.string.reset)
                            text = c_2.o(context, R.string.help_3d_reset_picture)
                        }
                        18 -> {
                            title = c_2.o(context, R.string.validate)
                            text = c_2.o(context, R.string.help_3d_validate_and_save)
                        }
                        19 -> {
                            title = c_2.o(context, R.string.help_3d_clear_lines_title)
                            text = c_2.o(context, R.string.help_3d_clear_lines)
                        }
                        20 -> {
                            title = c_2.o(context, R.string.validate)
                            text = c_2.o(context, R.string.help_3d_validate_lines)
                        }
                        21 -> {
                            title = c_2.o(context, R.string.help_3d_validate_send_title)
                            text = c_2.o(context, R.string.help_3d_validate_send)
                        }
                        22 -> {
                            title = c_2.o(context, R.string.multiselection)
                            text = c_2.o(context, R.string.help_3d_multiselection)
                        }
                        23 -> {
                            title = c_2.o(context, R.string.next)
                            text = c_2.o(context, R.string.help_3d_next_product)
                        }
                        24 -> {
                            title = c_2.o(context, R.string.help_3d_poii_title)
                            text = c_2.o(context, R.string.help_3d_poii)
                        }
                        25 -> {
                            title = c_2.o(context, R.string.previous)
                            text = c_2.o(context, R.string.help_3d_previous_product)
                        }
                        26 -> {
                            title = c_2.o(context, R.string.price)
                            text = c_2.o(context, R.string.help_3d_price_toggle)
                        }
                        28, 27 -> {
                            title = c_2.o(context, R.string.tuto_project_title)
                            text = c_2.o(context, R.string.tuto_project_text)
                        }
                        29 -> {
                            title = c_2.o(context, R.string.tuto_project_title)
                            text = c_2.o(context, R.string.tuto_project_text)
                        }
                        30 -> {
                            title = c_2.o(context, R.string.help_3d_validate_send_title)
                            text = c_2.o(context, R.string.help_3d_validate_send)
                        }
                        31 -> {
                            title = c_2.o(context, R.string.delete)
                            text = c_2.o(context, R.string.help_3d_remove_product)
                        }
                        32 -> {
                            title = c_2.o(context, R.string.replace)
                            text = c_2.o(context, R.string.help_3d_replace_product)
                        }
                        34, 33 -> {
                            title = c_2.o(context, R.string.help_3d_center_product_title)
                            text = c_2.o(context, R.string.help_3d_center_product)
                        }
                        36, 35 -> {
                            title = c_2.o(context, R.string.screen_shot)
                            text = c_2.o(context, R.string.help_3d_screenshot)
                        }
                        37 -> {
                            title = c_2.o(context, R.string.tuto_3d_title)
                            text = c_2.o(context, R.string.tuto_3d_text)
                        }
                        38 -> {
                            title = c_2.o(context, R.string.tuto_ar_title)
                            text = c_2.o(context, R.string.help_3d_switch_ar)
                        }
                        39 -> {
                            title = c_2.o(context, R.string.validate)
                            text = c_2.o(context, R.string.help_3d_validate_and_save)
                        }
                        40 -> {
                            title = c_2.o(context, R.string.help_3d_video_title)
                            text = c_2.o(context, R.string.help_3d_video)
                        }
                        41 -> {
                            title = c_2.o(context, R.string.website)
                            text = c_2.o(context, R.string.help_3d_weblink)
                        }
                        42 -> {
                            title = c_2.o(context, android.R.string.cancel)
                            text = c_2.o(context, R.string.help_3d_cancel_whitepage)
                        }
                        43 -> {
                            title = c_2.o(context, R.string.help_3d_open_whitepage_title)
                            text = c_2.o(context, R.string.help_3d_open_whitepage)
                        }
                        44 -> {
                            title = c_2.o(context, R.string.help_3d_take_photo_whitepage_title)
                            text = c_2.o(context, R.string.help_3d_take_photo_whitepage)
                        }
                        else -> {
                            // An unlisted code is reported without throwing, and the next index is
                            // tried on a freshly rebuilt list; this ends at null once the index
                            // passes the end. Example: if step 2 has no listed code, the call for
                            // index 2 returns the content of step 3, whose index field is 3.
                            StateLogger.wrapSilentError(
                                IllegalArgumentException("Unsupported help step : " + step.config)
                            ).state.report()
                            return buildSteps(context, index + 1, stepsProvider)
                        }
                    }
                }
                // GIF and CENTER_PHOTO steps take their title from the step's code, or discover_3d
                // when the code is null, and their text is always empty.
                ConfigTargetInfo.GIF, ConfigTargetInfo.CENTER_PHOTO -> {
                    title = c_2.o(context, step.code ?: R.string.discover_3d)
                    text = ""
                }
                else -> throw IllegalArgumentException("Unsuported step type : " + step.type)
            }
            // Carries the chosen step, its texts, the index it was finally found at and the size
            // of the list built in this call.
            HelpStepContent(step, title, text, index, steps.size)
        }
    }

    /**
     * The static buildSteps only forwards to the builder it is given, so callers can pass the
     * instance from holder or any other builder.
     */
    companion object {
        /** The builder shared by the screens, made on first use. */
        @JvmField
        val holder: SharedHolder<HelpStepBuilder> = SharedHolder { HelpStepBuilder() }

        /** The content of step [index] for [builder] (see the member buildSteps). */
        @JvmStatic
        internal fun buildSteps(
            builder: HelpStepBuilder,
            context: Context,
            index: Int,
            stepsProvider: () -> List<ConfiguratorButton>
        ): HelpStepContent? = builder.buildSteps(context, index, stepsProvider)
    }
}

/**
 * A value made on first use by [initializer], which is dropped once it ran; callers read and set
 * [value] under the holder's lock.
 */
class SharedHolder<T : Any>(@JvmField var initializer: (() -> T)?) {
    /**
     * Volatile makes a value written by one thread visible to others that read it; the value stays
     * null until a caller runs initializer and stores the result.
     */
    @Volatile
    @JvmField
    var value: T? = null
}
