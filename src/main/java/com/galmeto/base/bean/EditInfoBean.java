package com.galmeto.base.bean;

/**
 * The data of UserService.getMultInfo for the profile editor. age is "year-month-day";
 * remain_edit_num is how many nickname changes are left; the *_check flags say the avatar,
 * nickname or voice is waiting for review.
 */
public class EditInfoBean {
    private int id;
    private int remain_edit_num;
    private String age;
    private String sex;
    private boolean is_check;
    private boolean nickname_check;
    private boolean voice_check;
    private String voice;
    private String voice_time;

    public int getId() {
        return id;
    }

    public int getRemain_edit_num() {
        return remain_edit_num;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public boolean isNickname_check() {
        return nickname_check;
    }

    public boolean isVoice_check() {
        return voice_check;
    }

    public void setVoice_check(boolean voice_check) {
        this.voice_check = voice_check;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVoice_time() {
        return voice_time;
    }

    public void setVoice_time(String voice_time) {
        this.voice_time = voice_time;
    }
}
