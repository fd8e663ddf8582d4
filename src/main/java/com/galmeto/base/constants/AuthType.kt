/*
 * Pairs each authentication state with a string code and a Chinese display label; both properties
 * are var.
 */
package com.galmeto.base.constants

enum class AuthType(var type: String, var value: String) {
    OK("4", "已认证"),
    NotPass("1", "未通过"),
    Auditing("2", "审核中"),
    NotSubmit("3", "未认证")
}
