/*
 * Reports task events: consume sends one GET dot through the injected AsyncDot for each DotMtEnum
 * other than _OTHER. Each dot is built from the same TaskEndpoint's bid, position, device
 * identifiers, network, DSP, task and app ids.
 */
package com.zennerix.adxcounter.service.listeners;

import com.zennerix.adxcounter.facade.constant.DotMtEnum;
import com.zennerix.adxcounter.service.model.endpoint.TaskEndpoint;
import com.zennerix.warcar.integration.dc.dot.AsyncDot;
import com.zennerix.warcar.utils.JsonHelper;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskDotSupport {

    private static final Logger log = LoggerFactory.getLogger(TaskDotSupport.class);
    @Resource
    private AsyncDot asyncDot;

    /**
     * The array needs at least one element: an empty array throws ArrayIndexOutOfBoundsException
     * at index 0, and duplicate entries send duplicate reports.
     */
    public void consume(DotMtEnum[] dotMtEnums, TaskEndpoint endpoint) {
        if (dotMtEnums.length > 1) {
            for (DotMtEnum dotMtEnum : dotMtEnums) {
                asyncDotGet(dotMtEnum, endpoint);
            }
        } else {
            asyncDotGet(dotMtEnums[0], endpoint);

        }

    }

    private void asyncDotGet(DotMtEnum dotMtEnum, TaskEndpoint endpoint) {
        // _OTHER is ignored, so it never produces a report.
        if (dotMtEnum == DotMtEnum._OTHER) {
            return;
        }

        // Every key is put even when the endpoint value is null, so each map sent holds 21
        // entries.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("bidid", endpoint.getBxmBidId());
        parameter.put("tagid", endpoint.getPositionId());
        parameter.put("t", endpoint.getTimestamp());
        parameter.put("mt", dotMtEnum.getDotMt());
        parameter.put("imei", endpoint.getImei());
        parameter.put("imei_md5", endpoint.getImeiMd5());
        parameter.put("anid", endpoint.getAndroidId());
        parameter.put("anid_md5", endpoint.getAndroidIdMd5());
        parameter.put("oaid", endpoint.getOaid());
        parameter.put("idfa", endpoint.getIdfa());
        parameter.put("idfa_md5", endpoint.getIdfaMd5());
        parameter.put("ip", endpoint.getIp());
        parameter.put("ua", endpoint.getUa());
        parameter.put("mac", endpoint.getMac());
        parameter.put("os", endpoint.getOs());
        parameter.put("devm", endpoint.getDeviceModel());
        parameter.put("brand", endpoint.getDeviceBrand());
        parameter.put("net_type", endpoint.getNetType());
        parameter.put("dspid", endpoint.getDspId());
        parameter.put("taskid", endpoint.getTaskId());
        parameter.put("appid", endpoint.getAppId());

        // The map is converted to JSON only when debug logging is on.
        if (log.isDebugEnabled()) {
            log.debug("dot:{}", JsonHelper.convert(parameter));
        }
        // Task reports go out as GET through the default AsyncDot, unlike the SDK reports, which
        // post forms through asyncDotSdk.
        asyncDot.asyncDotGet(parameter);
    }

}
