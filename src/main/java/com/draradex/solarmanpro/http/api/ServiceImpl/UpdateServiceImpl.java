/*
 * Fetches the update notice from the service returned by
 * UpdateServiceFactory.instanceUpdateService(), keeping the activity given at construction so that
 * getUpdateNotice needs no argument.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.http.api.UpdateServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.GetUpdateNoticeRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class UpdateServiceImpl {
    private AbstractActivity ctx;

    public UpdateServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * Sends the fixed value 3 and composes the result with ApiTransformer using the stored
     * activity.
     */
    public Observable<GetUpdateNoticeRetBean> getUpdateNotice() {
        return UpdateServiceFactory.instanceUpdateService()
            .getUpdateNotice(3).compose(ApiTransformer.<GetUpdateNoticeRetBean>apiTransformer(ctx, false));
    }
}
