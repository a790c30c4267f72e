/*
 * Plain record holder for one atlas entry's name, description and image bytes, filled through
 * setters and read through getters.
 */
package com.melritra.humanbody.atlas;

public class HumanPropeties {
	String hName;
	String hDescription;
	/**
	 * The array reference is stored as passed, without copying.
	 */
	byte[] hDataImage;
	
	public void setName(String hName) {
		this.hName = hName;
	}
	public void setDescription(String hDescription) {
		this.hDescription = hDescription;
	}
	public void setDataImage(byte[] hDataImage) {
		this.hDataImage = hDataImage;
	}
	public byte[] getDataImage() {
		return hDataImage;
	}
	public String getDescription() {
		return hDescription;
	}
	public String getName() {
		return hName;
	}
}
