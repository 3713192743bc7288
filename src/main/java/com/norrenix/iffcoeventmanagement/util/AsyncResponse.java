package com.norrenix.iffcoeventmanagement.util;

/**
 * interface for collecting async task response
 */

public interface AsyncResponse {
    /**
     * Receives the task result once it finishes; the implementer casts it to the expected type.
     */
    void postExecute(Object result);
}
