package showcase

/**
 * The view content holder, under the name some screens use.
 */
typealias ItemAdapter<T> = ViewContentHolder<T>
