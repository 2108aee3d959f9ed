/*
 * Two filter modes, ALL and CART, carrying no data.
 */
package app.events2;

public enum CartFilter {
  ALL,
  CART,
}
