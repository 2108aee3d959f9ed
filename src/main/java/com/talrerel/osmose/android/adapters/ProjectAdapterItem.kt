package com.talrerel.osmose.android.adapters

import android.view.View
import com.bumptech.glide.Glide
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.enums.project.ProjectSorting
import com.talrerel.osmose.core.model.objects.runtime.ItemSorting
import com.talrerel.osmose.core.model.objects.runtime.LocalTag
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.core.model.utils.PriceUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import listitems.AbstractSpecialItem
import java.io.File

/**
 * A row of the saved projects list (date, customer, user, name, total price, product count and
 * photo, with its delete and open buttons), or a spacer row of the given height before or after
 * the projects.
 */
class ProjectAdapterItem : AbstractSpecialItem {
    private val adapter: PhotoSearchAdapter

    /** The project of the row; null for a spacer. */
    @JvmField
    val project: Project?

    constructor(adapter: PhotoSearchAdapter, project: Project) : super(ProjectOrder(project)) {
        this.adapter = adapter
        this.project = project
    }

    constructor(adapter: PhotoSearchAdapter, isFooter: Boolean, height: Int) : super(isFooter, height) {
        this.adapter = adapter
        this.project = null
    }

    override fun getLayoutResInternal(): Int = R.layout.item_project

    override fun createViewHolderInternal(adapter: FlexibleAdapter<IFlexible<*>>, view: View): FlexibleViewHolder? =
        ProjectViewHolder(view, adapter, false)

    override fun createEmptyViewHolderInternal(adapter: FlexibleAdapter<IFlexible<*>>, view: View): FlexibleViewHolder? =
        PlainViewHolder(view, adapter)

    override fun bindViewHolderInternal(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val project = project ?: return
        val row = holder as ProjectViewHolder
        row.dateView.text = com.bumptech.glide.d_2.K(project.getLastUpdateDate())
        row.customerView.text = tagName(project, LocalTag.ProjectTagCategory.CUSTOMER_NAME)
        row.loginView.text = tagName(project, LocalTag.ProjectTagCategory.USER_LOGIN)
        row.nameView.text = project.name()
        val configurations = project.basicConfigurations()
        row.productCountView.text = configurations.size.toString()
        // Without a product or a price, no total is shown.
        val total = project.price()
        row.totalPriceView.text = if (configurations.isEmpty() || total.signum() == 0) {
            ""
        } else {
            PriceUtils.priceAsString(configurations.first().catalog(), total)
        }
        val photo = project.photo()
        if (photo != null && File(photo).exists()) {
            Glide.with(row.photoView).load(File(photo)).into(row.photoView)
        } else {
            Glide.with(row.photoView).clear(row.photoView)
            row.photoView.setImageResource(R.drawable.placeholder_no_photo)
        }
        row.removeButton.setOnClickListener(ProjectClickListener(this.adapter, project, position, 0))
        row.visualizeButton.setOnClickListener(ProjectClickListener(this.adapter, project, position, 1))
    }

    private fun tagName(project: Project, category: LocalTag.ProjectTagCategory): String =
        project.tagsOfCategory(category).firstOrNull()?.name() ?: ""
}

/**
 * The place of a project in the list (the adapter sorts the rows by it): the chosen project
 * sorting (ItemSorting), as the store orders its search; a row is the same row while its project id
 * is.
 */
private class ProjectOrder(private val project: Project) : Comparable<ProjectOrder> {
    override fun compareTo(other: ProjectOrder): Int {
        val sorting = ItemSorting.projectSorting()
        val order = when (sorting) {
            ProjectSorting.DATE, ProjectSorting.DATE_INVERSED ->
                compareValues(project.getLastUpdateDate(), other.project.getLastUpdateDate())
            ProjectSorting.NAME, ProjectSorting.NAME_INVERSED ->
                String.CASE_INSENSITIVE_ORDER.compare(project.name() ?: "", other.project.name() ?: "")
            else -> project.price().compareTo(other.project.price())
        }.takeIf { it != 0 } ?: project.id().compareTo(other.project.id())
        return when (sorting) {
            ProjectSorting.DATE, ProjectSorting.NAME, ProjectSorting.PRICE -> order
            else -> -order
        }
    }

    override fun equals(other: Any?): Boolean = other is ProjectOrder && other.project.id() == project.id()

    override fun hashCode(): Int = project.id().hashCode()
}
