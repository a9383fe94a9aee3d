package com.draradex.solarmanpro.rxjava.retryfun;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.exception.TokenInvalideException;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.LoginRetBean;
import com.draradex.solarmanpro.util.AppUtil;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The API retry policy: as ApiFailedRetryFun, and when the server says the token is no longer
 * valid, logs in again with the account and password saved on this phone, stores the new token
 * and repeats the call. Without a saved password (guest) the error reaches the subscriber.
 */
public class TokenInvalidRetryFun extends ApiFailedRetryFun {

    public TokenInvalidRetryFun(AbstractActivity ctx) {
        super(ctx);
    }

    public TokenInvalidRetryFun(long retryInterval, int retryCount, AbstractActivity ctx) {
        super(retryInterval, retryCount, ctx);
    }

    @Override
    protected Observable<?> onException(final Throwable throwable, int attempt) {
        // Errors other than an invalid token follow the timeout policy.
        if (!(throwable instanceof TokenInvalideException)) {
            return super.onException(throwable, attempt);
        }
        final UserBean userBean = UserDao.getInStance().getUserBean();
        // With no saved account or password (a guest), logging in again is impossible, so the
        // original error stands.
        if (userBean == null || userBean.getAccount() == null || userBean.getPassword() == null
                || userBean.getPassword().length() == 0) {
            return Observable.error(throwable);
        }
        // The same call as UserServiceImpl.login, without its progress dialog and retries, on a
        // worker of its own: the failed call's worker is interrupted when it is unsubscribed.
        return ServiceFactory.instanceUserService()
                .login(userBean.getAccount(), userBean.getPassword(), "Android", "", AppUtil.getLanInt(ctx), "4")
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<LoginRetBean, Observable<?>>() {
                    @Override
                    public Observable<?> call(LoginRetBean loginRetBean) {
                        if (loginRetBean == null || loginRetBean.getBuser() == null
                                || loginRetBean.getBuser().getToken() == null) {
                            // A reply without a token ends with the original error, not a login
                            // error.
                            return Observable.error(throwable);
                        }
                        // The token is stored before the emission that starts the repeat, so it is
                        // already saved when the call runs again.
                        userBean.setToken(loginRetBean.getBuser().getToken());
                        UserDao.getInStance().createOrUpdate(userBean);
                        // This emission makes retryWhen repeat the call. A failed login passes its
                        // own error instead, and each token failure uses up one attempt.
                        return Observable.just(loginRetBean);
                    }
                });
    }
}
