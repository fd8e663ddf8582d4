package com.galmeto.base.constants

/**
 * The code field of a server answer that means success.
 */
const val CODE_OK = 200
