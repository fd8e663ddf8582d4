/*
 * Carries a lucky pan result made of two typed lists and one info object, so it can move between
 * Android components as a Parcelable. writeToParcel writes list, total, then info, and the Parcel
 * constructor reads them back in that same order. The nested ListBean, TotalBean and InfoBeen each
 * pair a write method with a Parcel constructor in the same way. Each type exposes a static
 * CREATOR that the framework, or the outer class's reads, call to rebuild instances. Apart from
 * this, the types only expose plain getters and setters.
 */
package com.galmeto.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LuckyPanResult implements Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them: list, then total, then info.
     * Reordering only one side would make each value read from the wrong slot. A list that was
     * written as null comes back as null from createTypedArrayList.
     */
    protected LuckyPanResult(Parcel in) {
        list = in.createTypedArrayList(ListBean.CREATOR);
        total = in.createTypedArrayList(TotalBean.CREATOR);
        // readParcelable loads the CREATOR named by the class name that writeParcelable stored,
        // using InfoBeen's class loader. A null info written earlier comes back as null.
        info = in.readParcelable(InfoBeen.class.getClassLoader());
    }

    /**
     * The Parcelable contract needs this static CREATOR, and it is used whenever a LuckyPanResult
     * is read back from a Parcel. newArray only allocates an array of the given size, with every
     * slot null.
     */
    public static final Creator<LuckyPanResult> CREATOR = new Creator<LuckyPanResult>() {
        @Override
        public LuckyPanResult createFromParcel(Parcel in) {
            return new LuckyPanResult(in);
        }

        @Override
        public LuckyPanResult[] newArray(int size) {
            return new LuckyPanResult[size];
        }
    };

    public InfoBeen getInfo() {
        return info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<TotalBean> getTotal() {
        return total;
    }

    public void setInfo(InfoBeen info) {
        this.info = info;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(List<TotalBean> total) {
        this.total = total;
    }

    private InfoBeen info;

    private List<ListBean> list;
    private List<TotalBean> total;

    /**
     * Leaves info, list and total null until the setters fill them. The getters can therefore
     * return null on an instance built this way.
     */
    public LuckyPanResult() {

    }

    /**
     * The write order list, total, info must stay in step with LuckyPanResult(Parcel). The flags
     * are passed on to info's own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeTypedList(total);
        dest.writeParcelable(info, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of these fields holds a file descriptor. The three nested types
        // return 0 for the same reason.
        return 0;
    }

    /**
     * One list entry with a message and an order number. It is parceled as one string followed by
     * one int.
     */
    public static class ListBean implements Parcelable {
        private String msg;
        private int order;

        public String getMsg() {
            return msg;
        }

        public int getOrder() {
            return order;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * Writes msg and then order, which is the order ListBean(Parcel) reads them in.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.msg);
            dest.writeInt(this.order);
        }

        public ListBean() {
        }

        /**
         * Reads back in the order writeToParcel wrote: the string first, then the int.
         */
        protected ListBean(Parcel in) {
            this.msg = in.readString();
            this.order = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One total entry with a message, price, order, count and image string. All five are parceled
     * one by one in a fixed order.
     */
    public static class TotalBean implements Parcelable {
        private String msg;
        private int price;
        private int order;
        private int num;
        private String img;

        public String getImg() {
            return img;
        }

        public String getMsg() {
            return msg;
        }

        public int getNum() {
            return num;
        }

        public int getOrder() {
            return order;
        }

        public int getPrice() {
            return price;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        /**
         * Writes msg, price, order, num, img in sequence, and TotalBean(Parcel) must read the same
         * sequence. For example, swapping price and order here alone would give each the other's
         * value once it is read back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.msg);
            dest.writeInt(this.price);
            dest.writeInt(this.order);
            dest.writeInt(this.num);
            dest.writeString(this.img);
        }

        public static final Creator<TotalBean> CREATOR = new Creator<TotalBean>() {
            @Override
            public TotalBean createFromParcel(Parcel in) {
                return new TotalBean(in);
            }

            @Override
            public TotalBean[] newArray(int size) {
                return new TotalBean[size];
            }
        };

        public TotalBean() {
        }

        /**
         * Mirrors writeToParcel exactly. The three ints are told apart only by their position.
         */
        protected TotalBean(Parcel in) {
            this.msg = in.readString();
            this.price = in.readInt();
            this.order = in.readInt();
            this.num = in.readInt();
            this.img = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Info block holding a double, five strings, two ints and one boolean. All nine values are
     * parceled in one fixed order.
     */
    public static class InfoBeen implements Parcelable {
        /**
         * Reads nine values in the order writeToParcel writes them. is_additional comes back true
         * for any nonzero byte.
         */
        protected InfoBeen(Parcel in) {
            remain = in.readDouble();
            chargeAssign = in.readString();
            image = in.readString();
            turnplateName = in.readString();
            dailyShell = in.readString();
            day = in.readString();
            techfitNum = in.readInt();
            maxTechfitNum = in.readInt();
            is_additional = in.readByte() != 0;
        }

        public static final Creator<InfoBeen> CREATOR = new Creator<InfoBeen>() {
            @Override
            public InfoBeen createFromParcel(Parcel in) {
                return new InfoBeen(in);
            }

            @Override
            public InfoBeen[] newArray(int size) {
                return new InfoBeen[size];
            }
        };

        public boolean isIs_additional() {
            return is_additional;
        }

        public void setIs_additional(boolean is_additional) {
            this.is_additional = is_additional;
        }

        /**
         * Stored as a double and parceled with writeDouble/readDouble, so fractional amounts
         * survive the round trip.
         */
        private double remain;

        private String chargeAssign;

        private String image;
        private String turnplateName;

        private String dailyShell;

        private String day;

        private int techfitNum;

        private int maxTechfitNum;
        private boolean is_additional;

        public String getChargeAssign() {
            return chargeAssign;
        }

        public String getDailyShell() {
            return dailyShell;
        }

        public String getDay() {
            return day;
        }

        public String getImage() {
            return image;
        }

        public int getMaxTechfitNum() {
            return maxTechfitNum;
        }

        public double getRemain() {
            return remain;
        }

        public int getTechfitNum() {
            return techfitNum;
        }

        public String getTurnplateName() {
            return turnplateName;
        }

        public void setChargeAssign(String chargeAssign) {
            this.chargeAssign = chargeAssign;
        }

        public void setDailyShell(String dailyShell) {
            this.dailyShell = dailyShell;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMaxTechfitNum(int maxTechfitNum) {
            this.maxTechfitNum = maxTechfitNum;
        }

        public void setRemain(double remain) {
            this.remain = remain;
        }

        public void setTechfitNum(int techfitNum) {
            this.techfitNum = techfitNum;
        }

        public void setTurnplateName(String turnplateName) {
            this.turnplateName = turnplateName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.remain);
            dest.writeString(this.chargeAssign);
            dest.writeString(this.image);
            dest.writeString(this.turnplateName);
            dest.writeString(this.dailyShell);
            dest.writeString(this.day);
            dest.writeInt(this.techfitNum);
            dest.writeInt(this.maxTechfitNum);
            // Encodes the boolean as 1 or 0 in one byte, which the Parcel constructor turns back
            // into a boolean with != 0.
            dest.writeByte((byte) (this.is_additional ? 1 : 0));
        }
    }
}
