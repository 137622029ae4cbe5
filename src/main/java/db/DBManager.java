/*
 * Creates the app's xUtils database: construct with a Context, call createDataBase, then
 * getDbUtils; before createDataBase runs, getDbUtils returns null.
 */
package db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

public class DBManager {
	private DbUtils dbUtils;
	private Context ctx;
	public DBManager(Context ctx){
		this.ctx = ctx;

	}

	/** 创建数据库 */
	public void createDataBase(String dataBaseName) {
		DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(ctx);
		daoConfig.setDbVersion(7);//升级后的版本号
		// The file name wraps the argument, e.g. "42" gives pm42.db, so each name gets its own
		// database file.
		daoConfig.setDbName("pm"+dataBaseName+".db");
		daoConfig.setDbUpgradeListener(new DbUtils.DbUpgradeListener() {
			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {

			}
		});
		// Each call replaces the previous handle held here.
		dbUtils = DbUtils.create(daoConfig);
		dbUtils.configAllowTransaction(true);//开启事务
		dbUtils.configDebug(true);//打印sql语句
	}

	public DbUtils getDbUtils() {
		return dbUtils;
	}

}
