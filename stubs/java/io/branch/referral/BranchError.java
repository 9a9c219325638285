// Stand-in for the Branch deep-link SDK (not served by any registry): the error a session reports.
package io.branch.referral;

public class BranchError {

    private final String message;
    private final int code;

    public BranchError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return code;
    }

    @Override
    public String toString() {
        return message;
    }
}
