/*
 * Decides whether the stored user counts as a guest, treating any missing or incomplete login
 * record as guest mode.
 */
package com.draradex.solarmanpro.util;

import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;

/**
 * 描述：授权工具类
 */
public class AuthorizationUtil {


	/**
	 * 游客模式
	 */
	public static boolean isTouristModel() {
		UserBean userBean = UserDao.getInStance().getUserBean();
		if (userBean == null) {
			return true;
		}

		// For example, uid 5 with company id 0 still gives true; a null or empty password gives
		// true as well.
		if (userBean.getUid() <= 0 || userBean.getCompanyId() <= 0
				|| userBean.getPassword() == null
				|| userBean.getPassword().equals("")) {
			return true;
		}
		return false;
	}
}
