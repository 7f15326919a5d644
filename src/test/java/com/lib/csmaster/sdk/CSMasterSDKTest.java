/*
 * Tests the CSMasterSDK singleton through its dialogs: the splash page, init, login, pay and
 * reward-ad flows, the fast-click throttle, the re-pay broadcast, quit and the channel facts. Each
 * test resets the static init flag and calls initGameActivity again on a fresh activity, because
 * the SDK instance outlives tests. Callbacks land in Rec lists as results or error codes. click
 * presses the dialog button with the given label and drains the looper; pay clears the throttle
 * first, payNow does not.
 */
package com.lib.csmaster.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.master.api.CSMasterBaseSDK;
import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.CSMasterSDKConfigInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterCpUserInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.utils.BroadCastUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CSMasterSDKTest {

    public static class Splash extends CSMasterSplashActivity {
        /**
         * Counts onSplashFinish calls, so the test can check that the finish happens exactly once.
         */
        int done;
        @Override public void onSplashFinish() { done++; }
    }

    static class Rec<T> implements CSMasterCallBack<T> {
        final List<Object> got = new ArrayList<>();
        @Override public void onSuccess(T r) { got.add(r); }
        /**
         * Failures are recorded as their bare code, so a list such as [-100200] can be compared
         * directly.
         */
        @Override public void onFailed(CSMasterErrorInfo e) { got.add(e.code); }
    }

    Activity a;
    /**
     * getInstance returns the same object in every test, so setUp restores its static state before
     * each one.
     */
    CSMasterSDK sdk = CSMasterSDK.getInstance();
    int initCode;

    @Before
    public void setUp() throws Exception {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing miAdSdkInit lets each test see the ad SDK init happen after idle.
        f(CSMasterSDK.class, "miAdSdkInit").set(null, false);
        sdk.initGameActivity(a, (c, m) -> initCode = c);
    }

    @After
    public void tearDown() { MiCommplatform.paidForTests = false; }

    static Field f(Class<?> c, String n) throws Exception {
        Field x = c.getDeclaredField(n);
        x.setAccessible(true);
        return x;
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static AlertDialog dlg() { return ShadowAlertDialog.getLatestAlertDialog(); }

    static void click(String w) {
        for (int b : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE})
            if (w.equals(dlg().getButton(b).getText().toString())) {
                dlg().getButton(b).performClick();
                idle();
                return;
            }
        // Fails the test if neither button carries that label.
        fail(w);
    }

    Rec<Bundle> pay(String amount, String terminalId) throws Exception {
        // Zeroing lastClickTime lets isFastClick pass, so the pay goes through regardless of
        // earlier tests.
        f(CSMasterApplication.class, "lastClickTime").set(null, 0L);
        return payNow(amount, terminalId);
    }

    Rec<Bundle> payNow(String amount, String terminalId) {
        CSMasterCpPayInfo p = new CSMasterCpPayInfo();
        p.setAmount(amount);
        p.setTerminalId(terminalId);
        p.setExtraData("x1");
        p.setZoneName("z");
        p.setCpUserInfo(new CSMasterCpUserInfo());
        Rec<Bundle> r = new Rec<>();
        sdk.doPayBySDK(a, p, r);
        idle();
        return r;
    }

    @Test
    public void applicationFromManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CSMasterApplication);
    }

    @Test
    public void splashShowsImageThenFinishesOnce() {
        Splash s = Robolectric.buildActivity(Splash.class).setup().get();
        ImageView iv = s.findViewById(s.getResources().getIdentifier("iv_splash", "id", s.getPackageName()));
        int id = s.getResources().getIdentifier("bg_master_splash_land", "drawable", s.getPackageName());
        assertTrue(((BitmapDrawable) iv.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(s.getResources(), id)));
        // The splash has not finished after 1.9 s, and it has finished exactly once after a
        // further 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(0, s.done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, s.done);
    }

    @Test
    public void initReportsSuccessAndAdSdkInitsLater() throws Exception {
        // The init callback runs before any idle, but the ad SDK flag only turns true after the
        // looper is drained.
        assertEquals(CSMasterBaseSDK.CSCODE_INIT_SUCCESS, initCode);
        Field init = f(CSMasterSDK.class, "miAdSdkInit");
        assertFalse(init.getBoolean(null));
        idle();
        assertTrue(init.getBoolean(null));
    }

    @Test
    public void loginGivesServerUserWithXiaomiUidAndFloatView() {
        Rec<CSMasterGotUserInfo> r = new Rec<>();
        sdk.login(a, r);
        click("登录");
        String uid = a.getSharedPreferences("mi_gamecenter", 0).getString("uid", null);
        CSMasterGotUserInfo u = (CSMasterGotUserInfo) r.got.get(0);
        assertEquals(1, r.got.size());
        // The user name is "xiaomi_" followed by the uid stored in the "mi_gamecenter"
        // preferences, and the float view tagged csFloatView shows that name.
        assertEquals("xiaomi_" + uid, u.getUserName());
        assertEquals(uid, u.getChanenelUid());
        TextView v = a.findViewById(android.R.id.content).findViewWithTag("csFloatView");
        assertEquals(u.getUserName(), v.getText().toString());
    }

    @Test
    public void loginCancelled() {
        Rec<CSMasterGotUserInfo> r = new Rec<>();
        sdk.login(a, r);
        click("取消");
        assertEquals(Arrays.asList(-100101), r.got);
    }

    @Test
    public void payGivesServerOrderId() throws Exception {
        MiCommplatform.paidForTests = true;
        Rec<Bundle> r = pay("6", null);
        // The message is read before the click, because it holds the order id that the success
        // Bundle returns under key_order_id.
        String msg = shadowOf(dlg()).getMessage().toString();
        click("支付");
        String id = ((Bundle) r.got.get(0)).getString("key_order_id");
        assertFalse(id.isEmpty());
        assertTrue(msg.startsWith("订单号：" + id + "\n"));
    }

    @Test
    public void payErrors() throws Exception {
        Rec<Bundle> r = pay("6", null);
        click("取消");
        assertEquals(Arrays.asList(-100200), r.got);
        r = pay("6", null);
        click("支付");
        // When paidForTests is off, pressing 支付 fails with -100204.
        assertEquals(Arrays.asList(-100204), r.got);
        AlertDialog d = dlg();
        // An amount of "6.5" is rejected with -100204 without opening a new dialog.
        r = pay("6.5", null);
        assertSame(d, dlg());
        assertEquals(Arrays.asList(-100204), r.got);
    }

    @Test
    public void fastClickThrottle() throws Exception {
        Field t = f(CSMasterApplication.class, "lastClickTime");
        t.set(null, 0L);
        // From zero, the first call passes and an immediate second call is refused.
        assertTrue(CSMasterApplication.isFastClick());
        assertFalse(CSMasterApplication.isFastClick());
        long before = System.currentTimeMillis();
        t.set(null, before - 9000);
        // A last click 9 s ago is still too fast, but the refused call still moves lastClickTime
        // to now.
        assertFalse(CSMasterApplication.isFastClick());
        assertTrue(t.getLong(null) >= before);
        Rec<Bundle> r1 = pay("6", null);
        AlertDialog d = dlg();
        Rec<Bundle> r2 = payNow("6", null);
        assertSame(d, dlg());
        click("取消");
        assertEquals(Arrays.asList(-100200), r1.got);
        // The throttled payNow opened no dialog and never calls back.
        assertTrue(r2.got.isEmpty());
    }

    @Test
    public void adInPlaceOfPay() throws Exception {
        Rec<Bundle> r = pay("6", "ad");
        click("领取奖励");
        Bundle b = (Bundle) r.got.get(0);
        assertEquals("ad", b.getString("terminalId"));
        assertEquals("x1", b.getString("extraData"));
    }

    @Test
    public void adErrors() throws Exception {
        Rec<Bundle> r = pay("6", "ad");
        click("关闭");
        assertEquals(Arrays.asList(-100201), r.got);
        AlertDialog d = dlg();
        ((CSMasterSDKConfigInfo) f(CSMasterBaseSDK.class, "configInfo").get(sdk))
                .getSdkConfigMap().put("miAdOpen", "True");
        r = pay("6", "ad");
        assertSame(d, dlg());
        // Once miAdOpen is "True", an ad pay opens no new dialog and gives no callback.
        assertTrue(r.got.isEmpty());
    }

    @Test
    public void broadcastPaysSavedOrderAgain() throws Exception {
        MiCommplatform.paidForTests = true;
        Rec<Bundle> r = pay("6", null);
        click("支付");
        AlertDialog d = dlg();
        // The broadcast makes the SDK pay the saved order again: a new dialog opens, and pressing
        // it sends a second success to the same Rec.
        a.sendBroadcast(new Intent(BroadCastUtils.ACTION).setPackage(a.getPackageName()));
        idle();
        assertNotSame(d, dlg());
        click("支付");
        assertEquals(2, r.got.size());
    }

    @Test
    public void quitAndChannelFacts() {
        List<String> got = new ArrayList<>();
        sdk.quit(a, new CSMasterQuitCallBack() {
            @Override public void quit() { got.add("quit"); }
            @Override public void cancel() { got.add("cancel"); }
        });
        click("退出");
        assertEquals(Arrays.asList("quit"), got);
        assertEquals("xiaomi", sdk.getChannelName());
        assertEquals("3.3.0.7", sdk.getPlatformVersion());
        assertEquals(Arrays.asList("appKey", "appId", "miAdOpen", "rewardVideoAppId", "rewardVideoADPosID"),
                Arrays.asList(sdk.getConfigKeys()));
        assertTrue(sdk.hadPlatformQuitUI());
    }

    /**
     * Records each (ok, code) result from initRewardAd after the looper has been drained.
     */
    List<String> ad(String pos) {
        List<String> got = new ArrayList<>();
        MIRewardVideoAdUtils.initRewardAd(a, pos, (ok, code) -> got.add(ok + ":" + code));
        idle();
        return got;
    }

    @Test
    public void rewardAdUtils() {
        List<String> got = ad("p1");
        click("领取奖励");
        // A granted reward reports true:100 and then false:4, and a second round repeats the same
        // pair.
        assertEquals(Arrays.asList("true:100", "false:4"), got);
        got = ad("p1");
        click("领取奖励");
        assertEquals(Arrays.asList("true:100", "false:4"), got);
    }

    @Test
    public void rewardAdUtilsErrors() {
        // An empty position id reports false:-1 and opens no dialog.
        assertEquals(Arrays.asList("false:-1"), ad(""));
        List<String> got = ad("p1");
        click("关闭");
        assertEquals(Arrays.asList("false:4"), got);
    }
}
