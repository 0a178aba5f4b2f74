/*
 * Trades a login code for a WeChat OAuth access token with one GET request on a new thread, so the
 * caller returns at once. It logs the first response line or the failure and never throws.
 */
package com.rentebex.guardianqueen.network;

import com.rentebex.guardianqueen.utils.LogUtil;

import java.net.URL;
import java.util.Scanner;

public class NetWorkUtil {
    public static void getWxTokenCode(String code) {
        new Thread(() -> {
            // The wx.api system property replaces the default host, so a test can point the
            // request at a local socket.
            try (Scanner in = new Scanner(new URL(System.getProperty("wx.api", "https://api.weixin.qq.com")
                    + "/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
                    + code + "&grant_type=authorization_code").openStream())) {
                // An empty body makes nextLine throw, which ends up in the catch below.
                LogUtil.d("getWxTokenCode " + in.nextLine());
            } catch (Exception e) {
                LogUtil.d("getWxTokenCode failed " + e);
            }
        }).start();
    }
}
