/*
 * Carries the users a work order can be handed to. data lists each user by uid, name and pic,
 * while path is given once for the whole response rather than per user.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Users a work order can be handed to; pic is relative to path.
 */
public class GetOrderProcessorListRetBean extends BaseRetBean {

    /**
     * DataBean has no link back to this outer object, so building a full picture address from a
     * row's pic means holding on to this object's path as well.
     */
    private String path;
    private List<DataBean> data;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean {

        private String uid;
        private String name;
        private String pic;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

    }
}
