/*
 * Shows the signed-in user's page: portrait, name, role and company, with rows that open the
 * profile, company, settings and about screens. Creating the view registers a pull-to-refresh
 * listener and starts a refresh, which fetches user info from the server. A usable reply is kept
 * in userInfoRetBean, drawn by updateUI and merged into the locally stored UserBean. onResume
 * starts another refresh only when a shared-preference flag marks the user info as edited, and
 * then clears that flag.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.AboutActivity;
import com.draradex.solarmanpro.activity.CompanyInfoActivity;
import com.draradex.solarmanpro.activity.SelfInfoActivity;
import com.draradex.solarmanpro.activity.SettingActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends AbstractFragment {

    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tvRole)
    SubTextView tvRole;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.lySelfInfo)
    LinearLayout lySelfInfo;
    @BindView(R.id.tvCompany)
    SubTextView tvCompany;
    @BindView(R.id.lyCompany)
    LinearLayout lyCompany;
    @BindView(R.id.lySet)
    LinearLayout lySet;
    @BindView(R.id.lyAbout)
    LinearLayout lyAbout;
    @BindView(R.id.myScrollview)
    PullToRefreshScrollView scrollview;


    /**
     * Latest usable server reply; it is null until the first fetch returns, and most click
     * handlers check it before use.
     */
    private GetUserInfoRetBean userInfoRetBean;

    /**
     * Local user record, loaded once in initView; updateUI copies server values into it and saves
     * it back.
     */
    private UserBean userBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mine_fragment, container, false);
        // Binding must come first because initView uses scrollview right away.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag defaults to false, so a missing key means no refresh here.
        boolean isEditUserInfo = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_EDIT_USER_INFO, false);
        //编辑过则更新该页面
        if (isEditUserInfo) {
            // setRefreshing fires the listener set in initView, which calls doGet; the flag is
            // cleared right away so the next resume does not fetch again.
            scrollview.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_EDIT_USER_INFO, false);
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
    }

    private void initView() {
        // If this is null, server values are still shown but never written back to the local
        // record.
        userBean = UserDao.getInStance().getUserBean();
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                doGet();
            }
        });
        // Starts the first load; the listener has to be set before this call for the refresh to
        // reach doGet.
        scrollview.setRefreshing();
    }

    private void doGet() {
        // A null result changes nothing, so the previous reply and screen stay as they were.
        UserServiceImpl.getUserInfo(1, mPActivity).subscribe(new CommonSubscriber<GetUserInfoRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetUserInfoRetBean result) {
                Logger.d(result);
                if (result != null) {
                    userInfoRetBean = result;
                    updateUI();
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // onRefreshComplete is called only from this callback, so the pull-to-refresh
                // indicator stays open until CommonSubscriber calls onFinish.
                scrollview.onRefreshComplete();
            }
        });
    }

    /**
     * 更新数据
     */
    private void updateUI() {
        // The portrait URL is this prefix joined directly to the picture name, with no separator
        // added; for example "img/" and "a.png" give "img/a.png".
        String path = userInfoRetBean.getPath();
        if (userInfoRetBean.getBuser() != null) {
            GetUserInfoRetBean.BuserBean buser = userInfoRetBean.getBuser();
            tvName.setText(StringUtil.formatStr(buser.getName()));
            // Role arrives as a string and is turned into an int before StringUtil maps it to
            // display text.
            tvRole.setText(StringUtil.parseUserRole(StringUtil.getIntValue(buser.getRole())));

            // The remote image loads only when both parts are non-empty; otherwise the default
            // drawable is set, which also replaces a portrait from an earlier load.
            if (path != null && !path.equals("") && buser.getPic() != null && !buser.getPic().equals("")) {
                LoadImageUtil.loadImage(path + buser.getPic(), ivPortrait, R.drawable.ic_mine_portrait, ImageScaleType.EXACTLY);
            } else {
                ivPortrait.setImageResource(R.drawable.ic_mine_portrait);
            }
            // Each server value overwrites the local one only when present: text fields must be
            // non-empty, and ids are copied only when they read as above zero, so "0" or a value
            // that falls back to -1 keeps the stored id.
            if (userBean != null) {
                if (buser.getName() != null && !buser.getName().equals("")) {
                    userBean.setNikeName(buser.getName());
                }
                if (StringUtil.getLongValue(buser.getCompanyId(), -1L) > 0L) {
                    userBean.setCompanyId(StringUtil.getLongValue(buser.getCompanyId(), -1L));
                }
                if (StringUtil.getIntValue(buser.getLocaleId(), -1) > 0) {
                    userBean.setLocaleId(StringUtil.getIntValue(buser.getLocaleId(), -1));
                }
                if (StringUtil.isStringValueValid(buser.getEmail())) {
                    userBean.setEmail(buser.getEmail());
                }
                if (StringUtil.isStringValueValid(buser.getMobile())) {
                    userBean.setMobile(buser.getMobile());
                }
                // The record is saved on every usable reply, even when no field changed.
                UserDao.getInStance().createOrUpdate(userBean);
            }
        }
        // Without a company in the reply, the company label keeps its previous text.
        if (userInfoRetBean.getBCompany() != null) {
            GetUserInfoRetBean.BCompanyBean bCompany = userInfoRetBean.getBCompany();
            tvCompany.setText(StringUtil.formatStr(bCompany.getName()));
        }
    }

    /**
     * 个人资料
     */
    @OnClick(R.id.lySelfInfo)
    void onSelf() {
        // The profile screen receives the whole reply, so this row does nothing until a fetch has
        // succeeded.
        if (userInfoRetBean == null) {
            return;
        }
        SelfInfoActivity.startFrom(mPActivity, userInfoRetBean);
    }

    /**
     * 企业信息
     */
    @OnClick(R.id.lyCompany)
    void onCompany() {
        // The company screen also needs the company part of the reply, so it needs both checks.
        if (userInfoRetBean == null || userInfoRetBean.getBCompany() == null) {
            return;
        }
        CompanyInfoActivity.startFrom(mPActivity, userInfoRetBean);
    }

    /**
     * 设置
     */
    @OnClick(R.id.lySet)
    void onSet() {
        // Unlike the other rows this always opens, passing null when no reply has arrived yet.
        SettingActivity.startFrom(mPActivity, userInfoRetBean);
    }

    /**
     * 关于
     */
    @OnClick(R.id.lyAbout)
    void onAbout() {
        // Only null checks are made here, so an empty picture name still yields the path on its
        // own; with any part missing an empty string is passed.
        if (userInfoRetBean != null && userInfoRetBean.getBuser() != null
                && userInfoRetBean.getPath() != null && userInfoRetBean.getBuser().getPic() != null) {
            AboutActivity.startFrom(mPActivity, userInfoRetBean.getPath() + userInfoRetBean.getBuser().getPic());
        } else {
            AboutActivity.startFrom(mPActivity, "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
