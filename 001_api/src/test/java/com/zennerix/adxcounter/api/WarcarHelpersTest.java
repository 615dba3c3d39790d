package com.zennerix.adxcounter.api;

import static org.assertj.core.api.Assertions.assertThat;

import com.zennerix.warcar.utils.IpHelper;
import com.zennerix.warcar.utils.StringHelper;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * 任务依赖的规则：SDK版本比较、取来访IP
 */
class WarcarHelpersTest {

    @Test
    void isNewVersionComparesNumberByNumber() {
        assertThat(StringHelper.isNewVersion("2.4.0", "2.3.9")).isFalse();
        assertThat(StringHelper.isNewVersion("2.4.0", "2.4")).isTrue();
        assertThat(StringHelper.isNewVersion("2.4.0", "2.4.0")).isTrue();
        assertThat(StringHelper.isNewVersion("2.4.0", "2.10.0")).isTrue();
        assertThat(StringHelper.isNewVersion("2.4.0", "3")).isTrue();
        assertThat(StringHelper.isNewVersion("2.4.0", "")).isFalse();
        assertThat(StringHelper.isNewVersion("2.4.0", null)).isFalse();
    }

    @Test
    void ipComesFromForwardedForThenRealIpThenRemote() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setRemoteAddr("192.168.0.9");
        assertThat(IpHelper.getIpFromHeader(request)).isEqualTo("192.168.0.9");
        request.addHeader("X-Real-IP", "172.16.0.2");
        assertThat(IpHelper.getIpFromHeader(request)).isEqualTo("172.16.0.2");
        request.addHeader("X-Forwarded-For", " 10.1.2.3 , 172.16.0.2");
        assertThat(IpHelper.getIpFromHeader(request)).isEqualTo("10.1.2.3");
    }
}
