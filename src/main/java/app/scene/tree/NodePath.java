/*
 * Links a NodeList to the path that led to it; the static of builds a root path whose previous is
 * null. As a Sequence it does not walk back along previous: its iterator visits the node and those
 * descendants that FilteredNodeIterator accepts, and first, any, contains, filter, map and reduce
 * all run over that walk.
 */
package app.scene.tree;

import java.util.Iterator;
import app.sequence.FilteredIterable;
import app.sequence.MappedIterable;
import app.functions.Mapper;
import app.functions.Predicate;
import app.functions.Combiner;
import sequence.Sequence;
import app.sequence.Sequences;

public final class NodePath implements Sequence {

  public static NodePath of(NodeList node) {
    return new NodePath(null, node);
  }

  public NodePath(
      NodePath previous,
      NodeList node
  ) {
    this.node = node;
    // None of this class's own methods read previous.
    this.previous = previous;
  }

  public final NodePath previous;
  public final NodeList node;

  @Override
  public final Object first(Predicate predicate) {
    return Sequences.find(predicate, this);
  }

  @Override
  public final Iterator iterator() {
    return new FilteredNodeIterator(this.node);
  }

  @Override
  public final boolean any(Predicate predicate) {
    return first(predicate) != null;
  }

  @Override
  public final boolean contains(Object obj) {
    return Sequences.contains(this, obj);
  }

  @Override
  public final Sequence filter(Predicate predicate) {
    return new FilteredIterable(predicate, this);
  }

  @Override public final Object reduce(Combiner reducer, Object obj) {
    return Sequences.fold(this, reducer, obj);
  }

  @Override
  public final Sequence map(Mapper mapper) {
    return new MappedIterable(mapper, this);
  }
}
