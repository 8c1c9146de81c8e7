/*
 * Holds one delivery address and its region names and ids, and can be passed between Android
 * components as a Parcel or through Java serialization. Gson fills it from JSON, with three id
 * fields read from shorter JSON keys. The getAddress* methods join the non-empty region parts into
 * display strings with no separators.
 */
package cn.com.jalmevan.bridge.yijinjing;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiverAddressBean implements Serializable ,Parcelable {
	/**
	 * A fixed serialVersionUID keeps Java-serialized copies readable as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 7724894953995542230L;

	/**
	 * Android calls CREATOR to rebuild instances from a Parcel; it hands the Parcel to the
	 * protected constructor, which reads fields in the order writeToParcel wrote them.
	 */
	public static final Creator<ReceiverAddressBean> CREATOR = new Creator<ReceiverAddressBean>() {
		@Override
		public ReceiverAddressBean createFromParcel(Parcel source) {
			return new ReceiverAddressBean(source);
		}

		@Override
		public ReceiverAddressBean[] newArray(int size) {
			// Every slot of the returned array is null; the Parcel framework fills them itself.
			return new ReceiverAddressBean[size];
		}
	};

	/**
	 * The region-only constructor never sets id, so it stays 0 until setId or a Parcel read
	 * assigns it.
	 */
	private int id;
	private String receiveAddress;
	private String receiveArea;
	/**
	 * Gson reads this field from the JSON key "areaId"; receiveCityId and receiveProvinceId are
	 * mapped the same way from "cityId" and "provinceId".
	 */
	@SerializedName("areaId")
	private int receiveAreaId;
	private String receiveCity;
	@SerializedName("cityId")
	private int receiveCityId;
	private String receiveProvince;
	@SerializedName("provinceId")
	private int receiveProvinceId;
	@SerializedName("town")
	private String town;
	@SerializedName("townId")
	private int townId;
	private String receiveMobile;
	private String receiveUser;
	private String receiveZip;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getReceiveAddress() {
		return receiveAddress;
	}

	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}

	public String getReceiveArea() {
		return receiveArea;
	}

	public void setReceiveArea(String receiveArea) {
		this.receiveArea = receiveArea;
	}

	public int getReceiveAreaId() {
		return receiveAreaId;
	}

	public void setReceiveAreaId(int receiveAreaId) {
		this.receiveAreaId = receiveAreaId;
	}

	public String getReceiveCity() {
		return receiveCity;
	}

	public void setReceiveCity(String receiveCity) {
		this.receiveCity = receiveCity;
	}

	public int getReceiveCityId() {
		return receiveCityId;
	}

	public void setReceiveCityId(int receiveCityId) {
		this.receiveCityId = receiveCityId;
	}

	public String getReceiveProvince() {
		return receiveProvince;
	}

	public void setReceiveProvince(String receiveProvince) {
		this.receiveProvince = receiveProvince;
	}

	public int getReceiveProvinceId() {
		return receiveProvinceId;
	}

	public void setReceiveProvinceId(int receiveProvinceId) {
		this.receiveProvinceId = receiveProvinceId;
	}

	public String getTown() {
		return town;
	}

	public void setTown(String town) {
		this.town = town;
	}

	public int getTownId() {
		return townId;
	}

	public void setTownId(int townId) {
		this.townId = townId;
	}

	public String getReceiveMobile() {
		return receiveMobile;
	}

	public void setReceiveMobile(String receiveMobile) {
		this.receiveMobile = receiveMobile;
	}

	public String getReceiveUser() {
		return receiveUser;
	}

	public void setReceiveUser(String receiveUser) {
		this.receiveUser = receiveUser;
	}

	public String getReceiveZip() {
		return receiveZip;
	}

	public void setReceiveZip(String receiveZip) {
		this.receiveZip = receiveZip;
	}

	/**
	 * Joins province, city, area and town in that order, skipping null or empty parts;
	 * receiveAddress is not included. For example, province "P", a null city, area "A" and town
	 * "T" give "PAT".
	 */
	public String getAddressAll() {
		StringBuilder stringBuilder = new StringBuilder();
		if (!TextUtils.isEmpty(receiveProvince)) {
			stringBuilder.append(receiveProvince);
		}
		if (!TextUtils.isEmpty(receiveCity)) {
			stringBuilder.append(receiveCity);
		}
		if (!TextUtils.isEmpty(receiveArea)) {
			stringBuilder.append(receiveArea);
		}
		if (!TextUtils.isEmpty(town)) {
			stringBuilder.append(town);
		}
		return stringBuilder.toString();
	}
	/**
	 * Returns only province plus city, with the same skipping of null or empty parts. When both
	 * are missing the result is an empty string, never null.
	 */
	public String getAddressSummary() {
		StringBuilder stringBuilder = new StringBuilder();
		if (!TextUtils.isEmpty(receiveProvince)) {
			stringBuilder.append(receiveProvince);
		}
		if (!TextUtils.isEmpty(receiveCity)) {
			stringBuilder.append(receiveCity);
		}
		return stringBuilder.toString();
	}
	/**
	 * Builds the part below city level: area, town, then the street text in receiveAddress.
	 * Together with getAddressSummary this covers every address part, although getAddressAll
	 * leaves out receiveAddress.
	 */
	public String getAddressAreaDetail() {
		StringBuilder stringBuilder = new StringBuilder();
		if (!TextUtils.isEmpty(receiveArea)) {
			stringBuilder.append(receiveArea);
		}
		if (!TextUtils.isEmpty(town)) {
			stringBuilder.append(town);
		}
		if (!TextUtils.isEmpty(receiveAddress)) {
			stringBuilder.append(receiveAddress);
		}
		return stringBuilder.toString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the Parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.receiveAddress);
		dest.writeString(this.receiveArea);
		dest.writeInt(this.receiveAreaId);
		dest.writeString(this.receiveCity);
		dest.writeInt(this.receiveCityId);
		dest.writeString(this.receiveProvince);
		dest.writeInt(this.receiveProvinceId);
		dest.writeString(this.town);
		dest.writeInt(this.townId);
		dest.writeString(this.receiveMobile);
		dest.writeString(this.receiveUser);
		dest.writeString(this.receiveZip);
	}

	/**
	 * Leaves every field at its default, null or 0, for Gson or for callers that fill it through
	 * setters.
	 */
	public ReceiverAddressBean() {
	}

	/**
	 * Parameters come as province, city, area and town, each followed by its id. The body assigns
	 * them in a different order, but each one goes to its matching field. id, receiveAddress,
	 * receiveMobile, receiveUser and receiveZip keep their defaults.
	 */
	public ReceiverAddressBean(String receiveProvince, int receiveProvinceId, String receiveCity,
							   int receiveCityId, String receiveArea, int receiveAreaId, String town, int townId) {
		this.receiveArea = receiveArea;
		this.receiveAreaId = receiveAreaId;
		this.receiveCity = receiveCity;
		this.receiveCityId = receiveCityId;
		this.receiveProvince = receiveProvince;
		this.receiveProvinceId = receiveProvinceId;
		this.town = town;
		this.townId = townId;
	}

	/**
	 * Reads fields back in exactly the order writeToParcel writes them, matching each int read to
	 * an int write and each string read to a string write.
	 */
	protected ReceiverAddressBean(Parcel in) {
		this.id = in.readInt();
		this.receiveAddress = in.readString();
		this.receiveArea = in.readString();
		this.receiveAreaId = in.readInt();
		this.receiveCity = in.readString();
		this.receiveCityId = in.readInt();
		this.receiveProvince = in.readString();
		this.receiveProvinceId = in.readInt();
		this.town = in.readString();
		this.townId = in.readInt();
		this.receiveMobile = in.readString();
		this.receiveUser = in.readString();
		this.receiveZip = in.readString();
	}

}
