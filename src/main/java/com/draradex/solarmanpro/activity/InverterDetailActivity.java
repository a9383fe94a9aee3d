/*
 * Shows the detail screen for one inverter. The launch bundle supplies the device id, an optional
 * plant id, the name and the state, and the stored user supplies the company id. Setup builds a
 * parameter map from an asset file, three tab fragments and two mirrored tab bars, then starts a
 * refresh. Each refresh requests the detail, and upDateUI stores the returned device and
 * datalogger wrappers in fields, fills the header views and tells every fragment to update.
 * Fragments and other callers read that shared state through the public getters, and a pop-up menu
 * offers editing and deletion.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.InverterParamBean;
import com.draradex.solarmanpro.bean.InverterParamsBean;
import com.draradex.solarmanpro.bean.TabEntity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.fragment.InverterAttributeFragment;
import com.draradex.solarmanpro.fragment.InverterHistoryFragment;
import com.draradex.solarmanpro.fragment.InverterRealTimeFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.InverterServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.DevicePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FileUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class InverterDetailActivity extends AbstractActivity {
    RelativeLayout toolbar;
    ImageView ivStatus;
    ImageView ivInverter;
    SubTextView tvSn;

    SubTextView tvName;
    SubTextView tvDate;
    SubTextView tvBrand;

    SubTextView tvStationName;
    LinearLayout lyStation;
    FrameLayout frContent;
    SubImageButton btnMore;
    SubImageButton btnBack;
    SubScrollView scrollView;
    RelativeLayout lyRoot;
    private String[] mTitles = null;
    private DevicePop devicePop;
    CommonTabLayout tab;
    /**
     * tab_ carries the same entries as tab but no fragments, and it is shown only while the scroll
     * view is past its toggle position.
     */
    CommonTabLayout tab_;
    /**
     * Filled in initView with one entry per inverter_tab title, paired by position with the
     * real-time, history and attribute fragments in that order.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * With no state given, afterView falls back to 2 for the first status icon, and plantId is
     * later taken from the detail response.
     */
    public static void startFrom(Activity mActivity, String deviceId,String deviceName) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName",deviceName);
        AppUtil.startActivity_(mActivity, InverterDetailActivity.class, bundle);
    }

    /**
     * Passing a plant id makes upDateUI keep this id instead of the one from the detail response.
     */
    public static void startFrom(Activity mActivity, String plantId, String deviceId,String deviceName) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName",deviceName);
        AppUtil.startActivity_(mActivity, InverterDetailActivity.class, bundle);
    }

    /**
     * deviceState arrives as a string and is stored as an int through StringUtil.getIntValue for
     * the initial status icon.
     */
    public static void startFrom(Activity mActivity, String companyId, String deviceId,String deviceName,String deviceState) {
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName",deviceName);
        bundle.putInt("deviceState", StringUtil.getIntValue(deviceState));
        AppUtil.startActivity_(mActivity, InverterDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inverter_detail_activity);
        // Binding must follow setContentView, because views are looked up in the inflated layout,
        // and must come before afterView, which uses the bound fields.
        ButterKnife.bind(this);
        afterView();
    }

    void afterView() {
        // mTitles has to be loaded before initView, which makes one tab entry per title.
        mTitles = this.getResources().getStringArray(R.array.inverter_tab);
        Bundle bundle = this.getIntent().getExtras();
        plantId = bundle.getString("plantId");
        // getString with a default returns "" when the key is absent or null, so deviceId and
        // deviceName are never null; plantId has no default and may be null.
        deviceId = bundle.getString("deviceId","");
        deviceName = bundle.getString("deviceName","");
        // Only the five-argument startFrom stores a state, so every other launch uses 2 until the
        // response supplies the real state.
        deviceState = bundle.getInt("deviceState",2);
        UserBean userBean = UserDao.getInStance().getUserBean();
        // With no stored user the company id is empty, and doGetDetail then ends every refresh
        // without sending a request.
        if(userBean!=null){
           companyId = userBean.getCompanyId()+"";
        }else {
            companyId = "";
        }
        // The parameter map is built before initView, so it already exists when the first refresh
        // reaches upDateUI.
        parseRealViewStruct();
        initView();
    }

    /**
     * Asks for confirmation before deleting. It does nothing until a detail response has set
     * deviceWapperBean and a plant id is known, either from the launch bundle or from that
     * response. Cancel only closes the dialog.
     */
    private void showDialog() {
        if (deviceWapperBean == null || TextUtils.isEmpty(plantId)) {
            return;
        }
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mPActivity);
        builder.setTitle(mAppContext.getString(R.string.delete_inverter_dialog_title));
        builder.setNegativeButton(mAppContext.getString(R.string.delete_inverter_dialog_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.setPositiveButton(mAppContext.getString(R.string.delete_inverter_dialog_delete),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delInverter();
                    }
                });
        builder.create().show();
    }

    /**
     * Repeats showDialog's guard because this is the call that sends the request, and the device
     * id it sends comes from the response rather than the launch bundle.
     */
    private void delInverter() {
        if (deviceWapperBean == null || TextUtils.isEmpty(plantId)) {
            return;
        }
       new PlantServiceImpl(mPActivity).delInverter(plantId, deviceWapperBean.getDeviceId(), 1).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
           @Override
           protected void onRightReturn(BaseRetBean baseRetBean) {
               // On success it shows a toast, sets the inverter-list dirty flag in shared
               // preferences, and then closes this screen.
               ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.inverterdetailactivity_10),-1);
               SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_INVERTER_LIST_DIRTY, true);
               AppUtil.finish_(mPActivity);
           }
       });

    }

    /**
     * Maps each parameter key to its display name in the app language and its unit;
     * parseRealViewStruct rebuilds it and getInverterParamsMaps exposes it.
     */
    private Map<String,InverterParamBean> inverterParamsMaps;


    /**
     * Parse the configuration file
     */
    private void parseRealViewStruct() {
        // Reset first so the map is empty rather than null when the asset is missing, empty or
        // cannot be parsed.
        inverterParamsMaps = new HashMap<>();

        String inveterParamContent = FileUtil.getStringFromAssert(mAppContext,
                "inverterCommonParams.txt");
        if(inveterParamContent!=null&&!"".equals(inveterParamContent)){
            try {
                // A JSONException is passed to ExceptionUtil and leaves the map empty.
                InverterParamsBean paramsBean = JSONObject.parseObject(inveterParamContent,InverterParamsBean.class);
                if(paramsBean!=null&&paramsBean.getParts()!=null&&!paramsBean.getParts().isEmpty()){

                    if (inverterParamsMaps==null){
                        inverterParamsMaps = new HashMap<>();
                    }


                    for(InverterParamsBean.PartsBean bean:paramsBean.getParts()){
                        // Entries with a null or empty key are skipped, and a later entry with the
                        // same key replaces an earlier one.
                        if(bean.getKey()!=null&&!bean.getKey().equals("")){
                            String unitName;
                            // Language code 2 selects the English name; any other code uses the
                            // Chinese one.
                            if(AppUtil.getLanInt(mAppContext) == 2){
                                unitName = bean.getEn();
                            }else {
                                  unitName = bean.getZh();
                            }
                             String unit = bean.getUnit();
                             InverterParamBean paramBean = new InverterParamBean(unitName,unit);
                             inverterParamsMaps.put( bean.getKey(),paramBean);
                        }
                    }
                }
            } catch (JSONException e) {
                ExceptionUtil.handleException(e);
            }
        }

    }


    /**
     * Holds the state from the launch bundle, used only for the first status icon; later icons
     * come from the response state.
     */
    private int deviceState;
    public Map<String, InverterParamBean> getInverterParamsMaps() {
        return inverterParamsMaps;
    }

    /**
     * deviceId and deviceName come from the bundle and plantId may be filled from the response,
     * while collectorSn and deviceSn stay null until upDateUI runs.
     */
    private String deviceId;
    private String companyId;
    private String plantId;
    private String deviceName;
    private String collectorSn;
    private String deviceSn;

    /**
     * Wires the tab bars, scroll behaviour, pull-to-refresh and pop-up menu, then starts the first
     * load.
     */
    private void initView() {


        // The header name and status icon start from the launch bundle, and upDateUI overwrites
        // both once details arrive.
        tvName.setText(StringUtil.formatStr(deviceName,
                getResources().getString(R.string.device_inverter)));

        ivStatus.setImageResource(DeviceUtil
                .getInverterStatusIcon(deviceState));

        mFragments.add(new InverterRealTimeFragment());
        mFragments.add(new InverterHistoryFragment());
        mFragments.add(new InverterAttributeFragment());

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], -1, -1));
        }
        // Only tab owns the fragments and swaps them inside frContent.
        tab.setTabData(mTabEntities, this, R.id.frContent, mFragments);

        // Each bar's selection listener moves the other bar to the same position, so both stay in
        // step whichever one is visible; the reselect callbacks do nothing.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab_.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tab_.setTabData(mTabEntities);

        tab_.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Once the scroll crosses position 275, SubScrollView reports 1 to show tab_ and -1 to
        // hide it; any other value leaves it unchanged.
        scrollView.setTogglePos(275);
        scrollView.setOnScrollOverTogglePosListener(new SubScrollView.ScrollOverTogglePosListener() {
            @Override
            public void onScrollOverTogglePos(int active) {
                if (active == 1) {
                    tab_.setVisibility(View.VISIBLE);
                } else if (active == -1) {
                    tab_.setVisibility(View.GONE);
                }
            }
        });

        // A pull-to-refresh reloads the details through doGetDetail.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGetDetail();
            }
        });

        if (TextUtils.isEmpty(plantId)) {
        }

        devicePop = new DevicePop(mPActivity);


        // Action type 0 opens the editor and 1 asks to delete; other types are ignored.
        devicePop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                switch (action.getActionType()) {
                    case 0:
                        toEditDevice();
                        break;
                    case 1:
                        showDialog();
                        break;
                    default:
                        break;
                }
            }
        });

        // Starts the first load with the refresh indicator shown.
        gotoRefresh();
    }

    /**
     * When the company id or device id is empty, it ends the refresh at once without a request.
     * Otherwise it requests details for the device id parsed as a long, using the app language
     * code as the data type, and onFinish ends the refresh indicator.
     */
    private void doGetDetail() {
        if (companyId.equals("") || deviceId.equals("")) {
            scrollView.onRefreshComplete();
            return;
        }

        int dataType = AppUtil.getLanInt(mAppContext);

        InverterServiceImpl.getInverterDetail(StringUtil.getLongValue(deviceId), dataType, mPActivity).subscribe(new CommonSubscriber<GetInverterDetailRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetInverterDetailRetBean getInverterDetailRetBean) {
                Logger.d(getInverterDetailRetBean);
                // A null body leaves the previous wrappers and views unchanged.
                if (getInverterDetailRetBean != null) {
                    deviceWapperBean = getInverterDetailRetBean.getDeviceWapper();
                    dataloggerWapperBean = getInverterDetailRetBean.getDataloggerWapper();
                    upDateUI();
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                scrollView.onRefreshComplete();
            }


        });
    }

    /**
     * Reads deviceWapperBean, which doGetDetail sets just before calling this.
     */
    private void upDateUI() {
        // A plant id from the launch bundle wins, and the response's plant id is used only when
        // none was passed.
        if (plantId == null || plantId.equals("")) {
            plantId = deviceWapperBean.getPlantId();
        }
        // collectorSn gates toEditDevice and deviceSn is passed to the alarm screen, so both are
        // available only after this runs.
        collectorSn = deviceWapperBean.getDataloggerSn();
        deviceSn = deviceWapperBean.getSn();
        ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(StringUtil.getIntValue(deviceWapperBean.getState())));
        tvSn.setText(StringUtil.formatStr(deviceWapperBean.getSn()));
        // deviceName is kept so that the editor later opens with the current name.
        deviceName = StringUtil.formatStr(deviceWapperBean.getDeviceName(), getResources().getString(R.string.device_inverter));
        tvName.setText(StringUtil.formatStr(deviceWapperBean.getDeviceName(), getResources().getString(R.string.device_inverter)));

        String language_brand;
        // For example, language "cn" with brand "A" and model "M" shows "A/M"; if either part is
        // null or empty, the fallback text is shown instead.
        if (AppUtil.getLan(mPActivity).equals("cn")) {
            language_brand = deviceWapperBean.getBrandCn();
        } else {
            language_brand = deviceWapperBean.getBrandEn();
        }
        String model = deviceWapperBean.getModelName();
        if (language_brand == null || language_brand.equals("") || model == null || model.equals("")) {
            tvBrand.setText( mAppContext.getString(R.string.inverterdetailactivity_11));
        } else {
            tvBrand.setText(language_brand + "/" + model);
        }

        // The station row is clickable only when the device belongs to a plant.
        if (deviceWapperBean.getPlantId() == null || deviceWapperBean.getPlantId().equals("")) {
            lyStation.setEnabled(false);
        } else {
            lyStation.setEnabled(true);
        }
        tvStationName.setText(StringUtil.formatStr(deviceWapperBean.getPlantName(),  mAppContext.getString(R.string.inverterdetailactivity_12)));
        // The update time arrives as UTC in yyyy-MM-dd HH:mm:ss and is shown in the device's zone
        // with slashes; for example, 08:00:00 UTC displays as 16:00:00 on a phone set to UTC+8.
        tvDate.setText(StringUtil.formatStr(DateTimeUtil.changeStringFormat(this.deviceWapperBean.getUpdateDate(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault())));

        //image
        if (StringUtil.isStringValueValid(deviceWapperBean.getPic())) {
            // The image is loaded only for a valid picture value; otherwise ivInverter keeps its
            // current content.
            LoadImageUtil.loadImage(deviceWapperBean.getPic(), ivInverter, R.drawable.ic_solarman_default_h, ImageScaleType.EXACTLY);
        }


        // Fragments are notified only after all the fields above are set, and each is cast to
        // AbstractFragment, so only such fragments may be added to mFragments.
        if(mFragments!=null&& !mFragments.isEmpty()){
            for(int i=0; i<mFragments.size();i++){
                ((AbstractFragment)mFragments.get(i)).onUpdate();
            }
        }
    }



    /**
     * Ends any refresh in progress before setting the refreshing state again; it is used for the
     * first load and after an edit returns.
     */
    private void gotoRefresh() {
        if (scrollView.isRefreshing()) {
            scrollView.onRefreshComplete();
        }
        scrollView.setRefreshing();
    }

    /**
     * Null until the first usable detail response; deletion, station navigation and the alarm
     * plant name all check it.
     */
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;

    private GetInverterDetailRetBean.DataloggerWapperBean dataloggerWapperBean;

    /**
     * Returns null before the first usable detail response.
     */
    public GetInverterDetailRetBean.DeviceWapperBean getDeviceWapperBean() {
        return deviceWapperBean;
    }

    public GetInverterDetailRetBean.DataloggerWapperBean getDataloggerWapperBean() {
        return dataloggerWapperBean;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDeviceId_2() {
        return deviceId;
    }



    /**
     * Does nothing until upDateUI has set a datalogger serial, then passes the current name and
     * plant id to the editor.
     */
    private void toEditDevice() {
        if (collectorSn == null || collectorSn.equals("")) {
            return;
        }
        EditDeviceActivity.startFrom(mPActivity, deviceId, StringUtil.formatStr(deviceName, getResources().getString(R.string.device_inverter)), plantId, collectorSn);
    }


    /**
     * Needs a loaded plant id and plant name, and upDateUI also disables lyStation when the plant
     * id is empty.
     */
    void toStation() {
        if(null == deviceWapperBean || deviceWapperBean.getPlantId() == null || deviceWapperBean.getPlantName() == null) {
            return;
        }
        PlantMainActivity.startFrom(mPActivity,  StringUtil.getLongValue(deviceWapperBean.getPlantId()));
    }

    void onBack(){
        AppUtil.finish_(mPActivity);
    }


    /**
     * Shows the menu at the bottom of the root layout; its action listener is set in initView.
     */
    void onMore(){
        devicePop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Before details load, the plant name passed is empty and deviceSn is null.
     */
    void onAlarm(){
        InverterAlertsActivity.startTo(this, deviceId, plantId, deviceWapperBean==null?"":deviceWapperBean.getPlantName(),deviceSn,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 18 with RESULT_OK, it shows the name from the ret extra at once, then
        // reloads. The local deviceName shadows the field, so the field is only updated by the
        // reload's upDateUI.
        if (resultCode == RESULT_OK && requestCode == 18) {
            if(data != null) {
                String deviceName = data.getStringExtra("ret");
                tvName.setText(StringUtil.formatStr(deviceName,
                        getResources().getString(R.string.device_inverter)));
            }

            gotoRefresh();
        }
    }
}
