// Stand-in for the ad platform's facade (com.zennerix.adx.facade): the Redis keys it shares with the counting system.
package com.zennerix.adx.facade.constant.redis;

import com.zennerix.warcar.cache.KeyGenerator;
import com.zennerix.warcar.utils.KeyBuilder;

public final class AdxKeyGenerator {

    public static final class Task {

        /** A hash: task id -> Task JSON. */
        public static KeyGenerator getAllList() {
            return () -> KeyBuilder.build("ADX", "TASK", "ALL");
        }

        /** A hash of the task's total counts. */
        public static KeyGenerator getCounter(Long taskId) {
            return () -> KeyBuilder.build("ADX", "TASK", "COUNTER", taskId);
        }

        /** A hash of the task's counts on a day (yyyyMMdd). */
        public static KeyGenerator getCounter(Long taskId, String day) {
            return () -> KeyBuilder.build("ADX", "TASK", "COUNTER", taskId, day);
        }

        /** A hash of the task's counts on a day for one device. */
        public static KeyGenerator getCounter(Long taskId, String day, String devNo) {
            return () -> KeyBuilder.build("ADX", "TASK", "COUNTER", taskId, day, devNo);
        }

        /** A hash of one device's counts on a day, all tasks together. */
        public static KeyGenerator getCounterForDev(String day, String devNo) {
            return () -> KeyBuilder.build("ADX", "TASK", "DEV", day, devNo);
        }
    }

    public static final class Position {

        /** A String key holding the Position JSON. */
        public static KeyGenerator getInfo(String positionId) {
            return () -> KeyBuilder.build("ADX", "POSITION", "INFO", positionId);
        }
    }

    public static final class App {

        /** A String key holding the app's PositionVo JSON. */
        public static KeyGenerator getSdkConfig(String appId) {
            return () -> KeyBuilder.build("ADX", "APP", "SDK_CONFIG", appId);
        }

        /** A String key holding the app's AppListConfigVO JSON. */
        public static KeyGenerator getSdkListConfig(String appId) {
            return () -> KeyBuilder.build("ADX", "APP", "SDK_LIST_CONFIG", appId);
        }
    }
}
