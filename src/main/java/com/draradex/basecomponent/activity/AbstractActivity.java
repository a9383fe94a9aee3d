/*
 * Base activity that marks its result as cancelled, caches itself, the Application and the support
 * FragmentManager in onCreate, and applies the saved language before any resources load. The back
 * key and onLeftClick both go through onBackKey, which removes the activity from the shared
 * ActivityManager stack and finishes it. onDestroy removes it from that stack again, so the
 * removal also runs when the activity is destroyed by other means.
 */
package com.draradex.basecomponent.activity;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.draradex.basecomponent.constant.LangConstant;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

public class AbstractActivity extends RxFragmentActivity {
    protected FragmentManager fragManager;
    protected AbstractActivity mPActivity;
    protected Application mAppContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A caller that started this activity for a result gets RESULT_CANCELED unless a subclass
        // sets another result before finishing.
        setResult(RESULT_CANCELED);
        mPActivity = this;
        mAppContext = (Application) getApplicationContext();
        fragManager = getSupportFragmentManager();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onLeftClick() {
        onBackKey();
    }

    /**
     * Empty hook; subclasses override it to react to the right-hand button.
     */
    public void onRightClick() {

    }

    @Override
    protected void onDestroy() {
        popFromActivityStack();
        super.onDestroy();
    }

    public void onBackKey() {
        popFromActivityStack();
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language has to be applied here, because resources resolve against the wrapped
        // context. LANGUAGE_DEFAULT is used when no language is stored under SharedPreKey.LAN.
        int saveLan = SharedPrefUtil.getInt(newBase, SharedPreKey.LAN, LangConstant.LANGUAGE_DEFAULT);
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, saveLan));
    }

    private void popFromActivityStack() {
        ActivityManager.getStackManager().removeActivity(this);
    }

    /**
     * Back is consumed and goes through onBackKey; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
