/*
 * Stand-in for the Branch SDK's BranchError (io.branch, served by no registry): the error a
 * session callback may receive. The stand-in Branch never fails, so it makes none; the type is
 * here because the session callback names it.
 */
package io.branch.referral;

public class BranchError {

    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
