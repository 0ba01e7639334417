/*
 * Wraps the ObjectSetClient REST calls in static helpers that return model objects instead of raw
 * responses. Each helper builds a new proxy from the caller's base URI, sends the V1 API version
 * with the session token, and hands the Response to ResponseUtil for decoding. Lookups by name
 * happen on the client side: the system's whole list is fetched and scanned, because the interface
 * only addresses a single set by UID. Updating by name therefore costs two requests, a lookup and
 * then the PUT. Apart from the constant base path, no state is kept between calls.
 */
package com.hp.tpd.objectset.intercomm;

import com.hp.tpd.foundation.web.response.ResponseUtil;
import com.hp.tpd.objectset.web.v1.model.ObjectSetCreateV1;
import com.hp.tpd.objectset.web.v1.model.ObjectSetType;
import com.hp.tpd.objectset.web.v1.model.ObjectSetUpdateV1;
import com.hp.tpd.objectset.web.v1.model.ObjectSetV1;
import com.hp.tpd.objectset.web.v1.wrappers.ObjectSetCreateWrapperV1;
import com.hp.tpd.objectset.web.v1.wrappers.ObjectSetUpdateWrapperV1;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.collections.BaseCollection;
import com.hp.tpd.share.logic.module.ApiVersion;
import com.hp.tpd.share.web.ResteasyClientHelper;

import java.net.URI;
import java.util.List;

import javax.ws.rs.core.Response;

import org.jboss.resteasy.plugins.providers.RegisterBuiltin;
import org.jboss.resteasy.spi.ResteasyProviderFactory;

public class ObjectSetCommunicator {
  private static final String BASE_REST_PATH = "objectset/REST";

  static {
    // Registers RESTEasy's built-in providers with the shared provider factory. This runs once,
    // when the class is loaded, so the providers are in place before any helper builds a proxy and
    // reads or writes a body.
    RegisterBuiltin.register(ResteasyProviderFactory.getInstance());
  }

  /**
   * Lists sets across all systems, optionally filtered by type string. The body is read as a
   * collection and its members are typed as ObjectSetV1.
   */
  public static List<ObjectSetV1> getObjectSets(URI requestURI, String sessionToken, String objectSetType) throws BaseException {
    ObjectSetClient client = ResteasyClientHelper.getProxyClient(ObjectSetClient.class, requestURI, BASE_REST_PATH);
    Response response = client.getAll(ApiVersion.V1.toString(), sessionToken, objectSetType);
    BaseCollection<ObjectSetV1> sets = ResponseUtil.getCollection(response);
    return sets.getMembers(ObjectSetV1.class);
  }

  /**
   * Same as above but scoped to one system, so the request goes to the per-system path. Members
   * are extracted through the filterable-collection helper rather than getCollection.
   */
  public static List<ObjectSetV1> getObjectSets(URI requestURI, String sessionToken, String systemWWN, String objectSetType) throws BaseException {
    ObjectSetClient client = ResteasyClientHelper.getProxyClient(ObjectSetClient.class, requestURI, BASE_REST_PATH);
    Response response = client.getSystemAll(ApiVersion.V1.toString(), sessionToken, systemWWN, objectSetType);
    return ResponseUtil.getFilterableCollectionMembers(response);
  }

  /**
   * Fetches one set by system and UID and decodes it as ObjectSetV1, passing the session token on
   * to the decoder.
   */
  public static ObjectSetV1 getObjectSet(URI requestURI, String sessionToken, String systemWWN, String objectSetUID) throws BaseException {
    ObjectSetClient client = ResteasyClientHelper.getProxyClient(ObjectSetClient.class, requestURI, BASE_REST_PATH);
    Response response = client.getSingle(ApiVersion.V1.toString(), sessionToken, systemWWN, objectSetUID);
    return ResponseUtil.getObject(response, ObjectSetV1.class, sessionToken);
  }

  /**
   * Takes the first set whose name equals setName exactly, using case-sensitive equals. For
   * example, with sets "a" and "b", "b" returns the second and "B" matches nothing. With no match,
   * including an empty list, it throws a 404 BaseException with ObjectSets.0005 and the name as
   * argument.
   */
  public static ObjectSetV1 getObjectSetByName(URI requestURI, String sessionToken, String systemWWN, String setName, String objectSetType) throws BaseException {
    List<ObjectSetV1> sets = getObjectSets(requestURI, sessionToken, systemWWN, objectSetType);
    for (ObjectSetV1 set : sets) {
      if (set.getName().equals(setName)) {
        return set;
      }
    }
    throw new BaseException("object set not found", 404).setExtendedErrorMessage("ObjectSets.0005", new String[] { setName });
  }

  /**
   * Same search, but any BaseException is swallowed. A null return therefore means either no such
   * name or a failed list request; callers cannot tell which.
   */
  public static ObjectSetV1 findObjectSetByName(URI requestURI, String sessionToken, String systemWWN, String setName, String objectSetType) {
    ObjectSetV1 set = null;
    try {
      set = getObjectSetByName(requestURI, sessionToken, systemWWN, setName, objectSetType);
    } catch (BaseException ex) {
    }
    return set;
  }

  /**
   * The type enum is sent as its toString value. The wrapper takes name, domain, type, members and
   * comment in that order. The created set is decoded from the response.
   */
  public static ObjectSetV1 createObjectSet(URI requestURI, String sessionToken, String systemWWN, String name, ObjectSetType type, String comment, List<String> memberNames, String domainName) throws BaseException {
    ObjectSetClient client = ResteasyClientHelper.getProxyClient(ObjectSetClient.class, requestURI, BASE_REST_PATH);
    ObjectSetCreateV1 createParameters = new ObjectSetCreateWrapperV1(name, domainName, type.toString(), memberNames, comment);
    Response response = client.createObjectSet(ApiVersion.V1.toString(), sessionToken, systemWWN, createParameters);
    return ResponseUtil.getObject(response, ObjectSetV1.class, sessionToken);
  }

  /**
   * Resolves name to UID first, filtered by type. If the name is unknown, that lookup's 404
   * propagates and no PUT is sent. Both the old name and newName go into the update body. Unlike
   * create, the raw Response is returned undecoded.
   */
  public static Response updateObjectSet(URI requestURI, String sessionToken, String systemWWN, String name, ObjectSetType type, String comment, String newName, List<String> addMemberNames, List<String> removeMemberNames, String domainName) throws BaseException {
    ObjectSetV1 set = getObjectSetByName(requestURI, sessionToken, systemWWN, name, type.toString());
    ObjectSetClient client = ResteasyClientHelper.getProxyClient(ObjectSetClient.class, requestURI, BASE_REST_PATH);
    ObjectSetUpdateV1 modifyParameters = new ObjectSetUpdateWrapperV1(name, domainName, type.toString(), addMemberNames, comment, newName, removeMemberNames);
    return client.modifyObjectSet(ApiVersion.V1.toString(), sessionToken, systemWWN, set.getUID(), modifyParameters);
  }

	/**
	 * Calls the Object Server to get the number of Object Sets in a domain.
	 * 
	 * @param requestURI  Resteasy RequestURI
	 * @param sessionToken   Authentication token passed to Object Server
	 * @param systemWWN      System to search for the domain count
	 * @param domainName     The domain for which the count is to be returned
	 * @param objectSetType  Type of the object sets to count
	 * @return  number of Object Sets in the domain
	 * @throws BaseException
	 */
	public static Integer getDomainCount(URI requestURI,
	                                     String sessionToken,
	                                     String systemWWN,
	                                     String domainName,
	                                     String objectSetType)
	                                     throws BaseException {
	  ObjectSetClient client = ResteasyClientHelper.getProxyClient(ObjectSetClient.class, requestURI, BASE_REST_PATH);
	  Response response = client.getDomainCount(ApiVersion.V1.toString(), sessionToken, systemWWN, domainName, objectSetType);
	  // The count is decoded directly as an Integer from the response body.
	  return ResponseUtil.getObject(response, Integer.class, sessionToken);
	}
	  
}
