/*
 * Unchecked exception for OAID failures, built from a message or a cause.
 */
package com.qw7277.sdk.utils.oaid;

public final class OAIDException extends RuntimeException {

    public OAIDException(String message) {
        super(message);
    }

    public OAIDException(Throwable cause) {
        super(cause);
    }
}
