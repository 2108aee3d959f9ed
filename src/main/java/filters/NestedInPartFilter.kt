package filters

import li.v2_2
import vg.p1_2
import vg.q1_2

// True when the declaration reached through y0().j() is a q1_2 whose own j() is a p1_2.
object NestedInPartFilter : (v2_2) -> Boolean {
  /**
   * A null parent, or any parent that is not a q1_2, gives false.
   */
  override fun invoke(o: v2_2) =
    o
      .y0()
      .j()
      .let { parent ->
        parent != null && parent is q1_2 && parent.j() is p1_2
      }
}
