package com.galmeto.base.bean

/**
 * The data of one entry of ConfigService.activeColumn (q101/activecolumn). The app reads none of its fields.
 */
class ActiveTabModel
