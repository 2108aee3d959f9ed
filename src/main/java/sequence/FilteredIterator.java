package sequence;

import app.functions.Predicate;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The elements of a source that a predicate accepts. Each {@link #hasNext()} moves on to the next
 * accepted element and keeps it in {@link #current}, which {@link #next()} returns: callers may read
 * current right after hasNext, and call hasNext once per element.
 */
public final class FilteredIterator implements Iterator {
  public final Predicate predicate;
  private final Iterator source;
  /** The element the last hasNext found; null before the first call and after the end. */
  public Object current;
  private boolean found;

  public FilteredIterator(final Predicate predicate, final Iterator source) {
    this.predicate = predicate;
    this.source = source;
  }

  public FilteredIterator(final Predicate predicate, final Iterable source) {
    this(predicate, source.iterator());
  }

  @Override
  public boolean hasNext() {
    while (source.hasNext()) {
      final Object candidate = source.next();
      if (predicate.test(candidate)) {
        current = candidate;
        found = true;
        return true;
      }
    }
    current = null;
    found = false;
    return false;
  }

  @Override
  public Object next() {
    if (!found && !hasNext()) {
      throw new NoSuchElementException();
    }
    found = false;
    return current;
  }
}
