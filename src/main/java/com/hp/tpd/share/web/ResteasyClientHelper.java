package com.hp.tpd.share.web;

import java.net.URI;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.jboss.resteasy.client.jaxrs.ResteasyClientBuilder;

/**
 * Makes the RESTEasy proxies through which one service calls another.
 */
public class ResteasyClientHelper {
    private static final ResteasyClient CLIENT = new ResteasyClientBuilder().connectionPoolSize(20).maxPooledPerRoute(20).build();

    /**
     * A proxy of the interface, rooted at scheme://host:port/ of the request URI and the base path.
     */
    public static <T> T getProxyClient(Class<T> cls, URI requestURI, String basePath) {
        return CLIENT.target(requestURI.resolve("/" + basePath)).proxy(cls);
    }
}
