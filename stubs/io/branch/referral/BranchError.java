/*
 * Stand-in for Branch's BranchError.
 */
package io.branch.referral;

/**
 * Only a message is kept; Branch's BranchError also gives an error code through getErrorCode.
 */
public class BranchError {
    private final String message;

    BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
