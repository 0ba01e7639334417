/*
 * Stand-in for the storage array's API (the device): the array refused an operation.
 */
package com.tpd.inform.data.exception;

public class TPDException extends Exception {
    public TPDException(String message) {
        super(message);
    }
}
