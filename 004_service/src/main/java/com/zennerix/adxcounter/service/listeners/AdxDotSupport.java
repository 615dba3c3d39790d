/*
 * Turns an AdxEndpoint into reports, one per event type: consume walks the DotMtEnum array, and
 * asyncDotGet skips _OTHER. For any other type it copies the endpoint's bid, position, device,
 * price, click and video fields into a flat map under short keys. It then hands the map to the
 * injected AsyncDot as a GET dot. The same endpoint feeds every type, so the maps sent differ only
 * in mt.
 */
package com.zennerix.adxcounter.service.listeners;

import com.zennerix.adxcounter.facade.constant.DotMtEnum;
import com.zennerix.adxcounter.service.model.endpoint.AdxEndpoint;
import com.zennerix.warcar.integration.dc.dot.AsyncDot;
import com.zennerix.warcar.utils.JsonHelper;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdxDotSupport {

  private static final Logger log = LoggerFactory.getLogger(AdxDotSupport.class);
  @Resource
  private AsyncDot asyncDot;

  /**
   * The array needs at least one element: an empty array reaches dotMtEnums[0] and throws
   * ArrayIndexOutOfBoundsException, and a null array throws NullPointerException. For {A, B}, two
   * maps are sent, differing only in mt.
   */
  public void consume(DotMtEnum[] dotMtEnums, AdxEndpoint endpoint) {
    if (dotMtEnums.length > 1) {
      for (DotMtEnum dotMtEnum : dotMtEnums) {
        asyncDotGet(dotMtEnum, endpoint);
      }
    } else {
      asyncDotGet(dotMtEnums[0], endpoint);
    }

  }

  private void asyncDotGet(DotMtEnum dotMtEnum, AdxEndpoint endpoint) {
    // _OTHER sends nothing, so an array holding only _OTHER produces no report.
    if (dotMtEnum == DotMtEnum._OTHER) {
      return;
    }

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
    parameter.put("os", endpoint.getOs());
    parameter.put("devm", endpoint.getDeviceModel());
    parameter.put("brand", endpoint.getDeviceBrand());
    parameter.put("net_type", endpoint.getNetType());
    parameter.put("lon", endpoint.getLongitude());
    parameter.put("lat", endpoint.getLatitude());
    parameter.put("dspid", endpoint.getDspId());
    parameter.put("createid", endpoint.getCreateId());
    // price is left out entirely when there is no win price; every other key is put even when its
    // getter returns null.
    if (null != endpoint.getWinPrice()) {
      parameter.put("price", endpoint.getWinPrice());
    }
    parameter.put("status", endpoint.getStatus());
    parameter.put("mac", endpoint.getMac());
    parameter.put("activityid", endpoint.getActivityId());
    parameter.put("scene", endpoint.getSceneType());
    //点击坐标
    parameter.put("x", endpoint.getXDown());
    parameter.put("y", endpoint.getYDown());
    parameter.put("x_up", endpoint.getXUp());
    parameter.put("y_up", endpoint.getYUp());
    //广告位播放视频原始宽高
    parameter.put("reqpw", endpoint.getReqpw());
    parameter.put("reqph", endpoint.getReqph());
    //广告位播放视频实际宽高
    parameter.put("actpw", endpoint.getActpw());
    parameter.put("actph", endpoint.getActph());
    //视频时长
    parameter.put("vi_duration", endpoint.getViDuration());

    // The guard skips the JSON conversion when debug logging is off.
    if (log.isDebugEnabled()) {
      log.debug("dot:{}", JsonHelper.convert(parameter));
    }
    asyncDot.asyncDotGet(parameter);
  }
}
