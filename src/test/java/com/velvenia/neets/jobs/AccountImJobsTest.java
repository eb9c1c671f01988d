/*
 * Robolectric tests drive the app's login and account screens, starting from the "my" tab and
 * talking to a NeetsServer instance, and check both what the screens show and what the server
 * holds afterwards. Each test walks the screens by clicking views and picking up the next activity
 * with Host.follow or followWhenStarted. It types SMS codes that the support helpers read from the
 * server and waits with await wherever a login, a toast or a finish arrives asynchronously.
 * Session state (loggedIn, me, CacheManagerUtil) and server records carry over between steps, so
 * tests that need their own account use freshPhone to avoid clashing with accounts made elsewhere.
 * The private helpers at the end bundle recurring flows: a WeChat login answer, binding a phone,
 * logging out, unbinding WeChat, and passing a code screen's result back to the screen that opened
 * it.
 */
package com.velvenia.neets.jobs;

import static com.velvenia.neets.Host.freshPhone;
import static com.velvenia.neets.jobs.AccountImSupport.await;
import static com.velvenia.neets.jobs.AccountImSupport.clearCode;
import static com.velvenia.neets.jobs.AccountImSupport.followWhenStarted;
import static com.velvenia.neets.jobs.AccountImSupport.idle;
import static com.velvenia.neets.jobs.AccountImSupport.latestDialog;
import static com.velvenia.neets.jobs.AccountImSupport.loggedIn;
import static com.velvenia.neets.jobs.AccountImSupport.myTab;
import static com.velvenia.neets.jobs.AccountImSupport.passwordLogin;
import static com.velvenia.neets.jobs.AccountImSupport.serverAccount;
import static com.velvenia.neets.jobs.AccountImSupport.serverUser;
import static com.velvenia.neets.jobs.AccountImSupport.smsCode;
import static com.velvenia.neets.jobs.AccountImSupport.texts;
import static com.velvenia.neets.jobs.AccountImSupport.typeCode;
import static com.velvenia.neets.jobs.AccountImSupport.waitToast;
import static com.velvenia.neets.jobs.AccountImSupport.wrongCode;
import static com.velvenia.neets.jobs.JobSteps.call;
import static com.velvenia.neets.jobs.JobSteps.me;
import static com.velvenia.neets.jobs.JobSteps.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.velvenia.neets.AppTestRunner;
import com.velvenia.neets.Host;
import com.velvenia.neets.R;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.module.login.ui.ConfirmPhoneActivity;
import com.velvenia.neets.module.login.ui.InputPasswordActivity;
import com.velvenia.neets.module.login.ui.MergeAccountActivity;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.login.ui.UnitePhoneActivity;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.wxapi.WXEntryActivity;

import neetsserver.NeetsServer;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Jobs 63-71: login and account, from the "my" tab of the started app against the replacement server. */
@RunWith(AppTestRunner.class)
public class AccountImJobsTest {

    // ---------------------------------------------------------------- one test per job

    @Test
    public void job63_wechatLoginWithoutWeChatOnlyAsksToInstallIt() {
        // Clicking the user-info row of the "my" tab opens the login screen, which Host.follow
        // returns as the next started activity.
        Activity main = myTab();
        main.findViewById(R.id.userInfoLayout).performClick();
        Activity login = Host.follow(main);
        assertTrue(login instanceof NewLoginActivity);

        // The test expects only a toast here: no login, the login screen stays open, and
        // peekNextStartedActivity is null because no further screen was started.
        login.findViewById(R.id.new_login_wechat).performClick();

        assertTrue(toasted("请安装微信客户端"));
        assertFalse(loggedIn());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void job64_phoneAndSmsCodeLogIn() {
        String phone = freshPhone();
        String account = serverAccount(phone);
        Activity main = myTab();
        main.findViewById(R.id.userInfoLayout).performClick();
        Activity login = Host.follow(main);
        login.findViewById(R.id.new_login_phone).performClick();
        Activity input = Host.follow(login);
        EditText phoneEdit = input.findViewById(R.id.input_phone_edit);

        // Dropping the first character makes the number one digit short, which the phone screen
        // rejects with a toast before any code is sent.
        phoneEdit.setText(phone.substring(1));
        input.findViewById(R.id.input_phone_next).performClick();
        assertTrue(toasted("请输入正确的手机号"));
        phoneEdit.setText(phone);
        input.findViewById(R.id.input_phone_next).performClick();
        // The code screen is picked up with followWhenStarted rather than Host.follow, as in every
        // step here that follows sending a code; passing texts(sms) as the message shows the
        // screen's text if the check fails.
        Activity sms = followWhenStarted(input);
        assertTrue(texts(sms), texts(sms).contains("验证码已发送至 +86 " + phone));

        // wrongCode yields a code the server rejects. The field is cleared afterwards so the right
        // code is not appended to the wrong one.
        typeCode(sms, wrongCode(phone));
        waitToast("验证码错误");
        assertFalse(loggedIn());
        clearCode(sms);
        typeCode(sms, smsCode(phone));
        // Login completes asynchronously, so await polls until the session is logged in and the
        // code screen is finishing.
        await(() -> loggedIn() && sms.isFinishing());

        assertEquals(account, me());
        assertTrue(toasted("登录成功"));
        // The whole chain closes: the phone and login screens finish too and nothing new starts,
        // so main is shown again and must contain the server's nickname for the account.
        assertTrue(input.isFinishing() && login.isFinishing());
        assertNull(shadowOf(sms).peekNextStartedActivity());
        String nick = serverUser(account).get("nickName").getAsString();
        assertTrue(texts(main).contains(nick));
    }

    @Test
    public void job65_passwordLogin() {
        String phone = freshPhone();
        String account = serverAccount(phone);
        // The password is set on the server directly, so this test covers only password login.
        call("POST", "uc/password", account, "{\"password\":\"secret65\"}");
        Activity main = myTab();
        main.findViewById(R.id.userInfoLayout).performClick();
        Activity login = Host.follow(main);
        login.findViewById(R.id.new_login_password).performClick();
        Activity pwd = Host.follow(login);
        ((EditText) pwd.findViewById(R.id.phone_et)).setText(phone);

        // With no password typed, the hint appears in the screen's own text rather than as a
        // toast; idle runs pending looper work before the next input.
        pwd.findViewById(R.id.login).performClick();
        assertTrue(texts(pwd).contains("请输入密码"));
        idle();
        ((EditText) pwd.findViewById(R.id.pwd_et)).setText("secret56");
        pwd.findViewById(R.id.login).performClick();
        waitToast("手机号或密码错误");
        assertFalse(loggedIn());
        ((EditText) pwd.findViewById(R.id.pwd_et)).setText("secret65");
        pwd.findViewById(R.id.login).performClick();
        await(() -> loggedIn() && pwd.isFinishing());

        assertEquals(account, me());
        assertTrue(toasted("登录成功"));
        assertTrue(login.isFinishing());
        // A successful password login also stores the phone in CacheManagerUtil.
        assertEquals(phone, CacheManagerUtil.getinstance().getUserPhone());
    }

    @Test
    public void job66_newNumberIsRegisteredOnTheWayIn() {
        String phone = freshPhone();
        Activity main = myTab();
        main.findViewById(R.id.userInfoLayout).performClick();
        Activity login = Host.follow(main);
        login.findViewById(R.id.new_login_phone).performClick();
        Activity input = Host.follow(login);
        // The phone screen states that an unregistered number gets an account after verification.
        assertTrue(texts(input).contains("未注册的手机号验证后将自动创建账号"));
        ((EditText) input.findViewById(R.id.input_phone_edit)).setText(phone);
        input.findViewById(R.id.input_phone_next).performClick();
        Activity sms = followWhenStarted(input);
        // The default of true means this passes only if the screen was explicitly told the number
        // does not exist.
        assertFalse(sms.getIntent().getBooleanExtra("exist", true));
        waitToast("验证码已发送");

        typeCode(sms, smsCode(phone));
        await(() -> loggedIn() && sms.isFinishing());

        assertEquals(phone, serverUser(me()).get("phone").getAsString());
        assertTrue(toasted("登录成功"));
        // After registering, the code screen opens the password-setup screen, which offers a skip
        // button.
        Activity next = Host.follow(sms);
        assertTrue(next instanceof InputPasswordActivity);
        assertTrue(texts(next).contains("跳过"));
    }

    @Test
    public void job67_setPasswordAfterRegistering() {
        String phone = freshPhone();
        // For a fresh number, Host.login returns the password-setup screen that registration
        // opens.
        Activity password = Host.login(myTab(), phone);
        assertTrue(password instanceof InputPasswordActivity);
        EditText edit = password.findViewById(R.id.input_password_edit);

        // Five characters fall below the 6–20 range named in the toast; "neets2026" has nine and
        // is accepted.
        edit.setText("12345");
        password.findViewById(R.id.input_password_sure).performClick();
        assertTrue(toasted("请输入6-20位密码"));
        edit.setText("neets2026");
        password.findViewById(R.id.input_password_sure).performClick();
        await(password::isFinishing);

        assertTrue(toasted("密码设置成功"));
        // passwordLogin returns the account that the phone and new password log into, which must
        // be the current one.
        assertEquals(me(), passwordLogin(phone, "neets2026"));
    }

    @Test
    public void job68_changeTheBoundPhone() {
        String phone = freshPhone();
        Activity main = myTab();
        // The screen Host.login returns is finished so it does not stay in front of main.
        Host.login(main, phone).finish();
        main.findViewById(R.id.mobileLayout).performClick();
        Activity bind = Host.follow(main);
        await(() -> texts(bind).contains(phone));
        bind.findViewById(R.id.bind_account_phone_layout).performClick();
        Activity manage = Host.follow(bind);
        assertTrue(manage instanceof UnitePhoneActivity);
        // With only a phone bound, the unite button is disabled.
        assertFalse("uniting needs a WeChat account", manage.findViewById(R.id.unite_phone).isEnabled());

        manage.findViewById(R.id.reset_phone).performClick();
        Activity verifyOld = Host.follow(manage);
        // The verify-old-number screen comes prefilled with the bound phone.
        assertEquals(phone, ((EditText) verifyOld.findViewById(R.id.input_phone_edit)).getText().toString());
        verifyOld.findViewById(R.id.input_phone_next).performClick();
        Activity oldCode = followWhenStarted(verifyOld);
        typeCode(oldCode, smsCode(phone));
        // Robolectric does not deliver activity results by itself, so handBack feeds the code
        // screen's result to verifyOld, which then starts the new-number step.
        handBack(verifyOld, oldCode);
        Activity newNumber = followWhenStarted(verifyOld);
        assertTrue(texts(newNumber), texts(newNumber).contains("请输入新的手机号"));
        String newPhone = freshPhone();
        ((EditText) newNumber.findViewById(R.id.input_phone_edit)).setText(newPhone);
        newNumber.findViewById(R.id.input_phone_next).performClick();
        Activity newCode = followWhenStarted(newNumber);
        typeCode(newCode, smsCode(newPhone));
        // Confirming the new code completes the change; the code screen finishing marks the end of
        // it.
        await(newCode::isFinishing);

        assertTrue(toasted("手机号已更换"));
        assertEquals(newPhone, serverUser(me()).get("phone").getAsString());
        assertEquals(newPhone, CacheManagerUtil.getinstance().getUserPhone());
        // Every screen in the chain closes, and password login with the old number no longer finds
        // an account.
        assertTrue(verifyOld.isFinishing() && newNumber.isFinishing() && manage.isFinishing() && bind.isFinishing());
        assertNull(passwordLogin(phone, "x"));
    }

    @Test
    public void job69_mergeAccountsKeepsTheChosenOne() {
        Activity main = myTab();
        // The test starts as a fresh WeChat account without a phone.
        String union = weChatAnswers(main);
        String weChatAccount = me();
        String otherPhone = freshPhone();
        // A separate account is registered on the server with otherPhone, so binding that number
        // to the WeChat account leads to the merge screen instead of a plain bind.
        String other = serverAccount(otherPhone);
        main.findViewById(R.id.mobileLayout).performClick();
        Activity bind = Host.follow(main);
        bind.findViewById(R.id.bind_account_phone_layout).performClick();
        Activity bindPhone = Host.follow(bind);
        ((EditText) bindPhone.findViewById(R.id.bind_phone_edit)).setText(otherPhone);
        bindPhone.findViewById(R.id.bind_phone_next).performClick();
        Activity sms = followWhenStarted(bindPhone);
        typeCode(sms, smsCode(otherPhone));
        Activity merge = followWhenStarted(sms);
        assertTrue(merge instanceof MergeAccountActivity);
        // The merge screen lists both accounts once their details load, hence await.
        await(() -> texts(merge).contains("用户" + other));
        assertTrue(texts(merge).contains("微信用户" + weChatAccount));

        // The second choice keeps the phone account: afterwards me() is that account, the WeChat
        // account gains an "extension" field and its unionid moves to the kept account.
        merge.findViewById(R.id.tv_select2).performClick();
        await(merge::isFinishing);

        assertTrue(toasted("合并成功"));
        assertEquals(other, me());
        assertTrue(serverUser(weChatAccount).has("extension"));
        assertEquals(union, serverUser(other).get("unionid").getAsString());
        assertTrue(sms.isFinishing() && bindPhone.isFinishing() && bind.isFinishing());
        // Main refreshes to show the kept account.
        await(() -> texts(main).contains("用户" + other));
    }

    @Test
    public void job70_unbindWeChatOnceAPhoneIsBound() {
        Activity main = myTab();
        weChatAnswers(main);
        main.findViewById(R.id.mobileLayout).performClick();
        Activity bind = Host.follow(main);
        await(() -> texts(bind).contains("已绑定"));

        // Unbinding is refused while no phone is bound, and the server still holds the unionid.
        unbindWeChat(bind);
        waitToast("请先绑定手机号再解绑微信");
        assertTrue(serverUser(me()).has("unionid"));
        String phone = freshPhone();
        // bindPhone waits for the bind screen to close, so it is reopened to find the phone and
        // WeChat both shown as bound.
        bindPhone(main, phone);
        main.findViewById(R.id.mobileLayout).performClick();
        Activity again = Host.follow(main);
        await(() -> texts(again).contains(phone) && texts(again).contains("已绑定"));
        unbindWeChat(again);
        waitToast("已解绑微信");

        await(() -> texts(again).contains("未绑定"));
        // After unbinding, the server marks the user with unbindWx; clicking the row now tries to
        // bind WeChat and gets the same install toast as job 63.
        assertTrue(serverUser(me()).get("unbindWx").getAsBoolean());
        again.findViewById(R.id.bind_account_wechat_layout).performClick();
        assertTrue(toasted("请安装微信客户端"));
    }

    @Test
    public void job71_logOutFromSettings() {
        Activity main = myTab();
        // A fixed number is used here rather than freshPhone.
        Host.login(main, "13800000004");
        main.findViewById(R.id.settingLayout).performClick();
        Activity settings = Host.follow(main);
        // The server's tracer-id count before logout; the test expects it to grow once the app
        // restarts.
        int tracers = NeetsServer.shared().state().tracerIds().size();

        settings.findViewById(R.id.logoutBtn).performClick();
        Dialog confirm = latestDialog();
        assertTrue(texts(confirm).contains("确定要退出或重新登录吗?"));
        // The "no" button only dismisses the dialog; the session stays logged in.
        confirm.findViewById(R.id.noTextView).performClick();
        idle();
        assertTrue(loggedIn());
        assertFalse(confirm.isShowing());
        settings.findViewById(R.id.logoutBtn).performClick();
        // A second click builds a new dialog rather than showing the old one again.
        assertTrue(latestDialog() != confirm);
        latestDialog().findViewById(R.id.yesTextView).performClick();
        // Logout is asynchronous: the test waits until the session ends and settings has started
        // the next screen.
        await(() -> !loggedIn() && shadowOf(settings).peekNextStartedActivity() != null);

        Intent restart = shadowOf(settings).peekNextStartedActivity();
        assertEquals(MainFrameActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so the old main and settings screens are not returned to.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Activity again = Host.follow(settings);
        again.findViewById(R.id.activity_main_my).performClick();
        // Logged out, the "my" tab shows the tap-to-log-in prompt.
        await(() -> texts(again).contains("点击登录"));
        await(() -> NeetsServer.shared().state().tracerIds().size() > tracers);
    }

    // ---------------------------------------------------------------- the rules these jobs rest on

    /** WeChat's answer for a WeChat account that exists logs into it; an unknown one makes a new account. */
    @Test
    public void weChatAnswerFindsOrMakesTheAccount() {
        // The first WeChat answer creates the account; logging out and answering again with the
        // same unionid must log into that same account.
        Activity main = myTab();
        String union = weChatAnswers(main);
        String first = me();
        assertTrue(toasted("登录成功"));
        Activity again = logOut(main);

        again.findViewById(R.id.userInfoLayout).performClick();
        Activity login = Host.follow(again);
        ((WXEntryActivity.LoginListener) login).LoginListener("o" + union, union);
        await(() -> loggedIn() && login.isFinishing());

        assertEquals(first, me());
        // A successful WeChat login finishes the login screen with result code 1.
        assertEquals(1, shadowOf(login).getResultCode());
    }

    @Test
    public void passwordLoginOfUnregisteredNumberPointsToSmsLogin() {
        Activity main = myTab();
        main.findViewById(R.id.userInfoLayout).performClick();
        Activity login = Host.follow(main);
        login.findViewById(R.id.new_login_password).performClick();
        Activity pwd = Host.follow(login);
        String phone = freshPhone();
        ((EditText) pwd.findViewById(R.id.phone_et)).setText(phone);
        ((EditText) pwd.findViewById(R.id.pwd_et)).setText("whatever1");

        pwd.findViewById(R.id.login).performClick();

        // The refusal toast points the user to code login, and the smsLogin link opens the phone
        // screen, checked by simple name since that class is not imported.
        waitToast("该手机号尚未注册，请使用验证码登录");
        assertFalse(loggedIn());
        pwd.findViewById(R.id.smsLogin).performClick();
        assertTrue(Host.follow(pwd).getClass().getSimpleName().equals("InputPhoneActivity"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        String phone = freshPhone();
        String account = serverAccount(phone);
        call("POST", "uc/password", account, "{\"password\":\"forgotten1\"}");
        Activity main = myTab();
        main.findViewById(R.id.userInfoLayout).performClick();
        Activity login = Host.follow(main);
        login.findViewById(R.id.new_login_password).performClick();
        Activity pwd = Host.follow(login);
        ((EditText) pwd.findViewById(R.id.phone_et)).setText(phone);

        // The forgot-password link opens the code screen in its recovery mode, whose title the
        // next check looks for.
        pwd.findViewById(R.id.forgetPwd).performClick();
        Activity sms = followWhenStarted(pwd);
        assertTrue(texts(sms).contains("找回密码"));
        typeCode(sms, smsCode(phone));
        // The code logs the user in first; the new-password screen then offers no skip.
        await(() -> loggedIn() && sms.isFinishing());
        Activity newPassword = Host.follow(sms);
        assertTrue(texts(newPassword).contains("设置新密码"));
        assertFalse(texts(newPassword).contains("跳过"));
        ((EditText) newPassword.findViewById(R.id.input_password_edit)).setText("remembered2");
        newPassword.findViewById(R.id.input_password_sure).performClick();
        await(newPassword::isFinishing);

        assertEquals(account, me());
        assertEquals(account, passwordLogin(phone, "remembered2"));
        // Only the new password logs in; the old one now yields null.
        assertNull(passwordLogin(phone, "forgotten1"));
    }

    @Test
    public void skippingThePasswordLeavesSmsLoginOnly() {
        String phone = freshPhone();
        Activity password = Host.login(myTab(), phone);

        // Skipping closes the screen but keeps the login, and no password exists for the number.
        password.findViewById(R.id.input_password_skip).performClick();

        assertTrue(password.isFinishing());
        assertTrue(loggedIn());
        assertNull(passwordLogin(phone, "anything1"));
    }

    /** Uniting is offered to an account with a phone and WeChat: the bound phone is confirmed by code. */
    @Test
    public void uniteConfirmsTheBoundPhoneByCode() {
        Activity main = myTab();
        weChatAnswers(main);
        String phone = freshPhone();
        bindPhone(main, phone);
        main.findViewById(R.id.mobileLayout).performClick();
        Activity bind = Host.follow(main);
        await(() -> texts(bind).contains(phone));
        bind.findViewById(R.id.bind_account_phone_layout).performClick();
        Activity manage = Host.follow(bind);
        // With a phone and WeChat both bound, the unite button is enabled.
        assertTrue(manage.findViewById(R.id.unite_phone).isEnabled());

        manage.findViewById(R.id.unite_phone).performClick();
        Activity confirm = Host.follow(manage);
        assertTrue(confirm instanceof ConfirmPhoneActivity);
        assertTrue(texts(confirm).contains(phone));
        // Confirming the shown phone sends a code and opens the code screen.
        confirm.findViewById(R.id.confirm_phone_sure).performClick();
        Activity code = followWhenStarted(confirm);
        waitToast("验证码已发送");
        Host.settle(); // the toast of the binding's code is already there; this screen's code is sent
        typeCode(code, smsCode(phone));
        // As in job 68, the code screen's result is handed back so the confirm screen can finish
        // the unite.
        handBack(confirm, code);
        await(confirm::isFinishing);

        assertTrue(toasted("绑定成功"));
        assertEquals(phone, serverUser(me()).get("phone").getAsString());
        assertTrue(manage.isFinishing() && bind.isFinishing());
    }

    @Test
    public void leavingTheMergeKeepsBothAccounts() {
        Activity main = myTab();
        weChatAnswers(main);
        String weChatAccount = me();
        String otherPhone = freshPhone();
        String other = serverAccount(otherPhone);
        main.findViewById(R.id.mobileLayout).performClick();
        Activity bind = Host.follow(main);
        bind.findViewById(R.id.bind_account_phone_layout).performClick();
        Activity bindPhone = Host.follow(bind);
        ((EditText) bindPhone.findViewById(R.id.bind_phone_edit)).setText(otherPhone);
        bindPhone.findViewById(R.id.bind_phone_next).performClick();
        Activity sms = followWhenStarted(bindPhone);
        typeCode(sms, smsCode(otherPhone));
        Activity merge = followWhenStarted(sms);
        await(() -> texts(merge).contains("用户" + other));

        // Leaving the merge closes it and the bind screen without merging: the WeChat account
        // stays current, gains no "extension", and the other account keeps its phone.
        merge.findViewById(R.id.back).performClick();

        assertTrue(merge.isFinishing() && bind.isFinishing());
        assertEquals(weChatAccount, me());
        assertFalse(serverUser(weChatAccount).has("extension"));
        assertEquals(otherPhone, serverUser(other).get("phone").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Opens the login screen from the "my" tab and lets WeChat answer it for a new WeChat user, as
     * WXEntryActivity does once WeChat authorised the login; returns the unionid.
     */
    private static String weChatAnswers(Activity main) {
        // Opens the login screen from the user-info row, which the helper then answers as a WeChat
        // login.
        main.findViewById(R.id.userInfoLayout).performClick();
        Activity login = Host.follow(main);
        // Prefixing a fresh number gives a unionid no other test uses; the openid passed with it
        // is "o" plus the unionid.
        String union = "wx" + freshPhone();
        ((WXEntryActivity.LoginListener) login).LoginListener("o" + union, union);
        await(() -> loggedIn() && login.isFinishing());
        return union;
    }

    /** My tab → 绑定账号 → phone (none bound yet) → code: binds a phone no other account has. */
    private static void bindPhone(Activity main, String phone) {
        main.findViewById(R.id.mobileLayout).performClick();
        Activity bind = Host.follow(main);
        bind.findViewById(R.id.bind_account_phone_layout).performClick();
        Activity bindPhone = Host.follow(bind);
        ((EditText) bindPhone.findViewById(R.id.bind_phone_edit)).setText(phone);
        bindPhone.findViewById(R.id.bind_phone_next).performClick();
        Activity sms = followWhenStarted(bindPhone);
        typeCode(sms, smsCode(phone));
        // Binding is done once both the code screen and the bind-account screen are finishing,
        // after which the success toast must be there.
        await(() -> sms.isFinishing() && bind.isFinishing());
        assertTrue(toasted("绑定成功"));
        assertTrue(bindPhone.isFinishing());
    }

    /** Settings → log out → confirm; returns the main screen it restarts. */
    private static Activity logOut(Activity main) {
        main.findViewById(R.id.settingLayout).performClick();
        Activity settings = Host.follow(main);
        // The logout button opens a confirm dialog; its "yes" button ends the session and restarts
        // main.
        settings.findViewById(R.id.logoutBtn).performClick();
        latestDialog().findViewById(R.id.yesTextView).performClick();
        // The restarted main is taken from settings and switched to the "my" tab, and the helper
        // waits until the user-info row exists before returning it.
        Activity again = followWhenStarted(settings);
        again.findViewById(R.id.activity_main_my).performClick();
        await(() -> again.findViewById(R.id.userInfoLayout) != null);
        return again;
    }

    /**
     * Clicking the WeChat row of the bind-account screen opens a confirm dialog; the cast expects
     * the newest dialog to be an AlertDialog, and its positive button confirms the unbind.
     */
    private static void unbindWeChat(Activity bind) {
        bind.findViewById(R.id.bind_account_wechat_layout).performClick();
        AlertDialog dialog = (AlertDialog) latestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Hands the finished code screen's result back to the screen that asked for it. */
    private static void handBack(Activity to, Activity code) {
        // The code screen sets its result before finishing, so waiting for the finish makes the
        // result code and intent readable.
        await(code::isFinishing);
        // receiveResult matches the code screen's own starting intent to the request that opened
        // it and delivers the result to that screen.
        shadowOf(to).receiveResult(code.getIntent(), shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
    }
}
