package com.hp.tpd.share.chrp.collections;

import com.hp.tpd.share.search.IndexFieldForSearch;

import java.lang.reflect.Method;

import javax.ws.rs.core.UriInfo;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.MethodUtils;

/**
 * The search text of a request's "search" query parameter.
 */
public class ChrpFilter {
    private final String search;

    public ChrpFilter(UriInfo uriInfo) {
        this.search = uriInfo.getQueryParameters().getFirst("search");
    }

    /**
     * True when no search is given, or when a property that the view class marks with
     * IndexFieldForSearch holds the search text, regardless of case.
     */
    public boolean accepts(Object member, Class<?> viewClass) {
        if (search == null) {
            return true;
        }
        for (Method method : viewClass.getMethods()) {
            if (method.isAnnotationPresent(IndexFieldForSearch.class)) {
                String property = method.getName().replaceFirst("^(get|set|is)", "");
                try {
                    Object value = MethodUtils.invokeMethod(member, "get" + property);
                    if (value != null && StringUtils.containsIgnoreCase(value.toString(), search)) {
                        return true;
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("no getter for " + property + " on " + member.getClass(), e);
                }
            }
        }
        return false;
    }
}
