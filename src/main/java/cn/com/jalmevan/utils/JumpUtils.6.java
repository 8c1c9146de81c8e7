package cn.com.jalmevan.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.widget.toast.AlyToast;
import java.util.ArrayList;
import java.util.List;

/**
 * Every jump here describes its target by string names: a host activity name, plus, for
 * FriendCommonActivity, the full class name of the fragment to show under "key-fragment-name".
 * Renaming or moving a fragment class breaks the jump without any compile error, so the string
 * must be updated along with it. The numeric request codes passed to toActivityForResult are what
 * the calling activity's onActivityResult sees, so codes that several methods share cannot be told
 * apart there.
 */
public class JumpUtils implements Key, IBeanTypes {

	public static void toGroupListFragment(Activity activity, String name,
			boolean isAdmin) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.im.imgroup.GroupListFragment");
		bundle.putString("key-id", name);
		bundle.putBoolean("key-boolean", isAdmin);
		// Request code 403 is returned to the caller when the group list finishes.
		toActivityForResult(activity, "FriendCommonActivity", bundle, 403);
	}

	/**
	 * 好友关系引导 - 加入班级 - 选择年份
	 * 
	 * @param activity
	 * @param orgId
	 * @param title
	 * @param school
	 */
	public static void toFriendGuideSelectYearActivity(Activity activity,
			String orgId, String title, Parcelable school) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.guide.FriendGuideThreeFragment");
		bundle.putString("key-string", orgId);
		bundle.putString("key-other", title);
		bundle.putParcelable("key-bean", school);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// The values go in through the bundle. The target fragment reads the school under
		// "key-bean", so the object passed must be Parcelable.
		toActivityForResult(activity, "FriendCommonActivity", bundle, 701);
	}

	/**
	 * 好友关系引导 - 加入班级
	 *  @param activity
	 * @param year
	 * @param msg
	 * @param isJoinClass
	 */
	public static void toFriendGuideFourActivity(Activity activity,
			String year, String msg, boolean isJoinClass) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.guide.FriendGuideFourFragment");
		bundle.putBoolean("key-boolean", isJoinClass);
		bundle.putString("key-other", year);
		bundle.putString("key-string", msg);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendOrgInfoActivity(Activity activity, String id,
			int type) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.org.FriendOrgFragment");
		bundle.putString("key-id", id);
		bundle.putInt("key-int", type);
		// Request code 706 is shared with the two other org-page jumps below, so a result handler
		// cannot tell which of them opened the page.
		toActivityForResult(activity, "FriendCommonActivity", bundle, 706);
	}

	public static void toFriendOrgByEntityIdActivity(Activity activity,
			String entityId) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.org.FriendOrgEntityId2OrgFragment");
		bundle.putString("key-string", entityId);
		toActivityForResult(activity, "FriendCommonActivity", bundle, 706);
	}

	public static void toFriendOrgInfoByAddSchoolActivity(Activity activity,
			String id, int type, boolean isSearchSchool) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.org.FriendOrgFragment");
		bundle.putString("key-id", id);
		bundle.putInt("key-int", type);
		// This opens the same fragment as toFriendOrgInfoActivity. The only difference is the
		// extra "key-boolean" flag, and the other method leaves that key absent.
		bundle.putBoolean("key-boolean", isSearchSchool);
		toActivityForResult(activity, "FriendCommonActivity", bundle, 706);
	}

	public static void toFriendCreateChildOrgctivity(Activity activity,
			String parentId, String title) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.createOrg.FriendCreateOrgFragment");
		bundle.putString("key-string", parentId);
		bundle.putString("key-other", title);
		// Request code 704 is also used by the create-class, group level-up and create-grade
		// jumps.
		toActivityForResult(activity, "FriendCommonActivity", bundle, 704);
	}

	public static void toFriendReviewResultActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.reviewResult.FriendReviewResultFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendUploadAuthInfoActivity(Activity activity,
			String id) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.auth.FriendUploadAuthInfoFragment");
		bundle.putString("key-string", id);
		toActivityForResult(activity, "FriendCommonActivity", bundle, 705);
	}

	public static void toFriendHelpMeAuthActivity(Activity activity, String id) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.auth.FriendHelpMeAuthFragment");
		bundle.putString("key-string", id);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendReviewAuthActivity(Activity activity, String id) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.auth.FriendReviewAuthFragment");
		bundle.putString("key-string", id);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendFindClassmateActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.addFriend.FriendFindClassmateFragment");
		toActivityForResult(activity, "FriendCommonActivity", bundle, 710);
	}

	public static void toFriendBbsAboutMeActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.aboutMe.FriendBbsAboutMeFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendHowAuthActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.auth.FriendHowAuthFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendMyFansListActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.fans.FriendMyFansListFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * 好友关系 - 组织内部搜索
	 * 
	 * @param activity
	 * @param orgId
	 * @param type
	 */
	public static void toFriendOrgInnerSearchActivity(Activity activity,
			String orgId, int type) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.search.FriendOrgInnerSearchFragment");
		bundle.putString("key-string", orgId);
		bundle.putInt("key-int", type);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * 搜索
	 * 
	 * @param activity
	 */
	public static void toFriendSearchActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.search.FriendNewMainSearchFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}
	
	public static void toFriendSearchDetailFriendActivity(Activity activity,
			String searchKey) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.search.FriendNewMainSearchMoreFriendFragment");
		// The search pages read their query under "KEY_SEARCH_KEY" rather than one of the shared
		// "key-" names.
		bundle.putString("KEY_SEARCH_KEY",searchKey);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}
	
	public static void toFriendSearchDetailSchoolActivity(Activity activity,
			String searchKey) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.search.FriendNewMainSearchMoreSchoolFragment");
		bundle.putString("KEY_SEARCH_KEY",searchKey);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}
	/**
	 * 搜索成员
	 * 
	 * @param activity
	 */
	public static void toFriendWholeSearchActivity(Activity activity,String value) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.search.FriendWholeSearchFragment");
		bundle.putString("KEY_SEARCH_KEY", value);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}
	
	public static void toFriendWholeSearchActivity(Activity activity) {
		// With a null query, the whole-search page opens with no search key set.
		toFriendWholeSearchActivity(activity, null);
	}
	
	public static void toFriendPhoneContactsActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.contacts.FriendPhoneContactsFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendPhoneContactsActivityForResult(
			Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.contacts.FriendPhoneContactsFragment");
		// This opens the same contacts fragment as toFriendPhoneContactsActivity, but with request
		// code 712 so the caller gets a result.
		toActivityForResult(activity, "FriendCommonActivity", bundle, 712);
	}

	public static void toNewFriendActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.newfriends.FriendNewFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendGroupListActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.groups.FriendGroupListFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendGroupSelectActivity(Activity activity,
			String groupId, Parcelable chatSession, int from) {
		// A null activity makes this a silent no-op instead of a crash.
		if (activity != null) {
			Bundle bundle = new Bundle();
			// Null arguments are left out of the bundle, so the target sees a missing key rather
			// than a null value.
			if (groupId != null) {
				bundle.putString("key-id", groupId);
			}
			if (chatSession != null) {
				bundle.putParcelable("key-bean", chatSession);
			}
			bundle.putInt("key-int", from);
			bundle.putString("key-fragment-name",
					"cn.com.jalmevan.relation.groups.FriendGroupSelectFragment");
			// Request code 3010 is also used by ImSelecteDialogActivity, so both pickers report to
			// the same code.
			toActivityForResult(activity, "FriendCommonActivity", bundle, 3010);
		}
	}

	public static void toFriendListActivity(Activity activity, int from) {

		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.friends.FriendListFragment");
		bundle.putInt("key-int", from);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * 班级群 - 申请创建班级
	 * 
	 * @param activity
	 */
	public static void toFriendCreateClassActivity(Activity activity,
			String title) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.createClass.FriendCreateClassFragment");
		bundle.putString("key-string", title);
		toActivityForResult(activity, "FriendCommonActivity", bundle, 704);
	}

	/**
	 * 
	 * @param activity
	 */
	public static void toFriendGroupLevelUpActivity(Activity activity,
			String chatSessionId) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.createClass.FriendCreateClassFragment");
		// This reuses the create-class fragment. The chat session id goes under "key-other", while
		// toFriendCreateClassActivity passes a title under "key-string", and the fragment tells
		// the two cases apart by which key is present.
		bundle.putString("key-other", chatSessionId);
		toActivityForResult(activity, "FriendCommonActivity", bundle, 704);
	}

	/**
	 * 班级群 - 选择年级entrance
	 * 
	 * @param activity
	 */
	public static void toFriendPickGradeEnterActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.createClass.FriendPickGradeEnterFragment");
		toActivityForResult(activity, "FriendCommonActivity", bundle, 707);
	}

	/**
	 * 班级群 - 申请创建年级节点
	 * 
	 * @param activity
	 * @param title
	 */
	public static void toFriendCreateGradeActivity(Activity activity,
			String title) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.createGrade.FriendCreateGradeFragment");
		bundle.putString("key-string", title);
		toActivityForResult(activity, "FriendCommonActivity", bundle, 704);
	}

	public static void toFriendOrgNotAuthActivity(Activity activity,
			String title) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.org.FriendOrgNotAuthFragment");
		bundle.putString("key-string", title);
		toActivityForResult(activity, "FriendCommonActivity", bundle, 709);
	}

	/**
	 * 添加 用户所在的学校 - entrance
	 */
	public static void toFriendAddSchoolEnterActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.addSchool.FriendAddSchoolEnterFragment");
		// The fixed value 1 under "key-int" is always sent from this entrance.
		bundle.putInt("key-int", 1);
		toActivityForResult(activity, "FriendCommonActivity", bundle, 708);
	}

	/**
	 * 通知Activity
	 */
	public static void toFriendNotificationActivity(Activity activity,
			String orgId, String title, int from) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.notification.FriendNotificationFragment");
		bundle.putString("key-string", orgId);
		bundle.putString("key-other", title);
		bundle.putInt("key-int", from);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * 班级群 - 申请加入班级 通知Detail
	 */
	public static void toFriendNotificationJoinClassDetaiActivity(
			Activity activity, String auditId, int from) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.notification.FriendNotificationJoinClassDetailFragment");
		bundle.putString("key-string", auditId);
		bundle.putInt("key-int", from);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	/**
	 * 扫描二维码，需要相机权限
	 * 
	 * @param activity
	 */
	public static void toScanQrCodeActivity(final Activity activity) {
		// The scanner opens only after the camera permission is granted. If it is denied, the user
		// sees a toast and no screen opens.
		RunTimePermissionUtils.onCamera(activity, new PermissionCallback() {
			@Override
			public void onPermissionSucess() {
				Bundle bundle = new Bundle();
				bundle.putString(
						"key-fragment-name",
						"cn.com.jalmevan.relation.notification.FriendNotificationJoinClassDetailFragment");
				// The scan result comes back to the caller under request code 799.
				toActivityForResult(activity, "QrCodeCaptureActivity", bundle,
						799);
			}

			@Override
			public void onPermissionFailure() {
				AlyToast.show("无相机权限");
			}
		});

	}

	/**
	 * 扫描结果
	 */
	public static void toFriendScanResultActivity(Activity activity,
			String scanResultCode) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.scan.FriendScanResultFragment");
		bundle.putString("key-string", scanResultCode);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toFriendAddFriendActivity(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.relation.addFriend.FriendAddFriendFragment");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toImGroupFileActivity(Activity activity, String groupId,
			String selectId, boolean isSingle) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.im.imgroupmanager.ImGroupFileManagerFragment");
		bundle.putString("key-id", selectId);
		bundle.putString("key-string", groupId);
		bundle.putBoolean("key-boolean", isSingle);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toImGroupFileManagerActivity(Activity activity,
			String groupIdList) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.im.imgroupmanager.ImGroupFileManagerFragment");
		bundle.putString("key-id", groupIdList);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");

	}

	public static void toImChooseGroupActivity(Activity activity,
			String fileInfo, List<String> groupIdList) {
		Bundle bundle = new Bundle();
		bundle.putString("key-fragment-name",
				"cn.com.jalmevan.im.imgroupmanager.ImGroupActivityFragment");
		bundle.putString("key-id", fileInfo);
		// The list is cast to ArrayList because Bundle only stores ArrayList. Passing any other
		// List implementation throws ClassCastException here.
		bundle.putStringArrayList("key-list", (ArrayList<String>) groupIdList);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "FriendCommonActivity");
	}

	public static void toImDialogActivity(Activity activity, int type,
			Parcelable parcelable, boolean isChat) {
		Intent intent = new Intent();
		// This activity takes its extras straight on the intent, with no fragment name. Note that
		// "key-other" carries an int here, while elsewhere it carries a String.
		intent.putExtra("key-other", type);
		intent.putExtra("key-bean", parcelable);
		intent.putExtra("key-boolean", isChat);
		JumpUtils.toActivity(activity, intent, "ImDialogActivity");
	}

	public static void toImDialogActivity(Activity activity, int type,
			Parcelable parcelable) {
		toImDialogActivity(activity, type, parcelable, false);
	}

	public static void toGroupChatDetailsActivity(Activity activity,
			String chatSessionId) {
		Intent intent = new Intent();
		intent.putExtra("key-id", chatSessionId);
		JumpUtils.toActivity(activity, intent, "GroupChatDetailsActivity");
	}

	public static void toSigleChatDetailsActivity(Activity activity,
			String chatSessionId, String friendCode) {
		Intent intent = new Intent();
		intent.putExtra("key-id", chatSessionId);
		intent.putExtra("key-other", friendCode);
		JumpUtils.toActivity(activity, intent, "SigleChatDetailsActivity");
	}

	public static void toGroupNameChangeActivity(Activity activity,
			String name, String chatSessionId) {
		if (activity != null) {
			Intent intent = new Intent();
			intent.putExtra("key-id", name);
			intent.putExtra("key-string", chatSessionId);
			JumpUtils.toActivity(activity, intent, "ChangeGroupNameActivity");
		}
	}

	public static void toGroupMemberChanged(Activity activity,
			String chatSessionId) {
		if (activity != null) {
			Bundle bundle = new Bundle();
			bundle.putString("key-id", chatSessionId);
			JumpUtils.toActivityForResult(activity,
					"GroupMemberKitOutActivity", bundle, 4001);
		}
	}

	public static void toGroupMemberSelectActivity(Activity activity,
			String name) {
		if (activity != null) {
			Bundle bundle = new Bundle();
			bundle.putString("key-id", name);
			JumpUtils.toActivityForResult(activity, "GroupMemberSelectActivity",
					bundle, 4002);
		}
	}

	public static void toImSendOther(Activity activity, String code,
			Parcelable chatSession) {
		// A "from" value of -1 marks the send-to-other path. toSelectGroup passes 1 instead.
		ImSelecteDialogActivity(activity, code, chatSession, -1);
	}

	public static void ImSelecteDialogActivity(Activity activity, String code,
			Parcelable chatSession, int from) {
		if (activity != null) {
			Bundle bundle = new Bundle();
			if (code != null) {
				bundle.putString("key-id", code);
			}
			if (chatSession != null) {
				bundle.putParcelable("key-bean", chatSession);
			}
			bundle.putInt("key-int", from);
			// Request code 3010 is the same one used by toFriendGroupSelectActivity.
			toActivityForResult(activity, "ImSelecteDialogActivity", bundle,
					3010);
		}
	}

	public static void toSelectGroup(Activity activity) {
		// This opens the selector with no code and no session, so only "key-int" is set.
		ImSelecteDialogActivity(activity, null, null, 1);
	}

	public static void ImGroupQRCodeActivity(Activity activity, String name) {
		if (activity != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			if (name != null) {
				bundle.putString("key-id", name);
			}

			bundle.putString("key-fragment-name",
					"cn.com.jalmevan.im.imdialog.GroupQRCodeFragment");
			intent.putExtras(bundle);
			// The QR page is hosted by GroupChatDetailsActivity, which picks the fragment from
			// "key-fragment-name".
			toActivity(activity, intent, "GroupChatDetailsActivity");
		}
	}
	public static void ImGroupJoinCheckActivity(Activity activity, String name,String dialogId) {
		if (activity != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The dialog id is stored only when name is non-null. A null name drops both values.
			if (name != null) {
				bundle.putString("key-id", name);
				bundle.putString("key-string", dialogId);
			}

			bundle.putString("key-fragment-name",
					"cn.com.jalmevan.im.imdialog.GroupChatJoinCheckFragment");
			intent.putExtras(bundle);
			toActivity(activity, intent, "GroupChatJoinActivity");
		}
	}
	public static void ImGroupChatJoinActivity(Activity activity, String name,String dialogId) {
		if (activity != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// As in ImGroupJoinCheckActivity, a null name also drops the dialog id.
			if (name != null) {
				bundle.putString("key-id", name);
				bundle.putString("key-string", dialogId);
			}

			bundle.putString("key-fragment-name",
					"cn.com.jalmevan.im.imdialog.GroupChatJoinFragment");
			intent.putExtras(bundle);
			toActivity(activity, intent, "GroupChatJoinActivity");
		}
	}

	public static void toImSearchDetailsResultActivity(Activity activity,
			int type, String seachContent, String code) {
		if (activity != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("key-int", type);
			bundle.putString("key-string", seachContent);
			bundle.putString("key-id", code);
			intent.putExtras(bundle);
			toActivity(activity, intent, "ImSearchDetailsResultActivity");
		}
	}

	public static void toAlyBussctivity(Activity activity, String secondId,
			String groupName, int dilogType) {

		Bundle bundle = new Bundle();
		bundle.putString("key-id", secondId);
		bundle.putString("key-string", groupName);
		bundle.putInt("key-int", dilogType);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		toActivity(activity, intent, "AlyBussActivity");
	}

	public static void toImChatAcivity(final Activity activity,
			final String resId, final int chatType, final String bussType) {
		// A folderId of -1 is the default when no folder is given.
		toImChatAcivity(activity, resId, chatType, bussType, -1);
	}

	/**
	 * @param activity
	 * @param resId
	 * @param chatType
	 *            聊天会话类型
	 * @param bussType
	 * @param folderId
	 */
	public static void toImChatAcivity(final Activity activity,
			final String resId, final int chatType, final String bussType,
			final long folderId) {
		// The chat screen opens only after the storage permission is granted. If it is denied,
		// nothing happens and the user gets no message.
		RunTimePermissionUtils.onStorage(activity, new PermissionCallback() {
			@Override
			public void onPermissionSucess() {
				// Login is checked inside the callback, after the permission step. A user who is
				// not logged in is sent to the login screen instead of the chat.
				if (Constant.isLogin) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("key-id", resId);
					bundle.putString("key-string", bussType);
					bundle.putInt("key-int", chatType);
					bundle.putLong("key-long", folderId);
					intent.putExtras(bundle);
					// FLAG_ACTIVITY_CLEAR_TOP means that if a chat activity is already in the
					// task, it is brought forward and every activity above it is closed, rather
					// than a second chat being stacked on top.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					toActivity(activity, intent, "ImChatContentAcitvity");
				} else {
					JumpUtils.toLoginActivity(activity);
				}
			}

			@Override
			public void onPermissionFailure() {

			}
		});

	}

}
