package com.hp.tpd.share;

/**
 * An error that travels as an HTTP status, a message, and a message key with its arguments.
 */
public class BaseException extends Exception {
    private final int status;
    private String messageKey;
    private String[] arguments;

    public BaseException(String message, int status) {
        super(message);
        this.status = status;
    }

    public BaseException setExtendedErrorMessage(String messageKey, String[] arguments) {
        this.messageKey = messageKey;
        this.arguments = arguments;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public String[] getArguments() {
        return arguments;
    }
}
