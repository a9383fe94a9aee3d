package com.draradex.solarmanpro.http.api.retBean;

/**
 * Reply to creating or editing a plant: the plant id.
 */
public class CreateOrEditPlantRetBean extends BaseRetBean {

    /**
     * The plant id arrives under the key "id"; it is null if the reply has none.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
