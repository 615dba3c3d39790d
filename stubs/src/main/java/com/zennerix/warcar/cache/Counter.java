// Stand-in for the maker's framework warcar (com.zennerix.warcar.cache): Redis counters (database 0), bean "jedisCounter".
package com.zennerix.warcar.cache;

import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.math.NumberUtils;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

@RequiredArgsConstructor
public class Counter {

    private final JedisPool pool;

    /** Adds 1 to a hash field, the key kept without expiry. */
    public Long hincrementAndGet(KeyGenerator keyGenerator, String field) {
        return hincrementAndGet(keyGenerator, field, 0);
    }

    /** Adds 1 to a hash field and (when expireSeconds > 0) sets the key to expire in expireSeconds. */
    public Long hincrementAndGet(KeyGenerator keyGenerator, String field, int expireSeconds) {
        String key = keyGenerator.generateKey();
        try (Jedis jedis = pool.getResource()) {
            Long value = jedis.hincrBy(key, field, 1);
            expire(jedis, key, expireSeconds);
            return value;
        }
    }

    /** Adds 1 to a plain counter and (when expireSeconds > 0) sets the key to expire in expireSeconds. */
    public Long incrementAndGet(KeyGenerator keyGenerator, int expireSeconds) {
        String key = keyGenerator.generateKey();
        try (Jedis jedis = pool.getResource()) {
            Long value = jedis.incr(key);
            expire(jedis, key, expireSeconds);
            return value;
        }
    }

    /** The hash field as a number, 0 when absent. */
    public long hget(KeyGenerator keyGenerator, String field) {
        try (Jedis jedis = pool.getResource()) {
            return NumberUtils.toLong(jedis.hget(keyGenerator.generateKey(), field));
        }
    }

    /** The client underneath: the JedisPool. */
    public Object getClientOriginal() {
        return pool;
    }

    private static void expire(Jedis jedis, String key, int expireSeconds) {
        if (expireSeconds > 0) {
            jedis.expire(key, expireSeconds);
        }
    }
}
