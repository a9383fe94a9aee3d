package com.draradex.solarmanpro.http.api.retBean;

/**
 * Reply to adding or editing a company: the id the server gave it.
 */
public class AddEditCompanyRetBean extends BaseRetBean {

    /**
     * Null when the reply carries no companyId.
     */
    private String companyId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

}
