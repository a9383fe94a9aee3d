/*
 * Keeps a local history of commands sent to one logger, tagged with its serial and user id,
 * through the HisDao singleton. A row is added on send, then updated by its id with the reply,
 * reason, status and brand, and later read page by page or pushed to the server. Uploading reads
 * the rows not yet uploaded and sends one request per row. A row is flagged only after the server
 * answers "1", so rows not flagged are picked up again on a later call.
 */
package com.draradex.component.bluetooth.helper;

import android.text.TextUtils;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.component.bluetooth.bean.LocalHisStoreBean;
import com.draradex.component.bluetooth.constant.CommandStatus;
import com.draradex.component.bluetooth.db.HisDao;
import com.draradex.component.bluetooth.exception.UploadHisFailedException;
import com.draradex.component.bluetooth.http.reqbean.BleHisReqBean;
import com.draradex.component.bluetooth.http.serviceImpl.BluetoothServiceImpl;
import com.draradex.component.bluetooth.rxjava.transformer.UploadHisRetryTf;
import com.draradex.component.bluetooth.utils.DateTimeUtil;
import com.draradex.component.bluetooth.utils.PhoneUtils;
import com.draradex.component.network.bean.BaseRetBean;

import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class HisHelper {
    /**
     * The activity serves as the Context for the DAO, the phone lookups and the HTTP service.
     */
    private AbstractActivity ctx;
    private String sn;
    private long uid;

    public HisHelper(AbstractActivity ctx, String sn, long uid) {
        this.ctx = ctx;
        this.sn = sn;
        this.uid = uid;
    }

    /**
     * Stores the uid as a string and isUploaded as 0 so uploadHisToServer will pick the row up.
     * Callers should keep the returned item rather than the one built here, since it is whatever
     * addWithRet hands back.
     */
    public LocalHisStoreBean addSendRecord(int commandType, String command){
        LocalHisStoreBean item = new LocalHisStoreBean();
        item.setUid(""+uid);
        item.setDataloggerSn(sn);
        item.setSendData(command);
        item.setSendTime(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"));
        item.setCommandType(commandType);
        item.setIsUploaded(0);
        item.setCreateDate(DateTimeUtil.getCurrentDate());
        item = HisDao.getInStance(ctx).addWithRet(item);
        return item;
    }

    /**
     * The receive time is stamped when this method is called, using the same format as the send
     * time.
     */
    public void updateRecvInfo(int id, String recv, int isError) {
        HisDao.getInStance(ctx).updateRecvInfo(id, recv, DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), isError);
    }

    public void updateReason(int id, String reason){
        HisDao.getInStance(ctx).updateReason(id, reason, DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * The stored int is compared with CommandStatus.RET_SUCCESS.ordinal() on upload, so callers
     * should pass an ordinal.
     */
    public void updateStatus(int id, int status){
        HisDao.getInStance(ctx).updateRowById("id", id, "status", status);
    }

    public void updateBrand(int id, String brand, String brandName) {
        HisDao.getInStance(ctx).updateBrand(id, brand, brandName);
    }

    public List<LocalHisStoreBean> queryHis(String key, long pageSize, long pageNo) {
        // pageNo is 1-based: pageSize 20 and pageNo 3 give an offset of 40, while pageNo 0 would
        // give a negative offset.
        return HisDao.getInStance(ctx).queryList(key, pageSize, pageSize * (pageNo - 1));
    }

    public void clear() {
        HisDao.getInStance(ctx).clearOutOnMonth();
    }


    /**
     * Returns at once when this serial has no rows waiting to upload.
     */
    public void uploadHisToServer() {

        List<LocalHisStoreBean> backups = HisDao.getInStance(ctx).queryHisNoUpload(sn);
        if(backups == null || backups.size() <= 0){
            return;
        }
        // Each row becomes its own request through flatMap, which subscribes to all of them with
        // no concurrency limit. The large backpressure buffer keeps the source from overflowing
        // meanwhile.
        rx.Observable.from(backups)
                .onBackpressureBuffer(100000L)
                .flatMap(new Func1<LocalHisStoreBean, Observable<BaseRetBean>>() {
                    @Override
                    public Observable<BaseRetBean> call(final LocalHisStoreBean h) {
                        BleHisReqBean reqBean = new BleHisReqBean();
                        reqBean.setDataloggerSn(sn);
                        // A failure while reading the device id or phone number is only printed;
                        // the request still goes out without those fields.
                        try {
                            reqBean.setMobileUUID(PhoneUtils.getUUID(ctx));
                            String phoneNumber = PhoneUtils.getPhoneNumber(ctx);
                            if(TextUtils.isEmpty(phoneNumber)) {
                                reqBean.setMobile(null);
                            } else {
                                reqBean.setMobile(phoneNumber);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        reqBean.setSendData(h.getSendData());
                        reqBean.setSendTime(h.getSendTime());
                        reqBean.setReceiveData(h.getReceiveData());
                        reqBean.setReceiveTime(h.getReceiveTime());
                        reqBean.setUid(h.getUid());
                        reqBean.setUserType(1);
                        reqBean.setUid(h.getUid());
                        // The server status is inverted against the local enum: 0 for RET_SUCCESS
                        // and 1 for every other stored status.
                        reqBean.setStatus(h.getStatus() == CommandStatus.RET_SUCCESS.ordinal() ? 0 : 1);
                        reqBean.setReason(h.getReason());
                        return new BluetoothServiceImpl(ctx)
                                .doAddCommandHistory(reqBean)
                                .flatMap(new Func1<BaseRetBean, Observable<BaseRetBean>>() {
                                    @Override
                                    public Observable<BaseRetBean> call(BaseRetBean retBean) {
                                        // Only a "1" result flags the row. Any other result
                                        // becomes UploadHisFailedException so the retry
                                        // transformer can act on it.
                                        if (retBean.getResult().equals("1")) {
                                            HisDao.getInStance(ctx).updateRowById("id", h.getId(), "isUploaded", 1);
                                            return Observable.just(retBean);
                                        } else {
                                            return Observable.error(new UploadHisFailedException());
                                        }
                                    }
                                })
                                .compose(new UploadHisRetryTf<BaseRetBean>());
                    }
                })
                .subscribe(new Action1<BaseRetBean>() {
                    @Override
                    public void call(BaseRetBean baseRetBean) {

                    }
                }, new Action1<Throwable>() {
                    // Errors are swallowed here. Because flatMap ends the whole stream on the
                    // first error that survives retries, rows still in flight or not yet sent stay
                    // unflagged until the next call.
                    @Override
                    public void call(Throwable throwable) {

                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }
}
