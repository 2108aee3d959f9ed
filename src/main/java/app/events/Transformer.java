/*
 * Contract for mapping one object to another object.
 */
package app.events;

public interface Transformer {
  Object transform(final Object object);
}
