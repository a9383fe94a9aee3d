/*
 * Generic ORMLite access layer for one entity class S keyed by T, built on the Dao that
 * OrmLiteHelper.getInstance supplies. The constructor looks up the Dao once, and every method
 * reuses it, combining equality, less-than, AND and OR filters through ORMLite's query, update and
 * delete builders, or running raw SQL. Every method catches SQLException itself, prints the trace
 * and returns a default: null for objects and lists, 0 for queryAllCountInTable and
 * queryCountByIndex, and -1 for countof. Callers must therefore check results instead of expecting
 * exceptions. Subclasses such as HisDao use the protected mDao for table-specific statements.
 */
package com.draradex.component.bluetooth.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

public class DbDao<S, T> {

    /**
     * Protected so subclasses can issue their own raw or builder queries. It stays null if the
     * constructor's lookup failed.
     */
    protected Dao<S, T> mDao;
    private OrmLiteHelper mOrmLiteHelper;

    /**
     * Resolves the DAO for clazz through OrmLiteHelper.getDao_. On SQLException the trace is
     * printed and mDao remains null, so the object still gets constructed.
     */
    public DbDao(Context context, Class<S> clazz) {
        try {
            mOrmLiteHelper = OrmLiteHelper.getInstance(context);
            mDao = mOrmLiteHelper.getDao_(clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 该方法根据主键判断是否已存在 存在就不添加 不存在 就添加
     *
     * @param s 新增对象
     */
    public void add(S s) {
        // createIfNotExists first looks up s by its id and inserts only when no row matches. The
        // existing row it returns in that case is discarded here.
        try {
            mDao.createIfNotExists(s);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 该方法根据主键判断是否已存在 存在就不添加 不存在 就添加
     *
     * @param s 新增对象
     *
     * @return 返回s
     */
    public S addWithRet(S s) {
        try {
            // Returns the already stored row when one with the same id exists, otherwise the newly
            // inserted s. Returns null on SQLException.
            return mDao.createIfNotExists(s);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A plain create for the whole list with no existence check, unlike add(S). A row whose id
     * already exists makes the insert throw, and the exception is only printed.
     */
    public void add(List<S> mList) {
        try {
            mDao.create(mList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 该方法删除该表中的所有数据
     */
    public void deleteAll() {
        try {
            // A DeleteBuilder with no where clause deletes every row of the table.
            DeleteBuilder<S, T> deleteBuilder = mDao.deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 该方法根据表的ID删除该表中的数据
     *
     * @param index 主键
     */
    public void deleteById(T index) {
        try {
            mDao.deleteById(index);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 该方法根据表的某个索引删除该表中的数据
     *
     * @param index 索引名
     * @param value 索引值
     */
    public <M> void deleteBycondition(String index, M value) {
        try {
            DeleteBuilder<S, T> deleteBuilder = mDao.deleteBuilder();
            // index is a column name, and only rows whose column equals value are removed.
            deleteBuilder.where().eq(index, value);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 该方法根据表的两个索引删除该表中的数据
     *
     * @param index1 索引名1
     * @param value1 索引值1
     * @param index2 索引名2
     * @param value2 索引值2
     */
    public <M> void deleteByconditionAnd(String index1, M value1, String index2, M value2) {

        try {
            DeleteBuilder<S, T> deleteBuilder = mDao.deleteBuilder();
            deleteBuilder.where().eq(index1, value1).and().eq(index2, value2);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 该方法根据表的三个索引删除该表中的数据
     *
     * @param index1 索引名1
     * @param value1 索引值1
     * @param index2 索引名2
     * @param value2 索引值2
     * @param index3 索引名3
     * @param value3 索引值3
     */
    public <M> void deleteByconditionAnd2(String index1, M value1, String index2, M value2, String index3, M value3) {

        try {
            DeleteBuilder<S, T> deleteBuilder = mDao.deleteBuilder();
            // All three equalities must hold for a row to be deleted.
            deleteBuilder.where().eq(index1, value1).and().eq(index2, value2).and().eq(index3, value3);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 该方法根据表的两个索引范围删除该表中的数据
     *
     * @param index1 索引名1
     * @param value1 索引值1 小于这个值 的全部删除
     * @param index2 索引名2
     * @param value2 索引值2
     */
    public <M> void deleteByconditionltAnd(String index1, M value1, String index2, M value2) {

        try {
            DeleteBuilder<S, T> deleteBuilder = mDao.deleteBuilder();
            // lt is strict. With value1 = 100, a row holding 100 in index1 is kept and one holding
            // 99 is deleted, and only among rows where index2 equals value2.
            deleteBuilder.where().lt(index1, value1).and().eq(index2, value2);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 该方法更新表中所有记录的某个字段
     *
     * @param index  需要更新字段
     * @param update 新值
     */
    public <M> void updateRowAll(String index, M update) {
        try {
            UpdateBuilder<S, T> updateBuilder = mDao.updateBuilder();
            // Without a where clause the update touches every row, setting column index to update.
            updateBuilder.updateColumnValue(index, update);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 该方法根据表的ID更新表中的属性
     *
     * @param id     索引名
     * @param index  索引值
     * @param update 需要更新字段
     */
    public <M, N> void updateRowById(String id, M index, String update, N value) {
        try {
            UpdateBuilder<S, T> updateBuilder = mDao.updateBuilder();
            // Sets column update to value only on rows whose column id equals index. The where
            // clause is attached before update() builds the statement.
            updateBuilder.updateColumnValue(update, value);
            updateBuilder.where().eq(id, index);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 该方法根据两个索引更新表中的数据
     *
     * @param table   表名
     * @param index1  索引1
     * @param value1  值1
     * @param index2  索引2
     * @param value2  值2
     * @param columns 要更新的字段
     * @param values  要更新后的value
     */
    public <L, M, N> void updateRowByCondition(String table, String index1, L value1, String index2, M value2, String columns, N
            values) {

        try {
            // Table and column names are spliced into the SQL text, while the three values are
            // bound as strings in the order values, value1, value2. For example, table "t",
            // columns "c", index1 "a" and index2 "b" give UPDATE t SET c = ? where a = ? AND b =
            // ?. String.valueOf turns a null value into the text "null".
            mDao.executeRaw("UPDATE " + table + " SET " + columns + " = ? where " + index1 + " = ? AND " + index2 + " = ?",
                    String.valueOf(values), String.valueOf(value1), String.valueOf(value2));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 该方法获取表的所有的记录总数
     */
    public Long queryAllCountInTable() {
        // Starts at 0, so a failed count reads the same as an empty table. countof below returns
        // -1 instead so failure can be told apart.
        Long mCount = 0L;
        try {
            mCount = mDao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return mCount;
    }

    /**
     * 该方法根据条件获取表的所有的记录总数
     *
     * @param id    索引名
     * @param index 索引值
     */
    public <P> Long queryCountByIndex(String id, P index) {
        Long mCount = 0L;
        try {
            QueryBuilder<S, T> queryBuilder = mDao.queryBuilder();
            // setCountOf makes the prepared statement select COUNT(*) instead of rows, which
            // countOf(PreparedQuery) requires.
            queryBuilder.setCountOf(true);
            PreparedQuery<S> preparedQuery = queryBuilder.where().eq(id, index).prepare();
            mCount = mDao.countOf(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return mCount;
    }

    /**
     * 该方法获取该表中所有的数据 返回List
     *
     * @return 返回List<S>
     */
    public List<S> queryAllRecord() {
        // Stays null when the query throws. So null means failure, while an empty list means no
        // rows.
        List<S> mList = null;
        try {
            mList = mDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * 该方法根据ID获取该表中的数据返回一条记录
     *
     * @return 返回S
     */
    public S queryRecordById(T id) {
        S s = null;
        try {
            // queryForId returns null when no row has this id, and this method also returns null
            // when the query fails.
            s = mDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 该方法根据条件获取该表中的数据
     *
     * @param index 索引名
     * @param value 索引值
     *
     * @return 返回List<S>
     */
    public <M> List<S> getRecordByCondition(String index, M value) {
        List<S> mList = null;
        try {
            QueryBuilder<S, T> queryBuilder = mDao.queryBuilder();
            queryBuilder.where().eq(index, value);
            mList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * 该方法根据条件获取该表中的数据
     *
     * @param index1 索引名1
     * @param value1 索引值1
     * @param index2 索引名2
     * @param value2 索引值2
     *
     * @return 返回List<S>
     */
    public <M> List<S> getRecordByConditionAnd(String index1, M value1, String index2, M value2) {
        List<S> list = null;
        try {
            QueryBuilder<S, T> queryBuilder = mDao.queryBuilder();
            queryBuilder.where().eq(index1, value1).and().eq(index2, value2);
            list = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 该方法根据条件获取该表中的数据
     *
     * @param index1 索引名1
     * @param value1 索引值1
     * @param index2 索引名2
     * @param value2 索引值2
     *
     * @return 返回List<S>
     */
    public <M> List<S> getRecordByConditionltAnd(String index1, M value1, String index2, M value2) {
        List<S> list = null;
        try {
            QueryBuilder<S, T> queryBuilder = mDao.queryBuilder();
            queryBuilder.where().lt(index1, value1).and().eq(index2, value2);
            list = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 该方法根据条件获取该表中的数据
     *
     * @param index1 索引名1
     * @param value1 索引值1
     * @param index2 索引名2
     * @param value2 索引值2
     * @param index3 索引名3
     * @param value3 索引值3
     *
     * @return 返回List<S>
     */
    public <M> List<S> getRecordByConditionltAnd2(String index1, M value1, String index2, M value2, String index3, M value3) {
        List<S> list = null;
        try {
            QueryBuilder<S, T> queryBuilder = mDao.queryBuilder();

            queryBuilder.where().lt(index1, value1).and().eq(index2, value2).and().eq(index3, value3);

            list = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 该方法根据条件获取该表中的数据
     *
     * @param index   索引名
     * @param value   索引值
     * @param maxItem 数量
     *
     * @return 返回List<S>
     */
    public <M> List<S> getRecordByConditionWithLimit(String index, M value, long maxItem) {
        List<S> list = null;
        try {
            QueryBuilder<S, T> queryBuilder = mDao.queryBuilder();
            // limit caps the number of rows. No ordering is set, so the database decides which
            // maxItem rows come back.
            queryBuilder.limit(maxItem);
            queryBuilder.where().eq(index, value);

            list = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 该方法根据条件获取该表中的数据
     *
     * @param index1  索引名1
     * @param value1  索引值1
     * @param index2  索引名2
     * @param value2  索引值2
     * @param maxItem 数量
     *
     * @return 返回List<S>
     */
    public <M> List<S> getRecordByConditionltAndWithLimit(String index1, M value1, String index2, M value2, long maxItem) {
        List<S> list = null;
        try {
            QueryBuilder<S, T> queryBuilder = mDao.queryBuilder();
            queryBuilder.limit(maxItem);
            // Uses the same strict less-than on index1 and equality on index2 as
            // deleteByconditionltAnd, capped at maxItem rows.
            queryBuilder.where().lt(index1, value1).and().eq(index2, value2);

            list = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public <M> List<S> getRecordByConditionAndWithLimit(String index1, M value1, String index2, M value2, long maxItem) {
        List<S> list = null;
        try {
            QueryBuilder<S, T> queryBuilder = mDao.queryBuilder();
            queryBuilder.limit(maxItem);
            queryBuilder.where().eq(index1, value1).and().eq(index2, value2);

            list = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }


    public List<S> queryRecordByConditionAND(String pid, S key, String createDate, S searchKey) {
        List<S> list = null;
        try {
            QueryBuilder<S, T> qb = mDao.queryBuilder();
            // Rows must match both column equalities.
            qb.where().eq(pid, key).and().eq(createDate, searchKey);
            list = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public <P> List<S> queryRecordByCondition(String pid, P key) {
        List<S> list = null;
        try {
            QueryBuilder<S, T> qb = mDao.queryBuilder();
            qb.where().eq(pid, key);
            list = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<S> getListByUserIdAndTitleOR(String column1, S key, String column2, S searstr) {
        List<S> list = null;
        try {
            QueryBuilder<S, T> qb = mDao.queryBuilder();
            // or() lets a row match when either column equals its value, unlike the AND variants.
            qb.where().eq(column1, key).or().eq(column2, searstr);
            list = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same count as queryAllCountInTable, but returns -1 on SQLException so a failure is
     * distinguishable from an empty table.
     */
    public long countof() {
        try {
            return mDao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1L;
    }


}
