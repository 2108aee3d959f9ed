package reflect

import javamodel.JavaType

/**
 * A Java type read by reflection from a loaded class.
 */
interface ReflectJavaType : JavaType {
    /** True for a generic class used without type arguments. */
    fun isRaw(): Boolean
}
