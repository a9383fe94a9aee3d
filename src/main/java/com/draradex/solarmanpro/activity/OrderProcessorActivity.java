/*
 * Lets the user pick an order processor from a lettered list and returns the choice to the calling
 * activity. startFrom puts initiatorId and currentId in the extras, and onCreate reads them back.
 * initView then wires the slide bar, item clicks and scroll syncing, and asks for the full list
 * with an empty name. Each response goes through updateList, which builds sorted beans with
 * initList, derives the index letters with formatLetters and installs a fresh adapter that every
 * listener reads. A pick ends in handComplete, whether it is a tapped row or a result forwarded
 * from OrderProcessorSearchActivity; a btnBack tap ends in handCancel.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityUtils;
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
import com.draradex.solarmanpro.view.HintSlideBar;
import com.draradex.solarmanpro.widget.SlideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * listAdapter stays null until the first response arrives, so each listener returns early before
 * then.
 */
public class OrderProcessorActivity extends AbstractActivity {

    /**
     * Uid of the order's initiator. It is sent to the search service and dropped from the list,
     * and it stays -1 when the extra is missing.
     */
    private long initiatorId;
    /**
     * Uid of the current processor. It is dropped from the list but not sent to the service.
     */
    private long currentId;
    /**
     * These four views are set by OrderProcessorActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate. They are null before that and after unbind.
     */
    SubTextView tvNoData;
    SubTextView etSearch;
    ListView lvProcessor;
    HintSlideBar hintSlideBar;

    /**
     * Index letters shown on hintSlideBar, in list order. They are null when the last response
     * gave no usable rows.
     */
    private String[] letters;
    private List<OrderProcessorBean> beanList;
    private OrderProcessorListAdapter listAdapter;
    /**
     * Row that was first visible at the last onScroll call, so the slide bar is updated only when
     * that row changes.
     */
    private int scrollIndex = 0;
    /**
     * Image base path from the latest response that carried one. It is kept across responses that
     * leave the path out.
     */
    private String basePath = "";

    public static void startFrom(Activity activity, long initiatorId, long currentId) {
        Bundle bundle = new Bundle();
        bundle.putLong("initiatorId", initiatorId);
        bundle.putLong("currentId", currentId);
        // 25 is the request code handed to the launcher, so the result reaches the caller's
        // onActivityResult.
        ActivityUtils.startActivityForResult_(activity, OrderProcessorActivity.class, bundle, 25);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_order_processor_activity);
        // Binding must come before initView, which touches hintSlideBar and lvProcessor.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Reads the extras that startFrom wrote, and a missing key falls back to -1.
        initiatorId = bundle.getLong("initiatorId", -1);
        currentId = bundle.getLong("currentId", -1);
        initView();
    }

    private void initView() {
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            userBean.getUid();
        }

        // Hidden until updateList knows there are letters to show.
        hintSlideBar.setVisibility(View.INVISIBLE);
        hintSlideBar.setOnChooseLetterChangedListener(new SlideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                if (listAdapter == null) {
                    return;
                }

                // A value of -1 means no row starts with that letter, so the list stays where it
                // is.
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

                // A tap returns a result only when the row has both a non-empty name and a
                // non-empty id; any other row ignores the tap.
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

                // Marks the top row checked on every scroll callback, even when that row has not
                // changed.
                view.setItemChecked(firstVisibleItem, true);
                // scrollIndex starts at 0, so a first callback at row 0 leaves the slide bar
                // selection untouched.
                if (scrollIndex != firstVisibleItem) {
                    OrderProcessorBean bean = listAdapter.getItem(firstVisibleItem);
                    String firstLetter = bean.getFirstLetter();
                    hintSlideBar.setSelectedIndex(firstLetter);
                }
                scrollIndex = firstVisibleItem;
            }
        });

        // An empty name asks for the unfiltered list when the screen opens.
        toSearch("");
    }

    private void toSearch(String processorName) {
        // onRightReturn runs once the service answers; a null response leaves the list as it was.
        OrderServiceImpl.searchProcessorList(processorName, initiatorId, mPActivity).subscribe(new CommonSubscriber<GetOrderProcessorListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetOrderProcessorListRetBean getOrderProcessorListRetBean) {
                if (getOrderProcessorListRetBean == null) {
                    return;
                }

                // basePath must be set before updateList runs, so that initList can build image
                // paths from it.
                if (getOrderProcessorListRetBean.getPath() != null && !getOrderProcessorListRetBean.getPath().equals("")) {
                    basePath = getOrderProcessorListRetBean.getPath();
                }

                updateList(getOrderProcessorListRetBean.getData());
            }
        });
    }

    /**
     * Rebuilds everything on each response: beanList, letters, the slide bar and empty-state
     * visibility, and a new adapter that replaces the old one.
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

        // initList never returns null, so at worst beanList is empty.
        if (beanList == null || beanList.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }

        listAdapter = new OrderProcessorListAdapter(mPActivity, beanList);

        lvProcessor.setAdapter(listAdapter);
    }

    /**
     * Turns raw rows into sorted beans. It drops null rows, rows without a name or uid, and the
     * two excluded users, and returns an empty list for null or empty input.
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

            // Uids are compared as strings: with currentId 42 the check above drops uid "42", and
            // a missing extra (-1) drops only "-1".
            String name = originBean.getName();

            String headImagePath = "";
            // The image path is basePath plus pic only when both are non-empty: base "img/" and
            // pic "a.png" give "img/a.png", and otherwise the path stays "".
            if (basePath != null && !basePath.equals("") && originBean.getPic() != null && !originBean.getPic().equals("")) {
                headImagePath = basePath + originBean.getPic();
            }

            // formatAlpha(name) fills two of the constructor arguments and chineseToSpell(name)
            // fills one.
            OrderProcessorBean bean = new OrderProcessorBean(originBean.getUid(), PinyinUtil.formatAlpha(name),
                    PinyinUtil.chineseToSpell(name), PinyinUtil.formatAlpha(name), name, headImagePath);
            beans.add(bean);
        }

        if (!beans.isEmpty()) {
            // The sort runs before formatLetters, which merges only repeated letters that sit next
            // to each other.
            Collections.sort(beans, new OrderProcessorBean.PinyinComparator());
        }
        return beans;
    }

    /**
     * Lists each run of equal first letters once, in list order: A, A, B, B, D gives [A, B, D],
     * but A, B, A would give [A, B, A]. It returns null for a null or empty list.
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
     * Returns the chosen uid and name under processorId and processorName with RESULT_OK, then
     * finishes the screen.
     */
    private void handComplete(String processorId, String processorName) {
        Intent intent = new Intent();
        intent.putExtra("processorId", processorId);
        intent.putExtra("processorName", processorName);
        setResult(RESULT_OK, intent);
        ActivityUtils.finish_(mPActivity);
    }

    /**
     * Cancels with an empty Intent, so the caller gets no extras.
     */
    private void handCancel() {
        setResult(RESULT_CANCELED, new Intent());
        ActivityUtils.finish_(mPActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 26 is the request code that OrderProcessorSearchActivity.startFrom uses, so its pick is
        // passed on as this screen's own result.
        if (requestCode == 26) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String processorId = bundle.getString("processorId", "");
                    String processorName = bundle.getString("processorName", "");

                    // A missing processorId defaults to "" and leaves this screen open; the name
                    // may still be empty when the id is not.
                    if (processorId != null && !processorId.equals("")) {
                        handComplete(processorId, processorName);
                    }
                }
            }
        }
    }

    /**
     * Runs on lySearch taps through the binding. It passes the same two ids, so the search screen
     * drops the same users.
     */
    void onSearch() {
        OrderProcessorSearchActivity.startFrom(mPActivity, initiatorId, currentId);
    }

    /**
     * Runs on btnBack taps through the binding.
     */
    void onBack() {
        handCancel();
    }
}
