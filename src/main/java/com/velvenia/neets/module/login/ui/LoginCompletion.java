package com.velvenia.neets.module.login.ui;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.BurialPointStatistics.StatisticsPresenter;
import com.velvenia.neets.model.event.LoginSuccessEvent;
import com.velvenia.neets.model.event.ReferDrama;
import com.velvenia.neets.module.login.model.RegistBean;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.util.AppManager;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The end of a login, the same on every login screen (NewLoginActivity, PwdLoginActivity,
 * InputSmsCodeActivity).
 */
final class LoginCompletion {

    /**
     * Binds push to the stored account, on the screen's own presenter.
     */
    interface PushBinding {
        void bandJPush(String registrationId);
    }

    private LoginCompletion() {
    }

    /**
     * The account is known now: it is stored (not yet as logged in) so that the following requests
     * carry its id. Without an account in the answer a toast says why and false is returned.
     */
    static boolean storeAccount(BaseMvpActivity<?, ?> activity, RegistBean result) {
        if (result == null || StringUtil.isEmpty(result.getAliasId())) {
            activity.showToast(result != null && StringUtil.isNotEmpty(result.getMessage()) ? result.getMessage() : "登录失败");
            return false;
        }
        User user = new User();
        user.setAliasId(result.getAliasId());
        user.setPhone(result.getPhone());
        user.setNickName(result.getNickName());
        user.setAvatar(result.getAvatar());
        SPUtils.setObject(activity, "user", user);
        return true;
    }

    /**
     * After storeAccount: push is bound and the full user is fetched.
     */
    static void fetchAccount(Context context, PushBinding pushBinding, Runnable getUserInfo) {
        String registrationId = JPushInterface.getRegistrationID(context);
        if (StringUtil.isNotEmpty(registrationId)) {
            pushBinding.bandJPush(registrationId);
        }
        getUserInfo.run();
    }

    /**
     * The fetched user is saved (by the caller): the login is announced and the login flow closed.
     */
    static void finishLogin(BaseMvpActivity<?, ?> activity) {
        activity.showToast("登录成功");
        EventBus.getDefault().post(new LoginSuccessEvent(true));
        EventBus.getDefault().post(new ReferDrama(true));

        StatisticsPresenter.getInstance().InitApi(activity);

        SendMessageService.updateTime();
        AppManager.getAppManager().finishLoginFlowActvity();
    }
}
