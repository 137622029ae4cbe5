/*
 * Checks BaseDao's save, findAll, delete and deleteAll against the database DBManager creates for
 * the given number, with two users stored and then removed in turn.
 */
package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import entity.UserInfoEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseDaoTest {

	@Test
	public void savesFindsAndDeletesAUserInThePerUserDatabase() {
		DBManager dbManager = new DBManager(RuntimeEnvironment.getApplication());
		// createDataBase is called before getDbUtils, and the DAO is built on what getDbUtils
		// returns.
		dbManager.createDataBase("13800138000");
		BaseDao dao = new BaseDao(dbManager.getDbUtils());
		UserInfoEntity user = new UserInfoEntity();
		user.setUserId("1001");
		user.setNickName("小明");
		user.setBindstatus(1);
		UserInfoEntity other = new UserInfoEntity();
		other.setUserId("1002");
		dao.save(user);
		dao.save(other);

		List<UserInfoEntity> found = dao.findAll(UserInfoEntity.class);
		assertEquals(2, found.size());
		// findAll's order is not relied on, so the saved user is chosen by its id.
		UserInfoEntity saved = found.get(0).getUserId().equals("1001") ? found.get(0) : found.get(1);
		assertEquals("小明", saved.getNickName());
		assertEquals(1, saved.getBindstatus());

		dao.delete(saved);
		found = dao.findAll(UserInfoEntity.class);
		assertEquals(1, found.size());
		// Deleting one entity must leave the other row in place.
		assertEquals("1002", found.get(0).getUserId());
		dao.deleteAll(UserInfoEntity.class);
		assertTrue(dao.findAll(UserInfoEntity.class).isEmpty());
	}
}
