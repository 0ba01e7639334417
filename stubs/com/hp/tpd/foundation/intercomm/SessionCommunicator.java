/*
 * Stand-in for the sign-in and session service: any non-empty Authorization token is a session
 * that may do everything on every domain; no token is refused with 401.
 */
package com.hp.tpd.foundation.intercomm;

import com.hp.tpd.share.BaseException;
import com.tpd.inform.api.TPDOperation;
import com.tpd.inform.data.user.TPDDomain;
import com.tpd.inform.datastore.TPDDataStore;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class SessionCommunicator {

    public static boolean isOperationAuthorized(URI baseUri, String sessionToken, TPDOperation operation) throws BaseException {
        checkSession(sessionToken);
        return true;
    }

    public static void checkUserPermissions(URI baseUri, String sessionToken, String systemWWN, String domainName,
            TPDOperation operation, String objectName) throws BaseException {
        checkSession(sessionToken);
    }

    /** The names of every domain of the system. */
    public static Set<String> getAccessibleDomains(URI baseUri, String sessionToken, String systemUID) throws BaseException {
        checkSession(sessionToken);
        Set<String> domains = new HashSet<String>();
        for (TPDDomain domain : TPDDataStore.getInstance().domains) {
            if (domain.getArrayUID().equals(systemUID)) {
                domains.add(domain.getName());
            }
        }
        return domains;
    }

    private static void checkSession(String sessionToken) throws BaseException {
        if (StringUtils.isEmpty(sessionToken)) {
            throw new BaseException("no session", 401);
        }
    }
}
