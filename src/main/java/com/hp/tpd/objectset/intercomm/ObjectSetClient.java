/*
 * Declares the REST calls the object set service accepts, as a JAX-RS interface from which a
 * client proxy is built, so each method becomes one HTTP request. Every method sends the API
 * version in the X-API-Version header and the caller's token in the Authorization header, and
 * returns the raw Response for the caller to parse. Two reads work across all systems. The others
 * are scoped to one storage system by its WWN in the path. Create (POST) and modify (PUT) share
 * their paths with the list and single reads, and differ from them only by verb and by a JSON
 * request body built from the create or update model.
 */
package com.hp.tpd.objectset.intercomm;

import com.hp.tpd.objectset.web.v1.model.ObjectSetCreateV1;
import com.hp.tpd.objectset.web.v1.model.ObjectSetUpdateV1;
import com.hp.tpd.share.BaseException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

/**
 * Every method path is appended to this prefix. ObjectSetCommunicator also hands its own base path
 * to the proxy helper, so both prefixes have to match what the server exposes. The optional
 * setType query parameter narrows the list calls and the domain count to one set type.
 */
@Path("/objectsetservice")
public interface ObjectSetClient {
	/**
	 * Implements GetObjectSets
	 */
	@GET
	@Path("/sets")
	@Produces("application/json;charset=UTF-8")
	public Response getAll(@HeaderParam("X-API-Version") String headerAPIVersion,
			       @HeaderParam("Authorization") String authorizationHeader,
			       @QueryParam("setType") String setType)
			       throws BaseException;
	
	/**
	 * Implements GetObjectSet with given UID 
	 */
	@GET
	@Path("/sets/{ObjectSetUID}")
	@Produces("application/json;charset=UTF-8")
	public Response getObjectSetByUID(@HeaderParam("X-API-Version") String headerAPIVersion,
			       @HeaderParam("Authorization") String authorizationHeader,
			       @PathParam("ObjectSetUID") String objectSetUID)
			       throws BaseException;

	/**
	 * Implements GetObjectSets
	 */
	@GET
	@Path("/systems/{SystemWWN}/sets")
	@Produces("application/json;charset=UTF-8")
	public Response getSystemAll(@HeaderParam("X-API-Version") String headerAPIVersion,
			       @HeaderParam("Authorization") String authorizationHeader,
			       @PathParam("SystemWWN") String storageSystemWWN,
			       @QueryParam("setType") String setType)
			       throws BaseException;
	
	/**
	 * Implements GetObjectSet with given UID on a system
	 */
	@GET
	@Path("/systems/{SystemWWN}/sets/{ObjectSetUID}")
	@Produces("application/json;charset=UTF-8")
	public Response getSingle(@HeaderParam("X-API-Version") String headerAPIVersion,
			       @HeaderParam("Authorization") String authorizationHeader,
			       @PathParam("SystemWWN") String storageSystemWWN,
			       @PathParam("ObjectSetUID") String objectSetUID)
			       throws BaseException;
	
	/**
	 * Implements CreateObjectSet
	 */
	@POST
	@Path("/systems/{SystemWWN}/sets")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	public Response createObjectSet(@HeaderParam("X-API-Version") String headerAPIVersion,
			       @HeaderParam("Authorization") String authorizationHeader,
			       @PathParam("SystemWWN") String storageSystemWWN,
			       ObjectSetCreateV1 createParameters)
			       throws BaseException;
	
	/**
	 * Implements ModifyObjectSet
	 */
	@PUT
	@Path("/systems/{SystemWWN}/sets/{ObjectSetUID}")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	public Response modifyObjectSet(@HeaderParam("X-API-Version") String headerAPIVersion,
			       @HeaderParam("Authorization") String authorizationHeader,
			       @PathParam("SystemWWN") String storageSystemWWN,
			       @PathParam("ObjectSetUID") String objectSetUID,
			       ObjectSetUpdateV1 modifyParameters)
			       throws BaseException;
	
	  /**
	   * Implements GetDomainObjectSetCount
	   * @param headerAPIVersion
	   * @param authorizationHeader
	   * @param storageSystemWWN
	   * @param domainName
	   * @param setType
	   * @return HTTP response object
	   * @throws BaseException
	   */
	  @GET
	  @Path("/systems/{SystemWWN}/domains/{DomainName}/sets/domaincount")
	  @Produces("application/json;charset=UTF-8")
	  public Response getDomainCount(@HeaderParam("X-API-Version") String headerAPIVersion,
	                        @HeaderParam("Authorization") String authorizationHeader,
	                        @PathParam("SystemWWN") String storageSystemWWN,
	                        @PathParam("DomainName") String domainName,
	                        @QueryParam("setType") String setType)
	                        throws BaseException;
}
