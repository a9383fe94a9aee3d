/*
 * Maps a command type number to canned reply strings, one array entry per reply. The types with
 * two entries and the hex form of type 302 match how BletoothService filters and renders replies.
 */
package com.draradex.component.bluetooth.helper;

public class CommandMockHelper {

    /**
     * Returns the replies for a command type in arrival order, or null for any type not listed
     * below.
     */
    public static String[] getMock(int commandType) {
        String[] mockStr;
        switch (commandType) {
            case 201:
                mockStr = new String[]{"+ok\r\n"};
                break;
            case 202:
                mockStr = new String[]{"+ok=CMNET,,\r\n"};
                break;
            case 301:
                mockStr = new String[]{"+ok=0\n"};
                break;
            case 302:
                // Type 302 is given as a string of hex digit pairs, the same form sendCommand uses
                // when it renders 302 replies as lowercase hex.
                mockStr = new String[]{"01031432313031303732343837455346373030303730376a74"};
                break;
            case 101:
                mockStr = new String[]{"+ok=898602b4111630760956,17,00000887,CHINA MOBILE,512\r\n"};
                break;
            case 102:
                mockStr = new String[]{"+ok=898602b4111630760956,17,00000887,CHINA MOBILE,32\r\n"};
                break;
            case 103:
                mockStr = new String[]{"+ok=13827,1"};
                break;
            case 104:
                mockStr = new String[]{"+ok=898602b4111630760956,17,00000887,CHINA MOBILE,32\r\n"};
                break;
            case 105:
                // Types 105, 112 and 114 each have two replies; these are the types whose first
                // reply FilterRetTf buffers and skips.
                mockStr = new String[]{"+ok\r\n","\r\n+CGREG:0,1\r\n\r\nOK\r\n"};
                break;
            case 106:
                mockStr = new String[]{"+ok=YZP,10000,203.0.113.10,server.example"};
                break;
            case 107:
                mockStr = new String[]{"+ok=YZP,10000,203.0.113.10,server.example"};
                break;
            case 108:
                mockStr = new String[]{"+ok=2\r\n"};
                break;
            case 109:
                mockStr = new String[]{"+ok=9600,8,1,0,0"};
                break;
            case 110:
                mockStr = new String[]{"+ok=898602b4111630760956,17,00000887,CHINA MOBILE,512\r\n"};
                break;
            case 111:
                mockStr = new String[]{"+ok=050002001A\r\n"};
                break;
            case 112:
                mockStr = new String[]{"+ok\r\n","\r\nRevision:1308B02SIM800M32_BT\r\n\r\nOK\r\n"};
                break;
            case 113:
                mockStr = new String[]{"+ok=0\r\n"};
                break;
            case 114:
                mockStr = new String[]{"+ok\r\n","\r\n+CBRP:152\r\n\r\nOK\r\n"};
                break;
            // Every unlisted type falls through to null, so callers must handle a null array.
            default:
                mockStr = null;
        }
        return mockStr;
    }
}
