/*
 * Marker interface; every member comes from SearchFormHost, unchanged here.
 */
package app.search;

public interface SearchForm extends SearchFormHost {}
