package com.draradex.component.bluetooth.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.draradex.component.bluetooth.bean.LocalHisStoreBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The Bluetooth module's own database, apart from the app's: it holds the command history table.
 * One instance per process, opened on the application context.
 */
public class OrmLiteHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "component_ble.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops all stored
     * history.
     */
    private static final int DB_VERSION = 1;

    private static OrmLiteHelper instance;

    private OrmLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized OrmLiteHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton never holds an activity alive.
            instance = new OrmLiteHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // A failure is only printed: opening the database still succeeds, without the table.
            TableUtils.createTableIfNotExists(connectionSource, LocalHisStoreBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The history is only a local cache of what is also uploaded, so an upgrade drops the table and
     * creates it anew.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // With ignoreErrors true, a table that is already gone does not stop the create that
            // follows.
            TableUtils.dropTable(connectionSource, LocalHisStoreBean.class, true);
            // The drop must come first, since onCreate only creates the table when it is not
            // there.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The DAO of an entity class, cached by ORMLite.
     */
    public <S, T> Dao<S, T> getDao_(Class<S> clazz) throws SQLException {
        return getDao(clazz);
    }
}
