/*
 * Declares an empty class with no members, state or behavior.
 */
package com.belnorex.tv.app.util

class AppUtil2
