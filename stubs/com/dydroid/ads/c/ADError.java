// Stand-in for the feed ad SDK's ADError (outside code, not served by any registry).
package com.dydroid.ads.c;

public class ADError {

    private final int code;
    private final String message;

    public ADError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
