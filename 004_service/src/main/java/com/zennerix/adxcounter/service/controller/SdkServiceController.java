/*
 * Receives SDK calls and turns most of them into events posted on the customizingAsyncEventPark
 * bus, where subscribed listeners do the recording. init and initDelay both post an equipment
 * event, and only init also returns the app config. extBind posts a binding event. counter builds
 * an SdkEndpoint and posts a view or general event depending on the mt code. The two config
 * methods read per-app values from jedisFetcher by app id and answer 200 either way.
 */
package com.zennerix.adxcounter.service.controller;

import com.zennerix.adx.facade.constant.redis.AdxKeyGenerator;
import com.zennerix.adxcounter.facade.constant.SdkMtEnum;
import com.zennerix.adxcounter.facade.model.AppListConfigVO;
import com.zennerix.adxcounter.facade.model.PositionVo;
import com.zennerix.adxcounter.facade.model.SdkCounterDTO;
import com.zennerix.adxcounter.facade.model.SdkEquipmentDTO;
import com.zennerix.adxcounter.facade.model.SdkPublicDTO;
import com.zennerix.adxcounter.facade.service.SdkService;
import com.zennerix.adxcounter.service.model.endpoint.SdkEndpoint;
import com.zennerix.adxcounter.service.model.events.sdk.SdkEquipmentEvent;
import com.zennerix.adxcounter.service.model.events.sdk.SdkExtBindEvent;
import com.zennerix.adxcounter.service.model.events.sdk.SdkGeneralEvent;
import com.zennerix.adxcounter.service.model.events.sdk.SdkViewEvent;
import com.zennerix.warcar.cache.Fetcher;
import com.zennerix.warcar.integration.eventbus.AsyncEventPark;

import javax.annotation.Resource;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

/**
 * SDK初始化、绑定与事件上报
 */
@RestController
public class SdkServiceController implements SdkService {

    @Resource(name = "customizingAsyncEventPark")
    private AsyncEventPark asyncEventPark;
    /**
     * Cache reader used only by the two config methods; the keys come from AdxKeyGenerator.App and
     * the app id.
     */
    @Resource(name = "jedisFetcher")
    private Fetcher fetcher;

    @Override
    public ResponseEntity<PositionVo> init(SdkEquipmentDTO equipmentDTO) {
        asyncEventPark.post(new SdkEquipmentEvent(this, equipmentDTO));
        // The equipment event is posted before the config is read, so the config lookup does not
        // depend on what the listener does with the event.
        return appConfig(equipmentDTO);
    }

    @Override
    public ResponseEntity initDelay(SdkEquipmentDTO equipmentDTO) {
        asyncEventPark.post(new SdkEquipmentEvent(this, equipmentDTO));
        return ResponseEntity.ok().build();
    }

    @Override
    public void extBind(SdkPublicDTO publicDTO) {
        asyncEventPark.post(new SdkExtBindEvent(this, publicDTO));
    }

    @Override
    public ResponseEntity counter(SdkCounterDTO counterDTO) {
        SdkEndpoint endpoint = new SdkEndpoint();
        // Only the SDK-specific fields are set after of: SDK version, tag, third-party SDK type,
        // and the own and third-party error codes.
        endpoint.of(counterDTO);
        endpoint.setSdkVersion(counterDTO.getSdkv());
        endpoint.setPositionId(counterDTO.getTagid());
        endpoint.setThirdSdkType(counterDTO.getType());
        endpoint.setErrorCode(counterDTO.getCode());
        endpoint.setThirdErrorCode(counterDTO.getTcode());

        SdkMtEnum mtEnum = SdkMtEnum.of(counterDTO.getMt());
        // Code 102 becomes an SdkViewEvent; every other code becomes an SdkGeneralEvent. Both
        // carry the same endpoint and the dot types of the enum.
        if (SdkMtEnum._102 == mtEnum) {
            asyncEventPark.post(new SdkViewEvent(this, endpoint, mtEnum.getDotMtEnums()));
        } else {
            asyncEventPark.post(new SdkGeneralEvent(this, endpoint, mtEnum.getDotMtEnums()));
        }
        return ResponseEntity.ok().build();
    }

    @Override
    public ResponseEntity<PositionVo> appConfig(SdkEquipmentDTO equipmentDTO) {
        PositionVo positionVo = fetcher.fetch(AdxKeyGenerator.App.getSdkConfig(equipmentDTO.getAppid()), PositionVo.class);
        // A cache miss (null) still answers 200 but with no body, so callers must read an empty
        // body as meaning no config exists for that app.
        return null == positionVo ? ResponseEntity.ok().build() : ResponseEntity.ok(positionVo);
    }

    @Override
    public ResponseEntity<AppListConfigVO> appListConfig(SdkEquipmentDTO equipmentDTO) {
        AppListConfigVO config = fetcher.fetch(AdxKeyGenerator.App.getSdkListConfig(equipmentDTO.getAppid()), AppListConfigVO.class);
        // Same miss handling as appConfig, but for the app list config key.
        return null == config ? ResponseEntity.ok().build() : ResponseEntity.ok(config);
    }
}
