/*
 * Walks a NodeList and its descendants level by level: each next takes the oldest pending node
 * from the head of the deque, appends to the tail the children its childrenSequence yields, and
 * returns it, so iteration ends once no pending node remains.
 */
package app.scene.tree;

import java.util.ArrayDeque;
import java.util.Iterator;
import sequence.FilteredIterator;

/**
 * Breadth-first visitor of a node and its descendants.
 */
public final class DepthFirstNodeIterator implements Iterator<NodeList> {

  // Nodes waiting to be visited
  public final ArrayDeque<NodeList> pending = new ArrayDeque<>();

  public DepthFirstNodeIterator(NodeList top) {
    this.pending.add(top);
  }

  public final boolean hasNext() {
    return !this.pending.isEmpty();
  }

  @Override
  public NodeList next() {
    ArrayDeque<NodeList> arrayDeque = this.pending;
    NodeList pop = arrayDeque.pop();
    Iterator it = pop.childrenSequence().iterator();
    while (true) {
      FilteredIterator filtered = (FilteredIterator) it;
      if (!filtered.hasNext()) {
        return pop;
      }
      arrayDeque.add((NodeList) filtered.current);
    }
  }
}
