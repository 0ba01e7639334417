/*
 * Signals a missing object; BaseExceptionMapper answers it with status 404.
 */
package com.hp.tpd.share.web;

import com.hp.tpd.share.BaseException;

public class ObjectNotFoundException extends BaseException {
    public ObjectNotFoundException(String message) {
        super(message, 404);
    }
}
