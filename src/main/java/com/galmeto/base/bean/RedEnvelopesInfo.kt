package com.galmeto.base.bean

/**
 * The data of the payload of the IM RedEnvelopesMessage. The app reads none of its fields.
 */
class RedEnvelopesInfo
