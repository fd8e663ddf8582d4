/*
 * Pairs a text with a count. The count is a boxed Integer, so getNums returns null until it is
 * set, and unboxing that null would throw.
 */
package com.galmeto.base.bean;

public class MeetNumModel {
    private String text;
    private Integer nums;

    public Integer getNums() {
        return nums;
    }

    public String getText() {
        return text;
    }

    public void setNums(Integer nums) {
        this.nums = nums;
    }

    public void setText(String text) {
        this.text = text;
    }
}
