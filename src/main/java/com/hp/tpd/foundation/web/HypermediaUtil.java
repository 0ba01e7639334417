/*
 * Keeps one process-wide table from plugin/service/relation keys to route templates.
 * registerLinkRelations fills it, and every addLinkRelation, addLinkRelationWithMethod and
 * addParent call reads it through addLink. addLink looks up the route and builds an absolute href
 * from the request's scheme and authority. It fills the route's placeholders with the params left
 * to right, appends an optional query, and adds a Link to the target's links or parents.
 * Registration has to run before links are built, or every lookup misses and links are silently
 * left out.
 */
package com.hp.tpd.foundation.web;

import com.hp.tpd.share.web.annotations.RegisterLinkRelation;
import com.hp.tpd.share.web.model.base.BaseHypermedia;
import com.hp.tpd.share.web.model.base.Link;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.Path;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.reflect.MethodUtils;

/**
 * Adds links that name a (plugin, service, relation). A relation resolves to the route that a
 * deployed service registers for it, as scheme://host:port/{plugin}/REST/{service}/{route} with the
 * route's parameters filled in order; a relation that no deployed service registers adds no link.
 */
public class HypermediaUtil {
    /**
     * A concurrent map because lookups come from request threads; registering the same key again
     * replaces the earlier route.
     */
    private static final Map<String, String> ROUTES = new ConcurrentHashMap<String, String>();
    /**
     * Matches one brace-delimited placeholder such as {SystemWWN}, up to the first closing brace.
     */
    private static final Pattern PARAMETER = Pattern.compile("\\{[^}]*\\}");

    /**
     * Registers the routes that the resource classes mark with RegisterLinkRelation.
     */
    public static void registerLinkRelations(String plugin, Class<?>... resourceClasses) {
        for (Class<?> resourceClass : resourceClasses) {
            String service = null;
            // The service name comes from the first class or interface in the hierarchy with a
            // class-level Path, leading slash stripped, so "/objectsetservice" becomes
            // "objectsetservice".
            for (Class<?> type : ClassUtils.hierarchy(resourceClass, ClassUtils.Interfaces.INCLUDE)) {
                if (type.isAnnotationPresent(Path.class)) {
                    service = type.getAnnotation(Path.class).value().replaceFirst("^/", "");
                    break;
                }
            }
            for (Method method : resourceClass.getMethods()) {
                RegisterLinkRelation relation = method.getAnnotation(RegisterLinkRelation.class);
                if (relation != null) {
                    // Searching supertypes also finds a Path declared on an interface method that
                    // the resource method overrides, such as the routes ObjectSetRestV1 takes from
                    // ObjectSetClient.
                    Path path = MethodUtils.getAnnotation(method, Path.class, true, false);
                    ROUTES.put(key(plugin, service, relation.value()), path.value());
                }
            }
        }
    }

    public static void addLinkRelation(String plugin, String service, String relation, UriInfo uriInfo,
            BaseHypermedia target, String... params) {
        // relation serves both as the lookup key and as the link's rel; the overload taking rel
        // lets the two differ.
        addLink(target.getLinks(), relation, plugin, service, relation, null, "", uriInfo, params);
    }

    public static void addLinkRelation(String plugin, String service, String relation, String query, UriInfo uriInfo,
            BaseHypermedia target, String... params) {
        addLink(target.getLinks(), relation, plugin, service, relation, null, query, uriInfo, params);
    }

    public static void addLinkRelation(String rel, String plugin, String service, String relation, String query,
            UriInfo uriInfo, BaseHypermedia target, String... params) {
        addLink(target.getLinks(), rel, plugin, service, relation, null, query, uriInfo, params);
    }

    public static void addLinkRelationWithMethod(String plugin, String service, String relation, String method,
            UriInfo uriInfo, BaseHypermedia target, String... params) {
        addLink(target.getLinks(), relation, plugin, service, relation, method, "", uriInfo, params);
    }

    public static void addLinkRelationWithMethod(String rel, String plugin, String service, String relation,
            String method, String query, UriInfo uriInfo, BaseHypermedia target, String... params) {
        addLink(target.getLinks(), rel, plugin, service, relation, method, query, uriInfo, params);
    }

    public static void addParent(String plugin, String service, String relation, String query, UriInfo uriInfo,
            BaseHypermedia target, String... params) {
        // Same lookup as the link methods, but the Link goes into the target's parents instead of
        // its links.
        addLink(target.getParents(), relation, plugin, service, relation, null, query, uriInfo, params);
    }

    private static void addLink(List<Link> links, String rel, String plugin, String service, String relation,
            String method, String query, UriInfo uriInfo, String... params) {
        String route = ROUTES.get(key(plugin, service, relation));
        if (route == null) {
            return;
        }
        StringBuffer href = new StringBuffer();
        URI base = uriInfo.getBaseUri();
        // Only the base URI's scheme and authority are used; its path is replaced by
        // /{plugin}/REST/{service}, which for plugin "objectset" matches the server's ROOT_PATH.
        href.append(base.getScheme()).append("://").append(base.getRawAuthority())
                .append('/').append(plugin).append("/REST/").append(service);
        Matcher parameter = PARAMETER.matcher(route);
        for (String param : params) {
            if (parameter.find()) {
                // quoteReplacement keeps any $ or \ in a param literal instead of reading it as a
                // group reference.
                parameter.appendReplacement(href, Matcher.quoteReplacement(param));
            }
        }
        parameter.appendTail(href);
        // query must not be null; an empty string adds no '?'.
        if (!query.isEmpty()) {
            href.append('?').append(query);
        }
        links.add(new Link(rel, href.toString(), method));
    }

    private static String key(String plugin, String service, String relation) {
        // Keys join the three parts with slashes, e.g. "objectset/objectsetservice/createset".
        return plugin + "/" + service + "/" + relation;
    }
}
