/*
 * Supplies the GetApiObjects base class with the TPD object sets held by one storage array, and
 * wraps each as ObjectSetWrapperV1. Results are limited to the domains the session may access,
 * which are fetched before every listing. A null setType lists every type; any other value must
 * map to a TPDObjectSetType.
 */
package com.hp.tpd.objectset.uiview.logic.base;

import com.hp.tpd.foundation.intercomm.SessionCommunicator;
import com.hp.tpd.foundation.util.GetApiObjects;
import com.hp.tpd.objectset.web.v1.model.ObjectSetType;
import com.hp.tpd.objectset.web.v1.model.ObjectSetV1;
import com.hp.tpd.objectset.web.v1.wrappers.ObjectSetWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.web.wrappers.util.CapacityUnit;
import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.array.TPDStorageArray;
import com.tpd.inform.data.exception.TPDException;
import com.tpd.inform.data.objset.TPDObjectSet;
import com.tpd.inform.data.objset.TPDObjectSetType;

import java.net.URI;
import java.util.Set;

public class GetObjectSetApiObjects
		extends GetApiObjects<ObjectSetV1, TPDObjectSet> {

	private String setType;
	
	public GetObjectSetApiObjects(String setType) {
		super("objectset", null);
		this.setType = setType;
	}

	public GetObjectSetApiObjects(String setType, CapacityUnit capacityUnit) {
		super("objectset", capacityUnit);
		this.setType = setType;
	}

	protected Iterable<TPDObjectSet> getApiObjects(TPDStorageArray array, URI baseUri, String sessionToken)
			throws BaseException {
		Set<String> domains = SessionCommunicator.getAccessibleDomains(baseUri, sessionToken, array.getUID());
		// A null type skips type parsing and lists all set types in the accessible domains.
		if (setType == null) {
			return TPDApi.getInstance().getObjectSetManager().getObjectSetsByDomains(array, domains);
		}
		TPDObjectSetType type = ObjectSetType.getSetType(setType);
		// An unrecognised type string gives a 400 with ObjectSets.0001 and the value as argument.
		// The domain lookup has already run by this point.
		if (type == null) {
			throw new BaseException("Illegal value for setType", 400)
					.setExtendedErrorMessage("ObjectSets.0001", new String[] { setType });
		}
		return TPDApi.getInstance().getObjectSetManager().getObjectSetsByDomains(array, type, domains);
	}

	@Override
	protected ObjectSetV1 newWrapper(TPDObjectSet apiObject, TPDStorageArray array, URI baseUri)
			throws BaseException, TPDException {
		// Only the TPD object is needed; the array and base URI are unused for sets.
		return new ObjectSetWrapperV1(apiObject);
	}

}
