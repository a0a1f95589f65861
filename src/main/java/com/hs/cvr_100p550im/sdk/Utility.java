package com.hs.cvr_100p550im.sdk;

import android.util.Log;

public class Utility {
	private static final String TAG = "Utility";

	protected static void PersonInfoUtoG(byte[] cCardData, IDCardInfo ici)
			throws Exception {
		String text = new String(cCardData, "UTF-16LE");
		String Name = text.substring(0, 15).replace("\u0000", "").trim();
		ici.setPeopleName(Name);

		String Sex = text.substring(15, 16).replace("\u0000", "").trim();
		ici.setSex(Sex.equals("1") ? "男" : "女");

		String people = text.substring(16, 18).replace("\u0000", "").trim();
		people = nation[Integer.parseInt(people) - 1];
		ici.setPeople(people);

		String BirthDay = text.substring(18, 26).trim();
		ici.setBirthDay(BirthDay);

		String addr = text.substring(26, 61).replace("\u0000", "").trim();
		ici.setAddr(addr);

		String id = text.substring(61, 79).replace("\u0000", "").trim();
		ici.setIDCard(id);

		String dep = text.substring(79, 94).replace("\u0000", "").trim();
		ici.setDepartment(dep);

		String sDateYear = text.substring(94, 98).trim();
		String sDateMonth = text.substring(98, 100).trim();
		String sDateDay = text.substring(100, 102).trim();
		String StrartDate = String.format("%s.%s.%s", sDateYear,
				sDateMonth, sDateDay);
		ici.setStrartDate(StrartDate);

		String eDateYear = text.substring(102, 106).trim();
		String eDateMonth = text.substring(106, 108).trim();
		String eDateDay = text.substring(108, 110).trim();
		String EndDate = String.format("%s.%s.%s", eDateYear, eDateMonth,
				eDateDay);
		ici.setEndDate(EndDate);

		String newAddr = text.substring(110, 128).replace("\u0000", "").trim();
		Log.e("test", String.valueOf(text.length()));
		ici.setNewAddr(newAddr);

	}

	protected static void PersonInfoUtoG2(byte[] cCardData, IDCardInfo ici)
			throws Exception {
	}

	final static String[] nation = { "汉", "蒙古", "回", "藏", "维吾尔", "苗", "彝", "壮",
			"布依", "朝鲜", "满", "侗", "瑶", "白", "土家", "哈尼", "哈萨克", "傣", "黎", "傈僳",
			"佤", "畲", "高山", "拉祜", "水", "东乡", "纳西", "景颇", "克尔克孜", "土", "达斡尔",
			"仫佬", "羌", "布朗", "撒拉", "毛南", "仡佬", "锡伯", "阿昌", "普米", "塔吉克", "怒",
			"乌兹别克", "俄罗斯", "鄂温克", "德昂", "保安", "裕固", "京", "塔塔尔", "独龙", "鄂伦春",
			"赫哲", "门巴", "珞巴", "基诺", "穿青衣", "其他", "外国血统中国籍人士" };

	protected static int PersonInfoPic(String filepath, byte[] wltdata,
			byte[] byLicData) throws Exception {
		try {
			int result = IDCReaderSDK.getInstance().Init(filepath);
			Log.e("LUAN", "返回：" + result);
			if (0 != result)
				return -1;
			result = IDCReaderSDK.getInstance().unpack(wltdata);
			Log.e("LUAN", "返回：" + result);
			if (1 != result)
				return -1;
		} catch (Exception e1) {
			return -1;
		}
		return 0;
	}

}
