/*
 * Wraps java.util.logging: getLogger makes a new wrapper around the logger named by the class, and
 * debug logs at FINE, shown only where that level is enabled.
 */
package com.hp.tpd.share.logger;

import java.util.logging.Level;

/**
 * The program's logger, handed on to java.util.logging.
 */
public class Logger {
    private final java.util.logging.Logger logger;

    private Logger(java.util.logging.Logger logger) {
        this.logger = logger;
    }

    public static Logger getLogger(Class<?> cls) {
        return new Logger(java.util.logging.Logger.getLogger(cls.getName()));
    }

    public void debug(String message) {
        logger.log(Level.FINE, message);
    }
}
