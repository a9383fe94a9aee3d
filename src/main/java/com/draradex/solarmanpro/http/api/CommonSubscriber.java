/*
 * Base RxJava subscriber for server calls whose replies extend BaseRetBean. onNext splits replies
 * by result code: code "1" goes to the subclass's onRightReturn, and any other code goes to
 * onErrorReturn, which maps it to a localized message. Transport failures land in onError, which
 * logs them, stops any pull-to-refresh view, then picks a toast by exception type; for
 * AccountIllegalException it instead logs the user out and opens LoginActivity. The constructor
 * chosen decides whether the refresh view and the activity are held, and isShowToast gates every
 * toast but not the logout.
 */
package com.draradex.solarmanpro.http.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.exception.AccountIllegalException;
import com.draradex.solarmanpro.exception.ApiException;
import com.draradex.solarmanpro.exception.RetryableApiException;
import com.draradex.solarmanpro.exception.TokenInvalideException;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.ToastUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * Subclasses implement onRightReturn and may override onErrorReturn or onFinish; T is bounded by
 * BaseRetBean so getResult and getMessage can be read on every reply.
 */
public abstract class CommonSubscriber<T extends BaseRetBean> extends
        Subscriber<T> {
    /**
     * Null unless a constructor taking the refresh view is used; when set, onFinish calls
     * onRefreshComplete on it.
     */
    private PullToRefreshBase pulltoRefreshBase;
    /**
     * Starts true and only the (activity, boolean) constructor can change it; it gates the toasts
     * in onError and onErrorReturn, not the relogin redirect.
     */
    private boolean isShowToast = true;
    /**
     * Used only on the AccountIllegalException path; with the refresh-view-only constructor it
     * stays null and that path does nothing.
     */
    private Activity ctx;

    /**
     * Leaves ctx null, so an AccountIllegalException neither logs out nor redirects, while other
     * errors still toast.
     */
    public CommonSubscriber(PullToRefreshBase pulltoRefreshBase) {
        this.pulltoRefreshBase = pulltoRefreshBase;
    }

    public CommonSubscriber(AbstractActivity ctx) {
        this.isShowToast = true;
        this.ctx = ctx;
    }

    /**
     * isShowToast keeps its default of true here, so toasts stay on.
     */
    public CommonSubscriber(AbstractActivity ctx, PullToRefreshBase pulltoRefreshBase) {
        this.pulltoRefreshBase = pulltoRefreshBase;
        this.ctx = ctx;
    }

    /**
     * Passing false silences every toast from this subscriber, while logging and the relogin
     * redirect still run.
     */
    public CommonSubscriber(AbstractActivity ctx, boolean isShowToast) {
        this.isShowToast = isShowToast;
        this.ctx = ctx;
    }


    /**
     * onFinish runs here and in onError but not in onNext, so the refresh view is released once
     * the stream ends, whichever way it ends.
     */
    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        // Every throwable is wrapped in a new Exception and logged before any branch is chosen.
        ExceptionUtil.handleException(new Exception(e));
        // Runs before the branches so the refresh view is stopped even on the relogin path, which
        // shows no toast.
        onFinish();
        // The instanceof chain depends on order: SocketTimeoutException and UnknownHostException
        // are IOException subclasses, so they are tested before the generic IOException branch,
        // which would otherwise give them its message.
        if (e instanceof SocketTimeoutException) {
            if (isShowToast)
                ToastUtil.showViewToastShort(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.commonsubscriber_1), -1);
        } else if (e instanceof ConnectTimeoutException) {
            if (isShowToast)
                ToastUtil.showViewToastShort(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.commonsubscriber_2), -1);
        } else if (e instanceof UnknownHostException) {
            if (isShowToast)
                ToastUtil.showViewToastShort(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.commonsubscriber_3), -1);
        } else if (e instanceof RetryableApiException || e instanceof TokenInvalideException) {
            // For these two types the exception's own message is shown instead of a fixed resource
            // string.
            if (isShowToast)
                ToastUtil.showViewToastShort(MyApplication.getAppContext(), e.getMessage(), -1);
        } else if (e instanceof AccountIllegalException) {
            //重新登陆
            if (ctx != null) {
                //清除登录态
                SharedPrefUtil.putBoolean(ctx, SharedPreKey.IS_LOGOUT, true);
                //清除账号数据
                UserDao.getInStance().doLogout();
                // Order is logout flag, then account data cleared, then the stored PUSH_SN
                // blanked, all before LoginActivity is launched.
                SharedPrefUtil.putString(ctx, SharedPreKey.PUSH_SN, "");

                Intent intent = new Intent(ctx, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK empties the current task, so LoginActivity
                // becomes its only activity and Back cannot return to screens of the ended
                // session.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);

            }
        } else if (e instanceof IOException) {
            if (isShowToast)
                ToastUtil.showViewToastShort(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.commonsubscriber_4), -1);
        } else if(e instanceof  HttpException){
            // The reply's HTTP status message from message() is inserted into the resource string
            // through String.format.
            if (isShowToast)
                ToastUtil.showViewToastShort(MyApplication.getAppContext(), String.format(MyApplication.getAppContext().getString(R.string.commonsubscriber_5), ((HttpException) e).message()), -1);
        } else {
            // Any throwable not matched above, including runtime exceptions raised inside the
            // stream, gets a generic message.
            if (isShowToast)
                ToastUtil.showViewToastShort(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.commonsubscriber_6), -1);
        }
    }

    @Override
    public void onNext(T result) {
        // Only the exact string "1" counts as success; equals is called on the literal, so a null
        // result code falls through to onErrorReturn instead of failing here.
        if ("1".equals(result.getResult()))
            try {
                onRightReturn(result);
            } catch (Exception e) {
                // Exceptions thrown by the subclass handler are logged and swallowed here, so they
                // never reach onError and cause no toast or relogin.
                ExceptionUtil.handleException(e);
            }
        else
            onErrorReturn(result);
    }

    /**
     * Called for every reply whose code is not "1"; subclasses may override it to treat particular
     * codes themselves.
     */
    protected void onErrorReturn(T result) {
        Context ctx = MyApplication.getAppContext();
        // The result code has to be an integer string; a null or non-numeric code makes parseInt
        // throw NumberFormatException out of onNext.
        int result_code = Integer.parseInt(result.getResult());
        // Fallback text kept for any code without a case, such as 2, 20, 27 or 38, and also for
        // -400, -500 and 304, which the toast filter below names.
        String msg = ctx.getString(R.string.abshttpresponselistener_1);
        // Each case only replaces msg with one resource string and breaks; nothing else happens
        // inside the switch.
        switch (result_code) {
            case -1:
                msg = ctx.getString(R.string.abshttpresponselistener_2);
                break;
            case 3:
                msg = ctx.getString(R.string.commonsubscriber_7);
                break;
            case 4:
                msg = ctx.getString(R.string.abshttpresponselistener_5);
                break;
            case 5:
                msg = ctx.getString(R.string.abshttpresponselistener_6);
                break;
            case 6:
                msg = ctx.getString(R.string.abshttpresponselistener_7);
                break;
            case 7:
                msg = ctx.getString(R.string.abshttpresponselistener_8);
                break;

            case 8:
                msg = ctx.getString(R.string.abshttpresponselistener_9);
                break;

            case 9:
                msg = ctx.getString(R.string.abshttpresponselistener_10);
                break;
            case 10:
                msg = ctx.getString(R.string.abshttpresponselistener_11);
                break;
            case 11:
                msg = ctx.getString(R.string.abshttpresponselistener_12);
                break;
            case 12:
                msg = ctx.getString(R.string.abshttpresponselistener_13);
                break;
            case 13:
                msg = ctx.getString(R.string.abshttpresponselistener_14);
                break;
            case 14:
                msg = ctx.getString(R.string.abshttpresponselistener_15);
                break;
            case 15:
                msg = ctx.getString(R.string.abshttpresponselistener_16);
                break;
            case 16:
                msg = ctx.getString(R.string.abshttpresponselistener_17);
                break;
            case 17:
                msg = ctx.getString(R.string.commonsubscriber_8);
                break;
            case 18:
                msg = ctx.getString(R.string.abshttpresponselistener_19);
                break;
            case 19:
                msg = ctx.getString(R.string.abshttpresponselistener_20);
                break;
            case 21:
                msg = ctx.getString(R.string.abshttpresponselistener_21);
                break;
            case 22:
                msg = ctx.getString(R.string.abshttpresponselistener_22);
                break;
            case 23:
                msg = ctx.getString(R.string.abshttpresponselistener_23);
                break;
            case 24:
                msg = ctx.getString(R.string.abshttpresponselistener_24);
                break;
            case 25:
                msg = ctx.getString(R.string.abshttpresponselistener_25);
                break;
            case 26:
                msg = ctx.getString(R.string.commonsubscriber_9);
                break;
            case 28:
                msg = ctx.getString(R.string.commonsubscriber_10);
                break;
            case 29:
                msg = ctx.getString(R.string.commonsubscriber_11);
                break;
            case 30:
                msg = ctx.getString(R.string.commonsubscriber_12);
                break;
            case 31:
                msg = ctx.getString(R.string.commonsubscriber_13);
                break;
            case 32:
                msg = ctx.getString(R.string.commonsubscriber_14);
                break;
            case 33:
                msg = ctx.getString(R.string.commonsubscriber_15);
                break;
            case 34:
                msg = ctx.getString(R.string.commonsubscriber_16);
                break;
            case 35:
                msg = ctx.getString(R.string.commonsubscriber_38);
                break;
            case 36:
                msg = ctx.getString(R.string.commonsubscriber_40);
                break;
            case 37:
                msg = ctx.getString(R.string.commonsubscriber_51);
                break;

            case 39:
                msg = ctx.getString(R.string.commonsubscriber_65);
                break;
            case 40:
                msg = ctx.getString(R.string.commonsubscriber_63);
                break;
            case 41:
                msg = ctx.getString(R.string.commonsubscriber_64);
                break;

            case 50:
                msg = ctx.getString(R.string.abshttpresponselistener_29);
                break;
            case 51:
                msg = ctx.getString(R.string.abshttpresponselistener_30);
                break;
            case 52:
                msg = ctx.getString(R.string.abshttpresponselistener_31);
                break;
            case 53:
                msg = ctx.getString(R.string.commonsubscriber_17);
                break;
            case 54:
                msg = ctx.getString(R.string.abshttpresponselistener_35);
                break;
            case 60:
                msg = ctx.getString(R.string.commonsubscriber_18);
                break;
            case 200:
                msg = ctx.getString(R.string.commonsubscriber_19);
                break;
            case 201:
                msg = ctx.getString(R.string.commonsubscriber_20);
                break;
            case 202:
                msg = ctx.getString(R.string.commonsubscriber_21);
                break;
            case 203:
                msg = ctx.getString(R.string.commonsubscriber_22);
                break;
            case 204:
                msg = ctx.getString(R.string.commonsubscriber_23);
                break;
            case 205:
                msg = ctx.getString(R.string.commonsubscriber_39);
                break;
            case 210:
                msg = ctx.getString(R.string.commonsubscriber_24);
                break;
            case 211:
                msg = ctx.getString(R.string.commonsubscriber_25);
                break;
            case 212:
                msg = ctx.getString(R.string.commonsubscriber_26);
                break;
            case 213:
                msg = ctx.getString(R.string.commonsubscriber_27);
                break;
            case 214:
                msg = ctx.getString(R.string.commonsubscriber_28);
                break;
            case 215:
                msg = ctx.getString(R.string.commonsubscriber_37);
                break;

            case 300:
                msg = ctx.getString(R.string.commonsubscriber_29);
                break;
            case 301:
                msg = ctx.getString(R.string.commonsubscriber_30);
                break;
            case 302:
                msg = ctx.getString(R.string.commonsubscriber_31);
                break;
            case 303:
                msg = ctx.getString(R.string.commonsubscriber_32);
                break;

            case 400:
                msg = ctx.getString(R.string.commonsubscriber_33);
                break;
            case 401:
                msg = ctx.getString(R.string.commonsubscriber_34);
                break;
            case 402:
                msg = ctx.getString(R.string.commonsubscriber_35);
                break;
            case 403:
                msg = ctx.getString(R.string.commonsubscriber_36);
                break;

            case 405:
                msg = ctx.getString(R.string.commonsubscriber_41);
                break;

            case 600:
                msg = ctx.getString(R.string.commonsubscriber_42);
                break;
            case 601:
                msg = ctx.getString(R.string.commonsubscriber_43);
                break;
            case 602:
                msg = ctx.getString(R.string.commonsubscriber_44);
                break;
            case 603:
                msg = ctx.getString(R.string.commonsubscriber_45);
                break;
            case 604:
                msg = ctx.getString(R.string.commonsubscriber_46);
                break;
            case 605:
                msg = ctx.getString(R.string.commonsubscriber_47);
                break;
            case 606:
                msg = ctx.getString(R.string.commonsubscriber_48);
                break;
            case 607:
                msg = ctx.getString(R.string.commonsubscriber_49);
                break;
            case 608:
                msg = ctx.getString(R.string.commonsubscriber_50);
                break;
            case 613:
                msg = ctx.getString(R.string.commonsubscriber_52);
                break;
            case 614:
                msg = ctx.getString(R.string.commonsubscriber_53);
                break;
            case 615:
                msg = ctx.getString(R.string.commonsubscriber_54);
                break;
            case 616:
                msg = ctx.getString(R.string.commonsubscriber_55);
                break;
            case 617:
                msg = ctx.getString(R.string.commonsubscriber_56);
                break;
            case 618:
                msg = ctx.getString(R.string.commonsubscriber_57);
                break;
            case 701:
                msg = ctx.getString(R.string.commonsubscriber_58);
                break;
            case 702:
                msg = ctx.getString(R.string.commonsubscriber_59);
                break;
            case 703:
                msg = ctx.getString(R.string.commonsubscriber_60);
                break;
            case 704:
                msg = ctx.getString(R.string.commonsubscriber_61);
                break;
            case 705:
                msg = ctx.getString(R.string.commonsubscriber_62);
                break;
            case 999:
                msg = ctx.getString(R.string.abshttpresponselistener_28);
                break;
            default:
                break;
        }
        // The server's own message is appended on a new line after the mapped text; for example
        // code 4 with message "x" gives the case-4 string, a newline, then "x".
        if (!TextUtils.isEmpty(result.getMessage())) {
            msg = msg + "\n" + result.getMessage();
        }
        // 以下错误码不弹出提示
        if (result_code != -400
                && result_code != -500
                && result_code != 304
                && result_code != 36
                && result_code != 604
                && result_code != 605
                && result_code != 606 && isShowToast)
            ToastUtil.showViewToastShort(ctx, msg, -1);
        // Logging happens for every non-success code, including the filtered ones: codes 36 and
        // 604 to 606 have their own cases, but their text only reaches this log, e.g. 605 maps to
        // commonsubscriber_47, shows no toast, and is still passed to handleException.
        ExceptionUtil.handleException(new ApiException(msg));
    }

    /**
     * Receives only replies whose code is "1"; anything it throws is caught in onNext.
     */
    protected abstract void onRightReturn(T result);

    /**
     * Protected so subclasses can add their own cleanup; an override that skips super leaves the
     * refresh view spinning.
     */
    protected void onFinish() {
        if (pulltoRefreshBase != null)
            pulltoRefreshBase.onRefreshComplete();
    }
}
