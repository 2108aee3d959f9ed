/*
 * Represents a room-tree node that wraps a RoomObj and keeps a fixed number of child slots, any of
 * which may be null. Children are read through childrenSequence, which filters the slot list;
 * iterating the node itself walks it and its descendants through DepthFirstNodeIterator, and
 * first, filter, map, reduce, any and contains all build on that walk. addAccessoryAt empties one
 * slot and puts the matching marker back into add-accessory mode.
 */
package app.scene.tree;

import app.catalog2.DispatchAdapter;
import app.room.Furniture2;
import app.room.RoomObj;
import app.visualization2.KindDispatcher;
import app.collections.FlagSet;
import java.util.Iterator;
import poi.AccessoryMode;
import poi.ObjectHandle;
import app.sequence.FilteredIterable;
import app.sequence.MappedIterable;
import app.functions.Mapper;
import app.functions.Predicate;
import app.functions.Combiner;
import sequence.Sequence;
import app.sequence.Sequences;

public final class NodeList implements Sequence {

  public NodeList(RoomObj roomObj, int i) {
    super();
    this.model = roomObj;
    this.element = roomObj;
    this.children = new FlagSet(i);
    // Adds i null entries so every index from 0 to i-1 can later be read or replaced; i = 3 gives
    // three empty slots.
    for (int i2 = 0; i2 < i; i2++) {
      this.children.add(null);
    }
  }

  private static boolean containsNode(NodeList node, ObjectHandle objectHandle) {
    return objectHandle.spec.ids.contains(((Furniture2) node.model).id);
  }

  public static boolean matches(NodeList node, ObjectHandle objectHandle) {
    return containsNode(node, objectHandle);
  }

  public final RoomObj model;
  /** The model, under the name the dimension displays read it by. */
  public final RoomObj element;
  public final FlagSet children;

  public final FilteredIterable childrenSequence() {
    KindDispatcher kindDispatcher = new KindDispatcher(26);
    FlagSet flagSet = this.children;
    return new FilteredIterable(kindDispatcher, flagSet);
  }

  /**
   * Clears slot i; when it held a node, finds the first of the model's markers that
   * DispatchAdapter matches for that node, detaches its accessory, re-applies its current position
   * with false unless com.bumptech.glide.e.c is set, switches it to ADD_ACCESSORY and flags it
   * changed. An empty slot only gets cleared again.
   */
  public final void addAccessoryAt(int i) {
    FlagSet flagSet = this.children;
    NodeList next = (NodeList) flagSet.get(i);
    flagSet.set(i, null);
    if (next != null) {
      FlagSet obj = this.model.collectMarkers();
      ObjectHandle objectHandle = (ObjectHandle) Sequences.find(new DispatchAdapter(3, next), obj);
      if (objectHandle != null) {
        objectHandle.accessory = null;
        if (!com.bumptech.glide.e.c) {
          objectHandle.setPosition(objectHandle.getPosition(), false);
        }
        objectHandle.setMode(AccessoryMode.ADD_ACCESSORY);
        objectHandle.changed = true;
      }
    }
  }

  public static boolean isPresent(NodeList node) {
    return hasValue(node);
  }

  private static boolean hasValue(NodeList node) {
    return node != null;
  }

  @Override public final Object first(Predicate predicate) {
    return Sequences.find(predicate, this);
  }

  @Override public final Iterator iterator() {
    return new DepthFirstNodeIterator(this);
  }

  @Override public final Sequence filter(Predicate predicate) {
    return new FilteredIterable(predicate, this);
  }

  @Override public final Object reduce(Combiner reducer, Object obj) {
    return Sequences.fold(this, reducer, obj);
  }

  public final boolean any(Predicate predicate) {
    return first(predicate) != null;
  }

  public final boolean contains(Object obj) {
    return Sequences.contains(this, obj);
  }

  public final Sequence map(Mapper mapper) {
    return new MappedIterable(mapper, this);
  }
}
