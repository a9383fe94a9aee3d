/*
 * Turns the text a logger sends back over Bluetooth for a numeric command code into a result bean.
 * It picks the bean class by the code and fills its fields by splitting the reply on ",", "=" or
 * ":" and cutting at "\r\n". Every branch creates its bean before any parsing, so a parse error
 * thrown later is caught and becomes result code -1 rather than escaping. Result code 1 means the
 * reply passed the shape checks and -1 means it did not; codes with no branch give null.
 */
package com.draradex.component.bluetooth.helper;

import android.text.TextUtils;

import com.draradex.component.bluetooth.bean.bleretbean.BaseBleRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QueryBaudRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QueryBreakpointNumRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QueryDeviceFirmwareVersionRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QueryLoggerFirmwareVersionRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QueryMaxConnRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QueryNetRegisterRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QueryRFRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QuerySensorOfLoggerRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QueryServerRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.SiminfoRetBean;

import java.util.ArrayList;
import java.util.List;

public class CommandRecvDecodeHelper {
    /**
     * Returns null only for an unknown command type. For a known type it returns a bean whose
     * result code the caller should check before reading the typed fields, which stay unset on
     * failure.
     */
    public static BaseBleRetBean decode(int commandType, String data) {

        BaseBleRetBean baseBleRetBean = null;
        try {
            // These four codes share one reply layout and one bean class.
            if (commandType == 101 || commandType == 102 || commandType == 104 || commandType == 110) {
                baseBleRetBean = new SiminfoRetBean(data);
                // An empty reply or one without the "+ok" prefix fails at once, but the bean still
                // carries the raw data.
                if (TextUtils.isEmpty(data) || !data.startsWith("+ok")) {
                    baseBleRetBean.setResultCode(-1);
                } else {
                    baseBleRetBean.setResultCode(1);
                    // Example: "+ok=A1,23,x,OP,1\r\n" splits into five fields. The first field
                    // loses its first four characters to give ICCID "A1", the signal is 23, the
                    // operator is "OP", and the third field is ignored.
                    String[] lines = data.split(",");
                    if (lines.length == 5) {
                        ((SiminfoRetBean) baseBleRetBean).setIccid(lines[0].substring(4, lines[0].length()));
                        ((SiminfoRetBean) baseBleRetBean).setSignal(Integer.parseInt(lines[1]));
                        ((SiminfoRetBean) baseBleRetBean).setOperator(lines[3]);
                        // The last field holds the trailing "\r\n", which must be removed before
                        // parseInt, so "1\r\n" becomes 1.
                        String loggerStatusStr = lines[4];
                        if (loggerStatusStr.contains("\r\n")) {
                            loggerStatusStr = loggerStatusStr.replace("\r\n", "");
                        }
                        ((SiminfoRetBean) baseBleRetBean).setLoggerStatus(Integer.parseInt(loggerStatusStr));
                    } else {
                        baseBleRetBean.setResultCode(-1);
                    }
                }
            } else if (commandType == 103) {
                baseBleRetBean = new QuerySensorOfLoggerRetBean(data);
                if (TextUtils.isEmpty(data) || !data.startsWith("+ok")) {
                    baseBleRetBean.setResultCode(-1);
                } else {
                    baseBleRetBean.setResultCode(1);
                    // Example: "+ok=3,5" splits on "=" into "+ok" and "3,5". The second part must
                    // hold exactly two comma fields, and only the first, 3, becomes the single
                    // sensor entry.
                    String[] lines = data.split("=");
                    if (lines.length == 2) {
                        String[] segs = lines[1].split(",");
                        if (segs.length != 2) {
                            baseBleRetBean.setResultCode(-1);
                        } else {
                            List<QuerySensorOfLoggerRetBean.SensorEntity> sensorEntities = new ArrayList<>();
                            ((QuerySensorOfLoggerRetBean) baseBleRetBean).setSensorEntitys(sensorEntities);
                            QuerySensorOfLoggerRetBean.SensorEntity sensorEntity = new QuerySensorOfLoggerRetBean.SensorEntity();
                            sensorEntity.setSensor(Integer.parseInt(segs[0]));
                            sensorEntities.add(sensorEntity);
                        }
                    } else {
                        baseBleRetBean.setResultCode(-1);
                    }
                }
            } else if (commandType == 105) {
                baseBleRetBean = new QueryNetRegisterRetBean(data);
                // Unlike most branches, this reply is recognised by containing "CGREG" anywhere,
                // not by a "+ok" prefix.
                if (TextUtils.isEmpty(data) || !data.contains("CGREG")) {
                    baseBleRetBean.setResultCode(-1);
                } else {
                    baseBleRetBean.setResultCode(1);
                    String[] lines = data.split(",");
                    if (lines.length > 0) {
                        // Takes the second comma field up to its "\r\n", so "+CGREG: 0,1\r\n"
                        // gives 1. With no comma or no "\r\n", the index or substring call throws
                        // and the catch below sets -1.
                        String lastStr = lines[1];
                        int index = lastStr.indexOf("\r\n");
                        lastStr = lastStr.substring(0, index);
                        ((QueryNetRegisterRetBean) baseBleRetBean).setNetRegisterCode(Integer.parseInt(lastStr));
                    } else {
                        baseBleRetBean.setResultCode(-1);
                    }
                }
            } else if (commandType == 106 || commandType == 107) {
                baseBleRetBean = new QueryServerRetBean(data);
                if (TextUtils.isEmpty(data) || !data.startsWith("+ok")) {
                    baseBleRetBean.setResultCode(-1);
                } else {
                    baseBleRetBean.setResultCode(1);
                    String[] lines = data.split(",");
                    // Needs exactly four comma fields: the method (first field minus its first
                    // four characters), then port, IP and domain, all kept as strings.
                    if (lines.length == 4) {

                        ((QueryServerRetBean) baseBleRetBean).setConnMethod(lines[0].substring(4, lines[0].length()));
                        ((QueryServerRetBean) baseBleRetBean).setPort(lines[1]);
                        ((QueryServerRetBean) baseBleRetBean).setIp(lines[2]);
                        ((QueryServerRetBean) baseBleRetBean).setDomain(lines[3]);
                    } else {
                        baseBleRetBean.setResultCode(-1);
                    }
                }
            } else if (commandType == 108) {
                baseBleRetBean = new QueryMaxConnRetBean(data);
                if (TextUtils.isEmpty(data) || !data.startsWith("+ok")) {
                    baseBleRetBean.setResultCode(-1);
                } else {
                    // Here the result code is set to 1 only after the "=" split yields two parts;
                    // "+ok=4\r\n" gives max connections 4.
                    String[] segs = data.split("=");
                    if (segs.length == 2) {
                        baseBleRetBean.setResultCode(1);
                        ((QueryMaxConnRetBean) baseBleRetBean).setMaxConn(Integer.parseInt(segs[1].substring(0, segs[1].indexOf("\r\n"))));
                    } else {
                        baseBleRetBean.setResultCode(-1);
                    }
                }
            } else if (commandType == 109) {
                baseBleRetBean = new QueryBaudRetBean(data);
                if (TextUtils.isEmpty(data) || !data.startsWith("+ok")) {
                    baseBleRetBean.setResultCode(-1);
                } else {
                    baseBleRetBean.setResultCode(1);
                    // The baud is the first comma field minus its first four characters, parsed as
                    // an int.
                    String[] lines = data.split(",");
                    if (lines.length > 0) {
                        ((QueryBaudRetBean) baseBleRetBean).setBaud(Integer.parseInt(lines[0].substring(4, lines[0].length())));
                    } else {
                        baseBleRetBean.setResultCode(-1);
                    }
                }
            } else if (commandType == 111) {
                baseBleRetBean = new QueryLoggerFirmwareVersionRetBean(data);
                if (TextUtils.isEmpty(data) || !data.startsWith("+ok")) {
                    baseBleRetBean.setResultCode(-1);
                } else {
                    baseBleRetBean.setResultCode(1);
                    // The version is the text after "=" up to the first "\r\n", kept as a string.
                    String[] lines = data.split("=");
                    if (lines.length == 2) {
                        ((QueryLoggerFirmwareVersionRetBean) baseBleRetBean).setVersion(lines[1].substring(0, lines[1].indexOf("\r\n")));
                    } else {
                        baseBleRetBean.setResultCode(-1);
                    }
                }
            } else if (commandType == 201 || commandType == 202) {
                baseBleRetBean = new BaseBleRetBean(data);
                // These codes carry no payload. Success only needs "+ok" somewhere in the reply,
                // not necessarily at the start.
                if (TextUtils.isEmpty(data) || !data.contains("+ok")) {
                    baseBleRetBean.setResultCode(-1);
                } else {
                    baseBleRetBean.setResultCode(1);
                }
            } else if (commandType == 112) {
                baseBleRetBean = new QueryDeviceFirmwareVersionRetBean(data);
                // Success here is keyed on "OK" appearing anywhere in the reply.
                if (TextUtils.isEmpty(data) || !data.contains("OK")) {
                    baseBleRetBean.setResultCode(-1);
                } else {
                    baseBleRetBean.setResultCode(1);
                    // Skips the first four characters and cuts at the first "\r\n" at or after
                    // index 4. The segment must split on ":" into exactly two parts; for example,
                    // "abcdFW:1.0\r\nOK" gives version "1.0".
                    String segment = data.substring(4, data.indexOf("\r\n", 4));
                    String[] lines = segment.split(":");
                    if (lines.length == 2) {
                        ((QueryDeviceFirmwareVersionRetBean) baseBleRetBean).setVersion(lines[1]);
                    } else {
                        baseBleRetBean.setResultCode(-1);
                    }
                }
            } else if (commandType == 113) {
                baseBleRetBean = new QueryBreakpointNumRetBean(data);
                if (TextUtils.isEmpty(data) || !data.startsWith("+ok")) {
                    baseBleRetBean.setResultCode(-1);
                } else {
                    baseBleRetBean.setResultCode(1);
                    // The breakpoint number is kept as text: the part after "=" up to the first
                    // "\r\n" found from index 1.
                    String[] lines = data.split("=");
                    if (lines.length > 0) {
                        ((QueryBreakpointNumRetBean) baseBleRetBean).setBreakpointNum(lines[1].substring(0, lines[1].indexOf("\r\n", 1)));
                    } else {
                        baseBleRetBean.setResultCode(-1);
                    }
                }
            } else if (commandType == 114) {
                baseBleRetBean = new QueryRFRetBean(data);
                if (TextUtils.isEmpty(data) || !data.contains("OK")) {
                    baseBleRetBean.setResultCode(-1);
                } else {
                    baseBleRetBean.setResultCode(1);
                    // Uses the same framing as the device firmware branch, so "abcdRF:2\r\nOK"
                    // gives RF value "2".
                    String segment = data.substring(4, data.indexOf("\r\n", 4));
                    String[] lines = segment.split(":");
                    if (lines.length == 2) {
                        ((QueryRFRetBean) baseBleRetBean).setRf(lines[1]);
                    } else {
                        baseBleRetBean.setResultCode(-1);
                    }
                }
            } else if (commandType == 301 || commandType == 302) {
                baseBleRetBean = new BaseBleRetBean(data);
                // Any non-empty reply counts as success; its content is not inspected.
                if (TextUtils.isEmpty(data)) {
                    baseBleRetBean.setResultCode(-1);
                } else {
                    baseBleRetBean.setResultCode(1);
                }
            } else {
                // Unknown codes return here, inside the try but before any bean is made.
                return null;
            }
        } catch (Exception e) {
            // malformed response: mark the already created bean as failed
            if(baseBleRetBean != null) {
                // Parse exceptions such as NumberFormatException or
                // StringIndexOutOfBoundsException land here. The null check covers a failure
                // raised before a bean was assigned.
                baseBleRetBean.setResultCode(-1);
            }
        }
        return baseBleRetBean;
    }
}
