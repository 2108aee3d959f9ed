package selectionlist

/** Told when the user changed the selection of a list. */
interface SelectionListener {
    fun onSelectionChanged()
}
