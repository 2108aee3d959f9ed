/*
 * Describes one row of a content list, either a category child or a footer link or text, and gives
 * it an order and an identity. Rows sort by content type first, then by child or by text, while
 * equality and hashing look only at type and child.
 */
package com.talrerel.osmose.android.adapters

import com.talrerel.osmose.core.model.objects.server.CategoryChild
import y5.HashUtils
import java.io.Serializable

class ContentItem(
    val contentType: ContentType,
    val text: String? = null,
    val link: String? = null,
    val caption: String? = null,
    val categoryChild: CategoryChild? = null,
) : Comparable<ContentItem>, Serializable {
    override fun compareTo(other: ContentItem): Int {
        var comparison = contentType.compareTo(other.contentType)
        if (comparison != 0) {
            return comparison
        }
        when (contentType) {
            // Category children compare by their child and footer rows by their text; both use !!,
            // so a row of that type must carry the matching value, and any other type throws.
            ContentType.CATEGORY_CHILD -> comparison = categoryChild!!.compareTo(other.categoryChild)
            ContentType.FOOTER_LINK, ContentType.FOOTER_TEXT -> comparison = text!!.compareTo(other.text!!)
            else -> throw NoWhenBranchMatchedException()
        }
        return comparison
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ContentItem) {
            return false
        }
        if (other.contentType != contentType) {
            return false
        }
        if (other.categoryChild != categoryChild) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var hash = 0
        hash = HashUtils.combine(hash, contentType)
        hash = HashUtils.combine(hash, categoryChild)
        return hash
    }
}
