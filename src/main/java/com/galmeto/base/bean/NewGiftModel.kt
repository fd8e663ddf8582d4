package com.galmeto.base.bean

/**
 * The data of the GiftModelProvide cache. The app reads none of its fields.
 */
class NewGiftModel
