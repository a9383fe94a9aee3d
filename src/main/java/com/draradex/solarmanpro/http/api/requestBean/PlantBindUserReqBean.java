package com.draradex.solarmanpro.http.api.requestBean;

/**
 * Binds a plant to an owner's account (bindType says how: an existing account, or a new one made from account, password and nick name); sent as a form.
 */
public class PlantBindUserReqBean extends BaseReqBean {

    private String uid;
    private String plantId;
    /**
     * Kept as a string. The values the server accepts are not checked here.
     */
    private String bindType;
    private String account;
    /**
     * account, password and nickName are plain form fields, sent as set. They matter only when
     * bindType asks for a new account.
     */
    private String password;
    private String nickName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
