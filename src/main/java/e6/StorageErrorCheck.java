package e6;

import java.io.IOException;

import exceptions.NotEnoughSpaceException;

/**
 * Tells storage failures apart from other load errors.
 */
public final class StorageErrorCheck {
    private StorageErrorCheck() {
    }

    /**
     * True when throwable or one of its causes says the device ran out of storage: a
     * NoStorageSpaceException, or an IOException whose message holds ENOSPC.
     */
    public static boolean isNotEnoughSpace(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t instanceof NotEnoughSpaceException) {
                return true;
            }
            if (t instanceof IOException && t.getMessage() != null && t.getMessage().contains("ENOSPC")) {
                return true;
            }
        }
        return false;
    }
}
