package app.dorraren

/**
 * A chooser's content: its sections ([sourceItems]) and the search items found for them
 * ([searchItems]), nothing selected yet.
 */
fun ChooserResult(sourceItems: MutableList<Any?>, searchItems: MutableList<Any?>): SearchState =
    SearchState(ArrayList(sourceItems), searchItems)
