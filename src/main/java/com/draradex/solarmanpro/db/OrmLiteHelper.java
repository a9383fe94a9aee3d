package com.draradex.solarmanpro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.draradex.solarmanpro.bean.BuildinAppBean;
import com.draradex.solarmanpro.bean.DeviceSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.PlantSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.TogetherSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.bean.WarningSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.order.OrderSearchHistoryItemBean;
import com.draradex.solarmanpro.message.msgbean.BaseMsgBean;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's one database: opens it, creates the tables of the beans the Dao classes store, and
 * hands out their ORMLite Daos.
 */
public class OrmLiteHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "app_data.db";
    /**
     * Raise this when a table changes; onUpgrade then rebuilds every table (local data is lost).
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Every table of the database, in the order they are created.
     */
    private static final Class<?>[] TABLES = {
            UserBean.class,
            BuildinAppBean.class,
            BaseMsgBean.class,
            DeviceSearchHistoryItemBean.class,
            PlantSearchHistoryItemBean.class,
            OrderSearchHistoryItemBean.class,
            WarningSearchHistoryItemBean.class,
            TogetherSearchHistoryItemBean.class
    };

    private static OrmLiteHelper mInstance;

    private OrmLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * One helper for the whole app, bound to the application context.
     */
    public static synchronized OrmLiteHelper getInstance(Context context) {
        // Synchronized so two threads cannot create two helpers on the same file.
        if (mInstance == null) {
            // The application context avoids holding a passed Activity for the life of the app.
            mInstance = new OrmLiteHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                // "If not exists" lets this also run after onUpgrade or over tables that already
                // exist. An exception stops the loop, leaving later tables uncreated, and is not
                // rethrown.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // true ignores errors for tables that do not exist. All local data is dropped.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
        // Runs even when a drop failed. A table that survived is left as it was by
        // createTableIfNotExists.
        onCreate(database, connectionSource);
    }

    /**
     * The Dao of a bean class; ORMLite keeps one per class.
     */
    public <S, T> Dao<S, T> getDao_(Class<S> clazz) throws SQLException {
        // The id type T is not checked against the bean. It must match the bean's id field (int
        // for the search history beans), or use fails later.
        Dao<S, T> dao = getDao(clazz);
        return dao;
    }
}
