/*
 * Runs a keyword search over orders and shows the results in a pull-to-refresh list, or the user's
 * saved search keys while the search box is empty. One Adapter holds both kinds of item, and its
 * view type picks either a history row (type 0) or an order row (type 5). A search first stores
 * its key through SearchOrderHistoryDao. gotoRefresh then starts a pull-down refresh, whose
 * listener calls doGet for page 1, and a pull-up asks doGet for the page after pageIndex. Saved
 * keys are kept per uid, with 0 when no user is stored. Order delete and edit events arriving over
 * EventBus reload the results from page 1.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.bean.order.OrderSearchHistoryItemBean;
import com.draradex.solarmanpro.db.SearchOrderHistoryDao;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.DeleteOrderEvent;
import com.draradex.solarmanpro.event.EditOrderEvent;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetOrderListRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.KeyWordUtil;
import com.draradex.solarmanpro.util.OrderUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索相关工单
 */
public class SearchOrderActivity extends AbstractActivity {

    /**
     * Shows either the saved keys or the search results, depending on the state of the search box.
     */
    @BindView(R.id.lvOrder)
    PullToRefreshListView lvOrder;

    @BindView(R.id.et)
    SubEditText et;

    @BindView(R.id.divideLine1)
    View divideLine1;

    /**
     * History panel, shown while the search text is empty and hidden once results arrive.
     */
    @BindView(R.id.lyRecord)
    LinearLayout lyRecord;

    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    @BindView(R.id.btnCancel)
    SubTextView btnCancel;

    private String companyId = "1";
    /**
     * Filled from the stored user in initView; userId stays "" when there is none, and
     * isMatchUserId compares ids against it.
     */
    private String userId = "";

    /**
     * Starts at 1 and is reset to 1 on every pull-down.
     */
    private int pageIndex = 1;//当前页码

    private SearchOrderHistoryDao mDao;

    private UserBean userBean;

    /**
     * Current results: a refresh replaces it with the returned page, a load-more appends to it,
     * and the adapter is handed this list after each reply.
     */
    private List<GetOrderListRetBean.DataBean> beanList;
    /**
     * Shared by history keys and order results; each setDatas call swaps the whole content.
     */
    private Adapter mAdapter;

    public static void startFrom(Activity activity) {
        // Opens the search screen with an empty Bundle, so it takes no arguments.
        ActivityUtils.startActivity_(activity, SearchOrderActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_search_order_activity);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so the activity stops getting order events once
        // it is gone.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Read once here; a null user makes every history query and insert use uid 0.
        userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            userId = userBean.getUid() + "";
            companyId = userBean.getCompanyId() + "";
        } else {
            userId = "";
        }
        mDao = new SearchOrderHistoryDao(mAppContext, OrderSearchHistoryItemBean.class);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other editor actions fall
                // through unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearch(et.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        et.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                // Only an emptied box reacts: the history returns and pulling is switched off. The
                // null checks matter because this watcher is installed before mAdapter is created
                // below.
                if ("".equals(text)) {
                    lyRecord.setVisibility(View.VISIBLE);
                    lvOrder.setMode(PullToRefreshBase.Mode.DISABLED);
                    if (mDao != null && mAdapter != null) {
                        updateSearchHisList();
                    }
                }
            }
        });

        mAdapter = new Adapter(this);
        // Pulling stays off until a search runs, so the history list cannot be pulled to refresh.
        lvOrder.setMode(PullToRefreshBase.Mode.DISABLED);
        lvOrder.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Click positions run one ahead of the adapter's items, so position 1 maps to item
                // 0.
                AdapterMultiTypeDataBean item = mAdapter.getItem(position - 1);
                if (item != null) {
                    if (item instanceof OrderSearchHistoryItemBean) {
                        // Tapping a saved key puts it back in the box and searches it again, which
                        // also moves it to a fresh timestamp.
                        et.setText(((OrderSearchHistoryItemBean) item).getSearchKey());
                        toSearch(((OrderSearchHistoryItemBean) item).getSearchKey());
                    } else if (item instanceof GetOrderListRetBean.DataBean) {
                        final GetOrderListRetBean.DataBean bean = (GetOrderListRetBean.DataBean) item;
                        // Orders with a null or empty id open nothing.
                        if (item == null || bean.getId() == null || bean.getId().equals("")) {
                            return;
                        }
                        String mIdStr = bean.getId();
                        OrderDetailActivity.startFrom(mPActivity, mIdStr, bean.getTitle());
                    }
                }
            }
        });
        lvOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts from page 1 and replaces the list.
                pageIndex = 1;
                doGet(pageIndex, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is advanced only once the requested page arrives, so a failed page is
                // asked for again on the next pull-up.
                doGet(pageIndex + 1, false);
            }
        });
        lvOrder.setAdapter(mAdapter);
        //默认打开键盘
        updateSearchHisList();
        // Shows the keyboard for et after 200 ms; the TimerTask runs on the Timer's own thread,
        // not the main thread.
        new Timer().schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(et, 0);
                    }
                },
                200);
    }

    private void toSearch(String key) {
        // An empty key only shows a toast; nothing is stored or requested.
        if (!key.equals("")) {
            lyRecord.setVisibility(View.GONE);
            lvOrder.setMode(PullToRefreshBase.Mode.BOTH);
            // Clears the old content so history rows are not left in place while the first page
            // loads.
            mAdapter.setDatas(null);
            // Deleting before adding keeps one record per key and uid; searching "abc" twice
            // leaves a single "abc" entry carrying the later time.
            mDao.deleteRecordByUidAndKey(userBean == null ? 0l : userBean.getUid(), key);
            mDao.add(new OrderSearchHistoryItemBean(
                    DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), key, userBean != null ? userBean.getUid() : 0l));
            // The request itself starts from the refresh listener, not from here.
            gotoRefresh();
        } else {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.ord_search_order_activity_1), -1);
        }
    }

    private void doGet(final int pageIndex, final boolean isRefresh) {
        // Reads the box again instead of taking a key, so whatever et holds when the refresh fires
        // is what gets searched; with empty text no request is made.
        String searchStr = et.getText().toString().trim();
        if (!searchStr.equals("")) {
            OrderServiceImpl.searchOrder(searchStr, pageIndex, 10, mPActivity).subscribe(new CommonSubscriber<GetOrderListRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(GetOrderListRetBean t) {
                    if (t != null && t.getData() != null) {
                        // The parameter shadows the field, hence the qualified name. The page
                        // counts as reached even when it comes back empty.
                        SearchOrderActivity.this.pageIndex = pageIndex;
                        if (isRefresh) {
                            beanList = t.getData();
                        } else {
                            if (beanList == null) {
                                beanList = new ArrayList<GetOrderListRetBean.DataBean>();
                            }
                            // An empty extra page shows a toast and leaves the list unchanged.
                            if (t.getData().isEmpty()) {
                                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.ord_search_order_activity_4), -1);
                            } else {
                                beanList.addAll(t.getData());
                            }
                        }
                    }
                    // Runs even when t or its data is null, in which case the previous beanList is
                    // shown again.
                    lyRecord.setVisibility(View.GONE);
                    mAdapter.setDatas(beanList);
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    // Ends the list's refresh indicator once the call finishes.
                    lvOrder.onRefreshComplete();

                }
            });
        } else {
            return;
        }
    }

    private void updateSearchHisList() {
        // Loads only the records saved under the current uid.
        List<OrderSearchHistoryItemBean> list = mDao.queryRecordByUid(userBean == null ? 0l : userBean.getUid());
        Collections.sort(list, new OrderSearchHistoryItemBean.Compartor());
        // The divider is shown only when at least one saved key exists.
        if (list != null && list.isEmpty() == false) {
            divideLine1.setVisibility(View.VISIBLE);
        } else {
            divideLine1.setVisibility(View.GONE);
        }
        if (list != null && list.size() > 10) {
            // Caps the list at 10 entries after sorting; 14 saved keys show the first 10 in
            // comparator order.
            list = list.subList(0, 10);
        }
        mAdapter.setDatas(list);


    }

    private void gotoRefresh() {
        // Ends any refresh still in progress so that setRefreshing below starts a new one.
        if (lvOrder.isRefreshing()) {
            lvOrder.onRefreshComplete();
        }
        lvOrder.setMode(PullToRefreshBase.Mode.BOTH);// 设置支持上拉
        // Forcing the pull-from-start mode makes the refresh a pull-down, which loads page 1.
        lvOrder.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);// 显示下拉
        lvOrder.setRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; an event with a null id is ignored, and any other event reloads the
     * results from page 1.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onDeleteOrderEvent(DeleteOrderEvent event) {
        if (event == null) {
            return;
        }
        if (event.getId() == null) {
            return;
        }
        gotoRefresh();
    }

    /**
     * Same handling as the delete event. The priority only orders this subscriber against others
     * listening for EditOrderEvent.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEditOrderEvent(EditOrderEvent event) {
        if (event == null) {
            return;
        }
        if (event.getId() == null) {
            return;
        }
        gotoRefresh();
    }

    @OnClick(R.id.btnCancel)
    void onCancel() {
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.ivDelete)
    void onDelete() {
        showClearDialog();
    }

    @SuppressWarnings("ConstantConditions")
    private void showClearDialog() {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle(mAppContext.getString(R.string.ord_search_order_activity_5));
        builder.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mDao != null) {
                            // Deletes every saved key for this uid, then reloads the now empty
                            // history.
                            mDao.deleteAllRecordByUid(userBean == null ? 0l : userBean.getUid());
                            updateSearchHisList();
                        }
                        // Hidden unconditionally, even when mDao is null and nothing was deleted.
                        divideLine1.setVisibility(View.GONE);
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    private boolean isMatchUserId(String id) {
        // With no stored user, userId is "", so only an empty id matches.
        if (id != null && id.equals(userId)) {
            return true;
        }
        return false;
    }

    /**
     * Row for one order result; its fields are filled by SearchOrderActivity$LvItem_ViewBinding.
     */
    static class LvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SearchOrderActivity> {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvGrade)
        TextView tvGrade;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvActor)
        TextView tvActor;


        public LvItem(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(position, data);
            // Only order beans are drawn; any other entity leaves the row's views as they were.
            if (entity instanceof GetOrderListRetBean.DataBean) {
                // Marks the current search text inside the title and the formatted order id, so
                // the match stays visible in the results.
                tvName.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(((GetOrderListRetBean.DataBean) entity).getTitle())
                        , mPActivity.et.getText().toString().trim()));
                tvNum.setText(KeyWordUtil.matcherSearchTitle(String.format(getResources().getString(R.string.ord_order_list_activity_5)
                        , ((GetOrderListRetBean.DataBean) entity).getId())
                        , mPActivity.et.getText().toString().trim()));

                // Status, priority and type strings are converted to ints before they are mapped
                // to text; the status also picks the text colour.
                int status = StringUtil.getIntValue(((GetOrderListRetBean.DataBean) entity).getStatus());
                tvStatus.setText(OrderUtil.getOrderStatusDescStrByStatus(mPActivity, status));
                tvStatus.setTextColor(ContextCompat.getColor(mPActivity, OrderUtil.getOrderStatusColorStrByStatus(status)));
                tvGrade.setText(OrderUtil.getOrderGradeDescStrByGrade(mPActivity, StringUtil.getIntValue(((GetOrderListRetBean.DataBean) entity).getPriority())));
                tvType.setText(OrderUtil.getOrderTypeDescStrByType(mPActivity, StringUtil.getIntValue(((GetOrderListRetBean.DataBean) entity).getType())));

                if (((GetOrderListRetBean.DataBean) entity).getUpdateTime() != null && !((GetOrderListRetBean.DataBean) entity).getUpdateTime().equals("")) {
                    // updateTime is parsed as "yyyy-MM-dd HH:mm:ss" in GMT+0 and shown as
                    // "yyyy/MM/dd HH:mm:ss" in the device's time zone.
                    tvDate.setText(String.format(getResources().getString(R.string.ord_order_list_activity_6)
                            , DateTimeUtil.changeStringFormat(((GetOrderListRetBean.DataBean) entity).getUpdateTime()
                                    , "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0")
                                    , "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault())));
                } else {
                    tvDate.setText(StringUtil.formatStr(((GetOrderListRetBean.DataBean) entity).getUpdateTime()));
                }


                //判断当前用户是否创建者或处理者
                if (mPActivity != null) {
                    // Made visible first, because the branches below only label it or hide it.
                    tvActor.setVisibility(View.VISIBLE);

                    // The initiator check runs first, so a user who both created and handles the
                    // order is labelled with actor 1.
                    if (mPActivity.isMatchUserId(((GetOrderListRetBean.DataBean) entity).getInitiator())) {
                        tvActor.setText(OrderUtil.getOrderActorDescStrByActor(mPActivity, 1));
                        tvActor.setBackgroundResource(OrderUtil.getOrderActorBgStrByActor(1));
                    } else if (mPActivity.isMatchUserId(((GetOrderListRetBean.DataBean) entity).getHandleUid())) {
                        tvActor.setText(OrderUtil.getOrderActorDescStrByActor(mPActivity, 2));
                        tvActor.setBackgroundResource(OrderUtil.getOrderActorBgStrByActor(2));
                    } else {
                        // INVISIBLE keeps the label's space, so rows line up whether or not they
                        // are labelled.
                        tvActor.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tvActor.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Row for one saved search key; it casts its entity to OrderSearchHistoryItemBean without
     * checking.
     */
    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, SearchOrderActivity> {

        @BindView(R.id.tvHistory)
        com.draradex.solarmanpro.widget.SubTextView tvHistory;

        public LvItemHis(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(position, data);
            tvHistory.setText(((OrderSearchHistoryItemBean) entity).getSearchKey());
        }
    }

    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, SearchOrderActivity> {
        /**
         * @param context 上下文
         */
        public Adapter(Activity context) {
            super(context);
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, SearchOrderActivity> onCreateItemView(int viewType) {
            // Type 0 builds a history row and type 5 an order row; any other type returns null.
            switch (viewType) {
                case 0:
                    return AbsLvItemView.build(getPActivity(), LvItemHis.class, R.layout.search_history_item_layout);
                case 5:
                    return AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.ord_search_order_lv_item_layout);
                default:
                    break;
            }
            return null;
        }

        @Override
        protected int onGetTypeCount() {
            // Six types cover the view types 0 through 5 used in onCreateItemView.
            return 6;
        }
    }
}
