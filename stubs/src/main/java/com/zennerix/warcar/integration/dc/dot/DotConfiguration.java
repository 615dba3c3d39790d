// Stand-in for the maker's framework warcar (com.zennerix.warcar.integration.dc.dot): the bean "asyncDot",
// dotting to the setting warcar.dc.dot-url.
package com.zennerix.warcar.integration.dc.dot;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class DotConfiguration {

    @Bean
    public AsyncDot asyncDot(@Value("${warcar.dc.dot-url}") String url) {
        return new AsyncDot(url);
    }
}
