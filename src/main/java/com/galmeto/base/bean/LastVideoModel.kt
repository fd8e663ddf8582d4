package com.galmeto.base.bean

/**
 * The data of MomentService.shortVideo (app/pageShortVideo), a page of T. The app reads none of its
 * fields.
 */
class LastVideoModel<T>
