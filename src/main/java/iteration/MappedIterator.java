package iteration;

import app.functions.Mapper;
import app.functions.Predicate;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The elements of a source iterator, each mapped when it is read. When a filter is given, only the
 * source elements it accepts are mapped; the others are skipped.
 */
public final class MappedIterator implements Iterator {
  private final Iterator source;
  private final Mapper mapper;
  /** Null to map every element. */
  private final Predicate filter;
  private Object pending;
  private boolean ready;

  public MappedIterator(final Iterator source, final Mapper mapper, final Predicate filter) {
    this.source = source;
    this.mapper = mapper;
    this.filter = filter;
  }

  @Override
  public boolean hasNext() {
    while (!ready && source.hasNext()) {
      final Object candidate = source.next();
      if (filter == null || filter.test(candidate)) {
        pending = candidate;
        ready = true;
      }
    }
    return ready;
  }

  @Override
  public Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    ready = false;
    final Object element = pending;
    pending = null;
    return mapper.apply(element);
  }
}
