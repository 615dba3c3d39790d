// Stand-in for the maker's framework warcar (com.zennerix.warcar.ip): IP lookup from a small table file instead of
// an IP database. Setting warcar.ip.table: a Spring resource location (classpath:... or file:...) whose lines are
// "address countrycode regioncode" ('#' starts a comment). An address not in it gives null; no setting, no table.
package com.zennerix.warcar.ip;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ResourceLoader;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class IpSearcher {

    private final Map<String, IP> table = new HashMap<>();

    public IpSearcher(@Value("${warcar.ip.table:}") String location, ResourceLoader loader) throws IOException {
        if (StringUtils.isBlank(location)) {
            log.warn("warcar.ip.table is not set: every IP lookup gives null");
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                loader.getResource(location).getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = StringUtils.substringBefore(line, "#").trim().split("\\s+");
                if (parts.length >= 3) {
                    table.put(parts[0], new IP(parts[1], parts[2]));
                }
            }
        }
        log.info("IP table {}: {} addresses", location, table.size());
    }

    public IP search(String ip) {
        return ip == null ? null : table.get(ip.trim());
    }
}
