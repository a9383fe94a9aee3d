/*
 * Bundles one plant real-time data bean and one plant info bean into a single response, set by its
 * constructor and then readable or replaceable through the accessors.
 */
package com.draradex.solarmanpro.http.api.retBean;

public class GetPlantRtAndInfoRetBean extends BaseRetBean {

    private GetPlantRTDataRetBean plantRtBean;
    private GetPlantInfoRetBean plantInfoBean;

    public GetPlantRTDataRetBean getPlantRtBean() {
        return plantRtBean;
    }

    public void setPlantRtBean(GetPlantRTDataRetBean plantRtBean) {
        this.plantRtBean = plantRtBean;
    }

    public GetPlantInfoRetBean getPlantInfoBean() {
        return plantInfoBean;
    }

    public void setPlantInfoBean(GetPlantInfoRetBean plantInfoBean) {
        this.plantInfoBean = plantInfoBean;
    }

    /**
     * As the only constructor, it removes the implicit no-argument one, so each instance starts
     * from the two beans passed here, either of which may be null.
     */
    public GetPlantRtAndInfoRetBean(GetPlantRTDataRetBean plantRtBean, GetPlantInfoRetBean plantInfoBean) {
        this.plantRtBean = plantRtBean;
        this.plantInfoBean = plantInfoBean;
    }
}
