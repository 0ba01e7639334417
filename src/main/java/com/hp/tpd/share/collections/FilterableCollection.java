package com.hp.tpd.share.collections;

import java.util.List;

/**
 * A collection whose members a client may filter.
 */
public class FilterableCollection<T> extends BaseCollection<T> {

    public FilterableCollection() {
    }

    public FilterableCollection(List<T> members) {
        super(members);
    }
}
