/*
 * Holds a company detail record made of three top-level strings and one nested BCompanyEntity,
 * reached through getBCompany and setBCompany. Every member is a plain stored field with a direct
 * getter and setter and no checks. The nested entity stays null until it is set, and its int
 * fields read 0 until they are assigned. Several entity fields are declared as Object rather than
 * a concrete type, so any value can be stored and readers must inspect or cast it themselves.
 */
package com.draradex.solarmanpro.http.api.retBean;

public class GetCompanyDetailRetBean extends BaseRetBean {
    private String timezoneDisplayName;

    public String getTimezoneDisplayName() {
        return this.timezoneDisplayName;
    }

    public void setTimezoneDisplayName(String timezoneDisplayName) {
        this.timezoneDisplayName = timezoneDisplayName;
    }

    /**
     * Paired with timezoneDisplayName; the two are set independently and neither is derived from
     * the other.
     */
    private String timezoneDisplayNameEn;

    public String getTimezoneDisplayNameEn() {
        return this.timezoneDisplayNameEn;
    }

    public void setTimezoneDisplayNameEn(String timezoneDisplayNameEn) {
        this.timezoneDisplayNameEn = timezoneDisplayNameEn;
    }

    private String path;

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The field is named bCompany while its accessors use BCompany with a capital B.
     */
    private BCompanyEntity bCompany;

    /**
     * Returns the stored entity itself, so changes made through it affect this bean.
     */
    public BCompanyEntity getBCompany() {
        return bCompany;
    }

    public void setBCompany(BCompanyEntity bCompany) {
        this.bCompany = bCompany;
    }

    /**
     * Mixes int, String and Object fields. The brandEn and brandCn fields are declared next to
     * their accessors rather than in the top block.
     */
    public static class BCompanyEntity {
        private int id;
        /**
         * Typed Object, so whatever value was set comes back as is, and a caller must check its
         * runtime type before casting.
         */
        private Object associateId;
        private int type;
        private Object brandId;
        private Object brands;
        private int role;
        private int level;
        private String auditMessage;
        /**
         * auditStatus is an int paired with the String auditMessage; no code here links a status
         * value to a message.
         */
        private int auditStatus;
        private String logo1;
        private String logo2;
        private String logo3;
        private String logo4;
        /**
         * blogo1 to blogo4 are Object, unlike the String fields logo1 to logo4; the two groups are
         * separate, and setting one does not affect the other.
         */
        private Object blogo1;
        private Object blogo2;
        private Object blogo3;
        private Object blogo4;
        private String license;
        private int members;
        private String supperAdmin;
        private String businessScope;
        private String updateTime;
        /**
         * createDate and status are Object while updateTime is a String, so date handling differs
         * from field to field.
         */
        private Object createDate;
        private Object status;
        private String name;
        private String address;
        private String regNo;
        /**
         * timezoneId is an int here and defaults to 0 when unset, whereas the forecast bean keeps
         * its timezone id as a String.
         */
        private int timezoneId;

        private String brandEn;

        public String getBrandEn() {
            return brandEn;
        }

        public void setBrandEn(String brandEn) {
            this.brandEn = brandEn;
        }

        private String brandCn;

        public String getBrandCn() {
            return brandCn;
        }

        public void setBrandCn(String brandCn) {
            this.brandCn = brandCn;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getBrandId() {
            return brandId;
        }

        public void setBrandId(Object brandId) {
            this.brandId = brandId;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getBrands() {
            return brands;
        }

        public void setBrands(Object brands) {
            this.brands = brands;
        }


        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public Object getAssociateId() {
            return associateId;
        }

        public void setAssociateId(Object associateId) {
            this.associateId = associateId;
        }

        public String getLogo3() {
            return logo3;
        }

        public void setLogo3(String logo3) {
            this.logo3 = logo3;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLogo4() {
            return logo4;
        }

        public void setLogo4(String logo4) {
            this.logo4 = logo4;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public Object getBlogo3() {
            return blogo3;
        }

        public void setBlogo3(Object blogo3) {
            this.blogo3 = blogo3;
        }

        public Object getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Object createDate) {
            this.createDate = createDate;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getLogo1() {
            return logo1;
        }

        public void setLogo1(String logo1) {
            this.logo1 = logo1;
        }

        public Object getBlogo4() {
            return blogo4;
        }

        public void setBlogo4(Object blogo4) {
            this.blogo4 = blogo4;
        }

        public String getAuditMessage() {
            return auditMessage;
        }

        public void setAuditMessage(String auditMessage) {
            this.auditMessage = auditMessage;
        }

        public String getLogo2() {
            return logo2;
        }

        public void setLogo2(String logo2) {
            this.logo2 = logo2;
        }

        public Object getBlogo1() {
            return blogo1;
        }

        public void setBlogo1(Object blogo1) {
            this.blogo1 = blogo1;
        }

        public int getMembers() {
            return members;
        }

        public void setMembers(int members) {
            this.members = members;
        }

        public Object getBlogo2() {
            return blogo2;
        }

        public void setBlogo2(Object blogo2) {
            this.blogo2 = blogo2;
        }

        public String getSupperAdmin() {
            return supperAdmin;
        }

        public void setSupperAdmin(String supperAdmin) {
            this.supperAdmin = supperAdmin;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(String businessScope) {
            this.businessScope = businessScope;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }


        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRegNo() {
            return regNo;
        }

        public void setRegNo(String regNo) {
            this.regNo = regNo;
        }

        public int getTimezoneId() {
            return timezoneId;
        }

        public void setTimezoneId(int timezoneId) {
            this.timezoneId = timezoneId;
        }
    }
}
