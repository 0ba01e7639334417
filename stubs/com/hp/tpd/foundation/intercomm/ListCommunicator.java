/*
 * Stand-in for the list service: the saved lists (a list's UID to its members' UIDs) of the data
 * file's "lists" section; an unknown list is refused with 404.
 */
package com.hp.tpd.foundation.intercomm;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.ObjectNotFoundException;
import com.hp.tpd.share.web.model.base.DeviceGet;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

public class ListCommunicator {
    private static Map<String, List<String>> lists = Collections.emptyMap();

    @SuppressWarnings("unchecked")
    public static void load(File dataFile) throws IOException {
        Map<String, List<String>> loaded = (Map<String, List<String>>) new ObjectMapper().readValue(dataFile, Map.class).get("lists");
        lists = loaded != null ? loaded : Collections.<String, List<String>>emptyMap();
    }

    /** The objects whose UIDs the saved list holds. */
    public static <T extends DeviceGet> List<T> getList(URI requestUri, String listUID, List<T> objects) throws BaseException {
        List<String> uids = lists.get(listUID);
        if (uids == null) {
            throw new ObjectNotFoundException("list " + listUID + " not found");
        }
        List<T> members = new ArrayList<T>();
        for (T object : objects) {
            if (uids.contains(object.getUID())) {
                members.add(object);
            }
        }
        return members;
    }
}
