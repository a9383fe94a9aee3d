/*
 * Lets the user pick an account type from a list of two, installer and distributor, and returns
 * the choice to the caller. The current type arrives as a serializable extra, and its row is
 * checked on open. A tap puts the tapped type into the result and finishes. The back key returns
 * RESULT_CANCELED instead.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.help.AccountHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubToolbar;

import java.util.Arrays;
import java.util.List;

public class RegisterAccountTypesActivity extends AbstractActivity {
    ListView lv;
    SubToolbar toolbar;

    private Type.AccountType accountType;

    /**
     * Request code 23 tells the caller this screen sent the result.
     */
    public static void startFrom(Activity a, Type.AccountType accountType) {
        Bundle extras = new Bundle();
        extras.putSerializable("accountType", accountType);
        AppUtil.startActivityForResult_(a, RegisterAccountTypesActivity.class, extras, 23);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.register_account_types_activity);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // May be null when the caller passes no type, in which case no row is checked.
        accountType = (Type.AccountType) intent.getSerializableExtra("accountType");

        adapter = new Adapter(this);
        // Row order follows this array, so INSTALL is position 0 and DISTRIBUTOR is position 1.
        adapter.setDatas(Arrays.asList(new Type.AccountType[]{Type.AccountType.INSTALL, Type.AccountType.DISTRIBUTOR}));
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle extras = new Bundle();
                // The result uses the same "accountType" key as the incoming extra, so the caller
                // can reuse one key for both directions.
                extras.putSerializable("accountType", (Type.AccountType) adapter.getItem(position));
                intent.putExtras(extras);
                setResult(RESULT_OK, intent);
                AppUtil.finish_(mPActivity);
            }
        });

        // Clears the toolbar's right-hand text, leaving that slot blank on this screen.
        toolbar.setRightText("");

        // Enum constants are singletons, so == finds the matching row. For example, DISTRIBUTOR
        // checks position 1.
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            if (accountType != null && adapter.getItem(i) == accountType) {
                lv.setItemChecked(i, true);
            }
        }
    }

    private Adapter adapter;

    /**
     * One list row. It shows the account type's display string and forwards the Checkable calls to
     * tv1 so the list's checked state appears on the CheckedTextView.
     */
    static class LvItem extends AbsLvItemView<Type.AccountType, RegisterAccountTypesActivity> implements Checkable {
        CheckedTextView tv1;

        public LvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends Type.AccountType> datas) {
            super.updateUi(position, datas);
            tv1.setText(AccountHelper.accountTypeToStr(getContext(), entity));
        }

        @Override
        public void setChecked(boolean checked) {
            tv1.setChecked(checked);
        }

        @Override
        public boolean isChecked() {
            return tv1.isChecked();
        }

        @Override
        public void toggle() {
            tv1.toggle();
        }
    }

    static class Adapter extends AbsSingleTypeLvAdapter<Type.AccountType, RegisterAccountTypesActivity> {
        public Adapter(Activity context) {
            // Rows reuse the time_zone_checked_lv_item layout, which must provide R.id.tv_1.
            super(context, LvItem.class, R.layout.time_zone_checked_lv_item);
        }
    }

    /**
     * Sets RESULT_CANCELED before the base back handling so the caller keeps its current type.
     */
    @Override
    public void onBackKey() {
        setResult(RESULT_CANCELED);
        super.onBackKey();
    }
}
