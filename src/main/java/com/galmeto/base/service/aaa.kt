/*
 * Declares the class aaa, which has no members, fields or behaviour.
 */
package com.galmeto.base.service

class aaa
