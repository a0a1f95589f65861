/*
 * Looks up ID-card numbers in a blacklist kept as a UTF-8 text file in the wltlib folder on
 * external storage. getAllInfos parses the whole file into BlackInfo records on every call.
 * Contains scans that list for an exact match, so each lookup rereads the file.
 */
package com.hs.cvr_100p550im.sdk.tools.db;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class BlackIDCardDao {
	/**
	 * Set once when the class loads, so a later change of the storage directory is not picked up.
	 */
	private static String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/wltlib/black.txt";
	public BlackIDCardDao(Context context) {

	}
	
	private int addInfo(BlackInfo idc) {
		return 0;
	}
	
	public List<BlackInfo> getAllInfos(Context context) {
		try {
			List<BlackInfo> users = new ArrayList<BlackInfo>();//建立集合，存放解析的类注意
	         InputStreamReader isr = new InputStreamReader(new FileInputStream(filePath), "UTF-8");
	         BufferedReader br = new BufferedReader(isr);
	         String line = null;	  
	         while ((line = br.readLine()) != null ){
	             //读取一行
	             String [] wb = line.split(";");
	             // The line "A;123;x" gives name "A" and number "123", and the extra field is
	             // ignored; the line "A" has one field and is skipped.
	             if (wb.length < 2)
	                 continue;
	             //添加一行解析后的数据
	             //首先建一个javaBean
	             BlackInfo czb = new BlackInfo();
	             //第一个列是col1,第二个列是col2；数组的第一个0，第二个1
	             //添加到集合
	             czb.setName(wb[0]);
	             czb.setIdcard(wb[1]);
	             users.add(czb);
             }
	         br.close();
			return users;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when opening or reading throws, for example when the file is missing, so
		// callers see an empty blacklist instead of an error.
		return new ArrayList<BlackInfo>();
	}
	
	public boolean Contains(Context context, String no) {
		List<BlackInfo> list =  getAllInfos(context);
		BlackInfo ic = null;
		if(list == null || list.size() == 0)return false;
		for (int i = 0; i < list.size(); i++) {
			ic = list.get(i);
			// The match is exact, with no trimming: "123 " does not match "123".
			if(ic.getIdcard().equals(no))
				return true;
		}
		return false;
	}
}
