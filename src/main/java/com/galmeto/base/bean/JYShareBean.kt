package com.galmeto.base.bean

/**
 * The data of ConfigService.jyShare (v5/qiyu530/jyShare). The app reads none of its fields.
 */
class JYShareBean
