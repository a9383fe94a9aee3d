/*
 * Lists the plants a work order may be linked to, sorted with the bean's pinyin comparator and
 * indexed by first letter in a side bar. onCreate reads the plants passed by startFrom, and
 * initView wires the letter bar, row taps and scroll tracking before loading every plant. Each
 * server answer goes through updateList, which rebuilds the rows, the letter bar and the empty
 * hint and swaps in a new adapter. handComplete checks a tap for duplicates and the limit before
 * adding it and finishing, onSearch reloads with a typed name, and onBack ends without a list.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.adapter.OrderPlantListAdapter;
import com.draradex.solarmanpro.bean.order.OrderCreateBean;
import com.draradex.solarmanpro.bean.order.OrderRelationPlantBean;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetOrderPlantListRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.PinyinUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.HintSlideBar;
import com.draradex.solarmanpro.widget.SlideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 关联电站: the plants a work order can be linked to, grouped by first letter. A tap adds the plant
 * to the ones already linked and returns them all to the caller (request code 27, extra
 * "plantEntities"). An order holds up to five plants.
 */
public class OrderRelationPlantActivity extends AbstractActivity {

    /**
     * Upper bound on linked plants, checked in handComplete and inserted into the over-limit
     * message.
     */
    private static final int MAX_PLANTS = 5;

    SubTextView tvTitle;
    SubTextView etSearch;
    ListView lvRelation;
    HintSlideBar hintSlideBar;
    SubTextView tvNoData;

    /**
     * Plants already linked when the screen opened; a successful tap appends one and sends this
     * whole list back.
     */
    private ArrayList<OrderCreateBean.PlantEntity> plantEntities;
    private List<OrderRelationPlantBean> beanList;
    private OrderPlantListAdapter listAdapter;
    /**
     * Index of the first visible row at the last scroll callback, so the letter bar is only moved
     * when the top row changes.
     */
    private int scrollIndex = 0;

    /**
     * The list is copied, and null becomes an empty list, so the bundle holds a list separate from
     * the caller's.
     */
    public static void startFrom(Activity activity, List<OrderCreateBean.PlantEntity> plantEntities) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("plantEntities", plantEntities == null
                ? new ArrayList<OrderCreateBean.PlantEntity>() : new ArrayList<OrderCreateBean.PlantEntity>(plantEntities));
        AppUtil.startActivityForResult_(activity, OrderRelationPlantActivity.class, bundle, 27);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_order_relation_plant_activity);
        ButterKnife.bind(this);
        // Falls back to an empty list so handComplete can always iterate over it and append to it.
        plantEntities = getIntent().getParcelableArrayListExtra("plantEntities");
        if (plantEntities == null) {
            plantEntities = new ArrayList<>();
        }
        initView();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.ord_order_relation_plant_activity_1));
        hintSlideBar.setVisibility(View.INVISIBLE);
        hintSlideBar.setOnChooseLetterChangedListener(new SlideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                if (listAdapter == null) {
                    return;
                }
                // -1 means no row starts with that letter, and the list stays where it is.
                int position = listAdapter.getFirstPositionByChar(s);
                if (position != -1) {
                    lvRelation.smoothScrollToPosition(position);
                }
            }

            @Override
            public void onNoChooseLetter() {
            }
        });
        lvRelation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listAdapter == null) {
                    return;
                }
                OrderRelationPlantBean bean = listAdapter.getItem(position);
                // Rows without a usable id are ignored, since the id becomes the plant id in the
                // returned entity.
                if (bean == null || bean.getId() == null || bean.getId().equals("")) {
                    return;
                }
                handComplete(bean);
            }
        });
        lvRelation.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Also covers the callback AbsListView fires as soon as the listener is set,
                // before any data has loaded.
                if (listAdapter == null || listAdapter.getCount() == 0) {
                    return;
                }
                // Example: scrolling so the top row goes from 4 to 7 highlights row 7's first
                // letter once; further callbacks still at row 7 change nothing.
                if (scrollIndex != firstVisibleItem) {
                    hintSlideBar.setSelectedIndex(listAdapter.getItem(firstVisibleItem).getFirstLetter());
                }
                scrollIndex = firstVisibleItem;
            }
        });
        toSearch("");
    }

    /**
     * An empty name loads every plant of the user.
     */
    private void toSearch(String plantName) {
        // A null response leaves the shown list as it is.
        CommonSubscriber<GetOrderPlantListRetBean> subscriber = new CommonSubscriber<GetOrderPlantListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetOrderPlantListRetBean retBean) {
                if (retBean != null) {
                    updateList(retBean.getData());
                }
            }
        };
        // Null and empty both take the full-list call; any other text goes to the name search.
        if (plantName == null || plantName.equals("")) {
            OrderServiceImpl.getOrderPlantList(mPActivity).subscribe(subscriber);
        } else {
            OrderServiceImpl.searchOrderPlantList(plantName, mPActivity).subscribe(subscriber);
        }
    }

    private void updateList(List<GetOrderPlantListRetBean.DataBean> dataList) {
        beanList = new ArrayList<>();
        if (dataList != null) {
            for (GetOrderPlantListRetBean.DataBean data : dataList) {
                // Entries lacking an id or a name are skipped; a missing address is still accepted
                // and passed through StringUtil.formatStr.
                if (data == null || data.getPlantId() == null || data.getPlantName() == null) {
                    continue;
                }
                String name = data.getPlantName();
                beanList.add(new OrderRelationPlantBean(data.getPlantId(), PinyinUtil.formatAlpha(name),
                        PinyinUtil.chineseToSpell(name), PinyinUtil.formatAlpha(name), name, StringUtil.formatStr(data.getAddress())));
            }
        }
        if (!beanList.isEmpty()) {
            // Sorting places rows with the same first letter next to each other, which the letter
            // loop below relies on.
            Collections.sort(beanList, new OrderRelationPlantBean.PinyinComparator());
        }
        List<String> letters = new ArrayList<>();
        for (OrderRelationPlantBean bean : beanList) {
            // Only a change from the previous row's letter adds an entry; e.g. first letters A, A,
            // B, D give the bar A, B, D.
            if (letters.isEmpty() || !letters.get(letters.size() - 1).equals(bean.getFirstLetter())) {
                letters.add(bean.getFirstLetter());
            }
        }
        if (letters.isEmpty()) {
            hintSlideBar.setVisibility(View.INVISIBLE);
        } else {
            hintSlideBar.setVisibility(View.VISIBLE);
            hintSlideBar.setLetters(letters.toArray(new String[letters.size()]));
        }
        tvNoData.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter per load, so getItem positions always match the current beanList.
        listAdapter = new OrderPlantListAdapter(mPActivity, beanList);
        lvRelation.setAdapter(listAdapter);
    }

    private void handComplete(OrderRelationPlantBean bean) {
        // An id that fails to parse becomes -1 and is then compared and stored like any other id.
        long plantId = StringUtil.getLongValue(bean.getId(), -1);
        // The duplicate check runs before the limit check, so tapping an already linked plant on a
        // full list shows the duplicate message; in both refusals the screen stays open.
        for (OrderCreateBean.PlantEntity entity : plantEntities) {
            if (entity.getPlantId() == plantId) {
                ToastUtil.showViewToastShort(mAppContext, getString(R.string.ord_order_relation_plant_activity_2), -1);
                return;
            }
        }
        // With five linked plants a sixth is refused; with four, the tap adds the fifth and
        // returns.
        if (plantEntities.size() >= MAX_PLANTS) {
            ToastUtil.showViewToastShort(mAppContext, String.format(getString(R.string.ord_create_order_activity_16), MAX_PLANTS), -1);
            return;
        }
        plantEntities.add(new OrderCreateBean.PlantEntity(plantId, StringUtil.formatStr(bean.getName()), StringUtil.formatStr(bean.getAddress())));
        Intent intent = new Intent();
        // The whole list, not only the new plant, goes back under the same key startFrom used.
        intent.putParcelableArrayListExtra("plantEntities", plantEntities);
        setResult(RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    /**
     * Asks for a plant name and lists the plants that match it.
     */
    void onSearch() {
        final EditText et = new EditText(mPActivity);
        et.setSingleLine(true);
        et.setHint(getString(R.string.ord_order_relation_plant_activity_3));
        new AlertDialog.Builder(mPActivity)
                .setTitle(getString(R.string.ord_order_relation_plant_activity_4))
                .setView(et)
                .setNegativeButton(getString(R.string.ord_order_relation_plant_activity_5), null)
                .setPositiveButton(getString(R.string.ord_order_relation_plant_activity_4), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The trimmed text is shown in etSearch and searched; text that trims to
                        // empty reloads every plant through toSearch.
                        String name = et.getText().toString().trim();
                        etSearch.setText(name);
                        toSearch(name);
                    }
                }).show();
    }

    /**
     * Cancels with an empty intent, so the caller gets no plant list back.
     */
    void onBack() {
        setResult(RESULT_CANCELED, new Intent());
        AppUtil.finish_(mPActivity);
    }
}
