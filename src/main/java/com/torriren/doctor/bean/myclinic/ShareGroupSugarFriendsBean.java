/*
 * Holds a tyhId and tyhName string pair with an ischecked flag. The flag is an int rather than a
 * boolean, so it defaults to 0.
 */
package com.torriren.doctor.bean.myclinic;

public class ShareGroupSugarFriendsBean {

	private String tyhId;
	private String tyhName;
	private int ischecked;
	public String getTyhId() {
		return tyhId;
	}

	public void setTyhId(String tyhId) {
		this.tyhId = tyhId;
	}

	public String getTyhName() {
		return tyhName;
	}

	public void setTyhName(String tyhName) {
		this.tyhName = tyhName;
	}

	public int getIschecked() {
		return ischecked;
	}

	public void setIschecked(int ischecked) {
		this.ischecked = ischecked;
	}
}
