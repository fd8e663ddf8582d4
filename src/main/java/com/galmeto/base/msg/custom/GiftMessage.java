/*
 * Describes a gift sent in a live room as a custom message of type 66, carrying the gift's name,
 * image and two animation resources. packValueJson and parseData map these to the keys image,
 * grab_name, svga and animation, which must stay the same on both sides.
 */
package com.galmeto.base.msg.custom;

import com.galmeto.im.msg.BaseCustomMessage;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间送礼
 */
public class GiftMessage extends BaseCustomMessage {
    public String giftImage;
    public String giftName;

    public String svga = "";
    public String animation = "";

    public GiftMessage(String giftName, String img, String svga, String svgaAnim) {
        super(66);
        this.giftName = giftName;
        this.giftImage = img;
        this.svga = svga;
        this.animation = svgaAnim;
    }

    public GiftMessage(TIMMessage timMessage) {
        super(timMessage);
    }

    @Override
    public String getConvShowContent() {
        // Which label appears depends on isSelf(): the sender sees "[送出<name>]" and the receiver
        // sees "[送你<name>]".
        if (isSelf()) {
            return "[送出" + giftName + "]";
        }
        return "[送你" + giftName + "]";
    }

    @Override
    protected JSONObject packValueJson(JSONObject data) throws JSONException {
        data.put("image", giftImage);
        data.put("grab_name", giftName);
        data.put("svga", svga);
        data.put("animation", animation);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        giftImage = data.optString("image");
        giftName = data.optString("grab_name");
        svga = data.optString("svga");
        animation = data.optString("animation");
    }
}
