package com.galmeto.base.constants

/**
 * Base of the app's route-path tables; it holds no paths of its own.
 */
open class BaseRouterConstant
