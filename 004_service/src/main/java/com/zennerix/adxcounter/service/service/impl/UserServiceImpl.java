/*
 * Counts per-user video events for ad positions in Redis and reads them back. Each write first
 * loads the position record to find its app id. A finished paid video is also mapped from the
 * caller's uid to a cuid through a per-app hash, then counted as that cuid's field in a hash keyed
 * by today's date and the app id. A started video increments a plain counter whose key holds the
 * date, app id and uid. Reads fetch the finished hash for one cuid or, through a Redis pipeline,
 * for many at once, and setUserMapping must have stored a cuid before finished events are counted.
 */
package com.zennerix.adxcounter.service.service.impl;

import com.zennerix.adx.facade.constant.redis.AdxKeyGenerator;
import com.zennerix.adx.facade.model.position.Position;
import com.zennerix.adxcounter.facade.model.UserData;
import com.zennerix.adxcounter.service.common.Constant;
import com.zennerix.adxcounter.service.service.UserService;
import com.zennerix.warcar.cache.Counter;
import com.zennerix.warcar.cache.Fetcher;
import com.zennerix.warcar.cache.KeyGenerator;
import com.zennerix.warcar.cache.Updater;
import com.zennerix.warcar.utils.DateHelper;
import com.zennerix.warcar.utils.KeyBuilder;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.Response;

@Service
public class UserServiceImpl implements UserService {
    private static final Logger log = LoggerFactory.getLogger(UserServiceImpl.class);
    /**
     * Seven days in seconds (60*60*24*7 = 604800), passed as the expiry of the finished-play hash
     * on each increment.
     */
    private static final int EXPIRE_TIME = 60 * 60 * 24 * 7;
    private final Counter counter;
    private final Updater updater;
    private final Fetcher fetcher;

    public UserServiceImpl(Counter counter, Updater updater, Fetcher fetcher) {
        this.counter = counter;
        this.updater = updater;
        this.fetcher = fetcher;
    }

    /**
     * Drops the event without counting when the position is unknown or the uid maps to no
     * non-blank cuid; otherwise adds one to the cuid's field in today's hash for the app.
     */
    @Override
    public void plusPayVideoFinished(String positionId, String uid) {
        Position position = getPosition(positionId);
        if (null == position) {
            log.info("Cannot found position by {}", positionId);
            return;
        }
        String appId = position.getAppId();
        String cuid = getCuid(appId, uid);
        if (StringUtils.isBlank(cuid)) {
            return;
        }
        counter.hincrementAndGet(getPayVideoFinishedKeyGenerator(appId), cuid, EXPIRE_TIME);
    }

    @Override
    public void plusStartPlayVideo(String positionId, String uid) {
        Position position = getPosition(positionId);
        if (null == position) {
            log.info("Cannot found position by {}", positionId);
            return;
        }
        String appId = position.getAppId();
        // Keyed by uid rather than cuid, so no mapping lookup is needed here; the counter expires
        // after Constant.EXPIRE_SDK_DAY.
        counter.incrementAndGet(stringStartPlayVideo(DateHelper.getDate(), appId, uid), Constant.EXPIRE_SDK_DAY);
    }

    @Override
    public long getPayVideoFinishedByAppId(String appId, String cuid, String date) {
        // A blank app id or cuid returns 0 without calling Redis; date is not checked and chooses
        // which day's hash is read.
        if (StringUtils.isBlank(appId) || StringUtils.isBlank(cuid)) {
            return 0;
        }
        KeyGenerator kg = getPayVideoFinishedKeyGenerator(date, appId);
        return counter.hget(kg, cuid);
    }

    @Override
    public List<UserData> getPayVideoFinishedByAppId(String appId, String[] cuids, String date) {
        // Rejects a null or empty array and more than 999 cuids, which bounds the size of one
        // pipeline.
        if (ArrayUtils.isEmpty(cuids) || cuids.length > 999) {
            throw new IllegalArgumentException("cuids");
        }
        Object original = counter.getClientOriginal();
        // Pipelining needs the raw Jedis pool, so any other client type yields an empty list and
        // nothing is read.
        if (original instanceof JedisPool) {
            JedisPool jedisPool = (JedisPool)original;
            try (Jedis jedis = jedisPool.getResource()) {
                // Keyed by cuid, so duplicate cuids in the input collapse to one entry and one
                // result.
                Map<String, Response<String>> result = Maps.newHashMap();
                Pipeline pipelined = jedis.pipelined();
                for (String cuid : cuids) {
                    KeyGenerator k = getPayVideoFinishedKeyGenerator(date, appId);
                    result.put(cuid, pipelined.hget(k.generateKey(), cuid));
                }
                // Pipelined responses can only be read after this sync.
                pipelined.syncAndReturnAll();
                if (MapUtils.isNotEmpty(result)) {
                    List<UserData> rs = Lists.newArrayListWithCapacity(result.size());
                    for (Map.Entry<String, Response<String>> entry : result.entrySet()){
                        String cuid = entry.getKey();
                        Response<String> redisRes = entry.getValue();
                        // A missing field gives null, which toLong turns into 0, so cuids with no
                        // count are left out; a stored "3" becomes 3 and is kept.
                        long times = NumberUtils.toLong(redisRes.get());
                        if (times > 0) {
                            rs.add(UserData.builder()
                                    .cuid(cuid).finishedPlayVideoTimes(times).build());
                        }
                    }
                    return rs;
                }
                return null;
            }
        }
        return Collections.emptyList();
    }

    @Override
    public void setUserMapping(String appId, String uid, String cuid) {
        // Uses selector 1, the same value getCuid reads with, so the mapping is written where
        // finished-play counting looks it up.
        updater.hupdateWithSelector(getUserMappingKeyGenerator(appId), uid, cuid, 1);
    }

    private String getCuid(String appId, String uid) {
        return fetcher.hfetchWithSelector(getUserMappingKeyGenerator(appId), uid, String.class, 1);
    }

    private Position getPosition(String positionId) {
        return fetcher.fetch(AdxKeyGenerator.Position.getInfo(positionId), Position.class);
    }

    private static KeyGenerator getPayVideoFinishedKeyGenerator(String appId) {
        // Always uses the current date, so writes land in today's hash while the read methods take
        // the date from the caller.
        return getPayVideoFinishedKeyGenerator(DateHelper.getDate(), appId);
    }

    private static KeyGenerator getPayVideoFinishedKeyGenerator(String date, String appId) {
        // The key is built from date then app id each time generateKey is called, so one day's
        // counts for an app share one hash.
        return () -> KeyBuilder.build("ADX", "COUNTER", "FINISHED_PLAY_VIDEO", date, appId);
    }

    private static KeyGenerator getUserMappingKeyGenerator(String appid) {
        return () -> KeyBuilder.build("ADX", "USERMAPPING", appid);
    }

    private static KeyGenerator stringStartPlayVideo(String date, String appId, String uid) {
        return () -> KeyBuilder.build("ADX", "COUNTER", "START_PLAY_VIDEO", date, appId, uid);
    }

}
