/*
 * Fetches update notices from the server and shows the qualifying ones one at a time in dialogs.
 * initUpdate stores the activity and starts the request. A non-empty response is filtered to
 * notices with isPub 1 and isDel 2, a range that includes 1 or 3, and an id not yet in the
 * NOTICE_ID_STR preference. showNoticeDialog walks that filtered list by index: confirming a
 * dialog appends its id to the preference and opens the next one, so notices appear in order and a
 * confirmed id is filtered out of later fetches. The static helpers map type and range codes to
 * localized labels.
 */
package com.draradex.solarmanpro.util;

import android.content.DialogInterface;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.UpdateNoticeDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.UpdateServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetUpdateNoticeRetBean;

import java.util.ArrayList;
import java.util.List;

public class UpdateNoticeUtil {
    /**
     * Set by initUpdate and used for the request, the preferences and the dialogs, so initUpdate
     * must run before anything else.
     */
    private AbstractActivity mContext;
    /**
     * Index of the notice currently shown. It is reset by initUpdate and advanced before each
     * chained call.
     */
    private int curIndex=0;

    public void initUpdate(AbstractActivity mContext){
        this.mContext = mContext;
        curIndex=0;
        getUpdate();
    }

    private void getUpdate(){
        UpdateServiceImpl service = new UpdateServiceImpl(mContext);
        service.getUpdateNotice()
                .subscribe(new CommonSubscriber<GetUpdateNoticeRetBean>(mContext, false){
                    @Override
                    protected void onRightReturn(GetUpdateNoticeRetBean retBean) {
                        // A null or empty list shows nothing.
                        if(retBean!=null && retBean.getListData()!=null && !retBean.getListData().isEmpty()){
                            updateNotice(retBean.getListData());
                        }
                    }
                });
    }
    
    private void updateNotice(List<GetUpdateNoticeRetBean.ListDataBean> listData){
        // 存储符合条件的数据
        final List<GetUpdateNoticeRetBean.ListDataBean> noticeList = new ArrayList<>();

        for (int i=0; i<listData.size(); i++){
            GetUpdateNoticeRetBean.ListDataBean bean = listData.get(i);

            // 是否需要发布(1需要发布, 其余不发布)
            int isPub = StringUtil.getIntValue(bean.getIsPub());
            if(isPub != 1){
                continue;
            }

            // 是否被删除(只保留值为2的通知)
            int isDel = StringUtil.getIntValue(bean.getIsDel());
            if(isDel != 2){
                continue;
            }

            // 更新范围
            String range = bean.getTerminate()==null? "" : bean.getTerminate();
            // Wrapping the range in commas makes the contains checks match whole codes only. For
            // example "1,3" becomes ",1,3," and matches ",1,", while "11" becomes ",11," and does
            // not.
            range = ","+range+",";

            // 当前通知的Id
            String curId = bean.getId()==null? "" : bean.getId();
            // The id is wrapped the same way, so id "1" does not match a stored ",12,".
            curId = ","+curId+",";

            // 已经处理过的Id
            String noticeIdStr = SharedPrefUtil.getString(mContext, SharedPreKey.NOTICE_ID_STR, "");

            // 范围包含1或3, 且尚未处理过
            if(range.contains(",1,") || range.contains(",3,")){
                // Only ids stored before this response count; ids confirmed while dialogs are open
                // do not change this already-built list.
                if(!noticeIdStr.contains(curId)) {
                    noticeList.add(bean);
                }
            }
        }

        if(!noticeList.isEmpty()){
            // Starts the dialog chain at the first qualifying notice.
            showNoticeDialog(noticeList, 0);
        }
    }

    /**
     * 弹出通知弹窗
     * @param listData
     */
    private void showNoticeDialog(final List<GetUpdateNoticeRetBean.ListDataBean> listData, int index){
        // An index past the end stops the recursive chain.
        if(listData==null || listData.isEmpty() || listData.size()<=index){
            return;
        }
        curIndex = index;
        final GetUpdateNoticeRetBean.ListDataBean bean = listData.get(index);

        int lan = AppUtil.getLanInt(MyApplication.getAppContext());

        final String id = bean.getId() ==null? "" : bean.getId();

        // A language value of 1 selects the Cn text and title; any other value selects the En
        // ones.
        String str = lan==1 ? bean.getDataCn() : bean.getDataEn();
        String titleStr = lan==1? bean.getTitleCn() : bean.getTitleEn();
        String range = bean.getTerminate()==null? "" : bean.getTerminate();
        String rangeStr = ","+range+",";

        // 等待用户处理
        if(rangeStr.contains(",1,") || rangeStr.contains(",3,")) {
            // Level defaults to 2 and type to 0 when the field is missing or unparsable.
            int level = StringUtil.getIntValue(bean.getLevel(), 2);
            int type = StringUtil.getIntValue(bean.getType());
            UpdateNoticeDialog.Builder builder = new UpdateNoticeDialog.Builder(mContext)
                    .setUpdateLevel(level)
                    .setTitle(titleStr)
                    .setUpdateMsg(str)
                    .setUpdateRange(range)
                    .setUpdateType(type)
                    .setUpdateStartTime(bean.getStartTime())
                    .setUpdateEndTime(bean.getEndTime())
                    .setButtonStrAndListener(mContext.getResources().getString(R.string.update_notice_dialog_14), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The stored string always begins and ends with a comma, which the
                            // ",id," check in updateNotice relies on. For example "" becomes
                            // ",7,", and a later confirm of 9 gives ",7,9,".
                            String noticeIdStr = SharedPrefUtil.getString(mContext, SharedPreKey.NOTICE_ID_STR, "");
                            if(noticeIdStr.equals("")){
                                noticeIdStr+=",";
                            }
                            noticeIdStr+=id+",";
                            SharedPrefUtil.putString(mContext, SharedPreKey.NOTICE_ID_STR, noticeIdStr);

                            // Advancing the shared index before recursing shows the next notice
                            // only after this one is confirmed.
                            showNoticeDialog(listData, ++curIndex);
                        }
                    });
            builder.create().show();
            // Return so that only the confirm click continues the chain.
            return;
        }

        // 下一个
        showNoticeDialog(listData, ++curIndex);
    }

    public static String getUpdateNoticeTypeStr(int type){
        // Codes 1 and 2 map to localized labels; any other code gives "--".
        switch (type){
            case 1:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_2);
            case 2:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_1);
            default:
                return "--";
        }
    }

    public static String getUpdateNoticeTypeTips(int type){
        switch (type){
            case 1:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_8);
            case 2:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_7);
            default:
                return "--";
        }
    }

    public static String getUpdateNoticeRange(String range){
        if(range == null || range.equals("")){
            return "--";
        }

        // If code 1 is present anywhere, only its label is returned and the other codes are
        // ignored.
        String rangeStr = ","+range+",";
        if(rangeStr.contains(",1,")){
            return getUpdateNoticeRangeStr(1);

        }else if(range.contains(",")){
            // Each code is mapped separately, and unknown codes are skipped because their label is
            // "". For example "2,4" gives the two labels joined by a comma, and "2,x" gives only
            // the label for 2.
            final String[] arr = range.split(",");
            if(arr==null || arr.length<=0){
                return getUpdateNoticeRangeStr(3);
            }
            StringBuffer buffer = new StringBuffer();
            for(int i=0; i<arr.length; i++){
                if(!"".equals(getUpdateNoticeRangeStr(StringUtil.getIntValue(arr[i])))){
                    buffer.append(getUpdateNoticeRangeStr(StringUtil.getIntValue(arr[i])));
                    buffer.append(",");
                }
            }
            String str = buffer.toString();
            // Removes the comma left after the last label.
            if(str.endsWith(",")){
                str = str.substring(0, str.length()-1);
            }
            return str;

        }else{
            // A single code maps directly, so an unknown single code returns "".
            return getUpdateNoticeRangeStr(StringUtil.getIntValue(range));
        }
    }

    public static String getUpdateNoticeRangeStr(int range){
        // Unknown codes return "" rather than "--", which lets getUpdateNoticeRange drop them from
        // lists.
        switch (range){
            case 1:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_3);
            case 2:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_4);
            case 3:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_5);
            case 4:
                return MyApplication.getAppContext().getResources().getString(R.string.update_notice_util_6);
            default:
                return "";
        }
    }
}
