package com.galmeto.base.bean

/**
 * The data of ConfigService.getActiveModel (q102/newhotrank). The app reads none of its fields.
 */
class ActiveModel
