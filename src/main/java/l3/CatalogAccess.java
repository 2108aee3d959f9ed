package l3;

import java.io.Serializable;

/**
 * One catalogue the logged-in account may open on behalf of a secondary user: its name and photo,
 * and the id of the user it opens as (null when the account opens it itself).
 */
public final class CatalogAccess implements Serializable, Comparable<CatalogAccess> {
    public final String name;
    public final String photoUrl;
    public final String userId;

    public CatalogAccess(String name, String photoUrl, String userId) {
        this.name = name;
        this.photoUrl = photoUrl;
        this.userId = userId;
    }

    /** The access as the server's catalog_accesses call lists it (name, photo_url, user_id). */
    public CatalogAccess(app.sqlquery.ValueMap values) {
        this(values.getString("name"), values.getNonBlankString("photo_url"), values.getNonBlankString("user_id"));
    }

    /**
     * Accesses list by name, ignoring case (a missing name first), then by user id (the account's
     * own access, without one, first).
     */
    @Override
    public int compareTo(CatalogAccess other) {
        String mine = name != null ? name : "";
        String theirs = other.name != null ? other.name : "";
        int byName = String.CASE_INSENSITIVE_ORDER.compare(mine, theirs);
        if (byName != 0) {
            return byName;
        }
        String myUser = userId != null ? userId : "";
        String theirUser = other.userId != null ? other.userId : "";
        return myUser.compareTo(theirUser);
    }
}
