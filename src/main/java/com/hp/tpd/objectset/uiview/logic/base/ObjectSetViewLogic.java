package com.hp.tpd.objectset.uiview.logic.base;

import com.hp.tpd.objectset.uiview.v1.model.ObjectSetViewV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;

import java.net.URI;
import java.util.List;

/**
 * Read-side contract for object sets, whose members are resolved into view objects of type T. Each
 * listing returns view wrappers that pair a set with its resolved members, with member capacities
 * in the requested unit. Listings are either global (all cached systems) or scoped to one system
 * by WWN. The two isExistingObjectSetName overloads differ only in scope. The first checks the
 * name system-wide. The second restricts the match to the set's domain. Both take the type as a
 * string naming the kind of member objects, and a name counts as taken only for a set of that
 * type.
 */
public interface ObjectSetViewLogic<T extends DeviceGet> {

	/**
	 * Returns a list of Object Sets known by all systems in the system cache
	 * that have caching enabled.
	 * 
	 * @param baseUri
	 *            Base URI of the application
	 * @param sessionToken
	 *            Authentication token
	 * @param capacityUnit
	 *            Units to use for capacity values in returned listing
	 * 
	 * @return List of ObjectSets
	 * @throws BaseException
	 */
	public List<ObjectSetViewV1<T>> getObjectSets(URI baseUri, String sessionToken, CapacityUnit capacityUnit)
			throws BaseException;

	/**
	 * Returns ObjectSet view representation for a single ObjectSet With known
	 * UID
	 * 
	 * @param baseUri
	 *            Base URI of application
	 * @param sessionToken
	 *            Authentication token
	 * 
	 * @param objectSetUID
	 *            ObjectSet UID to search for
	 * @param capacityUnit
	 *            Units to use for capacity values in returned listing
	 * @return ObjectSet
	 * @throws BaseException
	 */
	public ObjectSetViewV1<T> getObjectSetWithUID(URI baseUri, String sessionToken, String objectSetUID,
			CapacityUnit capacityUnit) throws BaseException;

	/**
	 * Returns all ObjectSets for a known system
	 * 
	 * @param baseUri
	 *            Base URI of application
	 * @param sessionToken
	 *            Authentication token
	 * @param systemWWN
	 *            WWN of system where the ObjectSets are created
	 * @param capacityUnit
	 *            Units to use for capacity values in returned listing
	 * @return List of ObjectSets
	 * @throws BaseException
	 */
	public List<ObjectSetViewV1<T>> getObjectSetWrappers(URI baseUri, String sessionToken, String systemWWN,
			CapacityUnit capacityUnit) throws BaseException;

	/**
	 * Returns a single ObjectSet with given uid for a known system
	 * 
	 * @param baseUri
	 *            Base URI of application
	 * @param sessionToken
	 *            Authentication token
	 * @param systemWWN
	 *            WWN of system where the ObjectSets are created
	 * @param objectSetUID
	 *            UID of object set
	 * @param capacityUnit
	 *            Units to use for capacity values in returned listing
	 * @return ObjectSet
	 * @throws BaseException
	 */
	public ObjectSetViewV1<T> getObjectSetWrapper(URI baseUri, String sessionToken, String systemWWN,
			String objectSetUID, CapacityUnit capacityUnit) throws BaseException;

	/**
	 * Checks for existence of a set with given name on given system
	 * 
	 * @param systemWWN
	 *            WWN of system
	 * @param name
	 *            Name of the object set to test
	 * @param objectSetType
	 *            Type of objects in objectset (VIRTUALVOLUMES,
	 *            VIRTUALCOPYVOLUMES, HOSTS, HOSTSETS, VOLUMESETS)
	 * @return True if the name is already in use by an object set
	 * @throws BaseException
	 */
	public boolean isExistingObjectSetName(String systemWWN, String name, String objectSetType) throws BaseException;

	/**
	 * Checks for existence of a set with given name on given system in a
	 * specific domain
	 * 
	 * @param systemWWN
	 *            WWN of system
	 * @param domainName
	 *            domain name of the object
	 * @param name
	 *            Name of the object set to test
	 * @param objectSetType
	 *            Type of objects in objectset (VIRTUALVOLUMES,
	 *            VIRTUALCOPYVOLUMES, HOSTS, HOSTSETS, VOLUMESETS)
	 * @return True if the name is already in use by an object set in this domain
	 * @throws BaseException
	 */
	public boolean isExistingObjectSetName(String systemWWN, String domainName, String name, String objectSetType)
			throws BaseException;
}
