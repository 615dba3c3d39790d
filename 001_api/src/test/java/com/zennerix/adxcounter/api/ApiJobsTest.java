/*
 * Drives the API controllers through MockMvc, with the counter service replaced by a Mockito mock,
 * so only the API's own work is checked: decrypt views, request validation, and merging an
 * encrypted ADX report with plain parameters before forwarding it. The injected TextEncrypted bean
 * seals payloads, and the tests send the resulting message, sign and cipher back to the routes.
 * Decrypt routes are checked twice: in the outer class with no profile, where they must be absent,
 * and in a nested class under the test profile, where they answer the plaintext.
 */
package com.zennerix.adxcounter.api;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.adxcounter.facade.model.AdxCounterDTO;
import com.zennerix.adxcounter.facade.service.AdxCounterService;
import com.zennerix.warcar.web.util.EncryptedMessage;
import com.zennerix.warcar.web.util.TextEncrypted;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;

/**
 * API里的任务：解密查看、参数校验、加密的ADX上报合并明文参数后转发
 */
@SpringBootTest
@AutoConfigureMockMvc
class ApiJobsTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private TextEncrypted textEncrypted;

    /**
     * Capturing what the API passes to this mock shows the merged report without calling a real
     * service.
     */
    @MockBean
    private AdxCounterService adxCounterService;

    @Test
    void decryptRoutesAreOffOutsideDevAndTest() throws Exception {
        // The outer class sets no active profile, so the route must not exist and the request
        // answers 404, not a decryption failure.
        mvc.perform(get("/test/decrypt/dot").param("message", "x").param("sign", "y"))
                .andExpect(status().isNotFound());
    }

    /**
     * The nested class runs in its own context with the test profile active; its mvc field shadows
     * the outer one, while textEncrypted is still read from the enclosing instance.
     */
    @Nested
    @ActiveProfiles("test")
    class UnderTestProfile {

        @Autowired
        private MockMvc mvc;

        @Test
        void decryptDotAnswersThePlaintextOrFails() throws Exception {
            // Cipher 0 both seals and opens; the non-ASCII tag value checks that the plaintext
            // comes back unchanged in the body.
            EncryptedMessage<String> sealed = textEncrypted.encrypt(0, "mt=1&tagid=中文");
            mvc.perform(get("/test/decrypt/dot").param("message", sealed.getMessage())
                            .param("sign", sealed.getSign()).param("cipher", "0"))
                    .andExpect(status().isOk()).andExpect(content().string("mt=1&tagid=中文"));
            // Same message with a sign that does not match it: only the body 解密失败 is asserted, so
            // the status of a failed decryption is left open.
            mvc.perform(get("/test/decrypt/dot").param("message", sealed.getMessage())
                            .param("sign", "0123456789abcdef0123456789abcdef").param("cipher", "0"))
                    .andExpect(content().string("解密失败"));
        }

        @Test
        void decryptApiAnswersTheJsonObject() throws Exception {
            // With cipher 1 the api route takes the sealed fields as a JSON body and answers the
            // plaintext as a JSON object, so jsonPath can read nested values such as b[1].
            EncryptedMessage<String> sealed = textEncrypted.encrypt(1, "{\"a\":1,\"b\":[\"x\",\"y\"]}");
            String body = String.format("{\"message\":\"%s\",\"sign\":\"%s\",\"cipher\":1}", sealed.getMessage(), sealed.getSign());
            mvc.perform(post("/test/decrypt/api").contentType(MediaType.APPLICATION_JSON).content(body))
                    .andExpect(status().isOk())
                    .andExpect(jsonPath("$.a").value(1))
                    .andExpect(jsonPath("$.b[1]").value("y"));
        }
    }

    @Test
    void badReportsAnswer400() throws Exception {
        // An unknown mt and a missing mt both give 400 with body mt不匹配; an empty batch array gives
        // 400 with its own message.
        mvc.perform(get("/adx/countInfo").param("mt", "99"))
                .andExpect(status().isBadRequest()).andExpect(content().string("mt不匹配"));
        mvc.perform(get("/adx/countInfo").param("tagid", "p1"))
                .andExpect(status().isBadRequest()).andExpect(content().string("mt不匹配"));
        mvc.perform(post("/sdk/batchCountInfo").contentType(MediaType.APPLICATION_JSON).content("[]"))
                .andExpect(status().isBadRequest()).andExpect(content().string("上报信息不能为空"));
    }

    @Test
    void sdkErrorReportIsTakenAndLogged() throws Exception {
        // Only the 200 status is asserted.
        mvc.perform(post("/sdk/error").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"version\":\"2.5.0\",\"devm\":\"M2\",\"os\":1,\"osv\":\"13\",\"crashLog\":\"npe\"}"))
                .andExpect(status().isOk());
    }

    @Test
    void encryptedAdxReportIsMergedWithPlainParamsAndForwarded() throws Exception {
        // Unstubbed, Mockito would return null for the ResponseEntity; this makes the mock answer
        // 200.
        when(adxCounterService.counter(any())).thenReturn(ResponseEntity.ok().build());
        // The sealed text carries mt, a URL-encoded tagid, y_down and an unreplaced __WIN__;
        // x_down and a second y_down come as plain parameters, and X-Forwarded-For lists two
        // addresses.
        EncryptedMessage<String> sealed = textEncrypted.encrypt(1, "mt=1&tagid=pos%201&y_down=5&win=__WIN__");
        mvc.perform(get("/adx/dot/countInfo").param("message", sealed.getMessage())
                        .param("sign", sealed.getSign()).param("cipher", "1")
                        .param("x_down", "12").param("y_down", "99")
                        .header("X-Forwarded-For", "10.1.2.3, 10.0.0.1"))
                .andExpect(status().isOk());

        ArgumentCaptor<AdxCounterDTO> captor = ArgumentCaptor.forClass(AdxCounterDTO.class);
        verify(adxCounterService).counter(captor.capture());
        AdxCounterDTO counter = captor.getValue();
        // mt=1 in the encrypted text reaches the service as 105.
        assertThat(counter.getMt()).isEqualTo(105);
        // pos%201 is URL-decoded to pos 1.
        assertThat(counter.getTagid()).isEqualTo("pos 1");
        // 密文里没有的取明文参数，密文里有的不被覆盖
        assertThat(counter.getX_down()).isEqualTo("12");
        assertThat(counter.getY_down()).isEqualTo("5");
        // The unreplaced __WIN__ value arrives empty.
        assertThat(counter.getWin()).isEmpty();
        // Only the first address of X-Forwarded-For becomes the ip.
        assertThat(counter.getIp()).isEqualTo("10.1.2.3");
    }
}
