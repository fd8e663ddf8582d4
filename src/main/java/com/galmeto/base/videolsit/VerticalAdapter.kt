package com.galmeto.base.videolsit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Adapter of a vertical video pager. When it reports more pages than it holds (the list loops),
 * page n shows item n modulo the data size.
 */
abstract class VerticalAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    private fun looped(position: Int) = if (data.isEmpty()) position else position % data.size

    override fun getItemViewType(position: Int) = super.getItemViewType(looped(position))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, looped(position))
    }
}
