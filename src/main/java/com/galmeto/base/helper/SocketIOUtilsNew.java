/*
 * Shared wrapper around the JWebSocketSocketManager connection used for room and gift messages.
 * onCreateSocket registers the inner callback and connects; room and gift calls do nothing until
 * the manager reports it is authed. Each sendGift stores its listener in listenerMap under a
 * counter value that is sent with the gift. The callback routes each buyGrabCbk reply to the
 * listener whose key matches the reply's ext field, falling back to the most recent sender's
 * listener.
 */
package com.galmeto.base.helper;

import android.text.TextUtils;

import com.quararen.logger.LogUtil;
import com.quararen.ut.AppCache;
import com.quararen.ut.AppUtil;
import com.galmeto.base.BaseApplication;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.utils.ChannelUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import websocket.jsocket.JWebSocketSocketManager;

public class SocketIOUtilsNew {

    static SocketIOUtilsNew socketIOUtils;

    /**
     * Listener of the last sendGift call; it receives replies that carry no ext key or whose key
     * has no stored listener.
     */
    GiftListener giftListenerP;
    private RefreshMemberListener refreshMemberListener;
    private AuthListener authListener;
    public JWebSocketSocketManager mSocket = JWebSocketSocketManager.getInstance();
    MyWebSocketCallBack myWebSocketCallBack = new MyWebSocketCallBack();
    /**
     * Gift key counter, seeded with the current time in milliseconds and incremented before each
     * gift.
     */
    long time = System.currentTimeMillis();
    /**
     * Pending gift listeners keyed by counter value; an entry is removed when its reply arrives.
     */
    Map<Long, GiftListener> listenerMap = new HashMap<>();


    public static SocketIOUtilsNew getInstance() {
        if (socketIOUtils == null) {
            socketIOUtils = new SocketIOUtilsNew();
        }
        return socketIOUtils;
    }


    public void closeSocket() {
        LogUtil.debug("socket--执行断开连接");
        if (mSocket != null) {
            mSocket.disconnect();
        }
    }


    public interface AuthListener {
        void OnAuthed();
    }


    public void sendStringMessage(String sendText) {
        if (mSocket != null) {
            mSocket.sendMessage(sendText);
        }
    }


    /**
     * Room and gift methods check this first, so they silently do nothing before the socket
     * reports authentication or when no manager is present.
     */
    public boolean getAuthed() {
        if (mSocket == null) {
            return false;
        }
        return mSocket.isAuthed();
    }

    /**
     * 加入房间
     *
     * @param roomId
     */
    public void joinRoom(String roomId) {

        if (!getAuthed()) {
            return;
        }

        mSocket.joinRoom(roomId);

    }


    /**
     * 离开房间
     *
     * @param roomId
     */
    public void leaveRoom(String roomId) {

        if (!getAuthed()) {
            return;
        }
        mSocket.leaveRoom(roomId);
    }

    /**
     * 发送礼物，ext 作为回调的对应关键字
     *
     * @param hostId
     * @param gift
     * @param num
     * @param info
     * @param ext
     */
    public void sendGift(String hostId, String gift, String num, int bType, String room, String info, String ext, GiftListener giftListener) {
        if (!getAuthed()) {
            return;
        }
        // Incrementing before storing means the first gift uses the seed plus one; the same value,
        // as a string, is passed to the manager with the gift.
        time++;
        listenerMap.put(time, giftListener);
        mSocket.sendGift(UserInfoManager.INSTANCE.getUserInfo().getUid(), hostId, gift, num, AppUtil.getVersionCode(AppCache.getContext()) + "", bType + "", time + "", room, info, ext);
        giftListenerP = giftListener;
    }


    class MyWebSocketCallBack implements JWebSocketSocketManager.WebSocketCallBack {

        @Override
        public void onMessage(String action, String message) {
            LogUtil.debug("socket-收到消息" + action + "\n" + message);
            switch (action) {
                case "buyGrabCbk":


                    try {
                        // The reply is rewrapped as an object with the error text under message
                        // and the original message object under data, and that string is what
                        // listeners receive.
                        JSONObject jsonObject = new JSONObject(message);
                        JSONObject msgObject = jsonObject.optJSONObject("message");
                        ///把error和message的data封装起来

                        JSONObject everData = new JSONObject();
                        everData.put("message", jsonObject.optString("error"));
                        everData.put("data", msgObject);

                        ///封装完毕
                        String convertMsg = everData.toString();
                        // A missing message object or ext field gives key 0, which goes to the
                        // last sender's listener.
                        long extKey = msgObject != null ? msgObject.optLong("ext", 0) : 0;

                        LogUtil.debug("socket-extKey" + extKey);

                        if (extKey == 0) {
                            if (giftListenerP != null) {
                                giftListenerP.OnGiftInfo(convertMsg);
                            }
                        } else {
                            // Removing instead of reading makes each stored listener fire at most
                            // once for its key.
                            GiftListener extListener = listenerMap.remove(extKey);
                            if (extListener != null) {
                                extListener.OnGiftInfo(convertMsg);
                            } else {
                                if (giftListenerP != null) {
                                    giftListenerP.OnGiftInfo(convertMsg);
                                }
                            }
                        }

                        // A key of exactly 20 drops all pending listeners and reseeds the counter
                        // from the clock.
                        if (extKey == 20) {
                            listenerMap.clear();
                            time = System.currentTimeMillis();
                        }

                        LogUtil.debug("socket-转换后礼物消息" + convertMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }


        }

        @Override
        public void onError(Exception e) {
            LogUtil.error("socket error\n" + e.getMessage());

        }

        @Override
        public void onNetWorkError() {
            LogUtil.error("socket error onNetWorkError");
        }

        @Override
        public void onConnected() {
            // A successful connection is reported to the registered AuthListener, if any, as its
            // authed signal.
            LogUtil.debug("socket-连接成功" + EnvironmentConfig.HOST_SOCKET);
            if (authListener != null) {
                authListener.OnAuthed();
            }
        }


    }


    public void onCreateSocket(String sign, String appToken) {


        LogUtil.debug("socket-开始hello world!" + "连接--> wss://" + EnvironmentConfig.HOST_SOCKET_WEB);
        // With no socket host configured the connect is skipped; the callback is registered before
        // connect so that events of this connection reach it.
        if (TextUtils.isEmpty(EnvironmentConfig.HOST_SOCKET_WEB)) {
            return;
        }
        if (mSocket == null) {
            mSocket = JWebSocketSocketManager.getInstance();
        }
        mSocket.setWebSocketCallBack(myWebSocketCallBack);
        mSocket.connect("wss://" + EnvironmentConfig.HOST_SOCKET_WEB, sign, appToken, BaseApplication.Companion.getAppId() + "", ChannelUtil.getChannel(AppCache.getContext()));
    }

    public void setAuthListener(AuthListener authListener) {
        this.authListener = authListener;
    }

    /**
     * 创建房间
     */
    public void createRoom(String hostId) {
        if (!getAuthed()) {
            return;
        }
        mSocket.createRoom();
    }


    /**
     * 销毁房间
     */
    public void destroyRoom(String roomId) {
        if (!getAuthed()) {
            return;
        }
        mSocket.destroyRoom(roomId);
    }


    public void setRefreshMemberListener(RefreshMemberListener refreshMemberListener) {
        this.refreshMemberListener = refreshMemberListener;
    }

    public interface RefreshMemberListener {


        /**
         * 房间成员刷新回调
         */
        void onRefreshMember(String info);
    }


    public interface GiftListener {


        /**
         * 礼物消息回调
         *
         * @param giftInfo
         */
        void OnGiftInfo(String giftInfo);
    }


}
