/*
 * Holds the login reply fields on top of the base reply. Its user record differs from
 * GetUserInfoRetBean's: ids and flags are numbers, and it also carries the token.
 */
package com.draradex.solarmanpro.http.api.retBean;

/**
 * Reply to logging in: the user (buser), the image base URL (path); with result 34 the id of the company waiting for its audit (bCompanyId) and the audit status (0 pending, 1 passed, 2 rejected).
 */
public class LoginRetBean extends BaseRetBean {

    private String path;
    private BuserBean buser;
    /**
     * Its getter and setter are named getbCompanyId and setbCompanyId, with a lower-case b after
     * get and set.
     */
    private String bCompanyId;
    /**
     * A primitive int, so if nothing sets it, it stays 0, which reads as pending; check the result
     * before trusting this value.
     */
    private int auditStatus;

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

    public String getbCompanyId() {
        return bCompanyId;
    }

    public void setbCompanyId(String bCompanyId) {
        this.bCompanyId = bCompanyId;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }


    /**
     * The logged-in user. Unlike GetUserInfoRetBean.BuserBean, this class is not Parcelable.
     */
    public static class BuserBean {

        /**
         * uid and companyId are longs, matching the long uid and companyId that the service
         * methods take, so they can be passed straight into requests.
         */
        private long uid;
        /**
         * The token arrives with the user record; CommonService.getToken is a separate request
         * that also returns a token.
         */
        private String token;
        private int localeId;
        private long companyId;
        private String name;
        private String mobile;
        private String email;
        /**
         * isActived and isDel are int flags, not booleans. Their values aren't defined here, and a
         * flag that is never set stays 0.
         */
        private int isActived;
        private int isDel;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getLocaleId() {
            return localeId;
        }

        public void setLocaleId(int localeId) {
            this.localeId = localeId;
        }

        public long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getIsActived() {
            return isActived;
        }

        public void setIsActived(int isActived) {
            this.isActived = isActived;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

    }
}
