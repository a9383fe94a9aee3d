package com.draradex.solarmanpro.http.api.retBean;

/**
 * The plant list and the plant counts fetched together for the plant list screen.
 */
public class PlantListAndPlantInfoRetBean extends BaseRetBean {

    /**
     * The two-argument constructor does not set this, so it stays null unless setPath is called.
     */
    private String path;
    private GetPlantRunInfoRetBean plantRunInfoEntity;
    private GetPlantListRetBean plantListEntity;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public GetPlantRunInfoRetBean getPlantRunInfoEntity() {
        return plantRunInfoEntity;
    }

    public void setPlantRunInfoEntity(GetPlantRunInfoRetBean plantRunInfoEntity) {
        this.plantRunInfoEntity = plantRunInfoEntity;
    }

    public GetPlantListRetBean getPlantListEntity() {
        return plantListEntity;
    }

    public void setPlantListEntity(GetPlantListRetBean plantListEntity) {
        this.plantListEntity = plantListEntity;
    }

    /**
     * Starts empty: path and both entities are null.
     */
    public PlantListAndPlantInfoRetBean() {
    }

    /**
     * Either argument may be null when its reply is missing.
     */
    public PlantListAndPlantInfoRetBean(GetPlantRunInfoRetBean plantRunInfoEntity, GetPlantListRetBean plantListEntity) {
        // Holds the passed beans themselves rather than copies, so later changes to them show
        // here.
        this.plantRunInfoEntity = plantRunInfoEntity;
        this.plantListEntity = plantListEntity;
    }
}
