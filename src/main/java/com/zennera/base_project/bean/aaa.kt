/*
 * Declares a class named aaa that has no members or behavior.
 */
package com.zennera.base_project.bean

class aaa {


}
