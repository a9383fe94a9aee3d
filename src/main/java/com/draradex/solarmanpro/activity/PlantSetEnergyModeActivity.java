/*
 * Shows a two-row list of energy modes, checks the row that matches the mode passed in, and
 * changes a plant's energy type when another row is tapped. A caller starts it with startFrom,
 * which passes plantId and mode as extras and asks for a result. A tap goes through
 * gotoSetEnergyMode to PlantServiceImpl.changeEnergyType. Only a successful reply shows a toast,
 * returns the new type to the caller and finishes the screen.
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
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.bean.ListPopEntity;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;

import java.util.ArrayList;
import java.util.List;

public class PlantSetEnergyModeActivity extends AbstractActivity {
    ListView lvMode;

    private Adapter mAdapter;

    private long plantId;
    private int mode;

    /**
     * Request code 3001 is how the calling activity recognises this screen's result in
     * onActivityResult.
     */
    public static void startFrom(Activity a, long plantId, int mode) {
        Bundle extras = new Bundle();
        extras.putLong("plantId", plantId);
        extras.putInt("mode", mode);
        AppUtil.startActivityForResult_(a, PlantSetEnergyModeActivity.class, extras, 3001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.plant_set_energy_mode_activity);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // A missing extra gives -1. That blocks any change through the plantId > 0 check, and a
        // mode of -1 leaves every row unchecked.
        plantId = extras.getLong("plantId", -1);
        mode = extras.getInt("mode", -1);

        init();
    }

    private List<ListPopEntity> entities;

    private void init() {
        mAdapter = new Adapter(this);
        lvMode.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvMode.setAdapter(mAdapter);
        // The clicked row's entity type (1 or 2) is the value sent to the server.
        lvMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int getType = ((ListPopEntity) mAdapter.getItem(position)).getType();
                gotoSetEnergyMode(getType);
            }
        });

        // Each entity carries a display string and a type code. The type code, 1 or 2, is what
        // gets compared with mode and sent to the server.
        entities = new ArrayList<>();
        ListPopEntity entity = new ListPopEntity(getResources().getString(R.string.plant_set_energy_activity_3), 1, -1);
        ListPopEntity entity1 = new ListPopEntity(getResources().getString(R.string.plant_set_energy_activity_4), 2, -1);
        entities.add(entity);
        entities.add(entity1);

        mAdapter.setDatas(entities);

        // Checks the row whose type equals the incoming mode. For example, mode 2 checks row 1,
        // while a mode matching no type checks nothing. LvItem implements Checkable so the list
        // can show the check on tv1.
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i)!=null && mode == entities.get(i).getType()) {
                lvMode.setItemChecked(i, true);
            }
        }

    }

    public void gotoSetEnergyMode(int energyType) {
        // Tapping the already active mode does nothing and the screen stays open. For example,
        // with mode 2 and plantId 42, tapping row 0 sends changeEnergyType(42, 1).
        if (plantId > 0 && energyType != mode) {

            PlantServiceImpl plantServiceImpl = new PlantServiceImpl(mPActivity);
            plantServiceImpl.changeEnergyType(plantId, energyType)
                    .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseRetBean baseRetBean) {
                            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantmainactivity_9), -1);
                            // Only the success callback sets a result. On any other outcome the
                            // caller gets no new energy type.
                            setOkResult(energyType);
                        }

                    });
        }
    }

    void onFinish() {

    }

    /**
     * The caller reads the new type from the "energyType" extra when the result is RESULT_OK.
     */
    private void setOkResult(int energyType) {
        Intent intent = new Intent();
        intent.putExtra("energyType", energyType);
        setResult(RESULT_OK, intent);

        AppUtil.finish_(mPActivity);
    }

    /**
     * Finishes without setting a result, so the caller sees the activity default, RESULT_CANCELED.
     */
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    /**
     * One list row. It forwards the Checkable calls to tv1, so the ListView's checked state is
     * shown by the CheckedTextView.
     */
    static class LvItem extends AbsLvItemView<ListPopEntity, PlantSetEnergyModeActivity> implements Checkable {
        CheckedTextView tv1;

        public LvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends ListPopEntity> datas) {
            super.updateUi(position, datas);
            // entity is the list item for this position, which the base updateUi sets before this
            // line reads its text.
            tv1.setText(StringUtil.formatStr(entity.getText()));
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

    /**
     * Builds every row as an LvItem inflated from plant_set_energy_lv_item.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<ListPopEntity, PlantSetEnergyModeActivity> {
        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.plant_set_energy_lv_item);
        }
    }
}
