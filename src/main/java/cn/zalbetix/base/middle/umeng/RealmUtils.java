/*
 * Stores, reads and purges EventEntity rows in the MyShop.realm file, whose schema MyShopDBModule
 * limits to that class. Each operation opens its own Realm through getMigrateInstance and closes
 * it in a finally block. Inserts and deletes run on a lazily created pool, while queryEvent runs
 * on the calling thread.
 */
package cn.zalbetix.base.middle.umeng;

import cn.zalbetix.base.common.utils.code.ThreadPoolUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.List;

public class RealmUtils {
	private static ThreadPoolUtils threadPoolUtils;

	/**
	 * 数据库升级版本
	 **/
	final static long SCHEMA_VERSION = 8;

	/**
	 * A schema version mismatch deletes the file instead of migrating, so stored events are lost;
	 * an IllegalStateException is printed and null returned, and every caller then skips its work.
	 */
	public static Realm getMigrateInstance() {
		Realm realm = null;

		try {
			realm = Realm.getInstance(new RealmConfiguration.Builder().schemaVersion(SCHEMA_VERSION).deleteRealmIfMigrationNeeded()
					.modules(new MyShopDBModule()).name("MyShop.realm").build());
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

		return realm;
	}
	
	public static ThreadPoolUtils getThreadPoolUtils() {
		if (threadPoolUtils == null) {
			threadPoolUtils = new ThreadPoolUtils(ThreadPoolUtils.Type.CachedThread, 3);
		}

		return threadPoolUtils;
	}

	/**
	 * 查询事件记录表
	 **/
	public static void queryEvent(final LoadDataCallBack loadDataCallBack) {
		if (loadDataCallBack == null) {
			return;
		}

		Realm realm = getMigrateInstance();

		if (realm != null) {
			try {
				realm.executeTransaction(new Realm.Transaction() {

					@Override
					public void execute(Realm bgRealm) {
						// copyFromRealm detaches the rows, so the list stays usable after the
						// Realm closes; the callback runs inside the transaction, before close.
						RealmResults<EventEntity> results = bgRealm.where(EventEntity.class).findAll();
						//深拷贝
						List<EventEntity> copyList = bgRealm.copyFromRealm(results);

						if (copyList != null && !copyList.isEmpty()) {
							loadDataCallBack.onDataLoaded(copyList);
						} else {
							loadDataCallBack.onDataEmpty();
						}

					}
				});
			} finally {
				realm.close();
			}
		}
	}

	/**
	 * 插入事件记录表
	 **/
	public static void insertEvent(final EventEntity eventEntity) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				Realm realm = getMigrateInstance();

				if (realm != null) {
					try {
						realm.executeTransaction(new Realm.Transaction() {
							@Override
							public void execute(Realm bgRealm) {
								bgRealm.insertOrUpdate(eventEntity);
							}
						});
					} finally {
						realm.close();
					}
				}
			}
		};

		// Returns at once; the write happens later on a pool thread.
		getThreadPoolUtils().execute(runnable);
	}

	/**
	 * 删除事件记录表
	 **/
	public static void deleteEvent(final long endTime) {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				Realm realm = getMigrateInstance();

				if (realm != null) {
					try {
						realm.executeTransaction(new Realm.Transaction() {

							@Override
							public void execute(Realm bgRealm) {
								// between is inclusive, so an endTime of 5000 removes every row
								// with time from 0 to 5000.
								bgRealm.where(EventEntity.class).between("time", 0L, endTime).findAll().deleteAllFromRealm();
							}
						});
					} finally {
						realm.close();
					}
				}
			}
		};

		getThreadPoolUtils().execute(runnable);
	}
}
