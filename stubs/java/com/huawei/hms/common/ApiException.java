/* Stand-in for HMS's ApiException (not served here): the checked error of the HMS calls. */
package com.huawei.hms.common;

public class ApiException extends Exception {
    /**
     * Built from a message here; the library's ApiException is built from a Status and offers
     * getStatusCode.
     */
    public ApiException(String message) {
        super(message);
    }
}
