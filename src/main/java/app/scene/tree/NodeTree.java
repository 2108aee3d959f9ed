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
 * Sequence of node paths: the root path first, then paths extended from it, level by level.
 */
public final class NodeTree implements Sequence {

  public NodeTree(NodeList node) {
    // The root path's previous is always null.
    this.root = NodePath.of(node);
  }

  public final NodePath root;

  @Override
  public final Object first(Predicate predicate) {
    return Sequences.find(predicate, this);
  }

  @Override
  public final Iterator iterator() {
    return new PathIterator(this.root);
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

  @Override
  public final Object reduce(Reducer reducer, Object obj) {
    return Folds.reduce(this, reducer, obj);
  }

  @Override
  public final Sequence map(Mapper mapper) {
    return new MappedSequence(mapper, this);
  }
}
