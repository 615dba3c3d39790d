// Stand-in for the maker's framework warcar (com.zennerix.warcar.xcache): describes a read-through cached value
// (fluent setters, then build()). This stand-in keeps no in-process cache: skipNativeCache is accepted and ignored.
package com.zennerix.warcar.xcache;

import com.zennerix.warcar.cache.KeyGenerator;

import java.util.List;
import java.util.function.Supplier;

import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(fluent = true, chain = true)
public class TargetFactory {

    private KeyGenerator keyGenerator;
    private Class<?> cls = String.class;
    private int expireTimeInSecond;
    /** The Redis database index. */
    private int selector;
    /** Makes the value on a miss of Fetcher.fetch. */
    private Supplier<Object> dataExtractor;
    /** Makes the list on a miss of Fetcher.fetchToList. */
    private Supplier<List<?>> listDataExtractor;

    public TargetFactory skipNativeCache(boolean skipNativeCache) {
        return this;
    }

    public Target build() {
        if (keyGenerator == null) {
            throw new IllegalStateException("keyGenerator is required");
        }
        return new Target(keyGenerator, cls, expireTimeInSecond, selector, dataExtractor, listDataExtractor);
    }
}
