/*
 * Read-only pair of strings, desctxt and task_id, compared by value.
 */
package com.galmeto.base.bean

data class FinishTask(
    val desctxt: String,
    val task_id: String
)
