/*
 * Two string fields, a search string and a data time, with no methods.
 */
package com.draradex.solarmanpro.bean.db;

public class SearchPlantHisBean
{
    private String searchStr;
    private String dataTime;
}
