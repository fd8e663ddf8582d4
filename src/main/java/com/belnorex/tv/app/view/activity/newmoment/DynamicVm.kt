/*
 * Drives a moment feed screen: each public method sends one request through a repository from
 * getRepo, then routes the result into a lazily created LiveData field or into a LifeCircleCall
 * supplied by the caller. Four list loaders share the private lastId cursor. Each successful list
 * load overwrites it, and every page-0 request ignores it by sending "0". Like, share and
 * share-confirm change the passed MomentModel in place before handing it back, so the caller's
 * item shows new counts without a reload. Most failures are logged, toasted or dropped; list
 * loads, single-moment loads and code-5201 comment or reply errors report them to the view as
 * data.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.renovace2.RenovaceException
import com.galmeto.base.LifeCircleCall
import com.galmeto.base.bean.CommentBean
import com.galmeto.base.bean.FollowResponse
import com.galmeto.base.bean.IsRechargeModel
import com.galmeto.base.bean.LastIdModel
import com.galmeto.base.bean.MomentCommentBean
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.bean.MomentShare
import com.galmeto.base.bean.MomentVideo
import com.galmeto.base.bean.MomontLike
import com.galmeto.base.bean.ReplyBean
import com.galmeto.base.bean.ShareConfirm
import com.galmeto.base.bean.SingMomentModel
import com.galmeto.base.bean.TopicBean
import com.galmeto.base.constants.CODE_OK
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.moment.MomentReposity
import com.galmeto.base.service.user.UserReposity

/**
 * The Bundle is passed straight to BaseViewModel; nothing in this class reads it.
 */
class DynamicVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {


    /**
     * Each LiveData is built only on first access through its Lazy holder, so touching one field
     * never allocates the others.
     */
    private val topicListLiveDataLazy: Lazy<MutableLiveData<List<TopicBean>>> = lazy { MutableLiveData<List<TopicBean>>() }

    /**
     * Filled by loadTopics; a failed load leaves the previous list in place and only toasts.
     */
    val topicListLiveData: MutableLiveData<List<TopicBean>> by topicListLiveDataLazy


    private val momentLikeLazy: Lazy<MutableLiveData<MomentLikeWrap>> = lazy { MutableLiveData<MomentLikeWrap>() }
    val momentLike: MutableLiveData<MomentLikeWrap> by momentLikeLazy

    private val replyListLiveDataLazy: Lazy<MutableLiveData<List<ReplyBean>>> = lazy { MutableLiveData<List<ReplyBean>>() }

    /**
     * Set by loadReplyList; its errors are swallowed, so a failed request leaves the last reply
     * list unchanged.
     */
    val replyListLiveData: MutableLiveData<List<ReplyBean>> by replyListLiveDataLazy


    private val replyLiveDataLazy: Lazy<MutableLiveData<ReplyBean>> = lazy { MutableLiveData<ReplyBean>() }

    /**
     * Holds the ReplyBean returned by replyComment after a successful post.
     */
    val replyLiveData: MutableLiveData<ReplyBean> by replyLiveDataLazy


    private val commentErrorLiveDataLazy: Lazy<MutableLiveData<String>> = lazy { MutableLiveData<String>() }
    /**
     * Shared by replyComment and commentMoment; it receives the server message only when a
     * RenovaceException carries code 5201.
     */
    val commentErrorLiveData: MutableLiveData<String> by commentErrorLiveDataLazy

    private val followLiveDataLazy: Lazy<MutableLiveData<Int>> = lazy { MutableLiveData<Int>() }

    /**
     * Carries the position argument given to followUserAndNotify, not the follow state itself.
     */
    val followLiveData: MutableLiveData<Int> by followLiveDataLazy


    private val isRechargeDataLazy = lazy { MutableLiveData<IsRechargeModel>() }

    /**
     * 用户是否充值
     */
    val isRechargeData: MutableLiveData<IsRechargeModel> by isRechargeDataLazy


    private val momentLiveDataLazy: Lazy<MutableLiveData<LastIdModel<MomentModel>>> = lazy { MutableLiveData<LastIdModel<MomentModel>>() }

    /**
     * Shared output of all four list loaders; a null value means the last list request failed, so
     * observers must handle null as well as a page.
     */
    val momentLiveData: MutableLiveData<LastIdModel<MomentModel>> by momentLiveDataLazy


    private val deleteLiveDataLazy = lazy { MutableLiveData<MomentModel>() }

    /**
     * Receives the same MomentModel instance passed to delete once the request succeeds, so the
     * observer can match it against its list.
     */
    val deleteLiveData by deleteLiveDataLazy


    private val baiduFollowLiveDataLazy = lazy { MutableLiveData<Boolean>() }

    /**
     * Set from isData of the response when followUser runs with showToast true, which sends
     * "follow".
     */
    val baiduFollowLiveData by baiduFollowLiveDataLazy


    private val baiduCancelFollowLiveDataLazy = lazy { MutableLiveData<Boolean>() }

    /**
     * Set from isData of the response when followUser runs with showToast false, which sends
     * "cancel".
     */
    val baiduCancelFollowLiveData by baiduCancelFollowLiveDataLazy

    private val commentLiveDataLazy = lazy { MutableLiveData<CommentBean>() }

    /**
     * Holds the CommentBean returned by commentMoment.
     */
    val commentLiveData by commentLiveDataLazy

    private val commentListListLiveDataLazy = lazy { MutableLiveData<MomentCommentBean>() }

    /**
     * Filled by loadCommentList; errors leave it untouched.
     */
    val commentListListLiveData by commentListListLiveDataLazy

    /**
     * Paging cursor shared by loadMomentList, loadUserMomentList, loadTopicMoments and
     * loadRwTopicMoments. Each success stores the response's last_id, and any call with a page
     * other than 0 sends it, so the next page follows whichever of these lists loaded last. Errors
     * leave it unchanged.
     */
    private var lastId: String = "0"

    /**
     * Applies a confirmed like or unlike to the model in place: it sets the flag, adds the
     * server's addHeat to heat_num and moves like_num by one. Example: heat_num "20", addHeat 5
     * and like_num 7 with liked true give "25" and 8.
     */
    private fun onMomentLikeSuccess(momentModel: MomentModel, liked: Boolean, call: LifeCircleCall<MomentLikeWrap>, like: MomontLike) {
        momentModel.isIs_like = liked
        // A null heat_num counts as "0"; both values must parse as integers because heat_num is
        // stored as a string.
        momentModel.heat_num = (like.addHeat.toInt() + (momentModel.heat_num
                ?: "0").toInt()).toString()
        if (liked) {
            momentModel.like_num = momentModel.like_num + 1
        } else {
            momentModel.like_num = momentModel.like_num - 1
        }
        // The caller gets the mutated model and the raw server response together in one wrapper.
        call.onNext(MomentLikeWrap(momentModel, like))
    }

    /**
     * Reached only from the completion callback in likeMoment; the error path does not call it.
     */
    private fun onLikeFinished(call: LifeCircleCall<MomentLikeWrap>) {
        call.onFinish()
    }

    /**
     * Pairs the updated MomentModel with the MomontLike response, so one onNext can carry both.
     */
    class MomentLikeWrap(val momentModel: MomentModel, val momontLike: MomontLike)

    /**
     * Stores the cursor before publishing. An observer that asks for the next page as soon as it
     * sees the update therefore already sends the new last_id.
     */
    private fun onMomentListLoaded(momentModel: LastIdModel<MomentModel>) {
        lastId = momentModel.last_id
        momentLiveData.value = momentModel
    }


    /**
     * Publishes null instead of keeping the old page; lastId is kept, so retrying the same page
     * resends the same cursor.
     */
    private fun onMomentListError(e: Throwable) {
        e.printStackTrace()
        momentLiveData.value = null
    }


    /**
     * Same handling as onMomentListLoaded, for loadUserMomentList; both write the one shared
     * lastId.
     */
    private fun onUserMomentListLoaded(
            value: LastIdModel<MomentModel>
    ) {
        lastId = value.last_id
        momentLiveData.value = value
    }

    private fun onUserMomentListError(e: Throwable) {
        e.printStackTrace()
        momentLiveData.value = null
    }


    /**
     * Stores the cursor for loadTopicMoments before publishing the page, in the same order as the
     * other loaders.
     */
    private fun onTopicMomentsLoaded(value: LastIdModel<MomentModel>
    ) {
        lastId = value.last_id
        momentLiveData.value = value
    }


    private fun onTopicMomentsError(e: Throwable)  {
        e.printStackTrace()
        momentLiveData.value = null
    }


    /**
     * Cursor and page handling for loadRwTopicMoments, matching the other list callbacks.
     */
    private fun onRwMomentsLoaded(
            value: LastIdModel<MomentModel>
    ) {
        lastId = value.last_id
        momentLiveData.value = value
    }

    /**
     * Toasts the error message if there is one; the model stays as it was because it is changed
     * only on success.
     */
    private fun onLikeError(e: Throwable) {
        e.printStackTrace()
        e.message?.asToast()
    }

    private fun onRwMomentsError(e: Throwable) {

        e.printStackTrace()

        momentLiveData.value = null

    }

    /**
     * Writes the flag to the global ConstantCacha before posting. Code that reads the cache in
     * response to the LiveData update then sees the new value.
     */
    private fun onRechargeLoaded(it: IsRechargeModel) {

        ConstantCacha.isReCharge = it.isRecharge

        isRechargeData.value = it

    }

    /**
     * 用户是否充值
     */
    @SuppressLint("CheckResult")
    fun checkRecharge(){
        // Errors are only logged, leaving isRechargeData and the cache as they were.
        getRepo(ConfigReposity::class.java).isRecharge(UserInfoManager.getUserId())
                .subscribe({
                  onRechargeLoaded(it)
                }, {
                    onRechargeError(it)
                })
    }

    /**
     * 加载话题数据
     * @param page Int
     * @param from_type String
     * @param topic String
     */
    @SuppressLint("CheckResult")
    fun loadTopicMoments(page: Int, from_type: String,
                         topic: String = "",
                         topic_sort: String = "",
                         topicid: String = "") {

        // Page 0 sends "0" to start from the top; any other page sends the stored lastId, so pages
        // must be requested in order. topicScope is fixed at 1 here, whereas loadMomentList passes
        // its merge argument.
        getRepo(MomentReposity::class.java).momentList( topic,
                if (page == 0) "0" else lastId,
                UserInfoManager.getUserId().toString(),
                "",
                "",
                from_type = from_type,
                topic_sort = topic_sort,
                topic_id = topicid,
                topicScope = 1
                )
                .subscribe({
                    onTopicMomentsLoaded(it)

                }) { onTopicMomentsError(it) }
    }


    /**
     * 加载话题数据
     * @param page Int
     * @param from_type String
     * @param topic String
     */
    @SuppressLint("CheckResult")
    fun loadRwTopicMoments(page: Int, from_type: String,
                           topic: String = "",
                           topic_sort: String = "",
                           topicid: String = "") {

        // Same paging rule as loadTopicMoments, but through rwMomentList, which is given no
        // topicScope.
        getRepo(MomentReposity::class.java)
                .rwMomentList( topic,
                        if (page == 0) "0" else lastId,
                        UserInfoManager.getUserId().toString(),
                        "",
                        "",
                        from_type = from_type,
                        topic_sort = topic_sort,
                        topic_id = topicid
                )
                .subscribe({
                    onRwMomentsLoaded(it)

                }) { onRwMomentsError(it) }
    }


    /**
     * 点赞
     * @param momentModel MomentModel
     */
    @SuppressLint("CheckResult")
    fun likeMoment(momentModel: MomentModel, call: LifeCircleCall<MomentLikeWrap>) {

        // The wanted state is the opposite of the current flag; type 1 asks for a like and 2 for
        // an unlike. Example: isIs_like false gives liked true and type 1.
        val liked: Boolean = !momentModel.isIs_like
        getRepo(MomentReposity::class.java)
                .momentLike(UserInfoManager.getUserId().toString(), authid = momentModel.authid, type = if (liked) 1 else 2)
                .subscribe({

                    onMomentLikeSuccess(momentModel, liked, call, it)

                },{

                   onLikeError(it)

                },{

                    onLikeFinished(call)

                })
    }


    /**
     * 分享
     * @param momentModel MomentModel
     * @param call LifeCircleCall<MomentShare>
     */
    @SuppressLint("CheckResult")
    fun shareMoment(momentModel: MomentModel, call: LifeCircleCall<MomentShare>) {

        // Unlike likeMoment, the completion callback here calls onDestroy on the LifeCircleCall
        // rather than onFinish.
        getRepo(MomentReposity::class.java)
                .shareMoment(UserInfoManager.getUserId().toString(), authid = momentModel.authid)
                .subscribe({
                    onShareSuccess(momentModel, call, it)

                }, {

                    onShareError(it)

                },  {
                    onShareFinished(call)

                })
    }


    /**
     * Adds addHeat to the model's heat_num in place, e.g. "9" plus 1 gives "10", then passes the
     * raw MomentShare to the caller.
     */
    private fun onShareSuccess(momentModel: MomentModel, call: LifeCircleCall<MomentShare>, it: MomentShare) {
        momentModel.heat_num = (it.addHeat.toInt() + (momentModel.heat_num
                ?: "0").toInt()).toString()
        call.onNext(it)
    }

    private fun onRechargeError(throwable: Throwable) {
            throwable.printStackTrace()
    }

    private fun onShareError(e: Throwable) {
        e.printStackTrace()
        e.message?.asToast()
    }

    private fun onShareFinished(call: LifeCircleCall<MomentShare>) {
        call.onDestroy()
    }


    private fun onReplySuccess(it: ReplyBean) {

        replyLiveData.value = it

    }


    /**
     * Handles only RenovaceException; any other throwable is dropped without logging. Code 5201
     * posts the message to commentErrorLiveData for the view to show, and any other code is
     * toasted with the application context.
     */
    private fun onReplyError(e: Throwable) {
        if (e is RenovaceException) {
            val firstAct = e.code

            // Code 5201 is handed to the view instead of being toasted
            if (e.code == 5201) {
                commentErrorLiveData.value = e.message
            } else {
                e.message?.asToast(getApplication<Application>())

            }
        }
    }

    @SuppressLint("CheckResult")
    fun replyComment(id: String, content: String) {
        // Needs a logged-in user: getUserInfo() is asserted non-null with !!, and its uid is sent
        // as the replier.
        getRepo(MomentReposity::class.java)
                .reply(id, content, UserInfoManager.getUserInfo()!!.uid)
                .subscribe({
                    onReplySuccess(it)
                }, {
                    onReplyError(it)
                })
    }

    /**
     * 关注
     * @param showToast Boolean
     */
    @SuppressLint("CheckResult")
    fun followUser(showToast: Boolean, targetid: Int) {

        // showToast picks the action: true sends "follow" and posts to baiduFollowLiveData, false
        // sends "cancel" and posts to baiduCancelFollowLiveData. targetid is sent as a string, and
        // errors are only logged.
        getRepo(UserReposity::class.java)
                .followUser(UserInfoManager.getUserId(), if (showToast) "follow" else "cancel", "$targetid", "")
                .subscribe({

                    if (showToast) {
                        baiduFollowLiveData.value = it.isData
                    } else {
                        baiduCancelFollowLiveData.value = it.isData

                    }


                }) {
                    it.printStackTrace()

                }
    }


    @SuppressLint("CheckResult")
    fun loadReplyList(id: String, cpi: String) {
        // Also asserts non-null user info; errors go to ignoreReplyListError, which does nothing.
        getRepo(MomentReposity::class.java)
                .replyList(id, UserInfoManager.getUserInfo()!!.uid, cpi)
                .subscribe({ replyListLiveData.value = it}) { ignoreReplyListError(it) }

    }

    @SuppressLint("CheckResult")
    fun reportMoment2(momentModel: MomentModel, str: String) {

        // Reports the moment by its authid, with str sent as the third argument.
        getRepo(MomentReposity::class.java)
                .reportMoment(UserInfoManager.getUserId().toString(), momentModel.authid, str)
                .subscribe({ onReportSuccess(it) }, { onReportError(it)

                })

    }

    @SuppressLint("CheckResult")
    fun delete(momentModel: MomentModel) {
        // On success the original model instance is published; on failure the message is toasted
        // and deleteLiveData is not touched.
        getRepo(MomentReposity::class.java)
                .destroy(UserInfoManager.getUserId().toString(), momentModel.authid)
                .subscribe({
                    deleteLiveData.value = momentModel

                }) {
                    it.printStackTrace()
                    it.message?.asToast()

                }

    }


    private fun onReportSuccess(it: Unit) {

        "举报成功".asToast()

    }

    private fun onReportError(e: Throwable) {
        e.printStackTrace()
        "举报成功".asToast()

    }

    private fun onCommentSuccess(it: CommentBean) {
        commentLiveData.value = it
    }

    /**
     * Same handling as onReplyError: non-RenovaceException errors are dropped, code 5201 goes to
     * commentErrorLiveData and any other code is toasted.
     */
    private fun onCommentError(e: Throwable) {
        if (e is RenovaceException) {
            val firstAct = e.code

            // Code 5201 is handed to the view instead of being toasted
            if (e.code == 5201) {
                commentErrorLiveData.value = e.message
            } else {
                e.message?.asToast(getApplication<Application>())

            }
        }
    }


    @SuppressLint("CheckResult")
    fun reportVideo(momentModel: MomentVideo, str: String) {

        // MomentVideo's authid is converted with toString, so videos go through the same
        // reportMoment call as moments.
        getRepo(MomentReposity::class.java)
                .reportMoment(UserInfoManager.getUserId().toString(), momentModel.authid.toString(), str)
                .subscribe({

                  onReportVideoSuccess(it)

                }) { onReportVideoError(it)

                }

    }

    private fun onReportVideoSuccess(it: Unit) {
        "举报成功".asToast()
    }

    private fun onReportVideoError(it: Throwable) {
        "举报成功".asToast()
    }


    @SuppressLint("CheckResult")
    fun loadCommentList(authId: String, cid: String, type: String) {
        // commentList receives authId, uid, type and cid in that order, which differs from this
        // method's parameter order.
        getRepo(MomentReposity::class.java)
                .commentList(authId, UserInfoManager.getUserInfo()!!.uid, type, cid)
                .subscribe({ commentListListLiveData.value = it }, { ignoreCommentListError(it) })
    }


    /**
     * 评论
     * @param authId String
     * @param content String
     * @param type String
     */
    @SuppressLint("CheckResult")
    fun commentMoment(authId: String, content: String, type: String) {

        // Posts the comment as the current user; a returned CommentBean goes to commentLiveData,
        // and failures go through onCommentError.
        getRepo(MomentReposity::class.java)
                .comment(authId, UserInfoManager.getUserInfo()!!.uid, type, content)
                .subscribe({

                     onCommentSuccess(it)


                }) { onCommentError(it) }
    }


    /**
     * 二次分享
     * @param momentModel MomentModel
     * @param call LifeCircleCall<MomentModel>
     */
    @SuppressLint("CheckResult")
    fun shareConfirm(momentModel: MomentModel, authRandStr: String, call: LifeCircleCall<MomentModel>) {
        // Sends authRandStr with the moment's authid; on success the model's heat is raised and
        // the same instance goes back through call.
        getRepo(MomentReposity::class.java)
                .shareConfirm(uid = UserInfoManager.getUserId().toString(), authid = momentModel.authid, authRandStr = authRandStr)
                .subscribe({

                    onShareConfirmed(it, momentModel, call)


                }, {

                    onShareConfirmError(it)


                }, {
                    onShareConfirmFinished(call)


                })
    }

    private fun onShareConfirmed(it: ShareConfirm, momentModel: MomentModel, call: LifeCircleCall<MomentModel>) {
        // Adds the response's num to heat_num in place; e.g. "40" plus 2 yields "42", and a null
        // heat_num counts as "0".
        momentModel.heat_num = (it.num.toInt() + (momentModel.heat_num
                ?: "0").toInt()).toString()
        call.onNext(momentModel)
    }

    private fun onShareConfirmError(it: Throwable) {

        it.printStackTrace()
        it.message?.asToast()
    }


    @SuppressLint("CheckResult")
    fun followUserAndNotify(showToast: Boolean, targetid: Int, position: Int) {
        // The map step turns a non-OK FollowResponse into an error, so the success callback sees
        // only accepted requests, and a server rejection reaches onFollowUpdateError as a toast.
        getRepo(UserReposity::class.java)
                .followUser(UserInfoManager.getUserId(), if (showToast) "follow" else "cancel", "$targetid", "")
                .map {
                 return@map checkFollowResponse(it)
                }

                .subscribe({
                   onFollowUpdated(position, it)

                }, {

                    onFollowUpdateError(it)


                })
    }


    private fun onFollowUpdateError(it: Throwable) {

        it.printStackTrace()
        it.message?.asToast(getApplication<Application>())
    }

    // A response whose code is not OK is turned into an error
    private fun checkFollowResponse(it: FollowResponse): FollowResponse {

        // The thrown RenovaceException keeps the server's code and message, so the toast in
        // onFollowUpdateError shows the server's text.
        return if (CODE_OK == it.code) {
            it
        } else {
            throw RenovaceException(it.code, it.message)
        }
    }

    private fun onShareConfirmFinished(call: LifeCircleCall<MomentModel>) {
        call.onDestroy()

    }

    private fun onFollowUpdated(position: Int, response: FollowResponse) {
        // The response is not read here; checkFollowResponse has already required code OK.
        followLiveData.value = position
    }


    @SuppressLint("CheckResult")
    fun loadSingleMoment(singleid: String, lifeCircleCall: LifeCircleCall<MomentModel?>) {
        // Each outcome ends in onNext on the caller: the first moment on success, or null when the
        // list is empty or the request fails.
        getRepo(MomentReposity::class.java)
                .singmoment(singleid, UserInfoManager.getUserId().toString())
                .subscribe({

                    onSingleMomentLoaded(lifeCircleCall, it)


                }, {

                    onSingleMomentError(lifeCircleCall, it)

                })
    }

    private fun onSingleMomentError(lifeCircleCall: LifeCircleCall<MomentModel?>, it: Throwable) {

        // Signals failure to the caller with null, the same value used for an empty result, then
        // logs and toasts.
        lifeCircleCall.onNext(null)
        it.printStackTrace()
        it.message?.asToast()
    }


    private fun onSingleMomentLoaded(lifeCircleCall: LifeCircleCall<MomentModel?>, singleMomentModel: SingMomentModel) {
        // Example: a list of three moments yields list[0], and an empty list yields null.
        if (singleMomentModel.list.size > 0) {
            lifeCircleCall.onNext(singleMomentModel.list[0])
        } else {
            lifeCircleCall.onNext(null)
        }

    }

    @SuppressLint("CheckResult")
    fun loadTopics() {
        // Topics are requested for the current user id; a result replaces topicListLiveData.
        getRepo(UserReposity::class.java).topicList(UserInfoManager.getUserId().toString())
                .subscribe({

                    onTopicsLoaded(it)

                }, {
                    onTopicsError(it)

                })
    }

    private fun onTopicsError(it: Throwable) {
        it.printStackTrace()
        it.message?.asToast()
    }

    private fun onTopicsLoaded(it: List<TopicBean>) {
        topicListLiveData.value = it
    }


    @SuppressLint("CheckResult")
    fun recordViewCount(authids: String) {
        // authids is passed through unchanged; the success value is ignored and errors are only
        // logged.
        getRepo(MomentReposity::class.java)
                .viewCount(authids)

                .subscribe({

                    ignoreViewCountSuccess(it)

                }, {
                    onViewCountError(it)

                })
    }

    private fun onViewCountError(it: Throwable) {
        it.printStackTrace()
    }

    private fun ignoreViewCountSuccess(it: Unit) {
    }

    private fun ignoreReplyListError(it: Throwable) {
    }

    private fun ignoreCommentListError(it: Throwable) {

    }

    @SuppressLint("CheckResult")
    fun loadMomentList(page: Int, from_type: String, merge: Int = 0, list_num: String = "10",
                       topic: String = "",
                       topic_sort: String = "",
                       topicid: String = "") {

        // merge becomes topicScope and list_num sets the page size, "10" by default; the page-0
        // rule for lastId applies as in the other loaders.
        getRepo(MomentReposity::class.java)
                .momentList(topic, if (page == 0) "0" else lastId, UserInfoManager.getUserId().toString(), "", "", from_type = from_type, topic_sort = topic_sort, topic_id = topicid, topicScope = merge, list_num = list_num)
                .subscribe({

                    onMomentListLoaded(it)

                }, {
                    onMomentListError(it)

                })
    }


    @SuppressLint("CheckResult")
    fun loadUserMomentList(page: Int, topic: String, muid: String, from_type: String, topic_sort: String, topicid: String, merge: Int = 0, list_num: String = "10") {

        // Differs from loadMomentList by sending muid in the fourth position, where the other
        // loaders send an empty string; it shares lastId with them.
        getRepo(MomentReposity::class.java)
                .momentList(topic, if (page == 0) "0" else lastId, UserInfoManager.getUserId().toString(), muid, "", from_type = from_type, topic_sort = topic_sort, topic_id = topicid, topicScope = merge, list_num = list_num)
                .subscribe({
                    onUserMomentListLoaded(it)

                }, {
                    onUserMomentListError(it)

                })
    }


}
