package com.zennerix.adxcounter.facade.model;

import com.zennerix.warcar.validate.annotation.ValidateNotNull;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * @descript  sdk上报数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SdkCounterDTO extends AbstractCounterDTO {

    /**
     * Changing this value makes Java serialization reject instances serialized with the old one
     * (InvalidClassException). SdkErrorDTO uses the same number, which is allowed because the
     * check is per class. Equality and hashing also cover the inherited AbstractCounterDTO fields
     * (callSuper = true).
     */
    private static final long serialVersionUID = 1132577199900938728L;

    /**
     * 上级记录id
     */
    @ValidateNotNull
    private Integer mt;

    /**
     * 渠道广告sdk 版本
     */
    private String sdkv;

    /**
     * 广告位id
     */
    private String tagid;

    /**
     * 1点击/2曝光/3请求
     * 0：启动
     * 1：点击
     * 2：曝光
     * 3：请求
     * 4：有效请求
     * 5：其他
     */
    private String type;

    /**
     * v3 code 错误码，srv=3时非0表示sdk获取广告失败
     * "75301" 过程错误
     * "invalid agtid" 广告id错误/没配置/广告主限制过滤掉了
     * "verification fail" 操作类型错误
     * "device status error" 设备信息错误
     * "platform token error" 平台验证失败
     * "invalid ua" UA缺失或者错误(>256)
     * "invalid type" 广告位类型错误
     * "not support vast tagType" video vast 广告样式不支持
     * "invalid video size" video 视频尺寸错误
     * "invalid posid" 代码位id错误/没配置/广告主限制过滤掉了/设备过滤掉了
     * "invalid mediaid" 流量来源id错误/没配置/广告主限制过滤掉了
     * "dsp request fail" 各种竞价过程错误
     * "dsp response error" 各种竞价过程错误
     * "not found dsp" 各种竞价过程错误
     * "internal error" 各种内部错误
     * "dsp content empty" 竞价结果为空值
     * "content no html" json中未找不到html/url
     * "dsp not support interaction type" dsp不支持广告交互类型
     * "landing page empty" 落地页数据为空
     * “invalid template” 模板错误
     * "js render error" 渲染错误
     * “weight zero” 权重为0
     * “media locked” 媒体被锁死
     */
    private String code;

    /**
     * 后台sdk返回的广告code详细原因
     * http_500 request normal
     * timeout 操作超时
     * carrier_not_matched 运营商未匹配
     * dsp_bad_format 返回的格式有误
     * geo_not_matched 地址未匹配
     * platform_not_matched 平台未匹配
     * date_time_not_matched 时间未匹配
     * size_not_matched 尺寸未匹配
     * anti_cheating_not_matched 反作弊未匹配
     * target_price_not_matched 目标价未匹配
     * target_type_not_matched 投放类型未匹配
     * brand_not_matched 品牌未匹配
     * audit_not_matched 审核未匹配
     * bid_not_in_floor 比底价高
     * timezone_not_matched 时区未匹配
     * content_image_not_matched 创意中图片未匹配
     * dsp return error code 100 DSP返回错误码
     * exclude_campaign_not_matched 过滤活动
     * ip_not_matched ip未匹配
     * category_not_matched 分类未匹配
     * trace_container_is_null 跟踪容器为空
     * country_not_matched 地区未匹配
     * seat_error 席位错误
     * language_not_macthed 语言未匹配
     * app_not_matched 应用未匹配
     * content_type_not_matched 创意类型未匹配
     * os_not_matched 操作系统版本未匹配
     * direction_not_matched 定量未匹配
     * domain_not_matched 域名未匹配
     */
    private String tcode;

    private String snid;

    /**
     * 轮次
     */
    private Integer rounds;

    /**
     * 价格
     */
    private String price;

    /**
     * 展示位id
     */
    private String tposid;

    /**
     * sdk上报的sdk版本，客户端获取的参数
     */
    private String tsdkver;

    /**
     * 各二级渠道的原始广告位id
     */
    private String etagid;

    /**
     * 用于表示本次请求是否为缓存广告
     */
    private Boolean isCached;

    /**
     * 用于表示是否经过权重轮询。
     */
    private Boolean wwt;

    /**
     * 接入方式标记
     * 0：全参数接入
     * 1：极简接入
     */
    private String eMode;

}
