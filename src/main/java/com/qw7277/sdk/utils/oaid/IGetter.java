/*
 * Callback that receives either the obtained OAID or the retrieval error.
 */
package com.qw7277.sdk.utils.oaid;

public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
