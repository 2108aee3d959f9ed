package app.tables;

import storage.Connection;

/**
 * The local tags and their links to the tagged items (tables local_tag and local_tag_link), in
 * the local database that getDatabase gives.
 */
public interface LocalTagTable {
    Connection getDatabase();
}
