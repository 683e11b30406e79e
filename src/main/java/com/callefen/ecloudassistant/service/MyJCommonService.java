/*
 * Subclasses the JPush common service and adds no behavior of its own.
 */
package com.callefen.ecloudassistant.service;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
}
