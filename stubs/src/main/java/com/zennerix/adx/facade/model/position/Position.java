// Stand-in for the ad platform's facade (com.zennerix.adx.facade): an ad position as kept in Redis.
package com.zennerix.adx.facade.model.position;

import lombok.Data;

@Data
public class Position {

    private String id;
    private String appId;
}
