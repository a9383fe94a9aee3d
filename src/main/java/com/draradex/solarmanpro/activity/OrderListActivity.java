/*
 * Shows a paged, pull-to-refresh list of work orders fetched from the order service for one flag
 * and type, sorted by time or priority in either direction. Pull down reloads page 1 and replaces
 * the list; pull up asks for the next page and appends it, with pageIndex tracking the last page
 * received. The sort state feeds both the tab labels and every request, and create, edit and
 * delete events from the event bus trigger a refresh. The inner adapter renders each order and
 * marks those the signed-in user created or handles.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.event.CreateOrderEvent;
import com.draradex.solarmanpro.event.DeleteOrderEvent;
import com.draradex.solarmanpro.event.EditOrderEvent;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetOrderListRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.OrderUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubImageButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 工单列表. Opened from the work-order home page, either for one status of the user's own orders
 * (startFromByPersonal, status 1 dispatched ... 5 finished) or for a group of all orders
 * (startFromByAll, 1 all, 2 installed for the company). The two tabs sort the list by update
 * time or by priority; tapping the checked tab again reverses the order.
 */
public class OrderListActivity extends AbstractActivity {

    /**
     * flag of getOrderList: the user's own orders, filtered by status.
     */
    public static final int FLAG_PERSONAL = 1;
    /**
     * flag of getOrderList: all orders, filtered by group; the search uses it too.
     */
    public static final int FLAG_ALL = 2;

    /**
     * These values, with PAGE_SIZE, go straight into the getOrderList request.
     */
    private static final int SORT_BY_TIME = 1;
    private static final int SORT_BY_PRIORITY = 2;
    private static final int ORDER_DESC = 1;
    private static final int ORDER_ASC = 2;
    private static final int PAGE_SIZE = 10;

    SubImageButton btnBack;
    SubTextView tvTitle;
    SubImageButton btnSearch;
    SubImageButton btnCreate;
    RadioButton rBtn1;
    RadioButton rBtn2;
    RadioGroupLinear rgList;
    LinearLayout lyList;
    PullToRefreshListView lvOrder;
    View divideLine;

    /**
     * Defaults used when the intent has no extras; type -1 then reaches both the title choice and
     * the request.
     */
    private int flag = FLAG_PERSONAL;
    private int type = -1;
    private int sort = SORT_BY_TIME;
    private int order = ORDER_DESC;
    /**
     * Last page loaded; pull up requests pageIndex + 1, and only a response with data moves it.
     */
    private int pageIndex = 1;
    /**
     * Empty when no user is stored; isMatchUserId then matches only an empty id.
     */
    private String userId = "";
    /**
     * Shared with the adapter: a refresh hands it the response list, and a later addAll grows that
     * same list before setDatas notifies the view.
     */
    private List<GetOrderListRetBean.DataBean> beanList = new ArrayList<>();
    private Adapter mAdapter;

    /**
     * status becomes the type extra, and the title then comes from OrderUtil for that status.
     */
    public static void startFromByPersonal(Activity activity, int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", FLAG_PERSONAL);
        bundle.putInt("type", status);
        AppUtil.startActivity_(activity, OrderListActivity.class, bundle);
    }

    /**
     * group becomes the type extra; only 2 picks the second all-orders title, and any other value
     * picks the first.
     */
    public static void startFromByAll(Activity activity, int group) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", FLAG_ALL);
        bundle.putInt("type", group);
        AppUtil.startActivity_(activity, OrderListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_order_list_activity);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, before super.onDestroy, so order events
        // reach this screen only while it exists.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flag = bundle.getInt("flag", FLAG_PERSONAL);
            type = bundle.getInt("type", -1);
        }
        UserBean userBean = UserDao.getInStance().getUserBean();
        userId = userBean == null ? "" : userBean.getUid() + "";
        initView();
    }

    private void initView() {
        if (flag == FLAG_PERSONAL) {
            tvTitle.setText(OrderUtil.getOrderStatusTitleStrByStatus(mAppContext, type));
        } else if (type == 2) {
            tvTitle.setText(getString(R.string.ord_order_list_activity_2));
        } else {
            tvTitle.setText(getString(R.string.ord_order_list_activity_1));
        }
        // The time tab starts checked, matching the SORT_BY_TIME default, and its label gets the
        // descending arrow.
        rBtn1.setChecked(true);
        updateSortText();

        mAdapter = new Adapter(this);
        lvOrder.setAdapter(mAdapter);
        lvOrder.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvOrder.setMode(PullToRefreshBase.Mode.BOTH);
        lvOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                doGet(pageIndex, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current page is not changed until the response arrives, so a failed
                // load-more can be retried with the same page.
                doGet(pageIndex + 1, false);
            }
        });
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list has a header, so position 1 is the first order.
                GetOrderListRetBean.DataBean bean = mAdapter.getItem(position - 1);
                // getItem returns null outside the list, so a tap on the header or footer, or on
                // an order without an id, is ignored.
                if (bean == null || bean.getId() == null || bean.getId().equals("")) {
                    return;
                }
                OrderDetailActivity.startFrom(mPActivity, bean.getId(), bean.getTitle());
            }
        });
        // Starts the list in its refreshing state; the first page is requested through the refresh
        // listener rather than by calling doGet here.
        lvOrder.setRefreshing();
    }

    private void doGet(final int page, final boolean isRefresh) {
        // Every request carries the current sort and order, so a later changeSort affects only
        // requests made after it.
        OrderServiceImpl.getOrderList(flag, type, page, PAGE_SIZE, sort, order, mPActivity)
                .subscribe(new CommonSubscriber<GetOrderListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetOrderListRetBean retBean) {
                        if (retBean != null && retBean.getData() != null) {
                            // pageIndex moves to the requested page whenever data is present, also
                            // when a load-more page comes back empty.
                            pageIndex = page;
                            if (isRefresh) {
                                beanList = retBean.getData();
                            } else if (retBean.getData().isEmpty()) {
                                // An empty next page leaves the list as it is and only shows a
                                // toast.
                                ToastUtil.showViewToastShort(mAppContext, getString(R.string.ord_order_list_activity_3), -1);
                            } else {
                                beanList.addAll(retBean.getData());
                            }
                        }
                        // Runs for every right return, also without data, so the adapter is told
                        // to redraw even when nothing changed.
                        mAdapter.setDatas(beanList);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        lvOrder.onRefreshComplete();
                    }
                });
    }

    private void updateSortText() {
        // Only the active sort's tab shows the arrow: with time sorting descending, the time tab
        // reads its label plus a down arrow and the priority tab its bare label.
        String arrow = order == ORDER_DESC ? " \u2193" : " \u2191";
        rBtn1.setText(getString(R.string.ord_order_list_activity_4) + (sort == SORT_BY_TIME ? arrow : ""));
        rBtn2.setText(getString(R.string.ord_order_list_activity_7) + (sort == SORT_BY_PRIORITY ? arrow : ""));
    }

    private void changeSort(int newSort) {
        // From time descending, a tap on the time tab gives time ascending and a second gives
        // descending again; a tap on the priority tab then gives priority descending, since a new
        // sort always starts descending.
        if (sort == newSort) {
            order = order == ORDER_DESC ? ORDER_ASC : ORDER_DESC;
        } else {
            sort = newSort;
            order = ORDER_DESC;
        }
        updateSortText();
        // The list refreshes so the new sort and order are requested from page 1.
        lvOrder.setRefreshing();
    }

    /**
     * 按时间排序
     */
    void showPop1() {
        changeSort(SORT_BY_TIME);
    }

    /**
     * 按紧急程度排序
     */
    void showPop2() {
        changeSort(SORT_BY_PRIORITY);
    }

    void onSearch() {
        SearchOrderActivity.startFrom(mPActivity);
    }

    void onCreateOrder() {
        OrderCreateActivity.startFrom(mPActivity);
    }

    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    /**
     * Each order event only triggers a refresh; the event payload is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateOrderEvent(CreateOrderEvent event) {
        lvOrder.setRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditOrderEvent(EditOrderEvent event) {
        lvOrder.setRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteOrderEvent(DeleteOrderEvent event) {
        lvOrder.setRefreshing();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private boolean isMatchUserId(String id) {
        return id != null && id.equals(userId);
    }

    /**
     * One row per order, in the form of the order search results.
     */
    class Adapter extends BaseAdapter {
        private Context context;
        private List<GetOrderListRetBean.DataBean> datas = new ArrayList<>();

        Adapter(Context context) {
            this.context = context;
        }

        void setDatas(List<GetOrderListRetBean.DataBean> datas) {
            // A null list becomes an empty one so getCount never dereferences null; a non-null
            // list is kept by reference, not copied.
            this.datas = datas == null ? new ArrayList<GetOrderListRetBean.DataBean>() : datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public GetOrderListRetBean.DataBean getItem(int position) {
            // Bounds-checked so the click handler's position - 1 can yield null instead of
            // throwing.
            return position >= 0 && position < datas.size() ? datas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused: a recycled view keeps its old texts, so every field below is set on
            // each call, including the actor badge visibility.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ord_search_order_lv_item_layout, parent, false);
            }
            GetOrderListRetBean.DataBean bean = datas.get(position);
            TextView tvName = ButterKnife.findById(convertView, R.id.tvName);
            TextView tvNum = ButterKnife.findById(convertView, R.id.tvNum);
            TextView tvStatus = ButterKnife.findById(convertView, R.id.tvStatus);
            TextView tvGrade = ButterKnife.findById(convertView, R.id.tvGrade);
            TextView tvType = ButterKnife.findById(convertView, R.id.tvType);
            TextView tvDate = ButterKnife.findById(convertView, R.id.tvDate);
            TextView tvActor = ButterKnife.findById(convertView, R.id.tvActor);

            tvName.setText(StringUtil.formatStr(bean.getTitle()));
            tvNum.setText(String.format(getString(R.string.ord_order_list_activity_5), bean.getId()));
            // Status, priority and type arrive as strings and are converted with
            // StringUtil.getIntValue before OrderUtil maps them to text and colours.
            int status = StringUtil.getIntValue(bean.getStatus());
            tvStatus.setText(OrderUtil.getOrderStatusDescStrByStatus(mPActivity, status));
            tvStatus.setTextColor(ContextCompat.getColor(mPActivity, OrderUtil.getOrderStatusColorStrByStatus(status)));
            tvGrade.setText(OrderUtil.getOrderGradeDescStrByGrade(mPActivity, StringUtil.getIntValue(bean.getPriority())));
            tvType.setText(OrderUtil.getOrderTypeDescStrByType(mPActivity, StringUtil.getIntValue(bean.getType())));
            // A non-empty update time is parsed as GMT+0 in yyyy-MM-dd HH:mm:ss and shown in the
            // device's zone as yyyy/MM/dd HH:mm:ss, so 08:00:00 in GMT+0 shows as 16:00:00 on a
            // device set to GMT+8.
            if (bean.getUpdateTime() != null && !bean.getUpdateTime().equals("")) {
                tvDate.setText(String.format(getString(R.string.ord_order_list_activity_6),
                        DateTimeUtil.changeStringFormat(bean.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"),
                                "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault())));
            } else {
                // An empty or null time goes through formatStr instead of being parsed.
                tvDate.setText(StringUtil.formatStr(bean.getUpdateTime()));
            }
            // 1 marks orders the user created, 2 orders the user handles.
            if (isMatchUserId(bean.getInitiator())) {
                tvActor.setVisibility(View.VISIBLE);
                tvActor.setText(OrderUtil.getOrderActorDescStrByActor(mPActivity, 1));
                tvActor.setBackgroundResource(OrderUtil.getOrderActorBgStrByActor(1));
            } else if (isMatchUserId(bean.getHandleUid())) {
                tvActor.setVisibility(View.VISIBLE);
                tvActor.setText(OrderUtil.getOrderActorDescStrByActor(mPActivity, 2));
                tvActor.setBackgroundResource(OrderUtil.getOrderActorBgStrByActor(2));
            } else {
                // INVISIBLE rather than GONE keeps the badge's space in the row.
                tvActor.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }
}
