/*
 * Lets the user search order processors by name and returns the chosen one to the caller, such as
 * OrderProcessorActivity. onCreate reads initiatorId and currentId, then initView wires the
 * keyboard search action, the slide bar, item clicks and scroll syncing, and asks for the soft
 * keyboard. Unlike the list screen, it sends no request on open: only the search action calls
 * toSearch. The response then flows through updateList, initList and formatLetters to build sorted
 * rows, index letters and a new adapter. Choosing a row finishes through handComplete, and
 * tvCancel finishes through handCancel.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.adapter.OrderProcessorListAdapter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.bean.order.OrderProcessorBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetOrderProcessorListRetBean;
import com.draradex.solarmanpro.util.PinyinUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.HintSlideBar;
import com.draradex.solarmanpro.widget.SlideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * listAdapter stays null until the first successful search, and every listener returns early until
 * then.
 */
public class OrderProcessorSearchActivity extends AbstractActivity {

    /**
     * Excluded from results and sent with each search; it is -1 when the extra is missing.
     */
    private long initiatorId;
    /**
     * Excluded from results only.
     */
    private long currentId;
    /**
     * The views below are set by OrderProcessorSearchActivity_ViewBinding during ButterKnife.bind.
     */
    SubEditText etSearch;
    SubTextView tvCancel;
    SubTextView tvNoData;
    ListView lvProcessor;
    HintSlideBar hintSlideBar;

    private String[] letters;
    private List<OrderProcessorBean> beanList;
    private OrderProcessorListAdapter listAdapter;
    /**
     * Row that was first visible at the last scroll callback.
     */
    private int scrollIndex = 0;
    /**
     * Image base path from the most recent response that had one.
     */
    private String basePath = "";

    public static void startFrom(Activity activity, long initiatorId, long currentId) {
        Bundle bundle = new Bundle();
        bundle.putLong("initiatorId", initiatorId);
        bundle.putLong("currentId", currentId);
        // 26 is the request code that OrderProcessorActivity.onActivityResult checks for.
        ActivityUtils.startActivityForResult_(activity, OrderProcessorSearchActivity.class, bundle, 26);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_order_processor_search_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // A missing key falls back to -1.
        initiatorId = bundle.getLong("initiatorId", -1);
        currentId = bundle.getLong("currentId", -1);
        initView();
    }

    private void initView() {
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            userBean.getUid();
        }

        hintSlideBar.setVisibility(View.INVISIBLE);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, and typing alone does nothing
                // because the watcher below is empty. Returning true marks the action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed, so a query of only spaces becomes "" and shows the
                    // toast instead of sending a request.
                    String processorName = etSearch.getText().toString().trim();
                    toSearch(processorName);
                    return true;
                }

                return false;
            }
        });

        etSearch.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int type, String text) {
                //Nothing
            }
        });

        hintSlideBar.setOnChooseLetterChangedListener(new SlideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                if (listAdapter == null) {
                    return;
                }

                // A value of -1 means no row has that letter, so the list stays put.
                int position = listAdapter.getFirstPositionByChar(s);
                if (position == -1) {
                    return;
                }

                lvProcessor.smoothScrollToPosition(position);
            }

            @Override
            public void onNoChooseLetter() {

            }
        });

        lvProcessor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listAdapter == null) {
                    return;
                }

                // Rows with an empty name or id are ignored; any other row ends the screen with
                // that pick.
                OrderProcessorBean bean = listAdapter.getItem(position);

                if (bean == null) {
                    return;
                }

                if (bean.getName() == null || bean.getName().equals("")) {
                    return;
                }

                if (bean.getId() == null || bean.getId().equals("")) {
                    return;
                }

                handComplete(bean.getId(), bean.getName());
            }
        });

        lvProcessor.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (listAdapter == null) {
                    return;
                }

                // Marks the top row checked on each callback.
                view.setItemChecked(firstVisibleItem, true);
                // Updates the slide bar only when the top row changes.
                if (scrollIndex != firstVisibleItem && firstVisibleItem < listAdapter.getCount()) {
                    // Reads the item only when the adapter has one at firstVisibleItem.
                    OrderProcessorBean bean = listAdapter.getItem(firstVisibleItem);
                    String firstLetter = bean.getFirstLetter();
                    hintSlideBar.setSelectedIndex(firstLetter);
                }
                scrollIndex = firstVisibleItem;
            }
        });
        showInputMethod();
    }

    /**
     * An empty query shows a toast and sends nothing. Otherwise the results replace the list when
     * the service answers, and a null response leaves it as it was.
     */
    private void toSearch(String processorName) {
        if (processorName == null || processorName.equals("")) {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_relation_plant_search_activity_2), -1);
        } else {
            OrderServiceImpl.searchProcessorList(processorName, initiatorId, mPActivity).subscribe(new CommonSubscriber<GetOrderProcessorListRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(GetOrderProcessorListRetBean getOrderProcessorListRetBean) {
                    if (getOrderProcessorListRetBean == null) {
                        return;
                    }

                    // Set before updateList so that initList can prefix the pic paths.
                    if (getOrderProcessorListRetBean.getPath() != null && !getOrderProcessorListRetBean.getPath().equals("")) {
                        basePath = getOrderProcessorListRetBean.getPath();
                    }

                    updateList(getOrderProcessorListRetBean.getData());
                }
            });
        }
    }

    // 显示输入法
    private void showInputMethod() {
        // The TimerTask fires once, 200 ms after scheduling, on the Timer's own thread rather than
        // the main thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                InputMethodManager inputMethodManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 asks for the keyboard with no extra options.
                inputMethodManager.showSoftInput(etSearch, 0);
            }
        }, 200);
    }

    /**
     * Each search rebuilds beanList, letters, both visibility states and a new adapter. A search
     * with no usable rows shows tvNoData and hides the slide bar.
     */
    private void updateList(List<GetOrderProcessorListRetBean.DataBean> dataList) {
        beanList = initList(dataList);

        letters = formatLetters(beanList);
        if (letters == null || letters.length == 0) {
            hintSlideBar.setVisibility(View.INVISIBLE);
        } else {
            hintSlideBar.setVisibility(View.VISIBLE);
            hintSlideBar.setLetters(letters);
        }

        if (beanList == null || beanList.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }

        listAdapter = new OrderProcessorListAdapter(mPActivity, beanList);

        lvProcessor.setAdapter(listAdapter);
    }

    /**
     * Drops null rows, rows missing a name or uid, and the current and initiator uids, then sorts
     * with PinyinComparator. The uids are compared as strings, so currentId 7 drops uid "7".
     */
    private List<OrderProcessorBean> initList(List<GetOrderProcessorListRetBean.DataBean> originList) {
        List<OrderProcessorBean> beans = new ArrayList<>();
        if (originList == null || originList.isEmpty()) {
            return beans;
        }

        for (GetOrderProcessorListRetBean.DataBean originBean : originList) {
            if (originBean == null) {
                continue;
            }

            if (originBean.getName() == null || originBean.getUid() == null) {
                continue;
            }

            // Skip the current processor and the initiator
            if (originBean.getUid().equals("" + currentId) || originBean.getUid().equals("" + initiatorId)) {
                continue;
            }

            String name = originBean.getName();

            String headImagePath = "";
            // Base "pics/" and pic "u1.jpg" give "pics/u1.jpg"; if either is empty the path stays
            // "".
            if (basePath != null && !basePath.equals("") && originBean.getPic() != null && !originBean.getPic().equals("")) {
                headImagePath = basePath + originBean.getPic();
            }

            OrderProcessorBean bean = new OrderProcessorBean(originBean.getUid(), PinyinUtil.formatAlpha(name),
                    PinyinUtil.chineseToSpell(name), PinyinUtil.formatAlpha(name), name, headImagePath);
            beans.add(bean);
        }

        if (!beans.isEmpty()) {
            Collections.sort(beans, new OrderProcessorBean.PinyinComparator());
        }
        return beans;
    }

    /**
     * Merges only adjacent repeats: first letters B, B, C, C give [B, C]. It returns null for a
     * null or empty list, which updateList treats as no letters.
     */
    private String[] formatLetters(List<OrderProcessorBean> beanList) {
        List<String> letterList = new ArrayList<>();
        if (beanList == null || beanList.isEmpty()) {
            return null;
        }

        String lastLetter = "";
        for (OrderProcessorBean bean : beanList) {
            if (!lastLetter.equals(bean.getFirstLetter())) {
                letterList.add(bean.getFirstLetter());
            }
            lastLetter = bean.getFirstLetter();
        }

        String[] result = new String[letterList.size()];
        for (int i = 0, length = letterList.size(); i < length; i++) {
            result[i] = letterList.get(i);
        }

        return result;
    }

    /**
     * Sends processorId and processorName with RESULT_OK; OrderProcessorActivity passes a
     * non-empty id on as its own result.
     */
    private void handComplete(String processorId, String processorName) {
        Intent intent = new Intent();
        intent.putExtra("processorId", processorId);
        intent.putExtra("processorName", processorName);
        setResult(RESULT_OK, intent);
        ActivityUtils.finish_(mPActivity);
    }

    /**
     * Cancel returns an empty Intent, which OrderProcessorActivity ignores because it acts only on
     * RESULT_OK.
     */
    private void handCancel() {
        setResult(RESULT_CANCELED, new Intent());
        ActivityUtils.finish_(mPActivity);
    }

    /**
     * Runs on tvCancel clicks through the binding.
     */
    void onCancel() {
        handCancel();
    }
}
