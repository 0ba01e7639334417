/*
 * Stand-in for the storage array's API (the device): the in-memory array. Its systems, domains,
 * hosts, volumes, sets and VLUN templates are loaded from a JSON data file (stubs/objectset-data.json,
 * laid out as the README says); the object set manager changes its sets.
 */
package com.tpd.inform.datastore;

import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.host.TPDHost;
import com.tpd.inform.data.objset.TPDObjectSet;
import com.tpd.inform.data.provisioning.TPDVlun;
import com.tpd.inform.data.provisioning.TPDVolume;
import com.tpd.inform.data.user.TPDDomain;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonDeserialize;

public class TPDDataStore {
    private static TPDDataStore instance = new TPDDataStore();

    public List<TPDStorageArray> systems = new ArrayList<TPDStorageArray>();
    public List<TPDDomain> domains = new ArrayList<TPDDomain>();
    public List<TPDHost> hosts = new ArrayList<TPDHost>();
    public List<TPDVolume> volumes = new ArrayList<TPDVolume>();
    @JsonDeserialize(as = CopyOnWriteArrayList.class)
    public List<TPDObjectSet> sets = new CopyOnWriteArrayList<TPDObjectSet>();
    public List<TPDVlun> vluns = new ArrayList<TPDVlun>();

    public static TPDDataStore getInstance() {
        return instance;
    }

    /** Replaces the array with the one the data file holds; its other sections are left to their services. */
    public static void load(File dataFile) throws IOException {
        instance = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(dataFile, TPDDataStore.class);
    }

    /** Every object the array holds but its systems. */
    public List<TPDBaseObject> getObjects() {
        List<TPDBaseObject> objects = new ArrayList<TPDBaseObject>(domains);
        objects.addAll(hosts);
        objects.addAll(volumes);
        objects.addAll(sets);
        objects.addAll(vluns);
        return objects;
    }

    /** The UIDs of the objects of that class on that system that bear the names, in the names' order. */
    public List<String> getUIDsByNames(Class<? extends TPDBaseObject> cls, String arrayUID, List<String> names) {
        List<String> uids = new ArrayList<String>();
        for (String name : names) {
            for (TPDBaseObject object : getObjects()) {
                if (cls.isInstance(object) && object.getArrayUID().equals(arrayUID) && object.getName().equals(name)) {
                    uids.add(object.getUID());
                }
            }
        }
        return uids;
    }
}
