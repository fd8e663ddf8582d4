/*
 * Holds a set of configuration strings and ids, plus a nested ZhichiBean group of four strings,
 * with plain accessors and no logic. The Gson SerializedName annotation binds the JSON key static,
 * which is a Java keyword and so cannot be a field name, to staticX. Every other field binds under
 * its own name. Numeric fields are ints that read 0 when absent, while the string fields read
 * null; only ZhichiBean starts its fields as empty strings.
 */
package com.galmeto.base.bean;

import com.google.gson.annotations.SerializedName;

public class HostConfig {

    /**
     * static : //static.example/
     * qyweb : //m.qiyukf.com/chat
     * qywebnew:官网（退款等协议）
     * live_licence : LIVE_LICENCE_PLACEHOLDER
     * live_key : LIVE_KEY_PLACEHOLDER
     * zhichi:客服相关
     * main:官网
     * socket:websocket
     * wsurl:websocket支持POS和GET
     * qyimAccountType:腾讯云
     * qyimSdkAppId:腾讯云appid
     * qyimBigGroupID:视腾云直播聊天室群ID
     * gurl:原生SDK
     */

    @SerializedName("static")
    private String staticX;
    private String qyweb;
    private String qywebnew;
    private String live_licence;
    private String live_key;
    private String socket;
    private String wsurl;
    /**
     * Under Gson's default naming this field reads the key zhichi, even though its accessors are
     * named getZhichiBean and setZhichiBean. Renaming the field, not the accessors, is what
     * changes the key.
     */
    private ZhichiBean zhichi;

    private int qyimAccountType;
    /**
     * Held as an int, so an app id larger than Integer.MAX_VALUE, 2147483647, cannot be stored
     * here.
     */
    private int qyimSdkAppId;
    private String qyimBigGroupID;

    private String main;

    private String gurl;

    public String getGurl() {
        return gurl;
    }

    public void setGurl(String gurl) {
        this.gurl = gurl;
    }

    public int getQyimAccountType() {
        return qyimAccountType;
    }

    public void setQyimAccountType(int qyimAccountType) {
        this.qyimAccountType = qyimAccountType;
    }

    public int getQyimSdkAppId() {
        return qyimSdkAppId;
    }

    public void setQyimSdkAppId(int qyimSdkAppId) {
        this.qyimSdkAppId = qyimSdkAppId;
    }

    public String getQyimBigGroupID() {
        return qyimBigGroupID;
    }

    public void setQyimBigGroupID(String qyimBigGroupID) {
        this.qyimBigGroupID = qyimBigGroupID;
    }

    public String getWsurl() {
        return wsurl;
    }

    public void setWsurl(String wsurl) {
        this.wsurl = wsurl;
    }

    public String getSocket() {
        return socket;
    }

    public void setSocket(String socket) {
        this.socket = socket;
    }

    public String getQywebnew() {
        return qywebnew;
    }

    public void setQywebnew(String qywebnew) {
        this.qywebnew = qywebnew;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getLive_key() {
        return live_key;
    }

    public void setLive_key(String live_key) {
        this.live_key = live_key;
    }

    public String getLive_licence() {
        return live_licence;
    }

    public void setLive_licence(String live_licence) {
        this.live_licence = live_licence;
    }

    public ZhichiBean getZhichiBean() {
        return zhichi;
    }

    public void setZhichiBean(ZhichiBean zhichiBean) {
        this.zhichi = zhichiBean;
    }

    public String getStaticX() {
        return staticX;
    }

    public void setStaticX(String staticX) {
        this.staticX = staticX;
    }

    public String getQyweb() {
        return qyweb;
    }

    public void setQyweb(String qyweb) {
        this.qyweb = qyweb;
    }

    /**
     * These four text settings start as empty strings, so their getters give "" rather than null
     * when a key is missing, as long as the object is built through its implicit no-argument
     * constructor. A key sent as JSON null still overwrites the default with null.
     */
    public static class ZhichiBean {
        private String sysNum = "";
        private String channelFlg = "";
        private String groupId = "";
        private String appKey = "";

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getChannelFlg() {
            return channelFlg;
        }

        public void setChannelFlg(String channelFlg) {
            this.channelFlg = channelFlg;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getSysNum() {
            return sysNum;
        }

        public void setSysNum(String sysNum) {
            this.sysNum = sysNum;
        }
    }
}
