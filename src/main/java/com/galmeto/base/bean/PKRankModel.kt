package com.galmeto.base.bean

/**
 * The data of LiveService.getPKRanking (/v4/qiyu420/pkChartList). The app reads none of its fields.
 */
class PKRankModel
