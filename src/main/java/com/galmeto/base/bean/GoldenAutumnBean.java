/*
 * Plain data holder for one int flag and three strings (image_lunbo, href and image), accessed
 * only through getters and setters, with no logic and no serialization interface.
 */
package com.galmeto.base.bean;

public class GoldenAutumnBean {

    private String image_lunbo;
    private int flag;
    private String href;
    private String image;

    public int getFlag() {
        return flag;
    }

    public String getHref() {
        return href;
    }

    public String getImage() {
        return image;
    }

    public String getImage_lunbo() {
        return image_lunbo;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage_lunbo(String image_lunbo) {
        this.image_lunbo = image_lunbo;
    }
}
