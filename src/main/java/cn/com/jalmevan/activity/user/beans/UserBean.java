/*
 * Holds one user's profile, login credentials, location and status fields as a plain serializable
 * record, filled from JSON by Jackson through its getters and setters. Jackson derives each JSON
 * key from the accessor name, so getSender_name maps to "sender_name". Renaming an accessor
 * therefore changes the key it reads and writes. Most fields are strings. The score, platform type
 * and two status values are ints, which fall back to their defaults when the JSON omits them.
 */
package cn.com.jalmevan.activity.user.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Keys with no matching setter are skipped instead of failing the whole parse, so JSON carrying
 * extra keys still loads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserBean implements Serializable {
	/**
	 * Kept at 1 so instances serialized before a field was added still deserialize, with the new
	 * field left at its default.
	 */
	private static final long serialVersionUID = 1L;

	private String uid;
	private String nickname;
	private String sender_name;
	private String mp;
	/**
	 * is_active and is_del are strings, not booleans, so they hold whatever text the JSON sent.
	 */
	private String is_active;
	private String is_del;
	private String group_id;
	private String level;
	private String avatar;
	private String device_id;
	private String school_id;
	private String build_id;
	/**
	 * Login and refresh tokens sit alongside display data, so whatever stores or passes this bean
	 * carries them too.
	 */
	private String login_token;
	private String tname;
	private String gender;
	/**
	 * Age and birth are separate strings; nothing here keeps them consistent.
	 */
	private String age;
	private String birth;
	private String enounce;
	private String cert_no;
	private String group_name;
	private String level_name;
	private String country;
	private String province;
	private String city;
	private String hometown;
	/**
	 * An int, so a missing key leaves 0, which cannot be told apart from an explicit score of 0.
	 */
	private int zm_score;
	/**
	 * Stored as raw text; no date format is parsed or checked here.
	 */
	private String zm_update_time;
	private String open_id;
	private String refresh_token;
	private String refresh_time;
	/**
	 * Also an int, defaulting to 0 when absent.
	 */
	private int platform_type;
	private String union_id;
	/**
	 * Starts at -1 rather than 0, so a missing key reads -1 while an explicit 0 reads 0.
	 */
	private int cloud_status=-1;//唤醒状态
	/**
	 * Same -1 default as cloud_status for a missing key.
	 */
	private int earth_status=-1;//定位状态
	private String earth_build;//联校状态中，定位建筑楼号
	private String cloud_school;//联校学校名
	private String cloud_school_id;//联校ID
	/**
	 * Plain accessors with no checks: setters accept null, and getters return whatever was last
	 * set or parsed.
	 */
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSender_name() {
		return sender_name;
	}

	public void setSender_name(String sender_name) {
		this.sender_name = sender_name;
	}

	public String getMp() {
		return mp;
	}

	public void setMp(String mp) {
		this.mp = mp;
	}

	public String getIs_active() {
		return is_active;
	}

	public void setIs_active(String is_active) {
		this.is_active = is_active;
	}

	public String getIs_del() {
		return is_del;
	}

	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getSchool_id() {
		return school_id;
	}

	public void setSchool_id(String school_id) {
		this.school_id = school_id;
	}

	public String getBuild_id() {
		return build_id;
	}

	public void setBuild_id(String build_id) {
		this.build_id = build_id;
	}

	public String getLogin_token() {
		return login_token;
	}

	public void setLogin_token(String login_token) {
		this.login_token = login_token;
	}

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getEnounce() {
		return enounce;
	}

	public void setEnounce(String enounce) {
		this.enounce = enounce;
	}

	public String getCert_no() {
		return cert_no;
	}

	public void setCert_no(String cert_no) {
		this.cert_no = cert_no;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getLevel_name() {
		return level_name;
	}

	public void setLevel_name(String level_name) {
		this.level_name = level_name;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getZm_score() {
		return zm_score;
	}

	public void setZm_score(int zm_score) {
		this.zm_score = zm_score;
	}

	public String getZm_update_time() {
		return zm_update_time;
	}

	public void setZm_update_time(String zm_update_time) {
		this.zm_update_time = zm_update_time;
	}

	public String getOpen_id() {
		return open_id;
	}

	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public String getRefresh_time() {
		return refresh_time;
	}

	public void setRefresh_time(String refresh_time) {
		this.refresh_time = refresh_time;
	}

	public int getPlatform_type() {
		return platform_type;
	}

	public void setPlatform_type(int platform_type) {
		this.platform_type = platform_type;
	}

	public String getUnion_id() {
		return union_id;
	}

	public void setUnion_id(String union_id) {
		this.union_id = union_id;
	}

	public String getHometown() {
		return hometown;
	}

	public void setHometown(String hometown) {
		this.hometown = hometown;
	}

	/**
	 * Callers testing for -1 can tell an unset status from any value the JSON provided.
	 */
	public int getCloud_status() {
		return cloud_status;
	}

	public void setCloud_status(int cloud_status) {
		this.cloud_status = cloud_status;
	}

	public int getEarth_status() {
		return earth_status;
	}

	public void setEarth_status(int earth_status) {
		this.earth_status = earth_status;
	}

	public String getEarth_build() {
		return earth_build;
	}

	public void setEarth_build(String earth_build) {
		this.earth_build = earth_build;
	}

	public String getCloud_school() {
		return cloud_school;
	}

	public void setCloud_school(String cloud_school) {
		this.cloud_school = cloud_school;
	}

	public String getCloud_school_id() {
		return cloud_school_id;
	}

	public void setCloud_school_id(String cloud_school_id) {
		this.cloud_school_id = cloud_school_id;
	}

	/**
	 * Lists every field except earth_build, cloud_school and cloud_school_id, so those three never
	 * appear in its output.
	 */
	@Override
	public String toString() {
		return "UserBean [uid=" + uid + ", nickname=" + nickname + ", sender_name=" + sender_name + ", mp=" + mp
				+ ", is_active=" + is_active + ", is_del=" + is_del + ", group_id=" + group_id + ", level=" + level
				+ ", avatar=" + avatar + ", device_id=" + device_id + ", school_id=" + school_id + ", build_id="
				+ build_id + ", login_token=" + login_token + ", tname=" + tname + ", gender=" + gender + ", age="
				+ age + ", birth=" + birth + ", enounce=" + enounce + ", cert_no=" + cert_no + ", group_name="
				+ group_name + ", level_name=" + level_name + ", country=" + country + ", province=" + province
				+ ", city=" + city + ", hometown=" + hometown + ", zm_score=" + zm_score + ", zm_update_time="
				+ zm_update_time + ", open_id=" + open_id + ", refresh_token=" + refresh_token + ", refresh_time="
				+ refresh_time + ", platform_type=" + platform_type + ", union_id=" + union_id + ", cloud_status="
				+ cloud_status + ", earth_status=" + earth_status + "]";
	}




}
