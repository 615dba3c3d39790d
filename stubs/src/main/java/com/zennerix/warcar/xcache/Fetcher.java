// Stand-in for the maker's framework warcar (com.zennerix.warcar.xcache): read-through Redis cache.
// Reads the target's key in database `selector`; on a miss asks the extractor and keeps a non-empty
// answer (a String as is, anything else as fastjson JSON) with SETEX for expireTimeInSecond.
package com.zennerix.warcar.xcache;

import com.alibaba.fastjson.JSON;
import com.zennerix.warcar.cache.CacheConfiguration;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

@Component
@RequiredArgsConstructor
public class Fetcher {

    private final JedisPool pool;

    @SuppressWarnings("unchecked")
    public <T> T fetch(Target target) {
        String key = target.getKeyGenerator().generateKey();
        String raw = read(target, key);
        if (raw != null) {
            return (T) (target.getCls() == String.class ? raw : JSON.parseObject(raw, target.getCls()));
        }
        Object value = target.getDataExtractor() == null ? null : target.getDataExtractor().get();
        if (value != null && !"".equals(value)) {
            write(target, key, value instanceof String ? (String) value : JSON.toJSONString(value));
        }
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> fetchToList(Target target) {
        String key = target.getKeyGenerator().generateKey();
        String raw = read(target, key);
        if (raw != null) {
            return (List<T>) JSON.parseArray(raw, target.getCls());
        }
        List<?> value = target.getListDataExtractor() == null ? null : target.getListDataExtractor().get();
        if (value != null && !value.isEmpty()) {
            write(target, key, JSON.toJSONString(value));
        }
        return (List<T>) value;
    }

    private String read(Target target, String key) {
        try (Jedis jedis = CacheConfiguration.resource(pool, target.getSelector())) {
            return jedis.get(key);
        }
    }

    private void write(Target target, String key, String value) {
        try (Jedis jedis = CacheConfiguration.resource(pool, target.getSelector())) {
            if (target.getExpireTimeInSecond() > 0) {
                jedis.setex(key, target.getExpireTimeInSecond(), value);
            } else {
                jedis.set(key, value);
            }
        }
    }
}
