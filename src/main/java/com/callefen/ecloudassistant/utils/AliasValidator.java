/*
 * Checks both the allowed characters and the length in bytes.
 */
package com.callefen.ecloudassistant.utils;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

/**
 * 推送别名校验：推送服务只接受由字母、数字、下划线、汉字和 @!#$&*+=.| 组成、UTF-8 编码不超过 40
 * 字节的别名。
 */
public class AliasValidator {

    private static final Pattern ALIAS_PATTERN = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_@!#$&*+=.|]+$");

    public static boolean isValid(String alias) {
        // Each Chinese character takes 3 bytes in UTF-8, so 13 of them (39 bytes) pass and 14 (42
        // bytes) fail.
        return ALIAS_PATTERN.matcher(alias).matches() && alias.getBytes(Charset.forName("UTF-8")).length <= 40;
    }
}
