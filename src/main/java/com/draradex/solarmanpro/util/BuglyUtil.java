/*
 * Localizes the text that the Bugly upgrade module shows by copying string resources into static
 * fields of Beta. The fields are static, so the values hold for every later use until they are set
 * again. Calling this before Beta shows any text, and again after the language changes, keeps the
 * two in step.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;

import com.ginlong.pro.R;
import com.tencent.bugly.beta.Beta;

public class BuglyUtil {
/*
 * 檢測更新提示語修改
 * Bugly的多語言實現
 */
public static void  ResetBuglyLanguage(Context mcContext){
	// Each string comes from the passed context's resources, so its locale sets the language; a
	// null context throws at once, before any field is set.
	Beta.strToastYourAreTheLatestVersion = mcContext.getResources().getString(R.string.bugly_1);
	Beta.strToastCheckUpgradeError = mcContext.getResources().getString(R.string.bugly_2);
	Beta.strToastCheckingUpgrade = mcContext.getResources().getString(R.string.bugly_3);

	// Notification texts cover the download of a new package and its outcome.
	Beta.strNotificationDownloading = mcContext.getResources().getString(R.string.bugly_4);
	Beta.strNotificationClickToView = mcContext.getResources().getString(R.string.bugly_5);
	Beta.strNotificationClickToInstall = mcContext.getResources().getString(R.string.bugly_6);
	Beta.strNotificationClickToRetry = mcContext.getResources().getString(R.string.bugly_7);
	Beta.strNotificationDownloadSucc = mcContext.getResources().getString(R.string.bugly_8);
	Beta.strNotificationDownloadError = mcContext.getResources().getString(R.string.bugly_9);
	Beta.strNotificationHaveNewVersion = mcContext.getResources().getString(R.string.bugly_10);

	// Title, message and buttons of the network prompt.
	Beta.strNetworkTipsMessage = mcContext.getResources().getString(R.string.bugly_11);
	Beta.strNetworkTipsTitle = mcContext.getResources().getString(R.string.bugly_12);
	Beta.strNetworkTipsConfirmBtn = mcContext.getResources().getString(R.string.bugly_13);
	Beta.strNetworkTipsCancelBtn = mcContext.getResources().getString(R.string.bugly_14);

	// Labels and buttons of the upgrade dialog.
	Beta.strUpgradeDialogVersionLabel = mcContext.getResources().getString(R.string.bugly_15);
	Beta.strUpgradeDialogFileSizeLabel = mcContext.getResources().getString(R.string.bugly_16);
	Beta.strUpgradeDialogUpdateTimeLabel =mcContext.getResources().getString(R.string.bugly_17);
	Beta.strUpgradeDialogFeatureLabel = mcContext.getResources().getString(R.string.bugly_18);
	Beta.strUpgradeDialogUpgradeBtn = mcContext.getResources().getString(R.string.bugly_19);
	Beta.strUpgradeDialogInstallBtn = mcContext.getResources().getString(R.string.bugly_20);
	Beta.strUpgradeDialogRetryBtn = mcContext.getResources().getString(R.string.bugly_21);
	Beta.strUpgradeDialogContinueBtn = mcContext.getResources().getString(R.string.bugly_22);
	Beta.strUpgradeDialogCancelBtn = mcContext.getResources().getString(R.string.bugly_23);
	}
}
