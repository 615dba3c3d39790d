/*
 * Sends form-posted SDK reports through the AsyncDot bean named asyncDotSdk. One consume overload
 * reports a device snapshot from SdkEquipmentDTO as type _16005. That report adds country,
 * province and city codes from an optional IP lookup and any tags the injected tag service
 * returns. The other overload sends one report per DotMtEnum for an SdkEndpoint, skipping _OTHER.
 * Those reports carry version, position and error-code fields.
 */
package com.zennerix.adxcounter.service.listeners;

import com.zennerix.adxcounter.facade.constant.DotMtEnum;
import com.zennerix.adxcounter.facade.model.SdkEquipmentDTO;
import com.zennerix.adxcounter.service.model.endpoint.SdkEndpoint;
import com.zennerix.adxcounter.service.service.GetuiService;
import com.zennerix.warcar.integration.dc.dot.AsyncDot;
import com.zennerix.warcar.ip.IP;
import com.zennerix.warcar.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class SdkDotSupport {
    private static final Logger log = LoggerFactory.getLogger(SdkDotSupport.class);
    /**
     * Fallbacks used when the IP lookup gives an empty or null country or region code.
     */
    private static final String DEF_COUNTRY_CODE = "00";
    private static final String DEF_CITY_CODE = "000000";

  @Resource(name = "asyncDotSdk")
  private AsyncDot asyncDot;

  @Autowired
  private GetuiService getuiService;

  /**
   * Each call sends exactly one report. The tag fetch runs synchronously before the post, so any
   * exception from fetchTags propagates and nothing is sent.
   */
  public void consume(SdkEquipmentDTO endpoint, IP ip) {
    Map<String, Object> parameter = new HashMap<>();
    parameter.put("mt", DotMtEnum._16005.getDotMt());
    parameter.put("t", endpoint.getTimestamp());
    parameter.put("ip", endpoint.getIp());
    parameter.put("mac", endpoint.getMac());
    parameter.put("os", endpoint.getOs());
    parameter.put("osv", endpoint.getOsv());
    parameter.put("imei", endpoint.getImei());
    parameter.put("imei_md5", endpoint.getImei_md5());
    parameter.put("anid", endpoint.getAnid());
    parameter.put("anid_md5", endpoint.getAnid_md5());
    parameter.put("oaid",endpoint.getOaid());
    parameter.put("idfa",endpoint.getIdfa());
    parameter.put("idfa_md5",endpoint.getIdfa_md5());
    parameter.put("devid", endpoint.getDevid());
    parameter.put("devb", endpoint.getDevb());
    parameter.put("devm", endpoint.getDevm());
    parameter.put("devt", endpoint.getDevt());
    parameter.put("devsh", endpoint.getDevsh());
    parameter.put("devsw", endpoint.getDevsw());
    parameter.put("memory", endpoint.getMemory());
    parameter.put("storage", endpoint.getStorage());
    parameter.put("cpum", endpoint.getCpum());
    parameter.put("isp", endpoint.getIsp());
    parameter.put("net", endpoint.getNet());
    parameter.put("lon", endpoint.getLon());
    parameter.put("lat", endpoint.getLat());
    parameter.put("sdkv", endpoint.getSdkv());
    parameter.put("appl", endpoint.getAppl());
    parameter.put("pkn", endpoint.getPkn());
    parameter.put("appid", endpoint.getAppid());
    // With a null ip, the country, province and city keys are omitted. Otherwise, empty codes fall
    // back to the defaults: a missing region code gives city 000000 and province 000000.
    if(null != ip){
      String regionCode = StringUtils.defaultIfEmpty(ip.getRegioncode(),DEF_CITY_CODE);
      parameter.put("country", StringUtils.defaultIfEmpty(ip.getCountrycode(),DEF_COUNTRY_CODE));
      parameter.put("province", getProvinceCode(regionCode));
      parameter.put("city", regionCode);
    }

    List<String> tags = getuiService.fetchTags(endpoint);
    // tag is omitted when the list is null or empty; otherwise the tags are comma-joined, so [a,
    // b] becomes a,b.
    if(CollectionUtils.isNotEmpty(tags)){
      parameter.put("tag", StringUtils.join(tags,','));
    }

    asyncDot.asyncDotPostForm(parameter);
  }

  /**
   * Keeps the first two characters and right-pads with zeros to six: 330106 gives 330000, and a
   * one-character code such as 3 gives 300000.
   */
  private String getProvinceCode(String regionCode){
    return StringUtils.rightPad(StringUtils.left(regionCode,2),6,"0");
  }

    /**
     * sdk事件上报
     *
     * @param dotMtEnums sdk事件属性
     * @param endpoint   入参对象
     */
    public void consume(DotMtEnum[] dotMtEnums, SdkEndpoint endpoint) {
        // An empty array throws ArrayIndexOutOfBoundsException at index 0; each element other than
        // _OTHER sends its own form post, so duplicates send duplicate reports.
        if (dotMtEnums.length > 1) {
            for (DotMtEnum dotMtEnum : dotMtEnums) {
                asyncDotGet(dotMtEnum, endpoint);
            }
        } else {
            asyncDotGet(dotMtEnums[0], endpoint);
        }
    }

    private void asyncDotGet(DotMtEnum dotMtEnum, SdkEndpoint endpoint) {
        // _OTHER is skipped so it never produces a post.
        if (dotMtEnum == DotMtEnum._OTHER) {
            return;
        }

        Map<String, Object> parameter = new HashMap<>();
        parameter.put("mt", dotMtEnum.getDotMt());
        parameter.put("t", endpoint.getTimestamp());
        parameter.put("os", endpoint.getOs());
        parameter.put("sdkv", endpoint.getSdkVersion());
        parameter.put("imei", endpoint.getImei());
        parameter.put("idfa", endpoint.getIdfa());
        parameter.put("ip", endpoint.getIp());
        parameter.put("ua", endpoint.getUa());
        parameter.put("posid", endpoint.getPositionId());
        // code, tcode and type carry the endpoint's error code, third-party error code and
        // third-party SDK type alongside the device fields.
        parameter.put("code",endpoint.getErrorCode());
        parameter.put("tcode",endpoint.getThirdErrorCode());
        parameter.put("type",endpoint.getThirdSdkType());

        // JSON conversion of the map happens only when debug logging is on.
        if (log.isDebugEnabled()) {
            log.debug("dot:{}", JsonHelper.convert(parameter));
        }
        asyncDot.asyncDotPostForm(parameter);
    }

}
