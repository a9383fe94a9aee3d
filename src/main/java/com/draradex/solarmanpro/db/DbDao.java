/*
 * Wraps an ORMLite Dao for one bean class with one-call insert, delete, update, count and query
 * helpers, each building its statement with the library's builders and running it at once. The
 * constructor fetches the Dao from the shared OrmLiteHelper, and subclasses use the protected mDao
 * for queries these helpers lack. Every SQLException is caught inside the method: some pass it to
 * ExceptionUtil, others only print the trace. Callers see failure only as a null result, a 0 or -1
 * count, or no effect.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.util.ExceptionUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * 数据库操作Dao类，自定义Dao类时继承自这个类。
 * 
 * 
 * @param <S>
 *            数据库表使用的bean类
 * @param <T>
 *            数据库表使用的bean类中的id属性类型
 */
public class DbDao<S, T> {

    private OrmLiteHelper mOrmLiteHelper;

    /**
     * Typed Dao for bean class S with id type T; protected so subclasses such as MsgDao and
     * UserDao can build their own queries on it.
     */
    protected Dao<S, T> mDao;

    public DbDao(Context context, Class<S> clazz) {
        try {
            // A failed lookup is handed to ExceptionUtil and leaves mDao null, and every helper
            // below depends on mDao.
            mOrmLiteHelper = OrmLiteHelper.getInstance(context);
            mDao = mOrmLiteHelper.getDao_(clazz);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * ORMLite's createIfNotExists looks the item up by id first, returns the stored row when one
     * is found, and inserts only when the id is null or unmatched.
     */
    public void add(S item) {

        try {

            mDao.createIfNotExists(item);

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }
    }

    /**
     * Inserts every item in the list; unlike the single-item add, no lookup by id happens first.
     */
    public void add(List<S> items) {

        try {

            mDao.create(items);

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }
    }


    /**
     * A delete builder with no where clause removes every row of the table.
     */
    public void deleteAll() {
        try {

            mDao.deleteBuilder().delete();

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }
    }

    public void deleteById(T id) {
        try {

            mDao.deleteById(id);

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }
    }

    /**
     * Deletes every row whose column equals value, e.g. column "userId" with 42 removes all rows
     * for that user; errors go to ExceptionUtil.
     */
    public <M> void deleteBycondition(String column, M value) {
        try {

            DeleteBuilder<S, T> deleteBuilder = mDao.deleteBuilder();

            deleteBuilder.where().eq(column, value);

            deleteBuilder.delete();

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }
    }


    /**
     * Both equalities must hold for a row to be deleted; unlike deleteBycondition, a failure is
     * only printed, not passed to ExceptionUtil.
     */
    public <M> void deleteByconditionAnd(String column1, M value1, String column2, M value2) {
        try {

            DeleteBuilder<S, T> deleteBuilder = mDao.deleteBuilder();

            deleteBuilder.where().eq(column1, value1).and().eq(column2, value2);

            deleteBuilder.delete();

        } catch (SQLException e) {

            e.printStackTrace();

        }
    }

    public <M> void deleteByconditionAnd2(String column1, M value1, String column2, M value2, String column3, M value3) {
        try {

            DeleteBuilder<S, T> deleteBuilder = mDao.deleteBuilder();

            deleteBuilder.where().eq(column1, value1).and().eq(column2, value2).and().eq(column3, value3);

            deleteBuilder.delete();

        } catch (SQLException e) {

            e.printStackTrace();

        }
    }

    /**
     * The first test is strict less-than, so a row whose column1 equals value1 is kept; the second
     * is an equality, and both must hold.
     */
    public <M> void deleteByconditionltAnd(String column1, M value1, String column2, M value2) {
        try {

            DeleteBuilder<S, T> deleteBuilder = mDao.deleteBuilder();

            deleteBuilder.where().lt(column1, value1).and().eq(column2, value2);

            deleteBuilder.delete();

        } catch (SQLException e) {

            e.printStackTrace();

        }
    }


    /**
     * An update builder with no where clause sets column to value in every row of the table.
     */
    public <M> void updateRowAll(String column, M value) {
        try {

            UpdateBuilder<S, T> builder = mDao.updateBuilder();

            builder.updateColumnValue(column, value).update();

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }
    }

    /**
     * key may name any column, not only the id: every row whose key equals id gets the new value,
     * which is how MsgDao marks all messages of one type as checked.
     */
    public <M, N> void updateRowById(String key, M id, String column, N value) {
        try {

            UpdateBuilder<S, T> builder = mDao.updateBuilder().updateColumnValue(column, value);

            builder.where().eq(key, id);

            builder.update();

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }
    }

    /**
     * Table and column names are joined into the SQL text, e.g. table t, keyA a, keyB b and column
     * c give UPDATE t SET c = ? where a = ? AND b = ?; String.valueOf turns a null value into the
     * text null.
     */
    public <L, M, N> void updateRowByCondition(String tableName, String keyA, L valueA, String keyB, M valueB, String column, N value) {
        try {

            Dao dao = mDao;

            // values are bound as string arguments instead of being spliced into the SQL
            dao.executeRaw("UPDATE " + tableName + " SET " + column + " = ? where " + keyA + " = ? AND " + keyB + " = ?",
                    String.valueOf(value), String.valueOf(valueA), String.valueOf(valueB));

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }
    }

    /**
     * Counts all rows; on failure the preset 0 is returned, so an error reads the same as an empty
     * table.
     */
    public Long queryAllCountInTable() {
        Long count = 0L;
        try {

            count = mDao.countOf();

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }
        return count;
    }

    public <P> Long queryCountByIndex(String columnName, P argument) {
        Long count = 0L;
        try {

            QueryBuilder<S, T> qb = mDao.queryBuilder();

            // ORMLite's countOf(PreparedQuery) accepts only a query built as a count, so this flag
            // must be set before prepare.
            qb.setCountOf(true);

            Where<S, T> where = qb.where();

            where.eq(columnName, argument);

            PreparedQuery<S> preparedQuery = where.prepare();

            count = mDao.countOf(preparedQuery);

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }

        return count;
    }

    /**
     * Returns every row, or null rather than an empty list when the query fails.
     */
    public List<S> queryAllRecord() {

        List<S> items = null;

        try {

            items = mDao.queryForAll();

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }
        return items;
    }

    /**
     * Returns null both when no row has this id and when the query fails, so the two cases cannot
     * be told apart here.
     */
    public S queryRecordById(T id) {

        S item = null;

        try {

            item = mDao.queryForId(id);

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

        }
        return item;
    }

    /**
     * Returns every row whose column equals value, in the database's own order, or null after a
     * failure handed to ExceptionUtil.
     */
    public <M> List<S> getRecordByCondition(String column, M value) {
        try {

            List<S> alarms = mDao.queryBuilder().where().eq(column, value)
                    .query();

            return alarms;

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

            return null;

        }
    }

    /**
     * Both equalities must match; a failure is only printed and yields null.
     */
    public <M> List<S> getRecordByConditionAnd(String column1, M value1, String column2, M value2) {
        try {

            List<S> alarms = mDao.queryBuilder().where().eq(column1, value1).and().eq(column2, value2)
                    .query();

            return alarms;

        } catch (SQLException e) {

            e.printStackTrace();

            return null;

        }
    }

    /**
     * column1 must be strictly less than value1 and column2 equal to value2; a failure is printed
     * and returns null.
     */
    public <M> List<S> getRecordByConditionltAnd(String column1, M value1, String column2, M value2) {
        try {

            List<S> alarms = mDao.queryBuilder().where().lt(column1, value1).and().eq(column2, value2)
                    .query();

            return alarms;

        } catch (SQLException e) {

            e.printStackTrace();

            return null;

        }
    }

    public <M> List<S> getRecordByConditionltAnd2(String column1, M value1, String column2, M value2, String column3, M value3) {
        try {

            List<S> alarms = mDao.queryBuilder().where().lt(column1, value1).and().eq(column2, value2).and().eq(column3, value3)
                    .query();

            return alarms;

        } catch (SQLException e) {

            e.printStackTrace();

            return null;

        }
    }


    /**
     * limit caps the rows returned, e.g. 10 yields at most 10 matches; with no orderBy, which rows
     * are kept is left to the database.
     */
    public <M> List<S> getRecordByConditionWithLimit(String column, M value, long limit) {
        try {

            List<S> alarms = mDao.queryBuilder().limit(limit).where().eq(column, value)
                    .query();

            return alarms;

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

            return null;

        }
    }

    public <M> List<S> getRecordByConditionltAndWithLimit(String column1, M value1, String column2, M value2, long limit) {
        try {

            List<S> alarms = mDao.queryBuilder().limit(limit).where().lt(column1, value1).and().eq(column2, value2)
                    .query();

            return alarms;

        } catch (SQLException e) {

            e.printStackTrace();

            return null;

        }
    }

    public <M> List<S> getRecordByConditionAndWithLimit(String column1, M value1, String column2, M value2, long limit) {
        try {

            List<S> alarms = mDao.queryBuilder().limit(limit).where().eq(column1, value1).and().eq(column2, value2)
                    .query();

            return alarms;

        } catch (SQLException e) {

            e.printStackTrace();

            return null;

        }
    }

    public List<S> queryRecordByConditionAND(String column1, S argument1, String column2, S argument2) {
        try {

            List<S> data = mDao.queryBuilder().where().eq(column1, argument1).and().eq(column2, argument2)
                    .query();

            return data;

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

            return null;

        }
    }

    public <P> List<S> queryRecordByCondition(String column, P argument) {
        try {

            List<S> data = mDao.queryBuilder().where().eq(column, argument)
                    .query();

            return data;

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

            return null;

        }
    }

    /**
     * The equalities are joined with OR, so a row is returned when either column matches its
     * value; null on failure.
     */
    public List<S> getListByUserIdAndTitleOR(String column1, S value1, String column2, S value2) {

        try {
            List<S> alarms = mDao.queryBuilder().where().eq(column1, value1).or().eq(column2, value2)
                    .query();
            return alarms;

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

            return null;

        }
    }

    /**
     * Counts all rows like queryAllCountInTable but returns -1 on failure, so an error can be told
     * apart from an empty table.
     */
    public long countof() {

        try {

            return mDao.countOf();

        } catch (SQLException e) {

            ExceptionUtil.handleException(e);

            return -1;

        }
    }


}
