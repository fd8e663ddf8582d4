package com.quararen.http;

import java.util.Map;

/**
 *
 * des:网络配置提供者
 */
 public interface ConfigProvider {

    /**
     * 返回应用渠道号
     */
    String getChannel();

    /**
     * 返回App版本
     */
    String getAppVersion();

    /**
     * 获取SDK版本
     */
    String getSdkVersion();

    /**
     * 获取 app key
     */
    String getAppKey();

    /**
     * 返回用户ID
     */
    String getUid();

    /**
     * 返回额外参数
     */
    Map<String, Object> getExtraParams();

    /**
     * 返回签名秘钥
     */
    String getSignKey();

}
