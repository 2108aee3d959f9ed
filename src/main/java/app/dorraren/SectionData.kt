package app.dorraren

/** One section of a chooser (its categories and items for one instance group). */
typealias SectionData = ChooserItemList

/** The product family a chooser section lists: accessories, shades or themes. */
typealias ProductCategory = ChooserCategory
