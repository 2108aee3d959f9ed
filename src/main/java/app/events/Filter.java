/*
 * Single-method predicate that the picking handlers implement to receive a pick event.
 */
package app.events;

public interface Filter {
  boolean accept(final Object o);
}
