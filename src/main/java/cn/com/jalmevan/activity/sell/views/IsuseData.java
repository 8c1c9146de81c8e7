/*
 * Holds, in one lazily created shared instance, the draft of an item being listed for sale: text,
 * prices, category, tags, picked images, resources and an optional voice recording. Screens of the
 * sell flow read and write the same object through getInstance, so values set on one screen are
 * seen on the next until clearData resets them. The static fields sit beside the instance and hold
 * the recording's folder and file name, a goods ID and a downloaded flag; clearData resets the
 * last two.
 */
package cn.com.jalmevan.activity.sell.views;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.activity.sell.beans.CommodityType;
import cn.com.jalmevan.activity.sell.beans.CommodityTypeBean;
import cn.com.jalmevan.activity.sell.beans.GoodsDetailBean;
import cn.com.jalmevan.activity.sell.beans.SellBitmapBean;
import cn.com.jalmevan.activity.sell.beans.TagsBean;
import cn.com.jalmevan.common.util.DeviceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IsuseData implements Serializable {
	private static final long serialVersionUID = 1L;
	private static IsuseData data = null;
	/**
	 * Computed once, when the class loads, from the storage root and the app directory. It ends in
	 * a slash so recordName can be appended directly.
	 */
	public static String recordPath = DeviceUtil.getSDPath()
			+ Constants.APP_DIRECTORY + "/voice/";
	public static String recordName = "voice.amr";
	public static String goodsID = "";
	public static boolean recordDownloaded = false;

	private IsuseData() {}

	/**
	 * Creates the instance on the first call and returns that same object on every later call,
	 * since nothing else assigns it.
	 */
	public static IsuseData getInstance() {
		if (data == null) {
			data = new IsuseData();
		}
		return data;
	}

	/**
	 * Resets the draft to its starting values, except that commodityTypes, childId and
	 * parentTypeName keep theirs. Lists are emptied in place rather than replaced, so any list
	 * passed to a setter must be non-null and is itself emptied here. Title and summary become "",
	 * though they start as null on a new instance.
	 */
	public void clearData() {
		isEdit = false;
		recordDownloaded = false;
		goodsID = "";
		voicePath = "";
		bitmaps.clear();
		title = "";
		summary = "";
		hasRecording = false;
		recordLength = 0;
		type = 0;
		// 1 matches the field's initial value, so a cleared draft and a fresh one agree on it.
		isNew = 1;
		currentPrice = 0.f;
		originalPrice = 0.f;
		freightPrice = 0.f;
		tags.clear();
		tagsID.clear();
		tagList.clear();
		typeList.clear();
		reslist.clear();
	}

	private String voicePath = "";

	public String getVoicePath() {
		return voicePath;
	}

	public void setVoicePath(String voicePath) {
		this.voicePath = voicePath;
	}

	/**
	 * The setters for this and the other list fields store the given list itself, so later changes
	 * by the caller show up here.
	 */
	private ArrayList<String> tagsID = new ArrayList<String>();

	public ArrayList<String> getTagsID() {
		return tagsID;
	}

	public void setTagsID(ArrayList<String> tagsID) {
		this.tagsID = tagsID;
	}
	private ArrayList<GoodsDetailBean.resourceBean> reslist = new ArrayList<GoodsDetailBean.resourceBean>();

	public ArrayList<GoodsDetailBean.resourceBean> getReslist() {
		return reslist;
	}

	public void setReslist(ArrayList<GoodsDetailBean.resourceBean> reslist) {
		this.reslist = reslist;
	}
	private ArrayList<CommodityTypeBean> typeList = new ArrayList<CommodityTypeBean>();

	public ArrayList<CommodityTypeBean> getTypeList() {
		return typeList;
	}

	public void setTypeList(ArrayList<CommodityTypeBean> typeList) {
		this.typeList = typeList;
	}
	private List<TagsBean> tagList = new ArrayList<TagsBean>();

	public List<TagsBean> getTagList() {
		return tagList;
	}

	public void setTagList(List<TagsBean> tagList) {
		this.tagList = tagList;
	}

	private boolean isEdit = false;

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	private ArrayList<SellBitmapBean> bitmaps = new ArrayList<SellBitmapBean>();

	public ArrayList<SellBitmapBean> getBitmaps() {
		return bitmaps;
	}

	public void setBitmaps(ArrayList<SellBitmapBean> bitmaps) {
		this.bitmaps = bitmaps;
	}

	private String title;// 标题

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private String summary;// 描述

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	private boolean hasRecording = false;

	public boolean isHasRecording() {
		return hasRecording;
	}

	public void setHasRecording(boolean hasRecording) {
		this.hasRecording = hasRecording;
	}

	private int recordLength = 0;

	public int getRecordLength() {
		return recordLength;
	}

	public void setRecordLength(int recordLength) {
		this.recordLength = recordLength;
	}

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Kept as an int rather than a boolean; it starts at 1 and clearData restores 1.
	 */
	private int isNew = 1;

	public int isNew() {
		return isNew;
	}

	public void setNew(int isNew) {
		this.isNew = isNew;
	}

	private float currentPrice = 0.f;

	public float getCurrentPrice() {
		return currentPrice;
	}

	public void setCurrentPrice(float currentPrice) {
		this.currentPrice = currentPrice;
	}

	private float originalPrice = 0.f;

	public float getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(float originalPrice) {
		this.originalPrice = originalPrice;
	}

	private float freightPrice = 0.f;

	public float getFreightPrice() {
		return freightPrice;
	}

	public void setFreightPrice(float freightPrice) {
		this.freightPrice = freightPrice;
	}

	private ArrayList<String> tags = new ArrayList<String>();

	public ArrayList<String> getTags() {
		return tags;
	}

	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}

	private List<CommodityType> commodityTypes;// 商品类型列表

	public List<CommodityType> getCommodityTypes() {
		// Created on first read so callers always get a list, even after setCommodityTypes(null).
		if (commodityTypes == null) {
			commodityTypes = new ArrayList<CommodityType>();
		}

		return commodityTypes;
	}

	public void setCommodityTypes(List<CommodityType> commodityTypes) {
		this.commodityTypes = commodityTypes;
	}

	private String childId;// 类型id

	public String getChildId() {
		return childId;
	}

	public void setChildId(String childId) {
		this.childId = childId;
	}
	private String parentTypeName;
	public String getParentTypeName() {
		return parentTypeName;
	}

	public void setParentTypeName(String parentTypeName) {
		this.parentTypeName = parentTypeName;
	}

}
