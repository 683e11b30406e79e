/*
 * Stores login data and settings in private SharedPreferences files, each getter reading back what
 * its paired setter wrote under the same file and key names. Doctor details, account details, the
 * department list, the push toggle and the quick chat texts each have their own file, and the
 * lists are kept as Gson JSON strings. Writes use commit, so each save blocks until the data is on
 * disk.
 */
package com.callefen.ecloudassistant.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.callefen.ecloudassistant.entity.Keshi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户登录信息管理
 */

public class UserSession {

    // 保存个人信息
    public static void saveDoctorInfo(Context context, Bundle data) {
        SharedPreferences sp = context.getSharedPreferences("user_base_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A key missing from data yields null here, which the editor treats as removing that
        // entry; getDoctorInfo then reads it back as an empty string.
        editor.putString("doctor_id", data.getString("doctor_id"));
        editor.putString("doctor_name", data.getString("doctor_name"));
        editor.putString("doctor_code", data.getString("doctor_code"));
        editor.putString("doctor_type", data.getString("doctor_type"));
        editor.commit();
    }

    // 获取个人信息
    public static Bundle getDoctorInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_base_info", Context.MODE_PRIVATE);
        Bundle data = new Bundle();
        // Entries never saved come back as empty strings rather than null, so callers can use them
        // without null checks.
        data.putString("doctor_id", sp.getString("doctor_id", ""));
        data.putString("doctor_name", sp.getString("doctor_name", ""));
        data.putString("doctor_code", sp.getString("doctor_code", ""));
        data.putString("doctor_type", sp.getString("doctor_type", ""));
        return data;
    }

    // 保存用户信息
    public static void saveUserInfo(Context context, Bundle data) {
        // Name, password and state are written together; saveUserState below changes only the
        // state key in the same file, leaving name and password as they were.
        SharedPreferences sp = context.getSharedPreferences("user_important_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user_name", data.getString("user_name"));
        editor.putString("user_pwd", data.getString("user_pwd"));
        editor.putString("user_state", data.getString("user_state"));
        editor.commit();
    }

    public static void saveUserState(Context context, String state) {
        SharedPreferences sp = context.getSharedPreferences("user_important_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user_state", state);
        editor.commit();
    }

    // 获取用户信息
    public static Bundle getUserInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user_important_info", Context.MODE_PRIVATE);
        Bundle data = new Bundle();
        data.putString("user_name", sp.getString("user_name", ""));
        data.putString("user_pwd", sp.getString("user_pwd", ""));
        // user_state defaults to "0" when never saved, while the other fields default to empty.
        data.putString("user_state", sp.getString("user_state", "0"));
        return data;
    }

    // 保存科室列表信息
    public static void saveDeptList(Context context, List<Keshi> data) {
        Gson gson = new Gson();
        SharedPreferences sp = context.getSharedPreferences("dept_list", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A null list is stored as the text "null", which reads back as null and so becomes an
        // empty list in getDeptList.
        editor.putString("deptList", gson.toJson(data));
        editor.commit();
    }

    // 获取科室列表
    public static List<Keshi> getDeptList(Context context) {
        SharedPreferences sp = context.getSharedPreferences("dept_list", Context.MODE_PRIVATE);
        String json = sp.getString("deptList", "");
        Gson gson = new Gson();
        // Gson returns null for the empty default string instead of throwing, so the null check
        // turns a first read into an empty list.
        List<Keshi> entityList = gson.fromJson(json, new TypeToken<List<Keshi>>() {
        }.getType());
        if (entityList == null) {
            entityList = new ArrayList<>();
        }
        return entityList;
    }

    // 设置jpush开启状态
    public static void setJpushEnabled(Context context, boolean state) {
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("jpush_state", state);
        editor.commit();
    }

    // 获取jpush开启状态
    public static boolean isJpushEnabled(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        // Returns false until setJpushEnabled has stored a value.
        boolean enable = sp.getBoolean("jpush_state", false);
        return enable;
    }

    // 保存快捷文字
    public static void saveChatQuickTexts(Context context, List<String> data) {
        Gson gson = new Gson();
        SharedPreferences sp = context.getSharedPreferences("chat_qt_list", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("chatQuickText", gson.toJson(data));
        editor.commit();
    }

    // 获取快捷文字
    public static List<String> getChatQuickTexts(Context context) {
        SharedPreferences sp = context.getSharedPreferences("chat_qt_list", Context.MODE_PRIVATE);
        String json = sp.getString("chatQuickText", "");
        Gson gson = new Gson();
        // As in getDeptList, an empty or "null" stored value yields an empty list rather than
        // null.
        List<String> entityList = gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        if (entityList == null) {
            entityList = new ArrayList<>();
        }
        return entityList;
    }
}
