// Stand-in for the ToBid/WindMill mediation SDK's error com.windmill.sdk.WindMillError.
package com.windmill.sdk;

public class WindMillError {
    public final int errorCode;
    public final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
