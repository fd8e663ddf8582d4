/*
 * Holds two string keys; both are var, so code can reassign them at runtime.
 */
package com.galmeto.base.constants

object AppConstant {

  object Fragment{
    /**
     * 传递页面需要的数据
     */
    var FragmentData = "fragment_data"

    /**
     * 传递页面类型
     */
    var FragmentType = "fragment_type"
  }

}
