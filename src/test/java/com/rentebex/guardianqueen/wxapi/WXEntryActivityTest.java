/*
 * Checks that WXEntryActivity finishes after a cancelled login, a share reply and a good login. It
 * also checks that only the good login sends its code to the token endpoint, which is redirected
 * to a local ServerSocket through the wx.api property.
 */
package com.rentebex.guardianqueen.wxapi;

import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.net.ServerSocket;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void everyAnswerFinishesAndOnlyLoginSendsCode() throws Exception {
        // Port 0 makes the system pick any free port.
        try (ServerSocket server = new ServerSocket(0)) {
            // If no request arrives in 20 seconds, accept throws and the test fails instead of
            // hanging.
            server.setSoTimeout(20000);
            System.setProperty("wx.api", "http://127.0.0.1:" + server.getLocalPort());
            SendAuth.Resp cancel = new SendAuth.Resp();
            // A nonzero errCode marks this login as not completed, so it must not trigger a token
            // request.
            cancel.errCode = -2;
            SendAuth.Resp login = new SendAuth.Resp();
            login.code = "abc";
            for (BaseResp resp : new BaseResp[] {cancel, new SendMessageToWX.Resp(), login}) {
                WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
                activity.onResp(resp);
                assertTrue(activity.isFinishing());
            }
            // Only the first connection is read, so a request from the cancel or share answer
            // would be seen here and fail the match.
            try (Scanner in = new Scanner(server.accept().getInputStream())) {
                assertTrue(in.nextLine().matches("GET /sns/oauth2/access_token\\?.*&code=abc&.*"));
            }
        }
    }
}
