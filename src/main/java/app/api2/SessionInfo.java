/*
 * Immutable pair of a session token and a service URL with value equality: equals compares both
 * strings null-safely, and hashCode combines their hashes with the factor 31.
 */
package app.api2;

import text.TextFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class SessionInfo {
    public final String sessionToken;
    public final String serviceUrl;

    public final String toString() {
        return TextFormatter.appendToString(new StringBuilder("SessionInfo(sessionToken=").append(this.sessionToken).append(", serviceUrl="), this.serviceUrl, ')');
    }

    public SessionInfo(String sessionToken, String serviceUrl) {
        this.sessionToken = sessionToken;
        this.serviceUrl = serviceUrl;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) obj;
        if (!Intrinsics.areEqual(this.sessionToken, sessionInfo.sessionToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceUrl, sessionInfo.serviceUrl)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // For token "a" and URL "b": 97 * 31 + 98 = 3105.
        return (this.sessionToken.hashCode() * 31) + this.serviceUrl.hashCode();
    }
}
