package app.generator

import com.talrerel.osmose.core.model.objects.server.Document

/**
 * Orders 3D model documents by their position; a model without a position goes after those that
 * have one, and equal positions keep their order (the sort is stable).
 */
class ModelComparator : Comparator<Document> {
    override fun compare(a: Document, b: Document): Int =
        compareValues(a.position() ?: Int.MAX_VALUE, b.position() ?: Int.MAX_VALUE)
}
