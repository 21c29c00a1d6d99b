/*
 * OAID source that reports support and delivers its result to an IGetter.
 */
package com.qw7277.sdk.utils.oaid;

public interface IOAID {
    boolean supported();

    void doGet(IGetter listener);
}
