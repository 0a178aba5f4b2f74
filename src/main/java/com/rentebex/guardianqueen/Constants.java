/*
 * Holds one static, shared WeChat API handle for app-wide use.
 */
package com.rentebex.guardianqueen;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class Constants {
    public static IWXAPI wx_api;
}
