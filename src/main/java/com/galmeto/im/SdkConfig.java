/*
 * Supplies the environment and app id for IM setup. DEFAULT returns 0 for both until replaced
 * through IMManager.setSdkConfig.
 */
package com.galmeto.im;

/**
 * IM 的部分配置需要使用方自定义，例如当前的环境判断
 */
public interface SdkConfig {

    SdkConfig DEFAULT = new SdkConfig() {
        @Override
        public int getEnvironment() {
            return 0;
        }

        @Override
        public int getAppId() {
            return 0;
        }
    };

    int getEnvironment();

    int getAppId();
}
