/*
 * Keeps one shared manager that joins, creates and leaves Tencent IM group chat rooms, and turns
 * incoming group messages into calls on a single TCChatRoomListener. initRoom must run first: it
 * registers this object with MessageReceiver for one group id and stores the listener that every
 * later result and message goes to. Incoming custom and text messages are parsed as JSON carrying
 * a userAction code. The sender profile is fetched, and then the action and its chosen parameter
 * string go to onUserMsg. The conversation field and createGroupErrorCount are shared by joins,
 * group creation and system-message handling.
 */
package com.galmeto.im;

import android.text.TextUtils;

import com.quararen.logger.LogUtil;
import com.quararen.ut.AppCache;
import com.galmeto.im.msg.IMMessage;
import com.galmeto.im.msg.TextMessage;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TCChatRoomMgr implements MessageReceiver.GroupMsgListener, MessageReceiver.GroupSystemMsgListener {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same listener, conversation and error counter.
     */
    private static TCChatRoomMgr instance = new TCChatRoomMgr();
    private static final String TAG = "TCChatRoomMgr";
    private TIMManager timManager;
    //房间监听器
    private TCChatRoomListener listener;

    /**
     * Last group conversation set by a successful join or by createGroup2; getConversation2 reads
     * it and clearConversation resets it to null.
     */
    TIMConversation conversation;

    //个数
    private int createGroupErrorCount = 0;



    /**
     * Applies to join the group with an empty reason, and the result arrives asynchronously. On
     * success the group conversation is stored before onJoinSuccess runs, so getConversation2
     * already returns it inside that callback. Callers go through joinRoom2, which makes sure a
     * user is logged in first.
     */
    private void joinRoom(final String groupId) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "",  new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.error("applyJoinGroup onError "+groupId + " " + msg);
                if (listener != null) {
                    // Two codes get a fixed Chinese text in place of the SDK message (group does
                    // not exist; group messaging not initialised), and all other codes keep the
                    // SDK text.
                    if (code == 10010) {
                        msg = "房间群组不存在";
                    } else if (code == 6013) {
                        msg = "群组通讯未初始化";
                    }


                    listener.onError2(code, msg,groupId);
                }else{
                    LogUtil.error("IM--》mTCChatRoomListener==null mTCChatRoomListener not init");
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.error("applyJoinGroup join room onSuccess " + groupId);
                conversation = timManager.getConversation(TIMConversationType.Group, groupId);
                if (listener != null) {
                    listener.onJoinSuccess(conversation,groupId);
                }else {
                    LogUtil.error("tim sdk tag custom---》mTCChatRoomListener==null");
                }
            }
        });
    }

    // 私有构造方法
    private TCChatRoomMgr() {
        timManager = TIMManager.getInstance();

        // 修改配置
        TIMUserConfig config = timManager.getUserConfig();
        // Writes back the config it just read, without changes.
        timManager.setUserConfig(config);
    }

    public static TCChatRoomMgr getInstance() {
        return instance;
    }

    /**
     * 接收群里的自定义消息
     *
     * @param message 消息对象
     * @param groupId 群组Id
     */
    @Override
    public void onGroupMessage(final IMMessage message, final String groupId) {
        // Messages whose sender equals the current uid are dropped, so a client does not handle
        // its own broadcasts; IMManager.userInfoProvider must be set, since it is dereferenced
        // here.
        if (message.getSender().equals(IMManager.userInfoProvider.getUid())) {
            //屏蔽自己的消息
            return;
        }

        // All further handling runs inside the profile callback, so delivery is asynchronous and a
        // failed profile lookup silently drops the message.
        message.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int i, String s) {
            }
            @Override
            public void onSuccess(final TIMUserProfile profile) {
                // Custom elements carry UTF-8 JSON bytes, and they are parsed only when a listener
                // is present.
                if (message.getMsgType() == TIMElemType.Custom){
                    TIMCustomElem timElem = (TIMCustomElem) message.getTimElem();
                    try {
                        if (listener!=null){
                            try {
                                String data = new String(timElem.getData(), "UTF-8");

                                LogUtil.debug("receiveGroupMsg-->" + data);
                                JSONTokener jsonTokener = new JSONTokener(data);

                                // A payload that is JSON but not an object throws
                                // ClassCastException, and malformed text throws JSONException;
                                // both are caught below and the message is dropped.
                                JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                                // optInt yields 0 when userAction is missing, so such a message
                                // takes its parameter from actionParam.
                                int action = jsonObject.optInt("userAction");
                                String actionParam="";

                                // 根据消息类型选择参数字段
                                if(action == 5100 ||
                                        action == 5101 ||
                                        action == 5108 ||
                                        action == 5106 ||
                                        action == 5107 ||
                                        action == 5103 ||
                                        action == 5109 ||
                                        action == 5300 ||
                                        action == 5311 ||
                                        action == 5306 ||
                                        action == 5309 ||
                                        action == 5303 ||
                                        action == 5312 ||
                                        action == 5301 ||
                                        action == 5111 ||
                                        action == 5313) {
                                    // The listed actions keep their payload under talkParam, 5401
                                    // and 5402 use luckParam, and every other action uses
                                    // actionParam; a missing field gives an empty string.
                                    actionParam = jsonObject.optString("talkParam");
                                }else if(action == 5401 || action == 5402){
                                    actionParam = jsonObject.optString("luckParam");
                                } else{
                                    actionParam = jsonObject.optString("actionParam");


                                }

                                // For action 258 the parameter is rebuilt. Sender id and nickname
                                // come from the fetched profile, and headPic falls back to the
                                // profile face URL when the payload's is empty. vipLevel is copied
                                // only when it is non-empty, and the other fields are copied with
                                // the optString, optBoolean or optInt defaults. Example: a payload
                                // with msg hi and an empty headPic yields headPic set to the
                                // profile face URL, msg hi and level as an empty string.
                                if (action == 258){
                                    JSONObject object_star = new JSONObject();
                                    try {
                                        JSONObject starParams = new JSONObject(actionParam);
                                        object_star.put("userId",profile.getIdentifier());
                                        object_star.put("nickName",profile.getNickName());
                                        if (TextUtils.isEmpty(starParams.optString("headPic"))) {
                                            object_star.put("headPic",profile.getFaceUrl());
                                        } else {
                                            object_star.put("headPic",starParams.optString("headPic"));
                                        }
                                        if (!TextUtils.isEmpty(starParams.optString("vipLevel"))) {
                                            object_star.put("vipLevel",starParams.optString("vipLevel"));
                                        }
                                        object_star.put("msg",starParams.optString("msg"));
                                        object_star.put("level",starParams.optString("level"));
                                        object_star.put("location",starParams.optString("location"));
                                        object_star.put("isFans",starParams.optBoolean("isFans"));
                                        object_star.put("fansTalk",starParams.optBoolean("fansTalk"));
                                        object_star.put("fansTalkSkin",starParams.optInt("fansTalkSkin"));
                                        object_star.put("redPackType",starParams.optInt("redPackType"));


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // An unparsable actionParam throws before any field is put, so
                                    // in that case actionParam becomes the empty object {}.
                                    actionParam = object_star.toString();
                                }

                                listener.onUserMsg(action, actionParam, profile,groupId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }else if (message.getMsgType() == TIMElemType.Text){
                    try {
                        // A Text-type message that is not a TextMessage throws ClassCastException,
                        // which is caught below.
                        TextMessage text = (TextMessage) (message);
                        String data = text.getText();
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        LogUtil.debug("消息2-->" + data);
                        JSONTokener jsonTokener = new JSONTokener(data);

                        JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                        // get throws JSONException when userAction is missing, and the cast throws
                        // ClassCastException when the value is not an Integer, for example a
                        // quoted string; either way the message is dropped.
                        int action = (int) jsonObject.get("userAction");
                        boolean isRetry = false;



                        // Linear scan of retryErrorCodes. Example: a text with userAction 90008
                        // and param x reaches onUserMsg as action 90008 with data x, while any
                        // other action forwards the whole JSON text as data.
                        for (int index:retryErrorCodes){
                            if (index==action){
                                isRetry = true;
                            }
                        }
                        if (isRetry){
                            jsonTokener = new JSONTokener(data);

                            jsonObject = (JSONObject) jsonTokener.nextValue();
                            data = jsonObject.optString("param");

                        }
                        // Unlike the custom path, the text is parsed even without a listener, and
                        // only delivery is skipped.
                        if (listener!=null){


                            listener.onUserMsg(action, data, profile,groupId);
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 接收群里的自定义系统消息
     *
     * @param message 消息对象
     * @param groupId 群组Id
     */
    @Override
    public void onGroupSystemMessage(IMMessage message, String groupId) {
        // Only group system elements are handled; messages of other types are ignored.
        if (message.getMsgType() == TIMElemType.GroupSystem) {
            TIMGroupSystemElem timElem = (TIMGroupSystemElem) message.getTimElem();
            if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE == timElem.getSubtype()) {
                if (listener != null){
                    String userId;
                    // While createGroupErrorCount is nonzero, the operator is reported as the
                    // literal string error instead of the real op user; a successful creation
                    // clears the count.
                    if (createGroupErrorCount==0) {
                        userId = timElem.getOpUser();
                    }else {
                        userId = "error";
                    }
                    listener.onGroupDeleted(groupId, userId);
                }
            } else if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO == timElem.getSubtype()) {
                // 处理自定义群系统消息
                try {
                    // Custom group system data is decoded as UTF-8 and passed on without parsing.
                    String data = new String(timElem.getUserData(), "UTF-8");
                    if (listener != null) {
                        listener.onCustomMsg(data, groupId);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Drops only the stored reference; deleteConversation2 is the call that goes to the SDK.
     */
    public void clearConversation() {
        conversation = null;
    }

    /**
     * Creates an AVChatRoom group with the given groupId and returns its conversation at once,
     * before the SDK reports the outcome; it also replaces the conversation field. The outcome
     * arrives through onCreateGroupResult, with code 0 and the new id on success.
     */
    public TIMConversation createGroup2(final String roomId, final String groupId) {
        //创建群聊
        LogUtil.debug("im log -->createGroup"+roomId);
        // 创建直播群
        TIMGroupManager.CreateGroupParam createGroupParam = new TIMGroupManager.CreateGroupParam("AVChatRoom", roomId);
        createGroupParam.setGroupId(groupId);
        conversation = timManager
                .getConversation(TIMConversationType.Group,groupId);
        TIMGroupManager.getInstance().createGroup(createGroupParam, new TIMValueCallBack<String>() {
            @Override
            public void onError(final int errId, final String errMsg) {
                LogUtil.debug("im log -->createGroup onError"+errId+errMsg);
                if (listener != null) {
                    // Error 6013 is retried by initialising IM again and calling createGroup2
                    // recursively. The counter persists across these calls, so the first two
                    // consecutive 6013 errors retry and the third resets the count to 0 and
                    // reports the error. Retries happen only when a listener is set, because this
                    // branch sits inside the listener check.
                    if (errId==6013){
                        createGroupErrorCount++;

                        if (createGroupErrorCount>=3){
                            createGroupErrorCount=0;

                            listener.onCreateGroupResult(errId,errMsg);
                        }else {
                            //初始化IM
                            IMManager.getInstance().init2(AppCache.getContext());
                            createGroup2(roomId,groupId);
                        }

                    }


                    // The chain below runs for every error code other than 6013.
                    else if(errId == 10021){
                        // Both branches report the error. At a count of 3 or more the count is
                        // first reset to 0, and it is incremented afterwards, so repeated 10021
                        // errors step the count 1, 2, 3 and back to 1.
                        if (createGroupErrorCount >= 3) {
                            createGroupErrorCount = 0;
                            listener.onCreateGroupResult(errId, errMsg);
                        } else {
                            listener.onCreateGroupResult(errId, errMsg);
                            LogUtil.error("createGroup onError code == 10021");
                        }
                        createGroupErrorCount++;
                    }else if (errId == 10025) {
                        listener.onCreateGroupResult(errId, errMsg);
                        LogUtil.error("createGroup onError code == 10025");
                    }else {

                        listener.onCreateGroupResult(errId, errMsg);
                        LogUtil.error("createGroup onError ");
                    }

                }else{
                    LogUtil.error("mTCChatRoomListener ==null");
                }
            }
            @Override
            public void onSuccess(final String groupId) {
                LogUtil.debug("im log -->createGroup onSuccess"+groupId);
                // Success clears the counter, which also restores real op users in group-deleted
                // reports.
                createGroupErrorCount = 0;
                if (listener != null) {

                    listener.onCreateGroupResult(0, groupId);
                }else{
                    LogUtil.error("mTCChatRoomListener ==null");
                }
            }
        });
        return conversation;
    }

    /**
     * 退出房间
     */
    public void quitGroup2( final String groupId) {
        // The result is only logged: the listener is not notified either way, and the conversation
        // field is left unchanged.
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.error("quitGroup------>" +code+"====>"+msg);
            }

            @Override
            public void onSuccess() {
                LogUtil.error("quitGroup------>onSuccess "+groupId);
            }
        });
    }

    /**
     * 删除群会话
     *
     * @param groupId
     */
    public void deleteConversation2(String groupId) {
        timManager.deleteConversation(TIMConversationType.Group, groupId);
    }

    /**
     * 查询群成员
     */
    public void queryGroupMembers(final String groupId) {
        //获取群成员
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(final List<TIMGroupMemberInfo> timGroupMemberInfos) {
                // Only logs the member count; the list is not stored or forwarded, and errors are
                // ignored.
                LogUtil.debug("timGroupMemberInfos--> " + groupId+" --- "+timGroupMemberInfos.size());
            }
        });
    }

    /**
     * 判断用户是否登录,如果登录了，则加入房间；
     * 如果未登录，则先用当前缓存的用户信息登录

     */
    public void joinRoom2(final String groupId) {
        // An empty login user means the SDK is not logged in. In that case, if the cached uid and
        // UserSig are both non-empty, it logs in and joins after login succeeds. If either is
        // empty, nothing is done and the listener is not told.
        if (!TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            joinRoom(groupId);
        } else {
            if (!TextUtils.isEmpty(IMManager.userInfoProvider.getUid()) && !TextUtils.isEmpty(IMManager.userInfoProvider.getUserSig())) {
                // One-shot callback: on success it unregisters itself before joining, so a later
                // login does not join again. A login failure leaves it registered and reports
                // nothing.
                TIMCallBack callBack = new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess() {
                        //取消注册的回调
                        IMManager.getInstance().setLoginCallBack(this, false);
                        joinRoom(groupId);
                    }
                };
                //设置登录成功后的回调
                IMManager.getInstance().setLoginCallBack(callBack, true);
                //进行登录操作
                IMManager.getInstance().login2(IMManager.userInfoProvider.getUid(), IMManager.userInfoProvider.getUserSig());
                // Code 1265 is sent right after login2 is called, without waiting for the login
                // outcome.
                if (listener != null)
                {
                    //提示进入房间组失败，正在重新登录
                    listener.onError2(1265, "房间群未登陆，正尝试重新登录",groupId);
                }
            }
        }
    }

    public TIMConversation getConversation2() {
        return conversation;
    }


    /**
     * First unregisters from both MessageReceiver lists and clears the listener, so a call with a
     * null listener or an empty groupId only detaches. Otherwise this object is registered for the
     * given group alone, replacing any previous room and listener.
     */
    public void initRoom(TCChatRoomListener listener, String groupId) {
        MessageReceiver.getInstance().removeGroupSystemMsgListener(this);
        MessageReceiver.getInstance().removeGroupMsgListener(this);


        this.listener = null;

        if (listener == null || TextUtils.isEmpty(groupId)) {
            //没有监听或群组Id时只移除旧的监听
            return;
        }
        this.listener = listener;
        List<String> groupIds = new ArrayList<String>();
        groupIds.add(groupId);
        MessageReceiver.getInstance().addGroupSystemMsgListener(this, groupIds);
        MessageReceiver.getInstance().addGroupMsgListener(this, groupIds);

    }

    /**
     * Callbacks for the single listener set by initRoom. onError2 carries SDK codes as well as the
     * local code 1265, and onCreateGroupResult carries 0 with the new group id on success, or an
     * error code with the SDK message.
     */
    public interface TCChatRoomListener {

        /**
         * 进入房间组成功
         */
        void onJoinSuccess(TIMConversation conversation, String groupId);

        /**
         * 数据错误信息
         *
         * @param errorCode
         * @param errorMsg
         */
        void onError2(int errorCode, String errorMsg,String groupId);



        /**
         * 创建房间组结果
         *
         * @param responseCode
         */
        void onCreateGroupResult(int responseCode,String groupId);

        /**
         * 广播消息
         *
         * @param userAction 参考 {@link UserAction}
         * @param actionMsg
         */
        void onUserMsg(int userAction, String actionMsg, TIMUserProfile infor, String groupId);

        /**
         * 系统消息回调
         *
         * @param msg 系统消息
         */
        void onCustomMsg(String msg, String groupId);

        /**
         * 群删除
         *
         * @param id     群Id
         * @param opUser 操作人
         */
        void onGroupDeleted(String id, String opUser);

        void onMessage(int arg0, TIMMessage message);
    }

    // 这些类型的文本消息从 "param" 字段取内容
    private final int[] retryErrorCodes = {
            90008,
            90009,
            90010,
            90011,
            90006,
            90018,
            90019
    };
}
