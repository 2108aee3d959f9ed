package app.callbacks

import com.talrerel.osmose.core.model.enums.project.ProjectSorting

/**
 * The screen that opens the sort dialog: it names each sorting, and the dialog matches the chosen
 * label back to its sorting.
 */
interface SortHost {
    fun getSortLabel(sorting: ProjectSorting): String
}
