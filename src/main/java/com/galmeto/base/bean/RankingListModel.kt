package com.galmeto.base.bean

/**
 * The data of one entry of LiveService.getRankingList (q101/chart). The app reads none of its fields.
 */
class RankingListModel
