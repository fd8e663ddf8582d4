/*
 * Declares a class named aaa that holds no members or behavior.
 */
package com.zennera.base_project.service

class aaa {

}
