/*
 * Runs one scripted game session against the CSMasterSDK singleton under Robolectric, printing
 * each step through say. The splash activity runs first. A plain Activity then goes through
 * initGameActivity, login, two doPayBySDK calls, submitUserInfo, quit and onDestroy, in that
 * order. Each call that opens an AlertDialog is followed by click, which presses a button on the
 * latest dialog and drains the main looper so the callbacks print before the next step. The
 * looper's clock only moves when idle advances it, but the pay throttle reads real time, so the
 * example also sleeps.
 */
package com.jy.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterInitCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterCpUserInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.lib.csmaster.sdk.CSMasterSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The game's part: its splash page, then init, login, two pays, role report and quit through
 * CSMasterSDK. Where a person would click one of the stand-ins' dialogs, the example clicks it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Overrides onSplashFinish only so the hand-over from the splash page shows up in the printed
     * log.
     */
    public static class GameSplash extends CSMasterSplashActivity {
        @Override public void onSplashFinish() { say("splash: onSplashFinish, the game starts"); }
    }

    @Test
    public void play() throws Exception {
        // setup drives the splash activity through create, start and resume; its delayed work
        // waits on the paused main looper until idle advances the clock.
        Robolectric.buildActivity(GameSplash.class).setup();
        idle(Duration.ofSeconds(2));

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        CSMasterSDK sdk = CSMasterSDK.getInstance();
        sdk.initGameActivity(game, new CSMasterInitCallBack() {
            @Override public void onInitSucces(int code, String msg) { say("init: " + code + " " + msg); }
        });
        // The init callback has already printed by now; draining the looper runs the ad SDK init
        // that init posts, as initReportsSuccessAndAdSdkInitsLater checks.
        idle(Duration.ZERO);

        sdk.login(game, new CSMasterCallBack<CSMasterGotUserInfo>() {
            @Override public void onSuccess(CSMasterGotUserInfo user) {
                say("login: " + user.getUserName() + ", xiaomi uid " + user.getChanenelUid()
                        + ", timestamp " + user.getTimestamp() + ", registered " + user.getRegister_time()
                        + ", pay times " + user.getPay_times());
            }

            @Override public void onFailed(CSMasterErrorInfo error) { say("login failed: " + error.code); }
        });
        // Until this click, the login callback cannot fire, because the result waits on the
        // dialog's button.
        click("登录");

        CSMasterCpUserInfo role = new CSMasterCpUserInfo();
        role.setRoleId("10086");
        role.setRoleName("剑客");
        role.setGameLevel("12");
        role.setVipLevel("1");
        role.setBalance("0");
        CSMasterCpPayInfo pay = new CSMasterCpPayInfo();
        pay.setAmount("6");
        pay.setZoneName("一区");
        pay.setExtraData("order-1");
        pay.setCpUserInfo(role);
        // The success Bundle and the failure code both arrive through printer's callback once the
        // dialog button is pressed.
        sdk.doPayBySDK(game, pay, printer("pay"));
        click("支付");

        say("waiting out the 10 s pay window");
        // isFastClick compares System.currentTimeMillis, not the looper clock, and a second pay
        // inside its window is dropped with no callback. A gap of 9,000 ms still counts as too
        // fast (fastClickThrottle), so 10,100 ms is slept to pass the window.
        Thread.sleep(10_100);
        // Setting terminalId to "ad" makes doPayBySDK offer a reward ad instead of a payment, and
        // the success Bundle echoes terminalId and extraData.
        pay.setTerminalId("ad");
        sdk.doPayBySDK(game, pay, printer("ad pay"));
        click("领取奖励");

        CSMasterPlatformSubUserInfo info = new CSMasterPlatformSubUserInfo();
        info.setRoleId("10086");
        info.setRoleName("剑客");
        info.setRoleLevel("12");
        info.setServerName("一区");
        sdk.submitUserInfo(game, CSMasterGameAction.ENTER_SERVER, info);
        say("submitUserInfo: " + info);

        sdk.quit(game, new CSMasterQuitCallBack() {
            @Override public void quit() { say("quit: quit() came"); }
            @Override public void cancel() { say("quit: cancel() came"); }
        });
        click("退出");
        // onDestroy comes last, after quit's dialog has been answered.
        sdk.onDestroy(game);
    }

    /**
     * Builds a Bundle callback whose printed lines are prefixed with what, so the two pays can be
     * told apart in the output.
     */
    private static CSMasterCallBack<Bundle> printer(final String what) {
        return new CSMasterCallBack<Bundle>() {
            @Override public void onSuccess(Bundle bundle) { say(what + ": success " + bundle); }
            @Override public void onFailed(CSMasterErrorInfo error) { say(what + ": " + error.code + " " + error.msg); }
        };
    }

    /** Clicks the button of that word on the dialog showing now. */
    private static void click(String word) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the positive button's text is compared; any other word presses the negative button
        // without checking its text.
        int which = word.equals(dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString())
                ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE;
        say("(clicks " + dialog.getButton(which).getText() + ")");
        dialog.getButton(which).performClick();
        // The click's callbacks are posted to the main looper, so draining it here makes them
        // print before click returns.
        idle(Duration.ZERO);
    }

    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    static void say(String line) {
        System.out.println(line);
    }
}
