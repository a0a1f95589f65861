/*
 * Holds one card's decoded data: Utility.PersonInfoUtoG fills the text fields, and the tests pass
 * the filled object to IDCardDao and ExcelUtlis.
 */
package com.hs.cvr_100p550im.sdk;

public class IDCardInfo {
	private String PeopleName;
	/**
	 * Holds decoded text, not the raw code: code "1" becomes "男" in UtilityTest.
	 */
	private String Sex;
	private String People;
	private String BirthDay;
	private String Addr;
	private String IDCard;
	private String Department;
	/**
	 * Stored reformatted, e.g. "20200101" becomes "2020.01.01", while BirthDay keeps "19900101".
	 */
	private String StrartDate;
	private String EndDate;
	private String NewAddr;
	/**
	 * The tests use a 1024-byte photo block; the setter keeps the caller's array itself, so later
	 * writes to it show here.
	 */
	private byte[] wltdata;
	/**
	 * In ExcelUtlisTest, bytes 4 to 6 set the log's finger position and quality text, with 80
	 * shown as quality 80.
	 */
	private byte[] FpDate;

	public String getPeopleName() {
		return PeopleName;
	}

	public void setPeopleName(String peopleName) {
		PeopleName = peopleName;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getPeople() {
		return People;
	}

	public void setPeople(String people) {
		People = people;
	}

	public String getBirthDay() {
		return BirthDay;
	}

	public void setBirthDay(String birthDay) {
		BirthDay = birthDay;
	}

	public String getAddr() {
		return Addr;
	}

	public void setAddr(String addr) {
		Addr = addr;
	}

	public String getIDCard() {
		return IDCard;
	}

	public void setIDCard(String iDCard) {
		IDCard = iDCard;
	}

	public String getDepartment() {
		return Department;
	}

	public void setDepartment(String department) {
		Department = department;
	}

	public String getStrartDate() {
		return StrartDate;
	}

	public void setStrartDate(String strartDate) {
		StrartDate = strartDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public String getNewAddr() {
		return NewAddr;
	}

	public void setNewAddr(String newAddr) {
		NewAddr = newAddr;
	}

	public byte[] getwltdata() {
		return wltdata;
	}

	public void setwltdata(byte[] wltdata) {
		this.wltdata = wltdata;
	}

	public byte[] getFpDate() {
		return FpDate;
	}

	public void setFpDate(byte[] fpDate) {
		FpDate = fpDate;
	}
}
