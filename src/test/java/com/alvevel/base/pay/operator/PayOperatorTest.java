/*
 * Runs PayOperator.pay against the server the way the reading-camp web screen calls it, and
 * asserts only on the failure path, since onPaySucc throws. The pay helper builds a host activity
 * and registers a listener that records the onPayFail message. It then pumps the main thread until
 * that message arrives and releases the operator. The tests read back the order the server stored
 * in OrderPaths.ORDERS to check the fields sent. They also count orders to show that refused or
 * unsupported payments store none.
 */
package com.alvevel.base.pay.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;


import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import cn.cydevex.web.WebBridge;
import standin.AppServer;
import standin.OrderPaths;

/**
 * A page's business.payOrder as the reading-camp web screen hands it to its PayOperator: the order is
 * placed on the server, WeChat Pay can't be had here, and the page hears that the payment failed.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOperatorTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    private void logIn(String phone) throws InterruptedException {
        SignIn.logIn(server, phone);
    }

    /** Pays as the page asks and returns the failure message the page hears; fails if it hears success. */
    private String pay(int payMethod, int amount, String saleOrderId) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayOperator operator = new PayOperator(activity);
        // A one-element array, so the anonymous listener can write the value the helper returns.
        String[] failure = new String[1];
        operator.setPayListener(new WebBridge.PayListener() {
            @Override
            public void onPayFail(boolean isNetErr, String msg) {
                failure[0] = msg;
            }

            @Override
            public void onPaySucc(String orderIdStr) {
                // Any success report fails the test, because neither payment app can complete a
                // payment here.
                throw new AssertionError("reported paid: " + orderIdStr);
            }
        });
        // The 3 is the channel, seen later as the order's channel field; the JSON string travels
        // as the order's paycontext.
        operator.pay(payMethod, 3, PaySheetHelper.kPayTypeOrder, amount, "{\"goods_id\":7}", saleOrderId);
        // The failure arrives asynchronously after the order request, so the main looper is run
        // until it is set.
        MainThread.idleUntil(() -> failure[0] != null);
        // Released after every payment, since each call makes a new operator.
        operator.release();
        return failure[0];
    }

    @Test
    public void aWeChatOrderIsPlacedAndReportedUnpaid() throws Exception {
        logIn("13800000031");
        // Counted first because ORDERS is static and keeps the orders placed by other tests.
        int ordersBefore = OrderPaths.ORDERS.size();

        // The order is placed before the WeChat step; that step fails to register, and its message
        // is what reaches the page.
        assertEquals("WeChat register app failed.", pay(PaySheetHelper.kPayMethodWeiXinPay, 990, "S100"));

        assertEquals(ordersBefore + 1, OrderPaths.ORDERS.size());
        // Takes the order with the largest key as the one this call just placed.
        JSONObject order = OrderPaths.ORDERS.get(OrderPaths.ORDERS.keySet().stream().max(Long::compare).get());
        assertEquals(server.userByPhone("13800000031").mid, order.getLong("mid"));
        assertEquals("S100", order.getString("saleorder_id"));
        assertEquals(990, order.getInt("amount"));
        // The WeChat method constant is sent as pay_method 2; the Alipay test below sees 1.
        assertEquals(2, order.getInt("pay_method"));
        assertEquals(3, order.getInt("channel"));
        assertEquals(7, new JSONObject(order.getString("paycontext")).getInt("goods_id"));
        assertFalse(order.getBoolean("paid"));
    }

    @Test
    public void anAlipayOrderIsReportedAsAlipayAnswersAndStaysUnpaid() throws Exception {
        logIn("13800000033");

        // Only Alipay's answer reaches the page: without the Alipay app the order is not paid.
        assertEquals("Failed", pay(PaySheetHelper.kPayMethodAliPay, 1290, "S103"));

        JSONObject order = OrderPaths.ORDERS.get(OrderPaths.ORDERS.keySet().stream().max(Long::compare).get());
        assertEquals("S103", order.getString("saleorder_id"));
        assertEquals(1, order.getInt("pay_method"));
        assertFalse(order.getBoolean("paid"));
    }

    @Test
    public void anOrderTheServerRefusesOrAnUnknownPayMethodIsReportedAndNothingIsPaid() throws Exception {
        logIn("13800000032");
        int ordersBefore = OrderPaths.ORDERS.size();

        // The server refuses an amount of 0 with this message, and no order is stored.
        assertEquals("invalid amount", pay(PaySheetHelper.kPayMethodWeiXinPay, 0, "S101"));
        // 3 is not a method the operator handles, so it reports this message; the unchanged count
        // below covers both calls.
        assertEquals("不支持的支付类型", pay(3, 990, "S102"));
        assertEquals(ordersBefore, OrderPaths.ORDERS.size());
    }
}
