/*
 * Reads and updates stored messages through one shared instance made in a static initializer
 * behind a private constructor. The three query methods share one filter rule: warnings are rows
 * with type 2, notices are rows with type 7, 8, 10, 11 or 12, and MSG_ALL adds no type test. A
 * check status other than ALL adds an isChecked equality, true unless the status is UNCHECKED.
 * queryCount counts the matches, getLastMsgBean takes the newest by createTime and getMsg lists
 * them oldest first. setChecked marks every message of a type as checked through DbDao's
 * updateRowById.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.message.msgbean.BaseMsgBean;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class MsgDao extends DbDao<BaseMsgBean, Integer> {

    private static MsgDao mInstance;

    static {

        // Runs when the class is first used, so the application context must already be available
        // by then.
        mInstance = new MsgDao(MyApplication.getAppContext(), BaseMsgBean.class);

    }

    private MsgDao(Context context, Class<BaseMsgBean> clazz) {

        super(context, clazz);

    }

    public static MsgDao getInStance() {

        return mInstance;

    }

    /**
     * msgType must not be null: switching on a null enum throws NullPointerException, which the
     * SQLException handler here does not catch; any SQL failure returns 0.
     */
    public Long queryCount(Type.MsgType msgType, Type.MsgCheckStatusType checkedStatus) {
        Long count = 0L;
        try {

            QueryBuilder<BaseMsgBean, Integer> qb = mDao.queryBuilder();

            qb.setCountOf(true);

            switch (msgType) {

                case MSG_WARNING:

                    if (checkedStatus == Type.MsgCheckStatusType.ALL) {

                        Where<BaseMsgBean, Integer> where = qb.where();

                        where.eq("type", 2);

                    } else {

                        // The ternary maps the status to a boolean: UNCHECKED gives false, and any
                        // other status that is not ALL gives true.
                        Where<BaseMsgBean, Integer> where = qb.where();

                        where.eq("type", 2)
                                .and()
                                .eq("isChecked", checkedStatus == Type.MsgCheckStatusType.UNCHECKED ? false : true);

                    }

                    break;

                case MSG_NOTICE:

                    if (checkedStatus == Type.MsgCheckStatusType.ALL) {

                        Where<BaseMsgBean, Integer> where = qb.where();

                        where.eq("type", 7).or().eq("type", 8).or().eq("type", 11).or().eq("type", 10).or().eq("type", 12);

                    } else {

                        // ORMLite groups chained and()/or() left to right, so this yields ((type 7
                        // OR 8 OR 11 OR 10 OR 12) AND isChecked), applying the check test to every
                        // notice type.
                        Where<BaseMsgBean, Integer> where = qb.where();

                        where.eq("type", 7).or().eq("type", 8).or().eq("type", 11).or().eq("type", 10).or().eq("type", 12)
                                .and()
                                .eq("isChecked", checkedStatus == Type.MsgCheckStatusType.UNCHECKED ? false : true);

                    }

                    break;

                case MSG_ALL:

                    // With MSG_ALL and ALL, qb gets no where clause, so every row in the table is
                    // counted.
                    if (checkedStatus == Type.MsgCheckStatusType.ALL) {

                    } else {

                        Where<BaseMsgBean, Integer> where = qb.where();

                        where.eq("isChecked", checkedStatus == Type.MsgCheckStatusType.UNCHECKED ? false : true);

                    }

                    break;
                // Any other msgType adds no filter at all, so every row is counted whatever
                // checkedStatus is.
                default:
                    break;
            }

            PreparedQuery<BaseMsgBean> preparedQuery = qb.prepare();

            count = mDao.countOf(preparedQuery);

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }
        return count;
    }

    /**
     * Applies the same filters as queryCount, sorts by createTime descending and returns the first
     * row, the newest. Returns null when nothing matches or the query fails. The full matching
     * list is loaded just to pick that one row.
     */
    public BaseMsgBean getLastMsgBean(Type.MsgType msgType, Type.MsgCheckStatusType checkedStatus) {
        try {
            QueryBuilder<BaseMsgBean, Integer> qb = mDao.queryBuilder();

            switch (msgType) {

                case MSG_WARNING:

                    if (checkedStatus == Type.MsgCheckStatusType.ALL) {

                        Where<BaseMsgBean, Integer> where = qb.where();

                        where.eq("type", 2);

                    } else {

                        Where<BaseMsgBean, Integer> where = qb.where();

                        where.eq("type", 2)
                                .and()
                                .eq("isChecked", checkedStatus == Type.MsgCheckStatusType.UNCHECKED ? false : true);

                    }

                    break;

                case MSG_NOTICE:

                    if (checkedStatus == Type.MsgCheckStatusType.ALL) {

                        Where<BaseMsgBean, Integer> where = qb.where();

                        where.eq("type", 7).or().eq("type", 8).or().eq("type", "11").or().eq("type", 10).or().eq("type", 12);

                    } else {

                        Where<BaseMsgBean, Integer> where = qb.where();

                        where.eq("type", 7).or().eq("type", 8).or().eq("type", "11").or().eq("type", 10).or().eq("type", 12)
                                .and()
                                .eq("isChecked", checkedStatus == Type.MsgCheckStatusType.UNCHECKED ? false : true);

                    }

                    break;

                case MSG_ALL:

                    if (checkedStatus == Type.MsgCheckStatusType.ALL) {

                    } else {

                        Where<BaseMsgBean, Integer> where = qb.where();

                        where.eq("isChecked", checkedStatus == Type.MsgCheckStatusType.UNCHECKED ? false : true);

                    }

                    break;
                default:
                    break;
            }


            qb.orderBy("createTime", false);

            PreparedQuery<BaseMsgBean> postPrepareQuery = qb.prepare();

            List<BaseMsgBean> msges = mDao.query(postPrepareQuery);

            if (msges != null && msges.size() > 0) {

                return msges.get(0);

            }

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }
        return null;
    }

    /**
     * Applies the same filters again, ordered by createTime ascending so the oldest message comes
     * first; null is returned only on failure, and an empty list when nothing matches.
     */
    public List<BaseMsgBean> getMsg(Type.MsgType msgType, Type.MsgCheckStatusType checkedStatus) {

        try {

            QueryBuilder<BaseMsgBean, Integer> qb = mDao.queryBuilder();

            switch (msgType) {

                case MSG_WARNING:

                    if (checkedStatus == Type.MsgCheckStatusType.ALL) {

                        Where<BaseMsgBean, Integer> where = qb.where();

                        where.eq("type", 2);

                    } else {

                        Where<BaseMsgBean, Integer> where = qb.where();

                        where.eq("type", 2)
                                .and()
                                .eq("isChecked", checkedStatus == Type.MsgCheckStatusType.UNCHECKED ? false : true);

                    }

                    break;

                case MSG_NOTICE:

                    if (checkedStatus == Type.MsgCheckStatusType.ALL) {

                        Where<BaseMsgBean, Integer> where = qb.where();

                        where.eq("type", 7).or().eq("type", 8).or().eq("type", "11").or().eq("type", 10).or().eq("type", 12);

                    } else {

                        Where<BaseMsgBean, Integer> where = qb.where();

                        where.eq("type", 7).or().eq("type", 8).or().eq("type", "11").or().eq("type", 10).or().eq("type", 12)
                                .and()
                                .eq("isChecked", checkedStatus == Type.MsgCheckStatusType.UNCHECKED ? false : true);

                    }

                    break;

                case MSG_ALL:

                    if (checkedStatus == Type.MsgCheckStatusType.ALL) {

                    } else {

                        Where<BaseMsgBean, Integer> where = qb.where();

                        where.eq("isChecked", checkedStatus == Type.MsgCheckStatusType.UNCHECKED ? false : true);

                    }

                    break;
                default:
                    break;
            }


            qb.orderBy("createTime", true);

            PreparedQuery<BaseMsgBean> postPrepareQuery = qb.prepare();

            List<BaseMsgBean> msges = mDao.query(postPrepareQuery);

            return msges;

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }
        return null;
    }

    /**
     * Marks messages checked by type, e.g. MSG_NOTICE runs five separate updates, one per notice
     * type, each setting isChecked on all rows of that type. MSG_ALL and any other type change
     * nothing. Each update handles its own errors, so one failing does not stop the rest.
     */
    public void setChecked(Type.MsgType msgType) {
        switch (msgType) {
            case MSG_NOTICE:
                updateRowById("type", 8, "isChecked", true);
                updateRowById("type", 7, "isChecked", true);
                updateRowById("type", 10, "isChecked", true);
                updateRowById("type", 11, "isChecked", true);
                updateRowById("type", 12, "isChecked", true);
                break;
            case MSG_WARNING:
                updateRowById("type", 2, "isChecked", true);
                break;
        }
    }


}
