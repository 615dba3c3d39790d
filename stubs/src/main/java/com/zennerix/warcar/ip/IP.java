// Stand-in for the maker's framework warcar (com.zennerix.warcar.ip): where an IP address is.
package com.zennerix.warcar.ip;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class IP {

    private String countrycode;
    private String regioncode;
}
