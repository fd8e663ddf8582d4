/*
 * Declares a class named aaa with no members or behavior at all.
 */
package com.zennera.base_project.dialog

class aaa {

}
