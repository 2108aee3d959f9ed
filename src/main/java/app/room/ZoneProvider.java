package app.room;

/**
 * A child of a room that holds zones: the ids of the zones that accessories can be placed in.
 */
public interface ZoneProvider {
    Iterable getZoneIds();
}
