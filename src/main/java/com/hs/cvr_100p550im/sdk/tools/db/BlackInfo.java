/*
 * Keeps a name and an ID number; only the ID can be read back.
 */
package com.hs.cvr_100p550im.sdk.tools.db;

public class BlackInfo {
	private String name;
	private String idcard;

	public void setName(String name) {
		this.name = name;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
}
