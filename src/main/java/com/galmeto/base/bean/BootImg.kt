package com.galmeto.base.bean

/**
 * The data of ConfigService.getBootImg (q101/bootimg). The app reads none of its fields.
 */
class BootImg
