/*
 * Groups a GrabsBean with its GiftAnimationModel.DataBean; as a plain class, equality is by
 * reference.
 */
package com.galmeto.base.bean

class OutGiftWrap(val bean: GiftModel.GrabsBean, val result: GiftAnimationModel.DataBean)
