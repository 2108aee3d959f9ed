/*
 * Wraps a root NodeList in a one-node NodePath and exposes, as a Sequence, the paths PathIterator
 * produces from it: the root path first, then, level by level, paths each extended by one node.
 * first, any, contains, filter, map and reduce all run over those paths, so predicates and mappers
 * receive NodePath objects rather than NodeLists.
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

public final class NodeTree implements Sequence {

  public NodeTree(NodeList node) {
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
    return new FilteredIterable(predicate, this);
  }

  @Override
  public final Object reduce(Combiner reducer, Object obj) {
    return Sequences.fold(this, reducer, obj);
  }

  @Override
  public final Sequence map(Mapper mapper) {
    return new MappedIterable(mapper, this);
  }
}
