// Stand-in for the maker's framework warcar (com.zennerix.warcar.xcache): a read-through cached value, built by TargetFactory.
package com.zennerix.warcar.xcache;

import com.zennerix.warcar.cache.KeyGenerator;

import java.util.List;
import java.util.function.Supplier;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class Target {

    private final KeyGenerator keyGenerator;
    private final Class<?> cls;
    private final int expireTimeInSecond;
    private final int selector;
    private final Supplier<Object> dataExtractor;
    private final Supplier<List<?>> listDataExtractor;
}
