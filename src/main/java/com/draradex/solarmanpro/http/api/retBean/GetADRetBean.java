/*
 * Reply bean whose pictures arrive as a list of pic and url pairs next to one shared path string.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Advertisement pictures: path is the image base URL, each entry a picture and the page it opens.
 */
public class GetADRetBean extends BaseRetBean {

    private String path;
    private List<ListEntity> list;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }


    /**
     * pic and url are kept as the reply gives them; nothing here joins pic with path.
     */
    public static class ListEntity {

        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
