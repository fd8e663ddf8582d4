/*
 * Holds one guild's detail record as plain fields with a getter and setter for each, plus a nested
 * MemberBean type for the member list. The field names match the keys in the sample in the class
 * comment, so keeping a name unchanged keeps it lined up with that key. Counts, activity totals,
 * salaries and ids are all kept as String, so no number parsing or range check happens here.
 * Callers that do arithmetic must convert the text and handle empty or non-numeric values
 * themselves. Nothing is computed or validated, and every field stays null or false until set.
 */
package com.galmeto.base.bean;

import java.util.List;

public class GuildDetailsModel {

    /**
     * group_id : 1
     * expend : 0
     * level : 公会等级
     * name : 名字
     * cover : 封面
     * statement : 公会介绍
     * today_get : 今日获得
     * today_active : 今日活跃
     * all_active_one : 一级总活跃
     * all_active_two : 二级总活跃
     * membernum_one : 一级成员数量
     * membernum_two : 二级成员数量
     * owner:会长id
     * organize_id:加入公会id
     * member : [{"avatar":"头像","uid":1,"nickname":"名字","level":0,"type":0}]
     * is_stop : 是否已经封停
     * is_upgrade : 公会是否可以升级
     * salary : 月薪
     * new_salary : 下月薪
     */

    private String group_id;
    /**
     * expend is a String even though the sample shows a number, so a value like "0" must be parsed
     * before it is compared.
     */
    private String expend;
    /**
     * level is text here, unlike MemberBean.level, which is an int, so code moving a value between
     * the two has to convert it.
     */
    private String level;
    private String name;
    private String cover;
    private String statement;
    private String today_get;
    private String today_active;
    private String all_active_one;
    private String all_active_two;
    private String membernum_one;
    private String membernum_two;
    private String organize_id;
    private String owner;
    /**
     * The two flags are primitive booleans, so an unset value reads as false rather than null, and
     * their getters take the isIs_ form.
     */
    private boolean is_stop;
    private boolean is_upgrade;
    /**
     * salary and new_salary are both text, and nothing in this class relates one to the other.
     */
    private String salary;
    private String new_salary;
    /**
     * No default list is created, so getMember returns null until setMember is called and callers
     * must check before iterating.
     */
    private List<MemberBean> member;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getExpend() {
        return expend;
    }

    public void setExpend(String expend) {
        this.expend = expend;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public String getToday_get() {
        return today_get;
    }

    public void setToday_get(String today_get) {
        this.today_get = today_get;
    }

    public String getToday_active() {
        return today_active;
    }

    public void setToday_active(String today_active) {
        this.today_active = today_active;
    }

    public String getAll_active_one() {
        return all_active_one;
    }

    public void setAll_active_one(String all_active_one) {
        this.all_active_one = all_active_one;
    }

    public String getAll_active_two() {
        return all_active_two;
    }

    public void setAll_active_two(String all_active_two) {
        this.all_active_two = all_active_two;
    }

    public String getMembernum_one() {
        return membernum_one;
    }

    public void setMembernum_one(String membernum_one) {
        this.membernum_one = membernum_one;
    }

    public String getMembernum_two() {
        return membernum_two;
    }

    public void setMembernum_two(String membernum_two) {
        this.membernum_two = membernum_two;
    }

    public String getOrganize_id() {
        return organize_id;
    }

    public void setOrganize_id(String organize_id) {
        this.organize_id = organize_id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public boolean isIs_stop() {
        return is_stop;
    }

    public void setIs_stop(boolean is_stop) {
        this.is_stop = is_stop;
    }

    public boolean isIs_upgrade() {
        return is_upgrade;
    }

    public void setIs_upgrade(boolean is_upgrade) {
        this.is_upgrade = is_upgrade;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getNew_salary() {
        return new_salary;
    }

    public void setNew_salary(String new_salary) {
        this.new_salary = new_salary;
    }

    public List<MemberBean> getMember() {
        return member;
    }

    /**
     * Stores the passed list itself rather than a copy, so later changes to that list show through
     * getMember.
     */
    public void setMember(List<MemberBean> member) {
        this.member = member;
    }

    /**
     * One guild member entry: uid and nickname are text, while level and type are ints that read 0
     * when unset.
     */
    public static class MemberBean {
        /**
         * avatar : 头像
         * uid : 1
         * nickname : 名字
         * level : 0
         * type : 0
         */

        private String avatar;
        /**
         * uid is a String though the sample shows 1, so comparing it with numeric ids needs a
         * conversion.
         */
        private String uid;
        private String nickname;
        private int level;
        private int type;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
