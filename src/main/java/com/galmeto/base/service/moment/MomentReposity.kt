/*
 * Exposes the moment, comment, reply, share and short-video requests of MomentService as RxJava
 * Observables. The class inherits apiService from BaseReposity<MomentService>. Every method passes
 * its arguments to the apiService call of the same name, sends the response through one of three
 * imported filter helpers, wraps that in a new SimpleDataSource and returns asObservable(). The
 * class itself holds no state, so the methods can be called in any order, and being open it can be
 * subclassed to replace single requests.
 */
package com.galmeto.base.service.moment

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.CommentBean
import com.galmeto.base.bean.DeleteBean
import com.galmeto.base.bean.LastIdModel
import com.galmeto.base.bean.LastVideoModel
import com.galmeto.base.bean.MomentCommentBean
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.bean.MomentMsg
import com.galmeto.base.bean.MomentShare
import com.galmeto.base.bean.MomentVideo
import com.galmeto.base.bean.MomontLike
import com.galmeto.base.bean.ReplyBean
import com.galmeto.base.bean.ShareConfirm
import com.galmeto.base.bean.SingMomentModel
import com.galmeto.base.bean.SingShortVideo
import com.galmeto.base.bean.UnReadMomentMsg
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode

import io.reactivex.Observable

/**
 * Each method builds its service call inside the fetchRemote lambda, so apiService is not called when the
 * method itself runs, only when the data source runs that task.
 */
open class MomentReposity : BaseReposity<MomentService>() {
    /**
     * Arguments are forwarded by position, so authid, uid, type and content must stay in the order
     * apiService.comment declares; swapping two String parameters would still compile.
     */
    fun comment(authid: String, uid: String, type: String, content: String): Observable<CommentBean> =
        SimpleDataSource<CommentBean>(
            fetchRemote = { filterHttpCode(apiService.comment(authid, uid, type, content)) },
        ).asObservable()

    /**
     * Uses listFilterHttpCode rather than filterHttpCode, matching the List<Unit> result type, so
     * subscribers receive a list whose elements carry no data.
     */
    fun commentLike(datatype: String, target: String, uid: String, id: String): Observable<List<Unit>> =
        SimpleDataSource<List<Unit>>(
            fetchRemote = { listFilterHttpCode(apiService.commentLike(datatype, target, uid, id)) },
        ).asObservable()

    /**
     * cpi is forwarded unchanged and this class keeps no cursor, so paging through comments
     * depends on the caller supplying each cpi value.
     */
    fun commentList(authid: String, uid: String, type: String, cpi: String): Observable<MomentCommentBean> =
        SimpleDataSource<MomentCommentBean>(
            fetchRemote = { filterHttpCode(apiService.commentList(authid, uid, type, cpi)) },
        ).asObservable()

    /**
     * Deletes by comment id alone; no uid is sent from this layer, unlike destroy.
     */
    fun delcomment(id: String): Observable<DeleteBean> = SimpleDataSource<DeleteBean>(
        fetchRemote = { filterHttpCode(apiService.delcomment(id)) },
    ).asObservable()

    /**
     * Returns Observable<Unit>, so subscribers learn only whether the request completed or failed,
     * never a server payload.
     */
    fun destroy(uid: String, id: String): Observable<Unit> = SimpleDataSource<Unit>(
        fetchRemote = { filterHttpCode(apiService.destroy(uid, id)) },
    ).asObservable()

    fun getUnreadInfo(uid: String): Observable<UnReadMomentMsg> = SimpleDataSource<UnReadMomentMsg>(
        fetchRemote = { filterHttpCode(apiService.getUnreadInfo(uid)) },
    ).asObservable()

    /**
     * The only method here using listOnlyFilterHttpCode and returning CommonListResult, so its
     * result shape differs from the List-based commentLike and replyList.
     */
    fun momentActivity(uid: String, cpi: String): Observable<CommonListResult<MomentMsg>> =
        SimpleDataSource<CommonListResult<MomentMsg>>(
            fetchRemote = { listOnlyFilterHttpCode(apiService.momentActivity(uid, cpi)) },
        ).asObservable()

    /**
     * type is an Int while most other arguments in this class are Strings; it is passed through
     * without conversion.
     */
    fun momentLike(uid: String, authid: String, type: Int): Observable<MomontLike> =
        SimpleDataSource<MomontLike>(
            fetchRemote = { filterHttpCode(apiService.momentLike(uid, authid, type)) },
        ).asObservable()

    /**
     * All eleven values are forwarded in declaration order; a call giving only the nine required
     * arguments sends list_num "10" and is_fine "0", both as Strings.
     */
    fun momentList(
        topic_name: String,
        last_id: String,
        uid: String,
        muid: String,
        singleid: String,
        from_type: String,
        topic_sort: String,
        topic_id: String,
        topicScope: Int,
        list_num: String = "10",
        is_fine: String = "0",
    ): Observable<LastIdModel<MomentModel>> = SimpleDataSource<LastIdModel<MomentModel>>(
        fetchRemote = {
            filterHttpCode(
                apiService.momentList(
                    topic_name,
                    last_id,
                    uid,
                    muid,
                    singleid,
                    from_type,
                    topic_sort,
                    topic_id,
                    topicScope,
                    list_num,
                    is_fine
                )
            )
        },
    ).asObservable()


    /**
     * id, content and uid go out in that order, which differs from comment, where uid comes
     * second.
     */
    fun reply(id: String, content: String, uid: String): Observable<ReplyBean> = SimpleDataSource<ReplyBean>(
        fetchRemote = { filterHttpCode(apiService.reply(id, content, uid)) },
    ).asObservable()

    /**
     * Like commentLike, a list result goes through listFilterHttpCode; cpi is passed unchanged.
     */
    fun replyList(id: String, uid: String, cpi: String): Observable<List<ReplyBean>> =
        SimpleDataSource<List<ReplyBean>>(
            fetchRemote = { listFilterHttpCode(apiService.replyList(id, uid, cpi)) },
        ).asObservable()

    /**
     * Yields Unit like destroy; content is sent exactly as given.
     */
    fun reportMoment(uid: String, authid: String, content: String): Observable<Unit> = SimpleDataSource<Unit>(
        fetchRemote = { filterHttpCode(apiService.reportMoment(uid, authid, content)) },
    ).asObservable()

    /**
     * Takes the same parameters and returns the same type as momentList minus topicScope and
     * list_num, so no page size is sent from here; is_fine still defaults to "0".
     */
    fun rwMomentList(
        topic_name: String,
        last_id: String,
        uid: String,
        muid: String,
        singleid: String,
        from_type: String,
        topic_sort: String,
        topic_id: String,
        is_fine: String = "0",
    ): Observable<LastIdModel<MomentModel>> = SimpleDataSource<LastIdModel<MomentModel>>(
        fetchRemote = {
            filterHttpCode(
                apiService.rwMomentList(
                    topic_name,
                    last_id,
                    uid,
                    muid,
                    singleid,
                    from_type,
                    topic_sort,
                    topic_id,
                    is_fine
                )
            )
        },
    ).asObservable()

    /**
     * Takes the same uid as getUnreadInfo; nothing here enforces calling one before the other.
     */
    fun setRead(uid: String): Observable<Unit> = SimpleDataSource<Unit>(
        fetchRemote = { filterHttpCode(apiService.setRead(uid)) },
    ).asObservable()

    /**
     * Adds authRandStr to the uid and authid that shareMoment sends, and forwards it untouched.
     */
    fun shareConfirm(uid: String, authid: String, authRandStr: String): Observable<ShareConfirm> =
        SimpleDataSource<ShareConfirm>(
            fetchRemote = { filterHttpCode(apiService.shareConfirm(uid, authid, authRandStr)) },
        ).asObservable()

    fun shareMoment(uid: String, authid: String): Observable<MomentShare> = SimpleDataSource<MomentShare>(
        fetchRemote = { filterHttpCode(apiService.shareMoment(uid, authid)) },
    ).asObservable()

    /**
     * Pages with page and size Strings and returns LastVideoModel, unlike momentList, which pages
     * with last_id.
     */
    fun shortVideo(uid: String, page: String, size: String): Observable<LastVideoModel<MomentVideo>> =
        SimpleDataSource<LastVideoModel<MomentVideo>>(
            fetchRemote = { filterHttpCode(apiService.shortVideo(uid, page, size)) },
        ).asObservable()

    fun singleShortVideo(authid: String, uid: String): Observable<SingShortVideo> =
        SimpleDataSource<SingShortVideo>(
            fetchRemote = { filterHttpCode(apiService.singleShortVideo(authid, uid)) },
        ).asObservable()

    /**
     * Fetches one moment by singleid; the result type is SingMomentModel, not the LastIdModel
     * wrapper the list calls use.
     */
    fun singmoment(singleid: String, uid: String): Observable<SingMomentModel> =
        SimpleDataSource<SingMomentModel>(
            fetchRemote = { filterHttpCode(apiService.singmoment(singleid, uid)) },
        ).asObservable()

    fun viewCount(authids: String): Observable<Unit> = SimpleDataSource<Unit>(
        fetchRemote = { filterHttpCode(apiService.viewCount(authids)) },
    ).asObservable()
}
