/*
 * Declares a class named aaa with an empty body and no behavior.
 */
package com.zennera.base_project.helper

class aaa {

}
