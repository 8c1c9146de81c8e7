/*
 * Builds request parameter objects for user-center endpoints: tag categories, a user's tag list,
 * tag saving, star listing and joining, star-change checks and user permissions. Each helper
 * starts a GET or POST on a UrlAddress endpoint and attaches the current login token.
 */
package cn.com.jalmevan.usercenter714.userInfo.mode

import cn.com.jalmevan.env.Constant
import cn.com.jalmevan.env.UrlAddress
import cn.com.jalmevan.net.JavaRequestParem
import cn.com.jalmevan.net.RequestParem
import cn.com.jalmevan.relation.model.contacts.ContactsDS

class UserCenterRequestUtils {
	companion object {
		fun getTagWithClassify(type: Int?): RequestParem =
				JavaRequestParem.get(UrlAddress.getTagWithClassify())
						.put("token", Constant.getLoginToken())
						.put("type", type)

		fun getUserTagList(): RequestParem =
				JavaRequestParem.get(UrlAddress.getUserTagList())
						.put("token", Constant.getLoginToken())
						.put("user_id", Constant.userId)

		/**
		 * The tag groups go into the body under "data", while the token is added with put, as in
		 * the GET helpers.
		 */
		fun getUserTagSave(list: MutableList<TagWithClassifyBean>): RequestParem =
				JavaRequestParem.post(UrlAddress.getUserTagSave()).
						putBody("data", list)
						.put("token", Constant.getLoginToken())

		fun getUserStarList(): RequestParem =
				JavaRequestParem.get(UrlAddress.getUserStarList())
						.put("token", Constant.getLoginToken())

		fun getUserStarJoin(starId: String): RequestParem =
				JavaRequestParem.post(UrlAddress.getUserStarJoin(starId))
						.put("token", Constant.getLoginToken())

		@JvmStatic
		fun getCanChangeStar(): RequestParem =
				JavaRequestParem.post(UrlAddress.getCanChangeStar())
						.put("token", Constant.getLoginToken())

		fun getUserPermission(userId: Long): RequestParem =
				JavaRequestParem
						.get(UrlAddress.getUserPermission())
						.put("token", Constant.getLoginToken())
						.put("userId", userId)

		/**
		 * Unlike the other helpers, every field, token included, goes into the body, along with
		 * the device id, the app version and the fixed platform value "iph".
		 */
		fun getChangeUserPermission(userId: Long, optionType: Int, optionCode: Int): RequestParem {
			// "toUids" holds a single-element list with the target user
			val parem = JavaRequestParem.post(UrlAddress.getChangeUserPermission()).putBody("toUids", (1L..1L).map { userId }).putBody("optype", optionType).putBody("opcode", optionCode).putBody("token", Constant.getLoginToken()).putBody("deviceId", ContactsDS.getDeviceId()).putBody("appplt", "iph").putBody("appver", RequestParem.getAppVersion())
			return parem;
		}
	}
}
