/*
 * Walks node paths level by level: next removes the head path, folds it into a fresh FlagSet of
 * nodes, appends one new NodePath per gathered node with the removed path as previous, and returns
 * the removed path. collectChildren adds to a given set each child of a node that a KindDispatcher
 * filter accepts; isLocked reads the lock flag of the node's Furniture2 model.
 */
package app.scene.tree;

import app.room.Furniture2;
import app.visualization2.KindDispatcher;
import app.collections.FlagSet;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;
import app.sequence.Sequences;
import app.functions.Predicate;

/**
 * Breadth-first visitor of node paths. Each visited path is extended with the nodes collected
 * from it.
 */
public final class PathIterator implements Iterator<NodePath> {

  // Paths waiting to be visited
  public final ArrayDeque<NodePath> stack = new ArrayDeque<>();

  public PathIterator(NodePath top) {
    this.stack.add(top);
  }

  private static boolean hasLock(NodeList node) {
    return ((Furniture2) node.model).locked;
  }

  public static boolean isLocked(NodeList node) {
    return hasLock(node);
  }

  private static FlagSet addChildren(FlagSet flagSet, NodeList node) {
    Iterable iterable = node.childrenSequence();
    Predicate predicate = new KindDispatcher(29);
    Iterator it = iterable.iterator();
    while (it.hasNext()) {
      Object child = it.next();
      if (predicate.test(child)) {
        flagSet.add((NodeList) child);
      }
    }
    return flagSet;
  }

  public static FlagSet collectChildren(FlagSet flagSet, NodeList node) {
    return addChildren(flagSet, node);
  }

  public final boolean hasNext() {
    return !this.stack.isEmpty();
  }

  @Override
  public NodePath next() {
    ArrayDeque<NodePath> arrayDeque = this.stack;
    NodePath pop = arrayDeque.pop();
    FlagSet flagSet = new FlagSet();
    // Folds over pop as a Sequence starting from the empty set; the KindDispatcher combiner
    // decides which nodes are gathered.
    flagSet =
        (FlagSet) Sequences.fold(pop, new KindDispatcher(28), flagSet);
    int i = 0;
    while (true) {
      int size = flagSet.size;
      if (i >= size) {
        return pop;
      }
      if (i >= size) {
        break;
      }
      NodeList child = (NodeList) flagSet.items[i];
      // Each new path points back to pop, so following previous from any visited path ends at the
      // root path.
      arrayDeque.add(new NodePath(pop, child));
      i++;
    }
    throw new NoSuchElementException("[InnerArrayIterator] : Out of bound next operation.");
  }
}
