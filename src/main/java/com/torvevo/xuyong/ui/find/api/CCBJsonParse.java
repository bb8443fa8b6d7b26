/*
 * Turns the getJhfwParams response into a GetJhfwParamsBean after filterData has unwrapped it. The
 * response key Encrypt_Key is stored as Tprt_Parm and Bus_Data as Bsn_Data.
 */
package com.torvevo.xuyong.ui.find.api;

import android.text.TextUtils;

import com.torvevo.xuyong.ui.find.bean.GetJhfwParamsBean;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;

import org.json.JSONException;

public class CCBJsonParse extends BaseJsonParser {

    public static GetJhfwParamsBean parseGetJhfwParams(String response) {
        GetJhfwParamsBean paramsBean = new GetJhfwParamsBean();
        // A null or empty response gives a bean whose two fields are still null.
        if (TextUtils.isEmpty(response)) {
            return paramsBean;
        }
        try {
            JSONObject jsonObject = filterData(response);
            // If filterData returns null, both fields stay null. If a key is missing, its field is
            // set to "" instead.
            if (jsonObject != null) {
                String Tprt_Parm = "";
                String Bsn_Data = "";
                if (jsonObject.has("Encrypt_Key")) {
                    Tprt_Parm = jsonObject.getString("Encrypt_Key");
                }
                if (jsonObject.has("Bus_Data")) {
                    Bsn_Data = jsonObject.getString("Bus_Data");
                }
                paramsBean.setTprt_Parm(Tprt_Parm);
                paramsBean.setBsn_Data(Bsn_Data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsBean;
    }

}
