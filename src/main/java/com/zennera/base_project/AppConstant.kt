/*
 * Declares an empty class with no fields, methods or companion object.
 */
package com.zennera.base_project

class AppConstant {


}
