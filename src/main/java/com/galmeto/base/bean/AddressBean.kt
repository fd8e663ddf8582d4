package com.galmeto.base.bean

/**
 * The data of UserService.getAddress. The app reads none of its fields.
 */
class AddressBean
