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

    private boolean finishes(BaseResp resp) {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        activity.onResp(resp);
        return activity.isFinishing();
    }

    @Test
    public void everyAnswerFinishesAndOnlyLoginSendsCode() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            server.setSoTimeout(20000);
            System.setProperty("wx.api", "http://127.0.0.1:" + server.getLocalPort());
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = -2;
            assertTrue(finishes(resp));
            assertTrue(finishes(new SendMessageToWX.Resp()));
            resp.errCode = 0;
            resp.code = "abc";
            assertTrue(finishes(resp));
            try (Scanner in = new Scanner(server.accept().getInputStream())) {
                assertTrue(in.nextLine().matches("GET /sns/oauth2/access_token\\?.*&code=abc&.*"));
            }
        }
    }
}
