/*
 * Calls CommandRecvDecodeHelper.decode with a command type code and the logger's raw reply text,
 * then reads the typed bean it returns. A result code of 1 means the reply matched the expected
 * shape and -1 means it did not. Query types are checked for their parsed fields and for rejected
 * variants such as missing fields, non-numeric values or error replies. A type code with no
 * decoder yields null.
 */
package com.draradex.component.bluetooth.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The logger's replies to the Bluetooth debug commands, as the screen reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandRecvDecodeHelperTest {

    /**
     * Shortcut for cases where only success or failure matters.
     */
    private static int code(int type, String reply) {
        return CommandRecvDecodeHelper.decode(type, reply).getResultCode();
    }

    @Test
    public void simInfoGivesIccidSignalOperatorAndState() {
        // The four type codes share the SIM-info decoding and must give identical fields.
        for (int type : new int[]{101, 102, 104, 110}) {
            // The reply is "+ok=" with five comma fields: the ICCID, the signal, a third field not
            // checked here, the operator and the logger status. The trailing CRLF is allowed.
            SiminfoRetBean sim = (SiminfoRetBean) CommandRecvDecodeHelper.decode(type, "+ok=898602b4111630760956,17,00000887,CHINA MOBILE,512\r\n");
            assertEquals(1, sim.getResultCode());
            assertEquals("898602b4111630760956", sim.getIccid());
            assertEquals(17, sim.getSignal());
            assertEquals("CHINA MOBILE", sim.getOperator());
            assertEquals(512, sim.getLoggerStatus());
        }
        // Two fields where five are expected fail.
        assertEquals(-1, code(101, "+ok=898602b4111630760956,17\r\n"));
        // An error reply and an empty reply both fail.
        assertEquals(-1, code(101, "+ERR=-1\r\n"));
        assertEquals(-1, code(101, ""));
        // A non-numeric signal fails the whole reply.
        assertEquals(-1, code(101, "+ok=898602b4111630760956,weak,0,CHINA MOBILE,1\r\n"));
    }

    @Test
    public void queriesReadTheirValueAndRejectOtherShapes() {
        QuerySensorOfLoggerRetBean sensor = (QuerySensorOfLoggerRetBean) CommandRecvDecodeHelper.decode(103, "+ok=13827,1");
        assertEquals(1, sensor.getResultCode());
        assertEquals(13827, sensor.getSensorEntitys().get(0).getSensor());
        // Type 103 needs both comma fields, so one field alone fails.
        assertEquals(-1, code(103, "+ok=13827"));

        // The second number after "+CGREG:" is read, with blank lines and an OK line around it.
        assertEquals(1, ((QueryNetRegisterRetBean) CommandRecvDecodeHelper.decode(105, "\r\n+CGREG:0,1\r\n\r\nOK\r\n")).getNetRegisterCode());
        // One number after "+CGREG:", or no "+CGREG:" at all, fails.
        assertEquals(-1, code(105, "+CGREG:0\r\n"));
        assertEquals(-1, code(105, "+ok\r\n"));

        // The four fields map in order to connection method, port, IP and domain. The port stays a
        // string.
        QueryServerRetBean server = (QueryServerRetBean) CommandRecvDecodeHelper.decode(106, "+ok=YZP,10000,203.0.113.10,server.example");
        assertEquals(1, server.getResultCode());
        assertEquals("YZP", server.getConnMethod());
        assertEquals("10000", server.getPort());
        assertEquals("203.0.113.10", server.getIp());
        assertEquals("server.example", server.getDomain());
        assertEquals(-1, code(107, "+ok=YZP,10000"));

        assertEquals(2, ((QueryMaxConnRetBean) CommandRecvDecodeHelper.decode(108, "+ok=2\r\n")).getMaxConn());
        // Type 108 accepts "+ok=2" only with its trailing CRLF.
        assertEquals(-1, code(108, "+ok=2"));
        // The baud is the first field and must be numeric. Type 109 needs no CRLF.
        assertEquals(9600, ((QueryBaudRetBean) CommandRecvDecodeHelper.decode(109, "+ok=9600,8,1,0,0")).getBaud());
        assertEquals(-1, code(109, "+ok=fast,8,1,0,0"));
        assertEquals("050002001A", ((QueryLoggerFirmwareVersionRetBean) CommandRecvDecodeHelper.decode(111, "+ok=050002001A\r\n")).getVersion());
        // The version is the text after "Revision:", taken from between the blank lines and OK.
        assertEquals("1308B02SIM800M32_BT", ((QueryDeviceFirmwareVersionRetBean) CommandRecvDecodeHelper.decode(112, "\r\nRevision:1308B02SIM800M32_BT\r\n\r\nOK\r\n")).getVersion());
        assertEquals(-1, code(112, "\r\nERROR\r\n"));
        // The breakpoint count and the RF value are kept as text, not numbers.
        assertEquals("0", ((QueryBreakpointNumRetBean) CommandRecvDecodeHelper.decode(113, "+ok=0\r\n")).getBreakpointNum());
        assertEquals("152", ((QueryRFRetBean) CommandRecvDecodeHelper.decode(114, "\r\n+CBRP:152\r\n\r\nOK\r\n")).getRf());
    }

    @Test
    public void settingsAndCustomCommandsOnlyNeedAnAnswer() {
        // For the setting types, an "+ok" line counts as success even after an echoed command
        // line, and "+ERR" fails.
        assertEquals(1, code(201, "+ok\r\n"));
        assertEquals(1, code(202, "AT+UART=9600\r\n+ok\r\n"));
        assertEquals(-1, code(202, "+ERR=-2\r\n"));
        assertEquals(1, code(301, "+ok=0\n"));
        // For type 302 a bare hex reply with no "+ok" still counts as success. Only the empty
        // reply fails.
        assertEquals(1, code(302, "01031432313031"));
        assertEquals(-1, code(302, ""));
        // An unknown type code returns null instead of a bean with -1.
        assertNull(CommandRecvDecodeHelper.decode(999, "+ok"));
    }
}
