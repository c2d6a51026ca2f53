/*
 * Runs each ActionCenter request against the local server started by StandInServer and checks the
 * decoded results. It covers init, third-party login and logout, agreement checks, pay order and
 * query, role events, the two toUniversal forms and failure cases. Each call takes a Reply whose
 * await blocks the JUnit thread until OkHttp's thread answers or 10 seconds pass. Several tests
 * begin with login, whose token later requests carry.
 */
package com.welbedex.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.welbedex.io.StandInServer.Reply;
import com.welbedex.io.data.remote.req.AgreeAgreementParams;
import com.welbedex.io.data.remote.req.InitParams;
import com.welbedex.io.data.remote.req.LogoutParams;
import com.welbedex.io.data.remote.req.PaymentCheckParams;
import com.welbedex.io.data.remote.req.PaymentParams;
import com.welbedex.io.data.remote.req.ReportRoleEventParams;
import com.welbedex.io.data.remote.req.ThirdLoginParams;
import com.welbedex.io.data.remote.req.TokenParams;
import com.welbedex.io.data.remote.res.CheckAgreementUpdatedResult;
import com.welbedex.io.data.remote.res.CommonResult;
import com.welbedex.io.data.remote.res.InitResult;
import com.welbedex.io.data.remote.res.LogoutResult;
import com.welbedex.io.data.remote.res.PaymentCheckResult;
import com.welbedex.io.data.remote.res.PreOrderResult;
import com.welbedex.io.data.remote.res.ReportRoleEventResult;
import com.welbedex.io.data.remote.res.ThirdLoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ActionCenterTest {
    /**
     * Reading BASE_URL runs StandInServer's static initializer, which starts the server and sets
     * the base-URL system property before any ActionCenter call in this class.
     */
    private static final String SERVER = StandInServer.BASE_URL;
    private static final String KEY = "welbedex_demo_key";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Logs in with channel 6090 and the given channel uid; the server's uid joins the two, so
     * "player1" gives "6090_player1".
     */
    private String login(String channelUid) throws Exception {
        ThirdLoginParams params = new ThirdLoginParams(context, KEY, 6090);
        params.setChannelUid(channelUid);
        params.setChannelToken("channel-token");
        Reply<ThirdLoginResult> reply = new Reply<>();
        ActionCenter.to3rdLogin(params, reply);
        ThirdLoginResult result = reply.await().result;
        assertEquals(200, result.getCode());
        assertEquals("6090_" + channelUid, result.getUid());
        return result.getToken();
    }

    @Test
    public void initThenThirdLoginThenLogout() throws Exception {
        Reply<InitResult> init = new Reply<>();
        ActionCenter.toInit(new InitParams(context, KEY), init);
        // The init result gives the app key back as the game_key entry of getGameDiyParam.
        assertEquals(KEY, init.await().result.getGameDiyParam().get("game_key"));
        // init.result can be read directly here because await has already returned on the line
        // above.
        assertTrue(init.result.shouldShowGameAgreement());

        LogoutParams logout = new LogoutParams(context, KEY);
        logout.setToken(login("player1"));
        Reply<LogoutResult> first = new Reply<>();
        ActionCenter.toLogout(logout, first);
        assertEquals(200, first.await().result.getCode());
        // The same LogoutParams, with the same token, is sent again; the server now answers 401,
        // so a token stops working after its first logout.
        Reply<LogoutResult> second = new Reply<>();
        ActionCenter.toLogout(logout, second);
        assertEquals(401, second.await().result.getCode());
    }

    @Test
    public void agreeAgreementShowsInIsAgreementUpdate() throws Exception {
        String token = login("player2");
        TokenParams check = new TokenParams(context, KEY);
        check.setToken(token);
        Reply<CheckAgreementUpdatedResult> before = new Reply<>();
        ActionCenter.toCheckAgreementUpdated(check, before);
        // A fresh login has not agreed yet, so hasAgreeAgreement starts out false for this token.
        assertFalse(before.await().result.hasAgreeAgreement());

        AgreeAgreementParams agree = new AgreeAgreementParams(context, KEY);
        agree.setToken(token);
        agree.setAgreeAgreement(true);
        Reply<CommonResult> agreed = new Reply<>();
        ActionCenter.toAgreeAgreement(agree, agreed);
        assertEquals(200, agreed.await().result.getCode());

        Reply<CheckAgreementUpdatedResult> after = new Reply<>();
        ActionCenter.toCheckAgreementUpdated(check, after);
        assertTrue(after.await().result.hasAgreeAgreement());
        // After agreeing, the check reports the agreement and no pending agreement update.
        assertFalse(after.result.isAgreementUpdated());
    }

    @Test
    public void payInfoThenPayQuery() throws Exception {
        PaymentParams pay = new PaymentParams(context, KEY, "6090_player3");
        pay.setProductId("diamond_60");
        pay.setProductName("60 钻石");
        // The price goes out as the text "600" and comes back from getPrice as the int 600.
        pay.setPrice("600");
        pay.setCpOrderId("cp-1");
        Reply<PreOrderResult> order = new Reply<>();
        ActionCenter.toGetPayInfo(pay, order);
        PreOrderResult result = order.await().result;
        assertEquals("60 钻石", result.getProductName());
        assertEquals(600, result.getPrice());
        assertEquals(IOConstant.PAY_TYPE_ALERT_CONTENT, result.getInfoType());

        PaymentCheckParams query = new PaymentCheckParams(context, KEY);
        // The order id from the pre-order answer is what the payment query looks up; a new order
        // is still in the waiting state.
        query.setOrderId(result.getOrderId());
        Reply<PaymentCheckResult> state = new Reply<>();
        ActionCenter.toCheckPayment(query, state);
        assertEquals(200, state.await().result.getCode());
        assertEquals(IOConstant.PAY_STATE_WAIT, state.result.getState());
    }

    @Test
    public void roleEventAndBothUniversalForms() throws Exception {
        ReportRoleEventParams role = new ReportRoleEventParams(context, KEY);
        role.setRoleId("r1");
        role.setReportType(IOConstant.ROLE_CHANGE_EVENT_ENTER_GAME);
        // Only checks that the two role event constants differ; no request uses them.
        assertNotEquals(IOConstant.ROLE_CHANGE_EVENT_ROLE_UPGRADE, IOConstant.ROLE_CHANGE_EVENT_QUIT_GAME);
        Reply<ReportRoleEventResult> report = new Reply<>();
        ActionCenter.toReportRoleEvent(role, report);
        assertEquals(200, report.await().result.getCode());
        assertFalse(report.result.isAge());

        Reply<CommonResult> byObject = new Reply<>();
        // The first form takes a bare path, "init", and a params object; the second takes a full
        // URL and a raw JSON body.
        ActionCenter.toUniversal("init", new InitParams(context, KEY), byObject);
        assertEquals(200, byObject.await().result.getCode());
        Reply<CommonResult> byString = new Reply<>();
        ActionCenter.toUniversal(SERVER + "role-change-event-report", "{\"report_type\":\"createrole\",\"role_id\":\"r2\"}", byString);
        assertEquals(200, byString.await().result.getCode());
    }

    @Test
    public void errorPaths() throws Exception {
        // A request without its fields: an error code, and the getters' defaults.
        Reply<ThirdLoginResult> noUid = new Reply<>();
        // Params without a channel uid or token make the server answer 400, and getToken stays
        // null.
        ActionCenter.to3rdLogin(new ThirdLoginParams(context, KEY, 6090), noUid);
        assertEquals(400, noUid.await().result.getCode());
        assertNull(noUid.result.getToken());

        int closedPort;
        // Binding port 0 takes a free port, and closing the socket releases it, so nothing listens
        // on closedPort and the connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Reply<CommonResult> unreachable = new Reply<>();
        ActionCenter.toUniversal("http://127.0.0.1:" + closedPort + "/init", "{}", unreachable);
        // A failed connection reaches onFailure with the network-failure message, not onSuccess.
        assertEquals("网络连接失败", unreachable.await().error);

        // A second HttpServer answers with code 200 but a data field that is plain text; the test
        // expects the same failure message for it.
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", exchange -> {
            byte[] body = "{\"code\":200,\"data\":\"not wrapped\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        plain.start();
        Reply<CommonResult> notWrapped = new Reply<>();
        ActionCenter.toUniversal("http://127.0.0.1:" + plain.getAddress().getPort() + "/init", "{}", notWrapped);
        assertEquals("网络连接失败", notWrapped.await().error);
        plain.stop(0);
    }
}
