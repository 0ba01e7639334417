package com.hp.tpd.share.collections;

import com.hp.tpd.share.chrp.collections.ChrpFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection of views, filtered by the properties that the view class marks for search.
 */
public class FilterableViewCollection<T> extends FilterableCollection<T> {
    private final Class<T> viewClass;

    public FilterableViewCollection(List<T> members, Class<T> viewClass) {
        super(members);
        this.viewClass = viewClass;
    }

    /**
     * Keeps the members that the filter accepts.
     */
    public FilterableViewCollection<T> filter(ChrpFilter filter) {
        List<T> kept = new ArrayList<T>();
        for (T member : getMembers()) {
            if (filter.accepts(member, viewClass)) {
                kept.add(member);
            }
        }
        setMembers(kept);
        return this;
    }
}
