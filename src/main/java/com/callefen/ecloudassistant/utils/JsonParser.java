/*
 * Turns speech-recognition and translation JSON responses into plain strings; both methods print
 * any parsing exception and return the text built so far, which may be empty.
 */
package com.callefen.ecloudassistant.utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/*
  语音识别及翻译结果json串的解析类
 */
public class JsonParser {
	public static String parseWords(String json){
		StringBuffer ret = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(json);
			JSONObject joResult = new JSONObject(tokener);

			// Each "ws" entry contributes the "w" of its first "cw" candidate:
			// [{cw:[{w:"he"}]},{cw:[{w:"llo"}]}] gives "hello".
			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				// 转写结果词，默认使用第一个结果
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				JSONObject obj = items.getJSONObject(0);
				ret.append(obj.getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}

	/**
	 * 将返回的json表示的翻译结果解析成字符串
	 * @param s 返回语句的json
	 * @param from trans_result中要读取的字段名
	 * @return 翻译的语句，失败时为错误信息
	 */
	public static String parseTranslation(String s, String from) {
		StringBuffer ret = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(s);
			JSONObject result = new JSONObject(tokener);
			// optString turns a missing "ret" into an empty string and a numeric 0 into "0", so
			// only a zero ret goes on to the translation; any other value returns the error
			// message.
			if (!result.optString("ret").equals("0")) {
				return result.optString("errmsg");
			}
			ret.append(result.optJSONObject("trans_result").optString(from));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}
}
