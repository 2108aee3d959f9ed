package app.scene.tree;

import java.util.Iterator;
import sequence.FilteredSequence;
import sequence.Folds;
import sequence.MappedSequence;
import sequence.Mapper;
import sequence.Predicate;
import sequence.Reducer;
import sequence.Sequence;
import sequence.Sequences;

/**
 * A node plus the path that led to it; of gives a path whose previous is null.
 */
public final class NodePath implements Sequence {

  public static NodePath of(NodeList node) {
    return new NodePath(null, node);
  }

  public NodePath(
      NodePath previous,
      NodeList node
  ) {
    this.node = node;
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
    // Covers this path's node and its descendants that pass the child filter, but not the nodes
    // reached through previous.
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
    return new FilteredSequence(predicate, this);
  }

  @Override public final Object reduce(Reducer reducer, Object obj) {
    return Folds.reduce(this, reducer, obj);
  }

  @Override
  public final Sequence map(Mapper mapper) {
    return new MappedSequence(mapper, this);
  }
}
