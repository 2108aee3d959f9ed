package filters

import li.v2_2
import vg.p1_2
import vg.q1_2

// True when the declaration reached through y0().j() is a p1_2 or a q1_2.
object PartOrAssemblyFilter : (v2_2) -> Boolean {
  /**
   * A null parent, or a parent of any other type, gives false.
   */
  override fun invoke(o: v2_2) =
    o
      .y0()
      .j()
      .let { parent -> parent != null && (parent is p1_2 || parent is q1_2) }
}
