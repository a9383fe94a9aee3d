/*
 * Runs a combined search screen with two panels: a list of past keywords for the current user, and
 * a three-page pager of plant, inverter and collector result fragments. A keyboard search action
 * or a tap on a history row calls toSearch, which stores the keyword through
 * TogetherSearchHistoryDao and, through goToSearch, hides the history panel, shows the results
 * panel and refreshes the fragment under the checked radio button. The radio group and the pager
 * keep each other in step through switchToFragment and checkedToRadioButton. getKeyWords and
 * getCompanyId expose the current keyword and company id, and toPhone and toNav are public entry
 * points for dialing and navigation.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.TogetherSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.TogetherSearchHistoryDao;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.fragment.TCollectorSearchFragment;
import com.draradex.solarmanpro.fragment.TInverterSearchFragment;
import com.draradex.solarmanpro.fragment.TPlantSearchFragment;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class TogetherSearchActivity  extends AbstractActivity {

  /**
   * These views are assigned by TogetherSearchActivity_ViewBinding when ButterKnife.bind runs in
   * onCreate, so they are null until then.
   */
  SubEditText et;
  SubTextView btnSearch;
  ImageView   ivDelete;
  ListView    lv;
  LinearLayout lyHistory;
  RadioGroupLinear rgSearch;
  LinearLayout     lyData;
  View divideLine1;
  RadioButton rBtn1;
  RadioButton rBtn2;
  RadioButton rBtn3;
  LinearLayout lyRoot;
  ViewPager mViewPager;

  private Adapter mAdapter;

  private TogetherSearchHistoryDao mDao;

  private UserBean userBean;

  /**
   * Created in initFragmentList; switchToFragment, checkedToRadioButton and goToSearch check them
   * for null, so calls made before that point do nothing.
   */
  private TPlantSearchFragment plantSearchFragment = null;
  private TInverterSearchFragment inverterSearchFragment = null;
  private TCollectorSearchFragment collectorSearchFragment = null;
  private ArrayList<AbstractFragment<TogetherSearchActivity>>  fragmentList;

  /**
   * Used when no user is stored; afterView replaces it with the stored user's company id as text.
   */
  private String companyId = "1";

  /**
   * Stays true until toSearch first runs, so onResume cannot rerun a search before one has
   * happened.
   */
  private boolean isFirst = true;


  public static void startFrom(Activity activity){
    AppUtil.startActivity_(activity,TogetherSearchActivity.class,new Bundle());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.together_search_activity);
    // Must come before afterView, which uses the bound views straight away.
    ButterKnife.bind(this);

    afterView();
  }

  private void afterView(){
    // Without a stored user, userBean stays null and every DAO call in this class uses uid 0.
    UserBean bean = UserDao.getInStance().getUserBean();
    if(bean != null){
      userBean = bean;
      companyId = userBean.getCompanyId()+"";
    }
    mDao = new TogetherSearchHistoryDao(mAppContext, TogetherSearchHistoryItemBean.class);

    et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          toSearch(et.getText().toString().trim());
          return true;
        }

        return false;
      }
    });
    // Clearing the text brings the history panel back. The null check matters because this watcher
    // is set before mAdapter is created further down.
    et.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
      @Override
      public void onTextChanged(int start, String s) {
         if("".equals(s)){
           lyHistory.setVisibility(View.VISIBLE);
           lyData.setVisibility(View.GONE);
           if(mDao != null && mAdapter != null){
             updateSearchHisList();
           }
         }
      }
    });
    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows come from updateSearchHisList, so each item is a history bean whose key is put back
        // into the field and searched again.
        TogetherSearchHistoryItemBean item = (TogetherSearchHistoryItemBean) mAdapter.getItem(position);
        if(item != null){
          et.setText(item.getSearchKey());
          toSearch(item.getSearchKey());
        }
      }
    });
    mAdapter = new Adapter(TogetherSearchActivity.this);
    lv.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
    lv.setAdapter(mAdapter);
    // Needs mDao and mAdapter, both created above.
    updateSearchHisList();

    rgSearch.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
        switchToFragment(checkedId);
      }
    });
    // The fragment list must exist before the pager adapter is built, and the adapter keeps this
    // same list instance.
    initFragmentList();
    mViewPager.setAdapter(new MyFragmentPagerAdapter(fragManager,fragmentList));
    mViewPager.setCurrentItem(0);
    mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());

    // show the keyboard once the view is laid out
    Timer timer = new Timer();
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, 0);
      }
    },200);




  }


  private void initFragmentList(){
    fragmentList = new ArrayList<>();
    plantSearchFragment = new TPlantSearchFragment();
    inverterSearchFragment = new TInverterSearchFragment();
    collectorSearchFragment = new TCollectorSearchFragment();
    fragmentList.add(plantSearchFragment);
    fragmentList.add(inverterSearchFragment);
    fragmentList.add(collectorSearchFragment);
  }

  /**
   * Loads the records for the current uid (0 without a user) and sorts them with the bean's
   * comparator before trimming, so the rows kept are the first ten in that order. For example, 15
   * stored keywords show as the first 10 after sorting. The divider appears only when at least one
   * record exists; the list is made visible here, and only the clear dialog hides it.
   */
  private void updateSearchHisList(){
    List<TogetherSearchHistoryItemBean> results= mDao.queryRecordByUid(userBean == null?0:userBean.getUid());
    Collections.sort(results,new TogetherSearchHistoryItemBean.Compartor());
    if(results != null && !results.isEmpty()){
      divideLine1.setVisibility(View.VISIBLE);
      lv.setVisibility(View.VISIBLE);
    }else{
      divideLine1.setVisibility(View.GONE);
    }
    if(results != null && results.size() > 10){
      results = results.subList(0,10);
    }
    mAdapter.setDatas(results);
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Reruns the current keyword only after a search has happened and while the IS_DELETE_PLANT
    // preference is true. The flag is reset first, so the rerun happens once for each time it is
    // set.
    if (!isFirst && SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_DELETE_PLANT, false)) {
      SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_DELETE_PLANT, false);
      toSearch(et.getText().toString().trim());
    }
  }

  /**
   * Radio ids rBtn1, rBtn2 and rBtn3 select pages 0, 1 and 2; any other id is ignored.
   */
  private void switchToFragment(int checkedId){
    if(plantSearchFragment == null || inverterSearchFragment == null || collectorSearchFragment == null){
      return;
    }
    switch (checkedId){
      case R.id.rBtn1:
        mViewPager.setCurrentItem(0);
        break;
      case R.id.rBtn2:
        mViewPager.setCurrentItem(1);
        break;
      case R.id.rBtn3:
        mViewPager.setCurrentItem(2);
        break;
      default:break;
    }
  }


  /**
   * Opposite of switchToFragment: a page reached by swiping checks its button, so the two controls
   * stay in step. Positions above 2 leave the group unchanged.
   */
  private void checkedToRadioButton(int position){
    if(plantSearchFragment == null || inverterSearchFragment == null || collectorSearchFragment == null){
      return;
    }
    switch (position){
      case 0:
        rgSearch.checkBySet(R.id.rBtn1,false);
        break;
      case 1:
        rgSearch.checkBySet(R.id.rBtn2,false);
        break;
      case 2:
        rgSearch.checkBySet(R.id.rBtn3,false);
        break;
    }

  }

  /**
   * isFirst is cleared even for a blank key. A blank key (the callers trim it) only shows a toast
   * and stores nothing. Otherwise the search runs first. Then any older record with the same uid
   * and key is removed before the new one is added with the current time, so a repeated keyword
   * appears once, with its latest timestamp.
   */
  private void toSearch(String key){
    isFirst = false;
    if(!key.equals("")){
      goToSearch();
      mDao.deleteRecordByUidAndKey(userBean == null?0:userBean.getUid(),key);//去重复
      mDao.add(new TogetherSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"),key,userBean != null?userBean.getUid():0));
    }else{
      ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.togethersearchactivity_1),-1);
    }
  }


  /**
   * Every fragment is marked as having a new keyword, but only the fragment under the checked
   * radio button refreshes now. The others are reached later through onPageSelected, which calls
   * onUpdate on a page when it is selected.
   */
  private void goToSearch(){
    lyHistory.setVisibility(View.GONE);
    lyData.setVisibility(View.VISIBLE);
    if(plantSearchFragment != null){
      plantSearchFragment.setNewKeywords(true);
    }
    if(inverterSearchFragment != null){
      inverterSearchFragment.setNewKeywords(true);
    }
    if(collectorSearchFragment != null){
      collectorSearchFragment.setNewKeywords(true);
    }
    if(rgSearch != null){
      switch (rgSearch.getCheckedRadioButtonId()){
        case R.id.rBtn1:
          if(plantSearchFragment != null){
            plantSearchFragment.gotoRefresh();
          }
          break;
        case R.id.rBtn2:
          if(inverterSearchFragment != null){
            inverterSearchFragment.gotoRefresh();
          }
          break;
        case R.id.rBtn3:
          if(collectorSearchFragment != null){
            collectorSearchFragment.gotoRefresh();
          }
          break;
      }
    }
  }

  /**
   * Confirm deletes every history record for the current uid (0 without a user), reloads the now
   * empty adapter and hides the list. The cancel handler is empty.
   */
  private void showClearDialog() {
    new CustomAlertDialog.Builder(this)
        .setTitle(mAppContext.getString(R.string.togethersearchactivity_2))
        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if(mDao != null){
              mDao.deleteALLRecordByUid(userBean == null?0:userBean.getUid());
              updateSearchHisList();
            }
            lv.setVisibility(View.GONE);
          }
        })
        .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {

          }
        })
        .create()
        .show();
  }

  /**
   * Null or empty numbers are ignored. Otherwise CALL_PHONE is requested through RxPermissions,
   * and the granted flag chooses between opening the dialer and showing the denial toast.
   */
  public void toPhone(final String phone) {
    if (phone == null || phone.equals("")) return;
    new RxPermissions(mPActivity)
        .request(Manifest.permission.CALL_PHONE)
        .subscribe(new Action1<Boolean>() {
          @Override
          public void call(Boolean aBoolean) {
            if (aBoolean) {
              requestPermissionsSuccess(phone);
            } else {
              requestPermissionsFailure();
            }
          }
        });
  }

  private void requestPermissionsSuccess(String phone) {
    // ACTION_DIAL opens the dialer with the number filled in rather than placing the call. If no
    // app can handle the intent, ActivityNotFoundException is passed to ExceptionUtil and a toast
    // is shown instead.
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      ExceptionUtil.handleException(e);
      ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.no_software_call_phone), -1);
    }
  }

  private void requestPermissionsFailure() {
    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plant_info_frag_26), -1);
  }

  public void toNav(GetPlantInfoRetBean mGetPlantInfoBean) {
    // Navigation needs plant info; a null bean does nothing.
    if (mGetPlantInfoBean == null) return;
    PlantLocationActivity.startByNavigation(mPActivity, mGetPlantInfoBean);
  }

  /**
   * Bound to btnSearch by the view binding. It passes mPActivity to AppUtil.finish_ and runs no
   * search; searches start only from the keyboard action or a history tap.
   */
  void onSearch() {
    AppUtil.finish_(mPActivity);
  }

  /**
   * Bound to ivDelete; clearing history always goes through the confirmation dialog.
   */
  void onDelete() {
    showClearDialog();
  }

  public String getCompanyId(){
    return companyId;
  }

  /**
   * Returns the raw, untrimmed text, unlike the trimmed keyword that toSearch stores.
   */
  public String getKeyWords(){
    return  et.getText().toString();
  }

  /**
   * Only view type 0 has a row class here, built from search_history_item_layout. onGetTypeCount
   * reports 2, and onCreateItemView returns null for any other type.
   */
  static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, TogetherSearchActivity> {

    public Adapter(Activity activity) {
      super(activity);
    }

    @Override
    protected AbsLvItemView<AdapterMultiTypeDataBean, TogetherSearchActivity> onCreateItemView(int viewType) {
      switch (viewType) {
        case 0:
          return AbsLvItemView.build(getPActivity(), LvItemHis.class, R.layout.search_history_item_layout);
      }
      return null;
    }

    @Override
    protected int onGetTypeCount() {
      return 2;
    }
  }


  /**
   * Row for one history entry. updateUi casts entity to TogetherSearchHistoryItemBean, which
   * matches the DAO results that updateSearchHisList passes to setDatas.
   */
  static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, TogetherSearchActivity> {

    @BindView(R.id.tvHistory)
    SubTextView tvHistory;

    public LvItemHis(Context pActivity, int layId) {
      super(pActivity, layId);
    }

    @Override
    public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> dataList) {
      super.updateUi(position, dataList);
      tvHistory.setText(((TogetherSearchHistoryItemBean)entity).getSearchKey());
    }
  }

  /**
   * getItemId returns the position, so each of the three pages keeps a fixed id. getItem and
   * getCount treat a null list as empty, returning null and 0.
   */
  class MyFragmentPagerAdapter extends FragmentPagerAdapter{
    ArrayList<AbstractFragment<TogetherSearchActivity>> list;

    public MyFragmentPagerAdapter(FragmentManager fm,ArrayList<AbstractFragment<TogetherSearchActivity>> list) {
      super(fm);
      this.list = list;
    }


    @Override
    public Fragment getItem(int position) {
      return list == null?null:list.get(position);
    }

    @Override
    public int getCount() {
      return list == null ? 0:list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Object object = super.instantiateItem(container, position);
      return object;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }
  }

  class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Checks the radio button for the selected page, then calls onUpdate on that page's fragment;
     * the size check skips positions outside the list.
     */
    @Override
    public void onPageSelected(int position) {
      checkedToRadioButton(position);
      if(fragmentList != null && fragmentList.size() > position){
        AbstractFragment fragment = fragmentList.get(position);
        fragment.onUpdate();
      }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  }

}
