package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * A page of alarms (warnings) of the user's plants.
 */
public class GetWarningListRetBean extends BaseRetBean {

    /**
     * Elements reuse GetAlarmListRetBean.AlarmEntity, so changing that class changes this reply
     * too. The list is null until set.
     */
    private List<GetAlarmListRetBean.AlarmEntity> alarmWapper;

    public List<GetAlarmListRetBean.AlarmEntity> getAlarmWapper() {
        return alarmWapper;
    }

    public void setAlarmWapper(List<GetAlarmListRetBean.AlarmEntity> alarmWapper) {
        this.alarmWapper = alarmWapper;
    }

}
