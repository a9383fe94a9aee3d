/*
 * Shows the company record held inside a GetUserInfoRetBean passed in through the intent.
 * startFrom parcels the bean under "userInfo"; initView reads it back and fills name, address,
 * type, member count and admin text, then loads the logo into the round portrait view. If the bean
 * or its company is absent, the views keep their layout defaults. Back finishes the screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompanyInfoActivity extends AbstractActivity {


    /**
     * The key "userInfo" must match the one initView reads.
     */
    public static void startFrom(Activity pActivity, GetUserInfoRetBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfo", bean);
        AppUtil.startActivity_(pActivity, CompanyInfoActivity.class, bundle);

    }

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvAddress)
    SubTextView tvAddress;
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.tvNum)
    SubTextView tvNum;
    @BindView(R.id.tvAdmin)
    SubTextView tvAdmin;

    private GetUserInfoRetBean userInfoRetBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_info_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Relies on extras being present, which startFrom always provides.
        userInfoRetBean = getIntent().getExtras().getParcelable("userInfo");
        // Without a company record nothing is filled in, including the portrait.
        if (userInfoRetBean != null && userInfoRetBean.getBCompany() != null) {
            GetUserInfoRetBean.BCompanyBean companyBean = userInfoRetBean.getBCompany();
            tvName.setText(StringUtil.formatStr(companyBean.getName()));
            tvAddress.setText(StringUtil.formatStr(companyBean.getAddress()));
            // The company type is first turned into an int and then mapped to a display label by
            // parseCompanyType.
            tvType.setText(StringUtil.parseCompanyType(StringUtil.getIntValue(companyBean.getType())));
            tvNum.setText(StringUtil.formatStr(companyBean.getMembers()));
            tvAdmin.setText(StringUtil.formatStr(companyBean.getSupperAdmin()));

            // The image address is path plus logo3 joined with no separator: path "/img/" and
            // logo3 "a.png" give "/img/a.png". The company drawable is passed as the fallback for
            // loading and is shown directly when either part is null.
            if (userInfoRetBean.getPath() != null &&
                    companyBean.getLogo3() != null) {
                LoadImageUtil.loadImage(userInfoRetBean.getPath() + companyBean.getLogo3(), ivPortrait, R.drawable.ic_company_portrait, ImageScaleType.EXACTLY);
            } else {
                ivPortrait.setImageResource(R.drawable.ic_company_portrait);
            }
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
