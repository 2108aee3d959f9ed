package com.talrerel.osmose.android.activities.fragments.visualization

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.documents.imageUrl
import app.visualization.CategoryClickListener
import app.visualization.HideToolbox
import app.visualization.MaterialChooserHolder
import app.visualization.ShadeCategorySecondTextProvider
import app.visualization.ShadeSecondCountGetter
import com.bumptech.glide.Glide
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageView
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.ConfigurationViewCategoryChooser
import com.talrerel.osmose.core.model.objects.server.parts.categories.ShadeCategory

/**
 * The configurator's material chooser: the two shade categories of the catalogue, the selected one
 * marked; a tap on one selects it (its shades are then offered) and closes the chooser.
 */
class ToolShadeCategoryChooser : BaseFragment<MaterialChooserHolder>() {

    /** The chooser shown, as the configurator's banner gave it. */
    private val chooser: ConfigurationViewCategoryChooser by lazy {
        val arguments = requireArguments()
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializable(CHOOSER_KEY, ConfigurationViewCategoryChooser::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializable(CHOOSER_KEY) as ConfigurationViewCategoryChooser?
        })!!
    }

    override fun createViewContent(root: View): MaterialChooserHolder = MaterialChooserHolder(root)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateView(inflater, container, savedInstanceState, R.layout.fragment_shade_category_chooser)
        runOnViewReady { showChooser(it) }
        return view
    }

    private fun showChooser(holder: MaterialChooserHolder) {
        // The banner's title over the two choices, the selected category's name under it.
        (holder.backButton.value as TextView?)?.text = chooser.title()
        (holder.subtitleView.value as TextView).text = chooser.name()
        (holder.closeButton.value as View).setOnClickListener { HideToolbox.invoke() }
        showCategory(
            chooser.firstCategory(),
            holder.progressView.value as View,
            holder.headerView.value as TalrerelImageView,
            holder.footerView.value as TextView,
            holder.imageView.value as TextView,
            0,
        )
        showCategory(
            chooser.secondCategory(),
            holder.bottomBarBackground.value as View,
            holder.actionView.value as TalrerelImageView,
            ShadeCategorySecondTextProvider(holder).invoke(),
            ShadeSecondCountGetter(holder).invoke(),
            1,
        )
    }

    /**
     * One choice: the category's photo and name, marked when it is the selected one; a tap
     * selects it ([index] 0 for the first category, 1 for the second).
     */
    private fun showCategory(
        category: ShadeCategory,
        layout: View,
        image: TalrerelImageView,
        name: TextView,
        count: TextView,
        index: Int,
    ) {
        name.text = category.name()
        layout.isSelected = category.name() == chooser.name()
        layout.setOnClickListener(CategoryClickListener(chooser, index))
        // No count of the category's shades is known here.
        count.visibility = View.GONE
        val url = category.photo()?.asDocument()?.imageUrl()
        if (url != null) {
            image.set(
                ui.GlideHelper.applyPhotoStyle(
                    Glide.with(image).load(url), image, category.photoStyle(), false, 0, 24, null
                )
            )
        } else {
            image.setImageDrawable(null)
        }
    }

    companion object {
        const val CHOOSER_KEY = "tool_shade_category_chooser_item_key"
    }
}
