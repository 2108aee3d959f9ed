package l3;

import java.io.Serializable;

/**
 * One catalogue the logged-in account may open on behalf of a secondary user: its name and photo,
 * and the id of the user it opens as (null when the account opens it itself).
 */
public final class CatalogAccess implements Serializable {
    public final String name;
    public final String photoUrl;
    public final String userId;

    public CatalogAccess(String name, String photoUrl, String userId) {
        this.name = name;
        this.photoUrl = photoUrl;
        this.userId = userId;
    }
}
