/*
 * Stand-in for the storage array's API: the operations a session may be allowed.
 */
package com.tpd.inform.api;

public enum TPDOperation {
    HOST_SET_CREATE,
    HOST_SET_REMOVE
}
