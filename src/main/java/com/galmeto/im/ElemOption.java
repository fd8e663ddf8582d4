/*
 * Builds one IM message element from a key–value map. The map is serialised to JSON, and the text
 * goes into a text element or, as bytes, into a custom element, depending on the type chosen at
 * construction.
 */
package com.galmeto.im;

import com.quararen.json.JsonUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMTextElem;

import java.util.HashMap;
import java.util.Map;

/**
 * 实际消息内容构造，可动态添加
 */
public class ElemOption {
    /**
     * A HashMap, so JSON key order is unspecified. Adding a key twice keeps the last value: ("a",
     * 1) then ("a", 2) leaves only a = 2.
     */
    private Map<String, Object> fields = new HashMap<>();
    private TIMElemType elemType = TIMElemType.Text;

    public ElemOption() {
        this(TIMElemType.Text);//默认文本
    }

    public ElemOption(TIMElemType elemType) {
        this.elemType = elemType;
    }

    private TIMElem buildElem() {
        // An option with no fields yields null, and MessageBuilder drops null elements.
        if (fields.isEmpty()) return null;
        String content = JsonUtil.toJson(fields);
        switch (elemType) {
            case Text:
                TIMTextElem elem = new TIMTextElem();
                elem.setText(content);
                return elem;

            case Custom:
                TIMCustomElem customElem = new TIMCustomElem();
                // getBytes() with no charset argument uses the platform default encoding.
                customElem.setData(content.getBytes());
                customElem.setDesc("this is one custom message");
                return customElem;
        }
        // Element types other than Text and Custom produce no element.
        return null;
    }

    public ElemOption addField(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    public TIMElem build() {
        return buildElem();
    }
}
