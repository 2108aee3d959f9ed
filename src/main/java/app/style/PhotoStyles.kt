package app.style

import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.Category
import y5.PhotoStyle

/**
 * The photo style of [category]'s children in [catalog]: the category's own style, or the
 * catalogue's category style when the category has none or follows its parent's policy.
 */
fun resolvePhotoStyle(catalog: Catalog, category: Category?): PhotoStyle {
    val own = category?.photoStyle()
    return if (own == null || own == PhotoStyle.PARENT_POLICY) catalog.categoryPhotoStyle() else own
}
