/*
 * Declares a class named aaa that has no members or any behavior.
 */
package com.zennera.base_project.utils

class aaa {


}
