package com.draradex.solarmanpro.http.api.retBean;

/**
 * Whether the user may delete a plant, by the role the user has on it.
 */
public class GetPlantCanDeleteRetBean extends BaseRetBean {

    /**
     * A role code rather than a yes or no. "1" is the administrator, as in GetPlantListRetBean.
     */
    private String role;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

}
