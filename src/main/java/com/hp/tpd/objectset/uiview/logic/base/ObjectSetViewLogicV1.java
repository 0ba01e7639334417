package com.hp.tpd.objectset.uiview.logic.base;

import com.hp.tpd.foundation.util.GetApiObjects;
import com.hp.tpd.logic.util.SystemUtil;
import com.hp.tpd.objectset.intercomm.ObjectSetCommunicator;
import com.hp.tpd.objectset.uiview.v1.model.ObjectSetViewV1;
import com.hp.tpd.objectset.uiview.v1.wrapper.ObjectSetViewWrapperV1;
import com.hp.tpd.objectset.web.v1.model.ObjectSetV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.share.web.ObjectNotFoundException;
import com.hp.tpd.share.web.model.base.DeviceGet;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.hp.tpd.share.web.wrappers.util.WrapperUtil;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.base.TPDBaseObject;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.objset.TPDObjectSetType;
import com.tpd.inform.util.TPDStringUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class ObjectSetViewLogicV1<T extends DeviceGet> implements
		ObjectSetViewLogic<T> {

	/**
	 * Forwarded as the setType query value, so listings contain only this subclass's set type.
	 */
	protected abstract String getObjectSetType();

	protected abstract GetApiObjects getApiObjects(CapacityUnit capacityUnit);

	/**
	 * Must throw ObjectNotFoundException for an unknown member, so that getMemberObjects skips it.
	 * Any other BaseException aborts the whole listing.
	 */
	protected abstract T getWrapperByName(URI baseUri, String sessionToken,
			String storageSystemWWN, String memberName,	CapacityUnit capacityUnit) throws BaseException;

	/**
	 * Returns a list of Object Sets known by all systems in the system cache
	 * that have caching enabled
	 * 
	 * @param baseUri
	 *            Base URI of the application
	 * @param sessionToken
	 *            Authentication token
	 * @param capacityUnit
	 *            Units to use for capacity values in returned listing
	 * @return List of ObjectSets
	 * @throws BaseException
	 */
	@Override
	public List<ObjectSetViewV1<T>> getObjectSets(URI baseUri,
			String sessionToken, CapacityUnit capacityUnit) throws BaseException {
		List<ObjectSetV1> objectSets = ObjectSetCommunicator.getObjectSets(
				baseUri, sessionToken, getObjectSetType());
		return createViewWrappers(baseUri, sessionToken, objectSets,
				capacityUnit);
	}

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
	@Override
	public ObjectSetViewV1<T> getObjectSetWithUID(URI baseUri,
			String sessionToken, String objectSetUID, CapacityUnit capacityUnit)
			throws BaseException {
		// Built with no type filter, so a UID of any set type is found, within the session's
		// accessible domains.
		ObjectSetV1 objectSet = new GetObjectSetApiObjects(null)
				.getWrapperWithUID(baseUri, sessionToken, objectSetUID);
		return new ObjectSetViewWrapperV1<T>(objectSet, getMemberObjects(
				baseUri, sessionToken, objectSet, capacityUnit));
	}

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
	@Override
	public List<ObjectSetViewV1<T>> getObjectSetWrappers(URI baseUri,
			String sessionToken, String systemWWN, CapacityUnit capacityUnit)
			throws BaseException {
		List<ObjectSetV1> objectSets = ObjectSetCommunicator.getObjectSets(
				baseUri, sessionToken, systemWWN, getObjectSetType());
		return createViewWrappers(baseUri, sessionToken, objectSets,
				capacityUnit);
	}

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
	@Override
	public ObjectSetViewV1<T> getObjectSetWrapper(URI baseUri,
			String sessionToken, String systemWWN, String objectSetUID,
			CapacityUnit capacityUnit) throws BaseException {
		ObjectSetV1 objectSet = ObjectSetCommunicator.getObjectSet(baseUri,
				sessionToken, systemWWN, objectSetUID);
		return new ObjectSetViewWrapperV1<T>(objectSet, getMemberObjects(
				baseUri, sessionToken, objectSet, capacityUnit));
	}

	protected List<ObjectSetViewV1<T>> createViewWrappers(URI baseUri,
			String sessionToken, List<ObjectSetV1> objectSets,
			CapacityUnit capacityUnit) throws BaseException {
		// Order follows the input list. Each set costs one getWrapperByName call per member, so
		// the total number of calls grows with the total member count.
		List<ObjectSetViewV1<T>> viewSets = new ArrayList<ObjectSetViewV1<T>>();
		for (ObjectSetV1 objectSet : objectSets) {
			ObjectSetViewV1<T> viewSet = new ObjectSetViewWrapperV1<T>(objectSet,
					getMemberObjects(baseUri, sessionToken, objectSet,
							capacityUnit));
			viewSets.add(viewSet);
		}
		return viewSets;
	}

	/**
	 * Returns the member objects of a single ObjectSet
	 * 
	 * @param baseUri
	 *            Base URI of application
	 * @param sessionToken
	 *            Authentication token
	 * @param objectSet
	 *            ObjectSet
	 * @param capacityUnit
	 *            Units to use for capacity values in returned listing
	 * @return list of ObjectSet members
	 * @throws BaseException
	 */
	protected List<T> getMemberObjects(URI baseUri, String sessionToken,
			ObjectSetV1 objectSet, CapacityUnit capacityUnit)
			throws BaseException {
		List<T> wrappers = new ArrayList<T>();
		List<String> memberNames = objectSet.getMemberNames();
		for (String objectName : memberNames) {
			// A member named exactly "--" is never resolved and is left out of the result.
			if (!objectName.equals("--"))
				try {
					T wrapper = getWrapperByName(baseUri, sessionToken, objectSet.getSystemWWN(), objectName, capacityUnit);
					wrappers.add(wrapper);
				} catch (ObjectNotFoundException ex) {
					String msg = String
							.format("Object set %s: Object named %s was not found in cache",
									objectSet.getName(), objectName);
					Logger.getLogger(ObjectSetViewLogic.class).debug(msg);
				}
		}
		return wrappers;
	}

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
	@Override
	public boolean isExistingObjectSetName(String systemWWN, String name,
			String objectSetType) throws BaseException {
		try {
			// Type parsing sits inside the try. A TPDException from it, from the array lookup or
			// from the existence check is reported the same way.
			TPDObjectSetType setType = WrapperUtil
					.getObjectSetType(objectSetType);
			// Quotes are stripped after parsing, so the error message below shows the unquoted
			// name.
			name = TPDStringUtil.removeQuotes(name);
			TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
			return TPDApi.getInstance().getObjectSetManager()
					.isObjectSetExists(array, name, setType);
		} catch (TPDException ex) {
			// Any TPDException becomes a 400 with key ObjectSets.0005 and the name as its
			// argument, even when the set itself was not at fault.
			throw new BaseException("Object set not found", 400)
					.setExtendedErrorMessage("ObjectSets.0005",
							new String[] { name });
		}
	}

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
	@Override
	public boolean isExistingObjectSetName(String systemWWN, String domainName,
			String name, String objectSetType) throws BaseException {
		// A null or empty domain falls back to the system-wide check.
		if (StringUtils.isEmpty(domainName)) {
			return isExistingObjectSetName(systemWWN, name, objectSetType);
		}
		TPDObjectSetType setType = WrapperUtil.getObjectSetType(objectSetType);
		TPDStorageArray array = SystemUtil.getStorageArray(systemWWN);
		name = TPDStringUtil.removeQuotes(name);
		domainName = TPDStringUtil.removeQuotes(domainName);
		// The lookup is by name and type across the whole system. A set found in another domain is
		// reported below as not existing in this one.
		TPDBaseObject objectSet = TPDApi.getInstance()
				.getObjectSetManager().getObjectSet(array, name, setType);
		if (objectSet == null) {
			return false;
		}
		// This sentinel, compared after quotes are removed, matches only sets that have no domain.
		if (domainName.equals("DOMAIN_###_NONE")) {
			return objectSet.getDomain() == null;
		}
		// Exact, case-sensitive comparison against the set's domain.
		return domainName.equals(objectSet.getDomain());
	}

}
