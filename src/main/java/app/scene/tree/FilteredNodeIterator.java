/*
 * Walks a NodeList and those children that a KindDispatcher predicate accepts, level by level:
 * next removes the head of the deque, appends each accepted child to the tail and returns the
 * removed node. The static helpers report whether a node's model is unlocked, throwing
 * ClassCastException when that model is not a Furniture2.
 */
package app.scene.tree;

import app.room.Furniture2;
import app.visualization2.KindDispatcher;
import java.util.ArrayDeque;
import java.util.Iterator;
import app.functions.Predicate;

/**
 * Breadth-first visitor of a node and those descendants that pass the child filter.
 */
public final class FilteredNodeIterator implements Iterator<NodeList> {

  // Nodes waiting to be visited
  public final ArrayDeque<NodeList> stack = new ArrayDeque<>();

  public FilteredNodeIterator(NodeList top) {
    this.stack.add(top);
  }

  private static boolean isUnlocked(NodeList node) {
    return !((Furniture2) node.model).locked;
  }

  public static boolean isUnlockedNode(NodeList node) {
    return isUnlocked(node);
  }

  public final boolean hasNext() {
    return !this.stack.isEmpty();
  }

  @Override
  public NodeList next() {
    ArrayDeque<NodeList> arrayDeque = this.stack;
    // pop on an empty deque throws NoSuchElementException, so hasNext must be checked first.
    NodeList pop = arrayDeque.pop();
    Iterable iterable = pop.childrenSequence();
    Predicate predicate = new KindDispatcher(27);
    Iterator it = iterable.iterator();
    while (it.hasNext()) {
      Object child = it.next();
      if (predicate.test(child)) {
        arrayDeque.add((NodeList) child);
      }
    }
    return pop;
  }
}
