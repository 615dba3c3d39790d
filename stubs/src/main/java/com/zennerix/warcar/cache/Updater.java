// Stand-in for the maker's framework warcar (com.zennerix.warcar.cache): writes cached values to Redis.
// A String value is kept as is, anything else as fastjson JSON; a selector is the Redis database index.
package com.zennerix.warcar.cache;

import com.alibaba.fastjson.JSON;

import lombok.RequiredArgsConstructor;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

@RequiredArgsConstructor
public class Updater {

    private final JedisPool pool;

    /** Sets a hash field in database selector; a null value removes the field. */
    public void hupdateWithSelector(KeyGenerator keyGenerator, String field, Object value, int selector) {
        String key = keyGenerator.generateKey();
        try (Jedis jedis = CacheConfiguration.resource(pool, selector)) {
            if (value == null) {
                jedis.hdel(key, field);
            } else {
                jedis.hset(key, field, value instanceof String ? (String) value : JSON.toJSONString(value));
            }
        }
    }
}
