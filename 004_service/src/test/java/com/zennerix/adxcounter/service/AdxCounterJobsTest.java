package com.zennerix.adxcounter.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.zennerix.adxcounter.api.ApiApplication;
import com.zennerix.adxcounter.facade.model.AppListConfigVO;
import com.zennerix.adxcounter.facade.model.SdkEquipmentDTO;
import com.zennerix.adxcounter.facade.model.UserData;
import com.zennerix.adxcounter.facade.model.UserDataRequest;
import com.zennerix.adxcounter.facade.service.SdkService;
import com.zennerix.adxcounter.facade.service.UserFacadeService;
import com.zennerix.stubs.OutsideServers;
import com.zennerix.warcar.utils.DateHelper;
import com.zennerix.warcar.web.util.EncryptedMessage;
import com.zennerix.warcar.web.util.TextEncrypted;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

import redis.clients.jedis.Jedis;

/**
 * 各任务端到端：API -> 服务 -> Redis与数据中心（打点由本进程内的外部服务替身接收）
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class AdxCounterJobsTest {

    /**
     * Task id, app id and device id used as hash fields and key parts; cleanRedis deletes keys by
     * these values and by the e2e- prefix, so new ids must keep matching its patterns.
     */
    private static final String TASK = "990001";
    private static final String APP = "e2e-app";
    private static final String DEV = "e2e-dev";

    /**
     * Filled from the outside server's threads; a blocking queue lets tests wait, up to a timeout,
     * for a dot that arrives after the API call has returned.
     */
    private final BlockingQueue<String> dots = new LinkedBlockingQueue<>();
    private final TestRestTemplate rest = new TestRestTemplate();
    /**
     * One connection for all tests; select changes the database for every later command, which is
     * why cleanRedis ends and starts on database 0.
     */
    private final Jedis jedis = new Jedis("127.0.0.1", 6379);
    private HttpServer outside;
    private ConfigurableApplicationContext service;
    private ConfigurableApplicationContext api;
    private String apiUrl;

    @BeforeAll
    void start() throws Exception {
        // The table has one line: the md5 of the imei e2e-imei followed by two tags, which the sdk
        // init test later expects in the dot's tag field.
        Path tags = Files.createTempFile("getui-tags", ".txt");
        Files.writeString(tags, DigestUtils.md5Hex("e2e-imei") + " sport,travel\n");
        // Port 0 picks any free port; the real port is read back from the server address.
        outside = OutsideServers.start(0, tags, dots::add);
        String outsideUrl = "http://127.0.0.1:" + outside.getAddress().getPort();
        // The service starts first on a free port, with every outside URL sent to the local server
        // and ext binding enabled for APP only.
        service = new SpringApplicationBuilder(ServiceApplication.class).run("--server.port=0",
                "--warcar.dc.dot-url=" + outsideUrl + "/dot/adx", "--global.dc.dot-sdk-url=" + outsideUrl + "/dot/sdk",
                "--global.getui.auth-url=" + outsideUrl + "/accesser/auth",
                "--global.getui.fetch-tag-url=" + outsideUrl + "/tags/user",
                "--global.app.enable-ext-binding-app-id=" + APP);
        int servicePort = ((WebServerApplicationContext) service).getWebServer().getPort();
        // 测试的classpath上两个程序的application.yml同名，API的设置在这里给出
        api = new SpringApplicationBuilder(ApiApplication.class).run("--server.port=0",
                "--spring.main.allow-bean-definition-overriding=true",
                "--spring.cloud.discovery.client.simple.instances[ADXCOUNTER-SERVICE][0].uri=http://localhost:" + servicePort,
                "--warcar.web.encrypt-keys=adxcount");
        // The API listens on its own free port and reaches the service through the simple
        // discovery entry ADXCOUNTER-SERVICE set to the service port.
        apiUrl = "http://localhost:" + ((WebServerApplicationContext) api).getWebServer().getPort();
    }

    @AfterAll
    void stop() {
        // Keys are removed while the connection is still open; the API closes before the service
        // it calls, and the outside server after both.
        cleanRedis();
        api.close();
        service.close();
        outside.stop(0);
        jedis.close();
    }

    /**
     * The patterns also catch the day and device sub-keys of the task counters and any e2e- app or
     * user mapping key.
     */
    @BeforeEach
    void cleanRedis() {
        jedis.select(0);
        jedis.hdel("ADX:TASK:ALL", TASK);
        jedis.keys("ADX:TASK:COUNTER:" + TASK + "*").forEach(jedis::del);
        jedis.keys("ADX:TASK:DEV:*:" + DEV).forEach(jedis::del);
        jedis.keys("ADX:APP:*:e2e-*").forEach(jedis::del);
        // Only the finished-video hash for today's date is removed.
        jedis.del("ADX:COUNTER:FINISHED_PLAY_VIDEO:" + DateHelper.getDate() + ":" + APP);
        jedis.select(1);
        jedis.keys("ADX:USERMAPPING:e2e-*").forEach(jedis::del);
        jedis.select(5);
        // Database 5 holds the device's getui tags key and the access token key; both are dropped
        // so each test starts without them.
        jedis.del("tmp:getui:tags:" + DEV, "tmp:getui:access_token");
        jedis.select(0);
        // Dots left from an earlier test would otherwise be read by the next nextDot.
        dots.clear();
    }

    @Test
    void taskViewsAreCountedUntilTheDayLimitPausesTheTask() throws Exception {
        // With viewDayLimit 2 both views are counted and dotted, and the second reaches the limit,
        // so the task ends with status 2 and pauseReason 2.
        putTask("{\"status\":1,\"viewDayLimit\":2}");
        for (int i = 0; i < 2; i++) {
            assertThat(get("/task/countInfo?mt=1&taskid=" + TASK + "&imei=i1").getStatusCodeValue()).isEqualTo(200);
            Map<String, String> dot = nextDot();
            assertThat(dot).containsEntry("path", "/dot/adx").containsEntry("mt", "15009").containsEntry("taskid", TASK);
        }
        String day = DateHelper.getDate();
        // Each view is counted in three hashes, each reaching 2: the day total, the all-time total
        // and the day total for device i1.
        assertThat(jedis.hget("ADX:TASK:COUNTER:" + TASK + ":" + day, "VIEWS")).isEqualTo("2");
        assertThat(jedis.hget("ADX:TASK:COUNTER:" + TASK, "VIEWS")).isEqualTo("2");
        assertThat(jedis.hget("ADX:TASK:COUNTER:" + TASK + ":" + day + ":i1", "VIEWS")).isEqualTo("2");
        assertThat(task()).containsEntry("status", 2).containsEntry("pauseReason", 2);

        // 已暂停的任务不再统计
        get("/task/countInfo?mt=1&taskid=" + TASK + "&imei=i1");
        // A paused task gives no dot within 700 ms and its day count stays at 2.
        assertThat(dots.poll(700, TimeUnit.MILLISECONDS)).isNull();
        assertThat(jedis.hget("ADX:TASK:COUNTER:" + TASK + ":" + day, "VIEWS")).isEqualTo("2");
    }

    /**
     * Each row gives mt, the limit field set to 1, the expected pause reason and the expected dot
     * mt; a single report reaches a limit of 1, so the task pauses at once. Views use mt 1, clicks
     * mt 2 and wake-ups mt 17.
     */
    @ParameterizedTest
    @CsvSource({"1, viewTotalLimit, 1, 15009", "2, clickTotalLimit, 3, 15010", "2, clickDayLimit, 4, 15010",
            "17, wakeUpTotalLimit, 6, 15007", "17, wakeUpDayLimit, 7, 15007"})
    void reachingALimitPausesTheTaskWithItsReason(int mt, String limit, int pauseReason, String dotMt) throws Exception {
        putTask("{\"status\":1,\"" + limit + "\":1}");
        get("/task/countInfo?mt=" + mt + "&taskid=" + TASK + "&devUid=" + DEV);
        assertThat(nextDot()).containsEntry("mt", dotMt);
        assertThat(task()).containsEntry("status", 2).containsEntry("pauseReason", pauseReason);
    }

    @Test
    void unknownTaskOrNoTaskIdCountsNothing() throws Exception {
        get("/task/countInfo?mt=2&taskid=" + TASK + "&imei=i1");
        get("/task/countInfo?mt=17&imei=i1");
        get("/task/countInfo?mt=3&imei=i1");
        // A task id absent from ADX:TASK:ALL, or a report with no taskid at all, for mt 2, 17 or
        // 3, gives no dot and creates no counter key.
        assertThat(dots.poll(700, TimeUnit.MILLISECONDS)).isNull();
        assertThat(jedis.keys("ADX:TASK:COUNTER:" + TASK + "*")).isEmpty();
    }

    @Test
    void taskAcquireIsCountedAndReadyAndSucceedAreOnlyDotted() throws Exception {
        get("/task/countInfo?mt=3&taskid=" + TASK + "&imei=i1");
        // mt 3 is dotted with the task id and counted as ACQUIRES in the day hash.
        assertThat(nextDot()).containsEntry("mt", "15008").containsEntry("taskid", TASK);
        assertThat(jedis.hget("ADX:TASK:COUNTER:" + TASK + ":" + DateHelper.getDate(), "ACQUIRES")).isEqualTo("1");
        get("/task/countInfo?mt=4&taskid=" + TASK);
        assertThat(nextDot()).containsEntry("mt", "15011");
        get("/task/countInfo?mt=5&taskid=" + TASK);
        assertThat(nextDot()).containsEntry("mt", "15012");
        // mt 4 and 5 are only dotted, so the day hash still holds just the ACQUIRES field.
        assertThat(jedis.hgetAll("ADX:TASK:COUNTER:" + TASK + ":" + DateHelper.getDate())).hasSize(1);
    }

    @Test
    void adxReportIsDottedWithItsParameters() throws Exception {
        // __X_DOWN__ is an unreplaced placeholder: the dot carries it as x with an empty value,
        // and win is sent as price.
        ResponseEntity<String> answer = get("/adx/countInfo?mt=1&tagid=p1&bidid=b1&x_down=__X_DOWN__&win=2.5");
        assertThat(answer.getStatusCodeValue()).isEqualTo(200);
        assertThat(nextDot()).containsEntry("path", "/dot/adx").containsEntry("mt", "15005")
                .containsEntry("tagid", "p1").containsEntry("bidid", "b1").containsEntry("x", "")
                .containsEntry("price", "2.5");
    }

    @Test
    void sdkInitAnswersTheAppConfigAndDotsTheEquipmentWithItsTags() throws Exception {
        // The app's SDK config JSON is seeded here, and init answers it back.
        jedis.set("ADX:APP:SDK_CONFIG:" + APP, "{\"appId\":\"" + APP + "\",\"pushModel\":2}");
        String equipment = "{\"appid\":\"" + APP + "\",\"devUid\":\"" + DEV + "\",\"imei\":\"e2e-imei\",\"os\":1,"
                + "\"sdkv\":\"2.4.0\",\"devb\":\"Xiaomi\",\"devm\":\"M2\"}";
        ResponseEntity<String> answer = post("/sdk/init", equipment);
        assertThat(JSON.parseObject(answer.getBody())).containsEntry("appId", APP).containsEntry("pushModel", 2);
        // The dot carries the tags found through the md5 of the imei, the device brand and model,
        // and the location values country CN, city 330100 and province 330000, which the request
        // itself did not send.
        assertThat(nextDot()).containsEntry("path", "/dot/sdk").containsEntry("mt", "16005")
                .containsEntry("tag", "sport,travel").containsEntry("devb", "Xiaomi").containsEntry("devm", "M2")
                .containsEntry("country", "CN").containsEntry("city", "330100").containsEntry("province", "330000");

        // 加密接口：应答同样加密
        TextEncrypted textEncrypted = api.getBean(TextEncrypted.class);
        // The API's own TextEncrypted bean seals the same equipment with cipher 0; the answer is
        // also an EncryptedMessage, opened with the cipher and sign it carries.
        EncryptedMessage<String> sealed = textEncrypted.encrypt(0, equipment);
        ResponseEntity<String> sealedAnswer = post("/sdk/dot/init", JSON.toJSONString(sealed));
        EncryptedMessage<?> opened = JSON.parseObject(sealedAnswer.getBody(), EncryptedMessage.class);
        String plaintext = textEncrypted.decrypt(opened.getCipher(), opened.getSign(), opened.getMessage());
        assertThat(JSON.parseObject(plaintext)).containsEntry("appId", APP);
        assertThat(nextDot()).containsEntry("mt", "16005");

        // 没有配置的app：200且无内容
        ResponseEntity<String> none = post("/sdk/init", "{\"appid\":\"e2e-none\"}");
        // An app with no config answers 200 with an empty body.
        assertThat(none.getStatusCodeValue()).isEqualTo(200);
        assertThat(none.getBody()).isNull();
    }

    @Test
    void oldAndroidSdkHasDeviceBrandAndModelSwapped() throws Exception {
        // With os 1 and sdkv 2.3.9 the dot has devb and devm swapped back; with os 2 and the same
        // version they pass through unchanged.
        post("/sdk/init", "{\"appid\":\"" + APP + "\",\"os\":1,\"sdkv\":\"2.3.9\",\"devb\":\"M2\",\"devm\":\"Xiaomi\"}");
        assertThat(nextDot()).containsEntry("devb", "Xiaomi").containsEntry("devm", "M2");
        post("/sdk/init", "{\"appid\":\"" + APP + "\",\"os\":2,\"sdkv\":\"2.3.9\",\"devb\":\"Apple\",\"devm\":\"iPhone\"}");
        assertThat(nextDot()).containsEntry("devb", "Apple").containsEntry("devm", "iPhone");
    }

    @Test
    void sdkEventReportsAreDotted() throws Exception {
        // The batch holds three reports: mt 2 and 3 are dotted and mt 99 is not. The two dots may
        // arrive in either order, so the view dot is picked by its mt 16002.
        ResponseEntity<String> answer = post("/sdk/batchCountInfo",
                "[{\"mt\":2,\"tagid\":\"p1\",\"sdkv\":\"2.5.0\",\"type\":\"gdt\",\"code\":\"0\",\"tcode\":\"t1\"},"
                        + "{\"mt\":3,\"tagid\":\"p1\"},{\"mt\":99}]");
        assertThat(answer.getStatusCodeValue()).isEqualTo(200);
        Map<String, String> first = nextDot();
        Map<String, String> second = nextDot();
        Map<String, String> view = "16002".equals(first.get("mt")) ? first : second;
        assertThat(view).containsEntry("path", "/dot/sdk").containsEntry("posid", "p1").containsEntry("sdkv", "2.5.0")
                .containsEntry("type", "gdt").containsEntry("code", "0").containsEntry("tcode", "t1");
        assertThat((view == first ? second : first)).containsEntry("mt", "16003");
        // No third dot arrives, so the mt 99 report is left out of the batch's dots.
        assertThat(dots.poll(500, TimeUnit.MILLISECONDS)).isNull();
    }

    @Test
    void extBindMapsTheDeviceToTheUserOnlyForAnEnabledApp() throws Exception {
        // e2e-other is not the enabled app, so its binding is ignored; for APP the cuid u1 is
        // taken from the ext query string a=1&cuid=u1.
        post("/sdk/ext_bind", "{\"appid\":\"e2e-other\",\"devUid\":\"" + DEV + "\",\"ext\":\"cuid=u2\"}");
        post("/sdk/ext_bind", "{\"appid\":\"" + APP + "\",\"devUid\":\"" + DEV + "\",\"ext\":\"a=1&cuid=u1\"}");
        jedis.select(1);
        // The mapping may be written after the call returns, so database 1 is polled up to 50
        // times, 100 ms apart, about 5 seconds in all.
        for (int i = 0; i < 50 && null == jedis.hget("ADX:USERMAPPING:" + APP, DEV); i++) {
            Thread.sleep(100);
        }
        assertThat(jedis.hget("ADX:USERMAPPING:" + APP, DEV)).isEqualTo("u1");
        assertThat(jedis.exists("ADX:USERMAPPING:e2e-other")).isFalse();
    }

    @Test
    void userDataAnswersTheFinishedVideoCountsOfTheUsersAsked() {
        String date = DateHelper.getDate();
        // Seeds counts for u1, u2 and u3 in today's hash.
        jedis.hset("ADX:COUNTER:FINISHED_PLAY_VIDEO:" + date + ":" + APP, Map.of("u1", "3", "u2", "5", "u3", "7"));
        UserFacadeService users = api.getBean(UserFacadeService.class);
        // Calls through the facade bean of the API context; u9 has no count and is left out of the
        // answer rather than given 0.
        List<UserData> data = users.getUserData(APP, null, new String[]{"u1", "u9"}, date);
        assertThat(data).containsExactly(new UserData("u1", 3L));
        UserDataRequest request = new UserDataRequest();
        request.setAppId(APP);
        request.setCuids(new String[]{"u2", "u3"});
        request.setDate(date);
        // The V2 request form answers both of the users it asks for.
        assertThat(users.getUserDataV2(request)).containsExactlyInAnyOrder(new UserData("u2", 5L), new UserData("u3", 7L));
    }

    @Test
    void appConfigsAreAnsweredAndInitDelayOnlyDots() throws Exception {
        // Only the list config is seeded, so appListConfig parses model and package names while
        // appConfig answers a null body.
        jedis.set("ADX:APP:SDK_LIST_CONFIG:" + APP, "{\"model\":2,\"packageNameList\":[\"com.a\"]}");
        SdkService sdk = api.getBean(SdkService.class);
        SdkEquipmentDTO equipment = new SdkEquipmentDTO();
        equipment.setAppid(APP);
        AppListConfigVO listConfig = sdk.appListConfig(equipment).getBody();
        assertThat(listConfig.getModel()).isEqualTo(2);
        assertThat(listConfig.getPackageNameList()).containsExactly("com.a");
        assertThat(sdk.appConfig(equipment).getBody()).isNull();
        // initDelay answers 200 and is dotted as mt 16005 with the appid.
        assertThat(sdk.initDelay(equipment).getStatusCodeValue()).isEqualTo(200);
        assertThat(nextDot()).containsEntry("mt", "16005").containsEntry("appid", APP);
    }

    @Test
    void serviceFailureAnswers400() {
        // A config that is not JSON makes the service call fail, and the API answers that with
        // 400.
        jedis.set("ADX:APP:SDK_CONFIG:" + APP, "not json");
        ResponseEntity<String> answer = post("/sdk/init", "{\"appid\":\"" + APP + "\"}");
        assertThat(answer.getStatusCodeValue()).isEqualTo(400);
    }

    /**
     * The task JSON is stored as field TASK of the ADX:TASK:ALL hash; task() reads it back after
     * the service has set status and pauseReason there.
     */
    private void putTask(String task) {
        jedis.hset("ADX:TASK:ALL", TASK, task);
    }

    private Map<String, Object> task() {
        return JSON.parseObject(jedis.hget("ADX:TASK:ALL", TASK));
    }

    /**
     * TestRestTemplate does not throw on 4xx answers, so tests can read a 400 status.
     */
    private ResponseEntity<String> get(String path) {
        return rest.getForEntity(apiUrl + path, String.class);
    }

    private ResponseEntity<String> post(String path, String json) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.postForEntity(apiUrl + path, new HttpEntity<>(json, headers), String.class);
    }

    /**
     * 下一个打点："METHOD path k=v&..." 转成参数表，路径在path下
     */
    private Map<String, String> nextDot() throws InterruptedException {
        // Waits up to 5 seconds; a null line fails the test as a missing dot.
        String line = dots.poll(5, TimeUnit.SECONDS);
        assertThat(line).as("a dot").isNotNull();
        // A limit of 3 keeps any spaces inside decoded values in the third part, the sorted
        // parameter string.
        String[] parts = line.split(" ", 3);
        Map<String, String> dot = new HashMap<>();
        dot.put("path", parts[1]);
        for (String pair : parts.length < 3 ? new String[0] : parts[2].split("&")) {
            String[] kv = pair.split("=", 2);
            // The limit of 2 keeps any = inside the value; a pair without = maps to an empty
            // string.
            dot.put(kv[0], kv.length < 2 ? "" : kv[1]);
        }
        return dot;
    }
}
