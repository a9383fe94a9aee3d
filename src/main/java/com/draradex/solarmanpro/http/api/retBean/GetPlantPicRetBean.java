package com.draradex.solarmanpro.http.api.retBean;

/**
 * A plant's pictures: pic is a JSON object of pic_1..pic_5 (see PicRetBean), path the image base URL.
 */
public class GetPlantPicRetBean extends BaseRetBean {

    private String path;
    /**
     * A JSON object as a string, not a URL. Each pic_n found in it is relative to path.
     */
    private String pic;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

}
