package com.galmeto.base.bean

/**
 * The data of ConfigService.getResources (common/resourcesv2). The app reads none of its fields.
 */
class ResourcesModel
