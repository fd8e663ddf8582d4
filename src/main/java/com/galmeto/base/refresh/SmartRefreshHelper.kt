/*
 * Drives pull-to-refresh on a SmartRefreshLayout together with a BaseQuickAdapter's load-more
 * footer. Both paths call fetcherFuc with a page index, and the caller must then report back
 * through onFetchDataFinish or onFetchDataError. Those calls update the page counter, the adapter
 * data and the empty view, and then clear the isRefreshing and isLoadMoreing flags, which keep
 * refresh and load-more from overlapping.
 */
package com.galmeto.base.refresh

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.quararen.ut.NetUtil
import com.galmeto.base.widget.IEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SmartRefreshHelper<T>(val adapter: BaseQuickAdapter<T, *>,
                            private val recycler_view: RecyclerView,
                            val refresh_layout: SmartRefreshLayout,
                            private val emptyCustomView: IEmptyView?,
                            private var eachPageSize: Int,
                            private val preLoadNumber: Int,
                            private val isNeedLoadMore: Boolean,
                            private val fetcherFuc: (index: Int) -> Unit) {

    //成员变量 起始页
    var startPage = 0
        set(value) {
            field = value
            // Setting startPage also resets the page counter, so with startPage = 1 the first
            // load-more asks for page 2.
            currentPage = value
        }


    private var currentPage = startPage
    var isLoadMoreing = false //是否在加载更多
    var isRefreshing = false //是否在刷新
    var lastPageSize: Int = -1
        private set

    init {
        adapter?.isEnableLoadMore = isNeedLoadMore
        if (isNeedLoadMore) {
            adapter.setPreLoadNumber(preLoadNumber)
            val simpleLoadMoreView: LoadMoreView = SimpleLoadMoreView()
            adapter.setLoadMoreView(simpleLoadMoreView)
            simpleLoadMoreView.setLoadMoreEndGone(true)
            adapter.setOnLoadMoreListener({ loadMore() }, recycler_view)
        }
        // The layout's own load-more is switched off because the adapter footer handles paging.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setOnRefreshListener {
            isRefreshing = true
            fetcherFuc.invoke(startPage)
        }

    }

    private fun loadMore() {
        if (isRefreshing || isLoadMoreing) return
        isLoadMoreing = true
        // currentPage advances only when a non-empty page arrives, so after a failure the same
        // page is requested again.
        fetcherFuc.invoke(currentPage + 1)
    }

    /**
     * 刷新失败
     */
    fun onFetchDataError() {
        // If neither flag is set, this still calls loadMoreFail.
        if (isRefreshing) {
            refresh_layout.finishRefresh(false)
        } else {
            adapter.loadMoreFail()
        }

        // The empty view gets type 1 when there is no network and type 2 otherwise.
        if (!NetUtil.isNetworkAvailable(recycler_view.context)) {
            refreshEmptyView(1)
        } else {
            refreshEmptyView(2)
        }

        isLoadMoreing = false
        isRefreshing = false
    }

    /**
     * 刷新数据  默认没有分页的列表刷新
     */
    fun onFetchDataFinish(data: List<T>?) {
        onFetchDataFinish(data, false)
    }

    /**
     * 触发刷新
     */
    fun refresh() {
        if (isRefreshing || isLoadMoreing) {
            // While a fetch is already running, this only closes the header animation and starts
            // no new request.
            refresh_layout.finishRefresh(true)
        } else {
            isRefreshing = true
            refresh_layout.autoRefresh()
        }
    }

    fun refreshEmptyView(type:Int) {
        // Type 3 replaces the given type whenever the adapter holds items.
        if (adapter.data.isEmpty() && adapter.itemCount == 0) {
            emptyCustomView?.setErrorType(type)
        } else {
            emptyCustomView?.setErrorType(3)
        }
    }

    /**
     * 刷新数据 传递是否有分页
     */
    fun onFetchDataFinish(data: List<T>?, isNeedLoadMore: Boolean) {
        refresh_layout.finishRefresh(true)
        // Null data only closes the header and clears the flags, and the adapter is left
        // untouched.
        if (data != null) {
            lastPageSize = data.size
            // The page size grows to the largest page seen: with a size of 20, a 25-item page
            // raises it to 25, so a later 20-item page counts as the last one.
            if(data.size>eachPageSize )
            {
                eachPageSize=data.size
            }
            if (isLoadMoreing) {
                if (!data.isNullOrEmpty()) {
                    currentPage += 1
                    adapter.addData(data)
                }
            } else {
                // A refresh replaces the list and resets the page counter to startPage.
                currentPage = startPage
                adapter.setNewData(data)
            }
            // This parameter shadows the constructor flag, and true always keeps the footer open.
            if(isNeedLoadMore)
            {
                adapter.loadMoreComplete()
            }
            else
            {
                // A full page keeps loading open, while a short one ends it; with a size of 20, 12
                // items call loadMoreEnd.
                if (data.size >= eachPageSize) {
                    if (data.isNotEmpty()) {
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd(isRefreshing)
                    }
                } else {
                    adapter.loadMoreEnd(isRefreshing)
                }
            }

        }

        // Type 2 is applied even on success and switches to 3 if the list has items.
        refreshEmptyView(2)

        isLoadMoreing = false
        isRefreshing = false
    }

}
