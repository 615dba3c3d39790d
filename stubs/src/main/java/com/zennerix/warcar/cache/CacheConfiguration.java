// Stand-in for the maker's framework warcar (com.zennerix.warcar.cache): its Redis beans.
// Settings: warcar.redis.host (default 127.0.0.1), warcar.redis.port (default 6379).
package com.zennerix.warcar.cache;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

@Configuration
public class CacheConfiguration {

    @Bean(destroyMethod = "close")
    public JedisPool jedisPool(@Value("${warcar.redis.host:127.0.0.1}") String host,
                               @Value("${warcar.redis.port:6379}") int port) {
        JedisPoolConfig config = new JedisPoolConfig();
        // the event park runs up to 200 listeners at once
        config.setMaxTotal(64);
        config.setMaxIdle(16);
        return new JedisPool(config, host, port);
    }

    /** A connection of the pool in database selector. */
    public static Jedis resource(JedisPool jedisPool, int selector) {
        Jedis jedis = jedisPool.getResource();
        try {
            if (jedis.getDB() != selector) {
                jedis.select(selector);
            }
            return jedis;
        } catch (RuntimeException e) {
            jedis.close();
            throw e;
        }
    }

    @Bean
    public Counter jedisCounter(JedisPool jedisPool) {
        return new Counter(jedisPool);
    }

    @Bean
    public Fetcher jedisFetcher(JedisPool jedisPool) {
        return new Fetcher(jedisPool);
    }

    @Bean
    public Updater jedisUpdater(JedisPool jedisPool) {
        return new Updater(jedisPool);
    }
}
