/*
 * Holds a words string and a list of nested List entries, each with an id, name, price, image, an
 * int is_used and a boolean isSelect. All access goes through getters and setters, and the class
 * has no parcel or serialization support.
 */
package com.galmeto.base.bean;

import java.util.ArrayList;

public class GrabPinganBean {

    private String words;
    /**
     * List here names the nested class below; java.util.List is not imported in this file.
     */
    private ArrayList<List> list;

    public ArrayList<List> getList() {
        return list;
    }

    public String getWords() {
        return words;
    }

    public void setList(ArrayList<List> list) {
        this.list = list;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public static class List {

        private int is_used;
        private String id;
        private String grab_name;
        private String grab_price;
        private String img;
        /**
         * Starts false, is independent of is_used, and changes only through setSelect.
         */
        private boolean isSelect;

        public int getIs_used() {
            return is_used;
        }

        public String getId() {
            return id;
        }

        public String getGrab_name() {
            return grab_name;
        }

        public String getGrab_price() {
            return grab_price;
        }

        public String getImg() {
            return img;
        }

        public void setIs_used(int is_used) {
            this.is_used = is_used;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setGrab_name(String grab_name) {
            this.grab_name = grab_name;
        }

        public void setGrab_price(String grab_price) {
            this.grab_price = grab_price;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
