/*
 * Holds the two strings CCBJsonParse reads from the getJhfwParams response: Tprt_Parm from
 * Encrypt_Key, Bsn_Data from Bus_Data.
 */
package com.torvevo.xuyong.ui.find.bean;

public class GetJhfwParamsBean {

    //接口获取字段
    private String Tprt_Parm;
    private String Bsn_Data;

    public String getTprt_Parm() {
        return Tprt_Parm;
    }

    public void setTprt_Parm(String tprt_Parm) {
        Tprt_Parm = tprt_Parm;
    }

    public String getBsn_Data() {
        return Bsn_Data;
    }

    public void setBsn_Data(String bsn_Data) {
        Bsn_Data = bsn_Data;
    }
}
