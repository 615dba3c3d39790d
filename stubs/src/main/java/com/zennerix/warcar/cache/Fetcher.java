// Stand-in for the maker's framework warcar (com.zennerix.warcar.cache): reads cached values from Redis, bean "jedisFetcher".
// A String value is read as is, anything else as fastjson JSON; a selector is the Redis database index (default 0).
package com.zennerix.warcar.cache;

import com.alibaba.fastjson.JSON;

import java.util.function.Function;

import lombok.RequiredArgsConstructor;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

@RequiredArgsConstructor
public class Fetcher {

    private final JedisPool pool;

    public <T> T fetch(KeyGenerator keyGenerator, Class<T> cls) {
        return decode(call(0, jedis -> jedis.get(keyGenerator.generateKey())), cls);
    }

    public <T> T hfetch(KeyGenerator keyGenerator, String field, Class<T> cls) {
        return hfetchWithSelector(keyGenerator, field, cls, 0);
    }

    public <T> T hfetchWithSelector(KeyGenerator keyGenerator, String field, Class<T> cls, int selector) {
        return decode(call(selector, jedis -> jedis.hget(keyGenerator.generateKey(), field)), cls);
    }

    @SuppressWarnings("unchecked")
    private static <T> T decode(String raw, Class<T> cls) {
        if (raw == null) {
            return null;
        }
        return cls == String.class ? (T) raw : JSON.parseObject(raw, cls);
    }

    private <R> R call(int selector, Function<Jedis, R> command) {
        try (Jedis jedis = CacheConfiguration.resource(pool, selector)) {
            return command.apply(jedis);
        }
    }
}
