/*
 * Generic data access over an xUtils DbUtils handle: each method forwards to the matching DbUtils
 * call, catches DbException, prints its stack trace and returns normally, so callers cannot tell a
 * failed write from a successful one.
 */
package db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class  BaseDao {
	/**
	 * Supplied by the caller, e.g. DBManager.getDbUtils(), which is null until createDataBase has
	 * run.
	 */
	protected DbUtils dbUtils;

	public BaseDao(DbUtils dbUtils) {
		this.dbUtils = dbUtils;
	}

	// 查询所有记录
	public <T> List<T> findAll(Class<T> entityType) {
		// Stays null when the query throws, so callers must check for null before iterating.
		List<T> list = null;
		try {
			list = dbUtils.findAll(entityType);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void save(Object entitiy) {
		try {
			dbUtils.save(entitiy);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void saveAll(List<?> entities) {
		try {
			dbUtils.saveAll(entities);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void delete(Object entitiy) {
		try {
			dbUtils.delete(entitiy);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public <T> void deleteAll(Class<T> entityType) {
		try {
			dbUtils.deleteAll(entityType);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void update(Object entitiy) {
		try {
			dbUtils.update(entitiy);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
