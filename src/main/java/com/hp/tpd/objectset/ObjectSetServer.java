/*
 * Starts a standalone server. start loads the data file into TPDDataStore and ListCommunicator,
 * then registers the link routes of both resource classes under plugin "objectset". It then binds
 * RESTEasy to the JDK HttpServer at ROOT_PATH and starts it. The order matters: data and routes
 * must exist before the first request, since handlers read the data store and build links from the
 * registered routes. JsonConfig gives RESTEasy the mapper that builds request bodies as the
 * concrete wrapper classes the resources cast to.
 */
package com.hp.tpd.objectset;

import com.hp.tpd.foundation.intercomm.ListCommunicator;
import com.hp.tpd.foundation.web.HypermediaUtil;
import com.hp.tpd.objectset.uiview.v1.HostSetViewRestV1;
import com.hp.tpd.objectset.web.v1.base.ObjectSetRestV1;
import com.hp.tpd.objectset.web.v1.model.ObjectSetCreateV1;
import com.hp.tpd.objectset.web.v1.model.ObjectSetUpdateV1;
import com.hp.tpd.objectset.web.v1.wrappers.ObjectSetCreateWrapperV1;
import com.hp.tpd.objectset.web.v1.wrappers.ObjectSetUpdateWrapperV1;
import com.hp.tpd.share.web.BaseExceptionMapper;
import com.sun.net.httpserver.HttpServer;
import com.tpd.inform.datastore.TPDDataStore;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.Executors;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.codehaus.jackson.Version;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.module.SimpleModule;
import org.jboss.resteasy.plugins.server.sun.http.HttpContextBuilder;

/**
 * Starts the program: loads the array's data file, registers the link relations, and serves the
 * services on localhost under /objectset/REST. Settings: objectset.port (8080) and objectset.data
 * (stubs/objectset-data.json).
 */
public class ObjectSetServer {
    /**
     * Must stay "/" + plugin + "/REST" for the plugin registered below, because HypermediaUtil
     * builds hrefs in exactly that layout.
     */
    public static final String ROOT_PATH = "/objectset/REST";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.getInteger("objectset.port", 8080),
                new File(System.getProperty("objectset.data", "stubs/objectset-data.json")));
        // Prints the port actually bound, which differs from the setting only when port 0 lets the
        // system choose one.
        System.out.println("Serving http://localhost:" + server.getAddress().getPort() + ROOT_PATH + "/");
    }

    public static HttpServer start(int port, File dataFile) throws IOException {
        // The same file feeds both loaders, and both run before any route is registered or served.
        TPDDataStore.load(dataFile);
        ListCommunicator.load(dataFile);
        HypermediaUtil.registerLinkRelations("objectset", ObjectSetRestV1.class, HostSetViewRestV1.class);

        // Bound to localhost only; a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // a view calls the object set service of this same server, so requests need threads of their own
        server.setExecutor(Executors.newCachedThreadPool());
        HttpContextBuilder context = new HttpContextBuilder();
        context.setPath(ROOT_PATH);
        // One instance of each resource class serves every request.
        context.getDeployment().getResources().addAll(Arrays.asList(new ObjectSetRestV1(), new HostSetViewRestV1()));
        context.getDeployment().getProviders().addAll(
                Arrays.asList(new JsonConfig(), new BaseExceptionMapper(), new BaseExceptionMapper.IllegalArgument()));
        context.bind(server);
        server.start();
        return server;
    }

    /**
     * Reads request bodies as the set wrappers, passing over what else they carry.
     */
    @Provider
    public static class JsonConfig implements ContextResolver<ObjectMapper> {
        /**
         * The abstract type mappings build a body declared as ObjectSetCreateV1 or
         * ObjectSetUpdateV1 as its wrapper class, which the casts in ObjectSetRestV1's create and
         * modify methods rely on.
         */
        private final ObjectMapper mapper = new ObjectMapper()
                .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .withModule(new SimpleModule("objectset", Version.unknownVersion())
                        .addAbstractTypeMapping(ObjectSetCreateV1.class, ObjectSetCreateWrapperV1.class)
                        .addAbstractTypeMapping(ObjectSetUpdateV1.class, ObjectSetUpdateWrapperV1.class));

        @Override
        public ObjectMapper getContext(Class<?> type) {
            // The same mapper is returned for every type.
            return mapper;
        }
    }
}
