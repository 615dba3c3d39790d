// Stand-in for the maker's framework warcar (com.zennerix.warcar.cache): makes the Redis key of a cached value.
package com.zennerix.warcar.cache;

@FunctionalInterface
public interface KeyGenerator {

    String generateKey();
}
