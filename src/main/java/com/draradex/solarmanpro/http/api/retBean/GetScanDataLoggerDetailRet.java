/*
 * Combines a collector detail bean, a last frame bean and a collector device list bean into one
 * response, filled by the three-argument constructor and then exposed through getters and setters.
 */
package com.draradex.solarmanpro.http.api.retBean;

public class GetScanDataLoggerDetailRet extends BaseRetBean{
    private GetCollectorDetailRetBean loggerDetail ;
    private GetLastFrameRetBean lastFrame ;
    private GetCollectorDeviceListRetBean loggerDevices ;

    /**
     * Being the only constructor, it requires all three beans at creation; each argument is stored
     * as given, so passing null leaves that part empty until its setter runs.
     */
    public GetScanDataLoggerDetailRet(GetCollectorDetailRetBean loggerDetail, GetLastFrameRetBean lastFrame, GetCollectorDeviceListRetBean loggerDevices) {
      this.loggerDetail = loggerDetail ;
        this.lastFrame = lastFrame ;
        this.loggerDevices = loggerDevices ;
    }

    public GetCollectorDetailRetBean getLoggerDetail() {
        return loggerDetail;
    }

    public void setLoggerDetail(GetCollectorDetailRetBean loggerDetail) {
        this.loggerDetail = loggerDetail;
    }

    public GetLastFrameRetBean getLastFrame() {
        return lastFrame;
    }

    public void setLastFrame(GetLastFrameRetBean lastFrame) {
        this.lastFrame = lastFrame;
    }

    public GetCollectorDeviceListRetBean getLoggerDevices() {
        return loggerDevices;
    }

    public void setLoggerDevices(GetCollectorDeviceListRetBean loggerDevices) {
        this.loggerDevices = loggerDevices;
    }
}
