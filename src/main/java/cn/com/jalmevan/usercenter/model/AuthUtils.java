/*
 * Keeps the user's role flags in static fields and stores each role's Auth as JSON in preferences,
 * with one file and key per role. setAuthData fills both from an AuthData. The getters parse the
 * JSON with the shared Gson on every call and return null when nothing is stored. isVisible
 * compares a comma-separated role-tag string against the stored breakfast, cloud and earth Auths.
 */
package cn.com.jalmevan.usercenter.model;

import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.IFileName;
import cn.com.jalmevan.usercenter.model.auth.Auth;
import cn.com.jalmevan.usercenter.model.auth.AuthData;
import cn.com.jalmevan.utils.PreferencesUtils;

public class AuthUtils implements IFileName {


	/**
	 * Held only in memory: each flag stays false until setAuthData or its setter runs.
	 */
	private static boolean isBreakfest;
	private static boolean isBfMangager;
	private static boolean isCloud;
	private static boolean isEarhtGod;
	private static boolean isLunchMan;
	private static boolean isLunchManSaas;

	public static boolean isLunchMan() {
		return isLunchMan;
	}

	public static boolean isIsLunchManSaas() {
		return isLunchManSaas;
	}

	public static void setIsLunchManSaas(boolean isLunchMan) {
		AuthUtils.isLunchManSaas = isLunchMan;
	}

	public static void setIsLunchMan(boolean isLunchMan) {
		AuthUtils.isLunchMan = isLunchMan;
	}


	public static boolean isBreakfest() {
		return isBreakfest;
	}

	public static void setIsBfMangager(boolean isBreakfest) {
		AuthUtils.isBfMangager = isBreakfest;
	}

	public static boolean isBfMangager() {
		return isBfMangager;
	}

	public static void setIsBreakfest(boolean isBreakfest) {
		AuthUtils.isBreakfest = isBreakfest;
	}

	public static boolean isCloud() {
		return isCloud;
	}

	public static void setIsCloud(boolean isCloud) {
		AuthUtils.isCloud = isCloud;
	}

	public static boolean isEarhtGod() {
		return isEarhtGod;
	}

	public static void setIsEarhtGod(boolean isEarhtGod) {
		AuthUtils.isEarhtGod = isEarhtGod;
	}


	/**
	 * Resets only the breakfast, manager, cloud and earth flags; the two lunch flags and the
	 * stored Auth JSON keep their values.
	 */
	public static void initStateWhenLoginOut()
	{
		isBreakfest=false;
		isBfMangager=false;
		isCloud=false;
		isEarhtGod=false;
	}

	/**
	 * Returns true for "all", and otherwise as soon as any one tag matches. Example: "a, b" splits
	 * into "a" and " b", isContain trims " b", and if the stored cloud Auth's roleTag is "b" the
	 * result is true.
	 */
	public static boolean isVisible(String roleTags) {
		if (!TextUtils.isEmpty(roleTags)) {
			Auth breafastAuth=getBreafastAuth();
			Auth cloudAuth=getCloudAuth();
			Auth earthAuth=getEarthAuth();

			if ("all".equals(roleTags)){
				return true;
			}else if (roleTags.contains(",")){
				String [] split = roleTags.split(",");
				for (String roleTag:split
				     ) {
					if (isEquals(roleTag, breafastAuth, cloudAuth, earthAuth)) {
						return true;
					}
				}
				return false;
			}else{
				if (isEquals(roleTags.trim(), breafastAuth,cloudAuth,earthAuth)) {
					return true;
				}
				return false;
			}
		}

		// No role tags leave the item unrestricted, as an empty tag does in isContain.
		return true;
	}

	private static boolean isEquals(String roleTag,  Auth breafastAuth,Auth cloudAuth,Auth earthAuth){
		return isContain( roleTag,breafastAuth)
				||isContain( roleTag,cloudAuth)
				||isContain( roleTag,earthAuth);
	}

	/**
	 * Counts as a match when the tag is empty or the Auth is null. So when no Auth is stored for a
	 * role, every tag passes, and an empty piece such as the middle of "a,,b" also passes.
	 */
	private static boolean isContain(String roleTag,Auth auth){
		return TextUtils.isEmpty(roleTag) || auth==null || roleTag.trim().equals(auth.getRoleTag());
	}

	/**
	 * Synchronized on the class, so two calls can't interleave their writes; a null AuthData
	 * changes nothing.
	 */
	public static synchronized void setAuthData(AuthData authData){
		if (authData!=null) {
			setIsBreakfest(authData.isBreakfast());
			setIsCloud(authData.isCloud());
			setIsEarhtGod(authData.isEarthGod());
			setIsBfMangager(authData.isBfManager());
			setIsLunchMan(authData.isLunchBoy());
			setIsLunchManSaas(authData.isLunchBoySaaS());
			// Each role's Auth goes to its own preference file and key, which the matching getter
			// reads back.
			PreferencesUtils.setPreferences("auth_breakfast", "auth_breakfast_key",
					getJson(authData.getBreakfast()));
			PreferencesUtils.setPreferences("auth_cloud", "auth_cloud_key",
					getJson(authData.getCloud()));
			PreferencesUtils.setPreferences("auth_earth", "auth_earth_key",
					getJson(authData.getEarth()));
			PreferencesUtils.setPreferences("auth_lunch", "auth_lunch_key",
					getJson(authData.getLunchBoy()));
			PreferencesUtils.setPreferences("auth_saas", "auth_saas_key",
					getJson(authData.getSaas()));
		}
	}

	/**
	 * A missing or empty stored value gives null, which isContain treats as matching any tag.
	 */
	public static Auth getBreafastAuth(){
		String breafastAuth = PreferencesUtils.getPreference("auth_breakfast",
				"auth_breakfast_key", null);
		if (!TextUtils.isEmpty(breafastAuth)) {
			Auth Auth = Constant.gson.fromJson(breafastAuth, cn.com.jalmevan.usercenter.model
					.auth.Auth.class);
			return Auth;
		}
		return null;
	}

	public static Auth getCloudAuth(){
		String cloudAuth = PreferencesUtils.getPreference("auth_cloud",
				"auth_cloud_key", null);
		if (!TextUtils.isEmpty(cloudAuth)) {
			Auth Auth = Constant.gson.fromJson(cloudAuth, cn.com.jalmevan.usercenter.model
					.auth.Auth.class);
			return Auth;
		}
		return null;
	}


	/**
	 * A null Auth is ignored, so this can replace the stored cloud Auth but never clear it.
	 */
	public static void setCloudAuth(Auth auth){
		if(auth==null){
			return;
		}
		PreferencesUtils.setPreferences("auth_cloud",
				"auth_cloud_key", Constant.gson.toJson(auth));

	}

	public static Auth getEarthAuth(){
		String earthAuth = PreferencesUtils.getPreference("auth_earth",
				"auth_earth_key", null);
		if (!TextUtils.isEmpty(earthAuth)) {
			Auth Auth = Constant.gson.fromJson(earthAuth, cn.com.jalmevan.usercenter.model
					.auth.Auth.class);
			return Auth;
		}
		return null;
	}

	/**
	 * Reads the lunch value that setAuthData writes from getLunchBoy.
	 */
	public static Auth getWestManAuth(){
		String auth = PreferencesUtils.getPreference("auth_lunch",
				"auth_lunch_key", null);
		if (!TextUtils.isEmpty(auth)) {
			Auth Auth = Constant.gson.fromJson(auth, cn.com.jalmevan.usercenter.model
					.auth.Auth.class);
			return Auth;
		}
		return null;
	}

	/**
	 * Passes a null Auth through as null instead of serializing it.
	 */
	private static String getJson(Auth authData){
		if(authData!=null){
			return Constant.gson.toJson(authData);
		}else{
			return null;
		}

	}
}
