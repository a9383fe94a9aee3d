/*
 * Models the user-info reply as a base path, a user record and a company record, and lets the
 * whole tree travel through an Android Parcel. The outer writeToParcel writes the path and then
 * hands each nested bean to writeParcelable, which calls that bean's own writeToParcel. Reading
 * goes through each CREATOR, which calls the protected Parcel constructor. A Parcel is a flat
 * stream with no field names, so each constructor must read its fields in exactly the order
 * writeToParcel wrote them.
 */
package com.draradex.solarmanpro.http.api.retBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user and the company the user belongs to; pictures are relative to path. Parcelable, to hand it to the profile screens.
 */
public class GetUserInfoRetBean extends BaseRetBean implements Parcelable {

    private String path;
    private BuserBean buser;
    private BCompanyBean bCompany;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public BuserBean getBuser() {
        return buser;
    }

    public void setBuser(BuserBean buser) {
        this.buser = buser;
    }

    public BCompanyBean getBCompany() {
        return bCompany;
    }

    public void setBCompany(BCompanyBean bCompany) {
        this.bCompany = bCompany;
    }

    /**
     * Public no-argument constructor for code that builds the bean empty and fills it through
     * setters; the Parcel constructor is used only when unparcelling.
     */
    public GetUserInfoRetBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors; the content is
        // strings and nested beans only.
        return 0;
    }

    /**
     * The write order is the parcel format; the Parcel constructor reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The path goes first because the Parcel constructor reads it first.
        dest.writeString(this.path);
        // The flags pass through to the nested beans. writeParcelable also stores the class name,
        // and readParcelable uses it to find the right CREATOR; a null buser or bCompany is
        // written as a null marker and reads back as null.
        dest.writeParcelable(this.buser, flags);
        dest.writeParcelable(this.bCompany, flags);
    }

    /**
     * Protected so that only CREATOR and subclasses call it. It reads path, then user, then
     * company, the order writeToParcel used; swapping two of these lines would hand values to the
     * wrong fields or fail.
     */
    protected GetUserInfoRetBean(Parcel in) {
        this.path = in.readString();
        // The nested bean's class loader is passed so that the stored class name can be loaded
        // when the parcel is read.
        this.buser = in.readParcelable(BuserBean.class.getClassLoader());
        this.bCompany = in.readParcelable(BCompanyBean.class.getClassLoader());
    }

    /**
     * Must be public static final and named CREATOR, because Android looks it up by reflection
     * when it reads this type out of a parcel or bundle.
     */
    public static final Parcelable.Creator<GetUserInfoRetBean> CREATOR = new Parcelable.Creator<GetUserInfoRetBean>() {
        @Override
        public GetUserInfoRetBean createFromParcel(Parcel source) {
            return new GetUserInfoRetBean(source);
        }

        @Override
        public GetUserInfoRetBean[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new GetUserInfoRetBean[size];
        }
    };

    /**
     * The user record. Every field is a String, so ids such as uid and companyId arrive as text
     * here, while LoginRetBean's user record keeps them as numbers.
     */
    public static class BuserBean implements Parcelable {

        private String uid;
        private String companyId;
        private String localeId;
        private String name;
        private String email;
        private String mobile;
        private String pic;
        private String role;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getLocaleId() {
            return localeId;
        }

        public void setLocaleId(String localeId) {
            this.localeId = localeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public BuserBean() {
        }

        /**
         * Returns 0 for the same reason as the outer bean: the parcel holds strings only.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is the parcel format; the Parcel constructor reads in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes eight strings in a fixed order: uid, companyId, localeId, name, email,
            // mobile, pic, role. The constructor below reads the same eight, so a new field must
            // be added at the same position in both.
            dest.writeString(this.uid);
            dest.writeString(this.companyId);
            dest.writeString(this.localeId);
            dest.writeString(this.name);
            dest.writeString(this.email);
            dest.writeString(this.mobile);
            dest.writeString(this.pic);
            dest.writeString(this.role);
        }

        /**
         * Reads the eight strings back in write order. writeString and readString preserve null,
         * so a null email stays null.
         */
        protected BuserBean(Parcel in) {
            this.uid = in.readString();
            this.companyId = in.readString();
            this.localeId = in.readString();
            this.name = in.readString();
            this.email = in.readString();
            this.mobile = in.readString();
            this.pic = in.readString();
            this.role = in.readString();
        }

        public static final Parcelable.Creator<BuserBean> CREATOR = new Parcelable.Creator<BuserBean>() {
            @Override
            public BuserBean createFromParcel(Parcel source) {
                return new BuserBean(source);
            }

            @Override
            public BuserBean[] newArray(int size) {
                return new BuserBean[size];
            }
        };
    }

    /**
     * The company record. members and supperAdmin are strings too, so any count or id in them has
     * to be parsed by the caller.
     */
    public static class BCompanyBean implements Parcelable {

        private String id;
        private String name;
        private String type;
        private String address;
        private String logo3;
        private String members;
        private String supperAdmin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLogo3() {
            return logo3;
        }

        public void setLogo3(String logo3) {
            this.logo3 = logo3;
        }

        public String getMembers() {
            return members;
        }

        public void setMembers(String members) {
            this.members = members;
        }

        public String getSupperAdmin() {
            return supperAdmin;
        }

        public void setSupperAdmin(String supperAdmin) {
            this.supperAdmin = supperAdmin;
        }

        public BCompanyBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is the parcel format; the Parcel constructor reads in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes seven strings: id, name, type, address, logo3, members, supperAdmin. The
            // reader below must use this exact order.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeString(this.address);
            dest.writeString(this.logo3);
            dest.writeString(this.members);
            dest.writeString(this.supperAdmin);
        }

        /**
         * Mirrors writeToParcel. For example, reading logo3 before address would swap the two
         * values without any error, since both are strings.
         */
        protected BCompanyBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.type = in.readString();
            this.address = in.readString();
            this.logo3 = in.readString();
            this.members = in.readString();
            this.supperAdmin = in.readString();
        }

        /**
         * Same lookup rule as the outer CREATOR; readParcelable in the outer constructor reaches
         * this one through the stored class name.
         */
        public static final Parcelable.Creator<BCompanyBean> CREATOR = new Parcelable.Creator<BCompanyBean>() {
            @Override
            public BCompanyBean createFromParcel(Parcel source) {
                return new BCompanyBean(source);
            }

            @Override
            public BCompanyBean[] newArray(int size) {
                return new BCompanyBean[size];
            }
        };
    }
}
