package toolbar;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** The nodes of a toolbar tree, depth first, the root first and children in order. */
public final class ToolbarNodeIterator implements Iterator<ToolbarNode> {
  private final ArrayDeque<ToolbarNode> pending = new ArrayDeque<>();

  public ToolbarNodeIterator(final ToolbarNode root) {
    if (root != null) {
      pending.push(root);
    }
  }

  @Override
  public boolean hasNext() {
    return !pending.isEmpty();
  }

  @Override
  public ToolbarNode next() {
    if (pending.isEmpty()) {
      throw new NoSuchElementException();
    }
    final ToolbarNode node = pending.pop();
    for (int i = node.children.size() - 1; i >= 0; i--) {
      pending.push(node.children.get(i));
    }
    return node;
  }
}
