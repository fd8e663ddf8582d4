package com.galmeto.base.constants

/**
 * Parent of the app's route constant holders (RouterConstant); the routes themselves live in its
 * nested objects.
 */
open class BaseRouterConstant
