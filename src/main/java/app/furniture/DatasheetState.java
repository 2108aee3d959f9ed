/*
 * Pop-up state of a datasheet fragment: HIDDEN, or ALBUM once DatasheetAlbumListener opened an
 * album.
 */
package app.furniture;

public enum DatasheetState {
    HIDDEN,
    ALBUM;
}
