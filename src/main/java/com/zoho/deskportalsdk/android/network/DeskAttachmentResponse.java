/*
 * Carries one attachment's id, name and byte size, which Gson fills from the JSON keys named in
 * the annotations. It implements Parcelable so it can pass between Android components. articleId
 * and rowId are set only through their setters.
 */
package com.zoho.deskportalsdk.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class DeskAttachmentResponse implements Parcelable{

	public DeskAttachmentResponse() {
	}
	
	/**
	 * Reads size, name and id in exactly the order writeToParcel writes them; changing one order
	 * without the other misreads the parcel. articleId and rowId are not parcelled, so they come
	 * back as 0.
	 */
	public DeskAttachmentResponse(Parcel in) {
		size = in.readLong();
		name = in.readString();
		id = in.readString();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android calls this through reflection to rebuild instances and arrays from a parcel.
	 */
	public static final Creator<DeskAttachmentResponse> CREATOR = new Creator<DeskAttachmentResponse>() {
		
		@Override
		public DeskAttachmentResponse createFromParcel(Parcel source) {
			return new DeskAttachmentResponse(source);
		}
		
		@Override
		public DeskAttachmentResponse[] newArray(int size) {
			return new DeskAttachmentResponse[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(size);
		parcel.writeString(name);
		parcel.writeString(id);
	}

	private long articleId;
	
	private int rowId;
	
	@SerializedName(value = "id")
	private String id;
	@SerializedName(value = "name")
	private String name;
	@SerializedName(value = "size")
	private long size;
	
	public long getArticleId() {
		return articleId;
	}
	public void setArticleId(long articleId) {
		this.articleId = articleId;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getSize() {
		return size;
	}
	public void setSize(long size) {
		this.size = size;
	}
	
	public int getRowId() {
		return rowId;
	}
	public void setRowId(int rowId) {
		this.rowId = rowId;
	}
}
