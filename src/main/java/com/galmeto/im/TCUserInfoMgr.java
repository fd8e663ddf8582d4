/*
 * Caches user profiles from the Tencent IM friendship manager as UserinfoBean objects, and wraps
 * the SDK's self-profile read and update calls. fetchUserInfo answers from a static map of soft
 * references while the entry is still reachable. Otherwise it requests the profile, builds a bean
 * from the id, face URL, nickname and the Onuse custom field, and stores it under the requested
 * id. getCachedUserInfo and putCache read and write the same map, and resolveUrl is a separate
 * helper that rewrites image paths onto a host.
 */
package com.galmeto.im;

import com.quararen.logger.LogUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户信息管理
 */
public class TCUserInfoMgr {

    private static TCUserInfoMgr instance = new TCUserInfoMgr();

    /**
     * Static but assigned in the constructor; the eager instance field runs that constructor when
     * the class loads, so the map exists before fetchUserInfo is called. Values are soft
     * references, so entries can be cleared under memory pressure and are then treated as misses.
     */
    private static Map<String, SoftReference<UserinfoBean>> userInfoCache;

    //打印标签
    private String className = getClass().getName();

    private TCUserInfoMgr() {
        userInfoCache = new HashMap<>();
    }

    public static TCUserInfoMgr getInstance() {
        return instance;
    }


    /**
     * A cache hit calls back synchronously. A miss calls back later from the SDK. On a profile
     * request error the callback receives onError.
     */
    public static void fetchUserInfo(String userId, final TIMValueCallBack<UserinfoBean> callBack) {

        // 先从缓存读取
        SoftReference<UserinfoBean> couldUserInfo = userInfoCache.get(userId);
        if (couldUserInfo!=null && couldUserInfo.get()!=null){
            LogUtil.debug(  "im--缓存获取用户信息 " );
            if (callBack != null){
                callBack.onSuccess(couldUserInfo.get());
            }
        return;
        }else {
            TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(userId), true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                    LogUtil.error("getUsersProfile failed: " + code + " desc" + desc);
                    if (callBack != null) {
                        callBack.onError(code, desc);
                    }
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        // An empty profile list is reported to the caller as error -1.
                        if (timUserProfiles.isEmpty()) {
                            if (callBack != null) {
                                callBack.onError(-1, "UsersProfile fetch error");
                            }

                            LogUtil.error("getUsersProfile failed:" + "timUserProfiles.isEmpty()");
                        } else {
                            TIMUserProfile userProfile = timUserProfiles.get(0);
                            String faceURL = userProfile.getFaceUrl();
                            String onuse = "";
                            // Onuse bytes are decoded with the platform default charset; without
                            // that key, onuse stays an empty string.
                            if (userProfile.getCustomInfo()!=null){
                                byte[] temp = userProfile.getCustomInfo().get("Onuse");
                                if (temp != null) {
                                    onuse = new String(temp);
                                }
                            }
                            LogUtil.debug(  "im--获取用户信息 "+userProfile.getNickName()+" --- "+userProfile.getIdentifier() );
                            UserinfoBean bean = new UserinfoBean(userProfile.getIdentifier(), faceURL, userProfile.getNickName(),onuse);
                            // Keyed by the requested userId, not by the identifier in the returned
                            // profile.
                            userInfoCache.put(userId, new SoftReference<>(bean));
                            if (callBack != null) {
                                callBack.onSuccess(bean);
                            }
                        }
                }
            });
        }
    }

    /**
     * 把路径转换成指定主机下的绝对路径
     *
     * @param url  路径 比如 /27/73/a.jpg
     * @param host 比如 https://cdn.example
     * @return 返回 https://cdn.example/27/73/a.jpg
     */
    public static String resolveUrl(String url, String host) {
        if (url.startsWith("http")) {
            // 绝对路径，替换主机
            int pathStart = url.indexOf('/', url.indexOf("://") + 3);
            return pathStart < 0 ? host : host + url.substring(pathStart);
        } else if (url.startsWith("/")) {
            // 相对路径
            return host + url;
        }
        return url;
    }

    /**
     * 获取用户自身资料
     */
    public void getSelfProfile2(final TIMValueCallBack<TIMUserProfile> callBack) {
        // Forwards both outcomes to the caller's callback, but only when that callback is
        // non-null.
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                if (callBack != null) {
                    callBack.onSuccess(timUserProfile);
                }
            }
            @Override
            public void onError(int i, String s) {
                if (callBack != null) {
                    callBack.onError(i, s);
                }
            }
        });
    }

    /**
     * Returns null when the id was never cached or its soft reference has been cleared.
     */
    public UserinfoBean getCachedUserInfo(String identifier) {
        SoftReference<UserinfoBean> couldUserInfo = userInfoCache.get(identifier);
        if (couldUserInfo!=null && couldUserInfo.get()!=null){
            return couldUserInfo.get();
        }else{
            return null;
        }
    }

    /**
     * Null arguments are left out of the update map, so either field can be changed alone; the
     * outcome is ignored.
     */
    public void modifySelfProfile2(final String nick, final  String faceUrl) {
        Map<String, Object>  modifyValue = new HashMap<String, Object>();
        if (nick != null) {
            modifyValue.put("Tag_Profile_IM_Nick", nick);
        }
        if (faceUrl != null) {
            modifyValue.put("Tag_Profile_IM_Image", faceUrl);
        }
        TIMFriendshipManager.getInstance().modifySelfProfile(modifyValue, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
                //更新成功
            }
        });
    }

    /**
     * Stores the caller's reference as given, replacing any entry for that id.
     */
    public void putCache(String identifier, SoftReference<UserinfoBean> softReference) {
        userInfoCache.put(identifier, softReference);
    }

}
