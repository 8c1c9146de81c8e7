/*
 * Serializable holder for one image folder: its name, bucket ID, cover photo ID, the cover's
 * orientation and its photos. AlbumActivity fills it while reading MediaStore and sends
 * getPhotoList to AlbumShowActivity as an Intent extra.
 */
package cn.com.jalmevan.views.album;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the MediaStore image ID of the cover photo, not a path or a bitmap.
	 */
	private String albumCover;
	private String albumName;
	private String albumCount;
	
	private String albumID;
	
	private int orientation;
	
	/**
	 * setPhotoList keeps the caller's list itself, so later adds to that list change this album's
	 * photos.
	 */
	private ArrayList<AlbumPhotoBean> photoList;

	/**
	 * @return the albumID
	 */
	public String getAlbumID() {
		return albumID;
	}

	/**
	 * @param albumID the albumID to set
	 */
	public void setAlbumID(String albumID) {
		this.albumID = albumID;
	}

	/**
	 * @return the orientation
	 */
	public int getOrientation() {
		return orientation;
	}

	/**
	 * @param orientation the orientation to set
	 */
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public String getAlbumCover() {
		return albumCover;
	}

	public void setAlbumCover(String albumCover) {
		this.albumCover = albumCover;
	}

	public String getAlbumCount() {
		return albumCount;
	}

	public void setAlbumCount(String albumCount) {
		this.albumCount = albumCount;
	}

	public ArrayList<AlbumPhotoBean> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(ArrayList<AlbumPhotoBean> photoList) {
		this.photoList = photoList;
	}
}
