/*
 * Stand-in for the session service's data of the current request: every session takes the extra
 * fields (the links).
 */
package com.hp.tpd.share.resteasy.filters;

public enum ClientSessionDataStore {
    INSTANCE;

    public SessionData getSessionData() {
        return new SessionData();
    }

    public static class SessionData {
        public boolean getNoExtraFields() {
            return false;
        }
    }
}
