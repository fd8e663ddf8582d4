/*
 * Declares an empty class with no members, body or behaviour.
 */
package com.belnorex.tv.app.view.dialog

class PlaceholderDialog
