/*
 * Shows the server's currency list as a single-choice list, pre-checks the currency the caller
 * passed in, and returns the tapped currency to the caller. startFrom packs the current code and
 * id into the intent, and onCreate reads them back and starts the request. The response handler
 * fills both the display names and the currencies list that the click handler indexes into.
 * Picking a row sets RESULT_OK with the code and id and closes the page. Back closes it without
 * setting a result.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetCurrencyRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 货币: the currencies the server offers for a plant's prices. The chosen one goes back to the plant
 * parameters (request code 36) as "currency" (its code, e.g. CNY) and "currencyId".
 */
public class CurrencyActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lv)
    ListView lv;

    private String currency;
    private int currencyId;
    /**
     * Starts empty and is replaced by the server's list. Row positions in the list view match the
     * indices here because the names are built in the same order.
     */
    private List<GetCurrencyRetBean.ListEntity> currencies = new ArrayList<>();

    public static void startFrom(Activity activity, String currency, int currencyId) {
        Bundle bundle = new Bundle();
        bundle.putString("currency", currency);
        bundle.putInt("currencyId", currencyId);
        AppUtil.startActivityForResult_(activity, CurrencyActivity.class, bundle, 36);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currency_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, currency stays null, which no code equals, and currencyId keeps the
        // field default 0.
        if (bundle != null) {
            currency = bundle.getString("currency", "");
            currencyId = bundle.getInt("currencyId", -1);
        }
        tvTitle.setText(getString(R.string.currencyactivity_1));
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetCurrencyRetBean.ListEntity bean = currencies.get(position);
                Intent intent = new Intent();
                intent.putExtra("currency", StringUtil.formatStr(bean.getCode(), ""));
                intent.putExtra("currencyId", StringUtil.getIntValue(bean.getId()));
                setResult(RESULT_OK, intent);
                AppUtil.finish_(mPActivity);
            }
        });
        doGet();
    }

    private void doGet() {
        new CommonServiceImpl(mPActivity).getCurrency().subscribe(new CommonSubscriber<GetCurrencyRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetCurrencyRetBean retBean) {
                // A failed or empty response leaves the list without an adapter, so the page stays
                // blank and nothing can be tapped.
                if (retBean == null || retBean.getList() == null) {
                    return;
                }
                currencies = retBean.getList();
                List<String> names = new ArrayList<>();
                int checked = -1;
                for (int i = 0; i < currencies.size(); i++) {
                    GetCurrencyRetBean.ListEntity bean = currencies.get(i);
                    String code = StringUtil.formatStr(bean.getCode(), "");
                    String name = StringUtil.formatStr(bean.getName(), "");
                    // A name that is empty or equals the code is not repeated. For example, code
                    // EUR with name Euro shows as "EUR  Euro", while code CNY with name CNY shows
                    // as just CNY.
                    names.add(name.equals("") || name.equals(code) ? code : code + "  " + name);
                    // Either the id or the code may match. The loop keeps going, so the last
                    // matching row wins. With currencyId 2 and currency CNY on the rows USD(1) and
                    // CNY(2), checked ends at 1.
                    if (StringUtil.getIntValue(bean.getId()) == currencyId || code.equals(currency)) {
                        checked = i;
                    }
                }
                lv.setAdapter(new ArrayAdapter<>(mPActivity, android.R.layout.simple_list_item_single_choice, names));
                if (checked >= 0) {
                    lv.setItemChecked(checked, true);
                    lv.setSelection(checked);
                }
            }
        });
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
