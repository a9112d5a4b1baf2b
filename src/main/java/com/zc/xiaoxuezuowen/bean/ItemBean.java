/*
 * One row of the ITEM_BEAN table, also passed between Android components as a Parcelable.
 * ItemBeanDao fills it through the no-argument constructor and setters, column by column.
 * writeToParcel and the Parcel constructor move the same eight fields, in the same order, across
 * process or component boundaries.
 */
package com.zc.xiaoxuezuowen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 一篇作文。grade：1 高一，2 高二，3 高三，4 高考；sort：在本年级中的顺序；tags：来源；okFlag：是否收藏。
 */
@Entity
public class ItemBean implements Parcelable {
    /**
     * The uid is null until the row is inserted. ItemBeanDao.updateKeyAfterInsert then writes the
     * new row id back here.
     */
    @Id(autoincrement = true)
    private Long uid;
    private int sort;
    private int grade;
    private String title;
    private String desc;
    private String content;
    private String tags;
    /**
     * This field is stored in the database as an INTEGER, 1 or 0.
     */
    private boolean okFlag;

    /**
     * ItemBeanDao.readEntity needs this constructor; it creates an empty bean and then sets each
     * column.
     */
    public ItemBean() {
    }

    /**
     * The fields must be read in exactly the order writeToParcel writes them. A new field has to
     * be added to both methods at the same position.
     */
    protected ItemBean(Parcel in) {
        // readValue can restore a null uid, which readLong cannot, so an unsaved bean keeps its
        // null key.
        uid = (Long) in.readValue(Long.class.getClassLoader());
        sort = in.readInt();
        grade = in.readInt();
        title = in.readString();
        desc = in.readString();
        content = in.readString();
        tags = in.readString();
        // Parcel has no boolean writer here, so the flag is carried as a byte, 1 or 0, and any
        // non-zero byte reads as true.
        okFlag = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
        dest.writeInt(sort);
        dest.writeInt(grade);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(content);
        dest.writeString(tags);
        dest.writeByte((byte) (okFlag ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild beans and arrays of beans from a Parcel.
     */
    public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
        @Override
        public ItemBean createFromParcel(Parcel in) {
            return new ItemBean(in);
        }

        @Override
        public ItemBean[] newArray(int size) {
            return new ItemBean[size];
        }
    };

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTags() {
        return this.tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean getOkFlag() {
        return this.okFlag;
    }

    public void setOkFlag(boolean okFlag) {
        this.okFlag = okFlag;
    }
}
