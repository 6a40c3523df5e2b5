/*
 * Holds error codes and display strings for client-side failures, and turns server status numbers
 * into messages. handlerStatusMessage looks the status up in a fixed table. For status 206 with a
 * data object, it instead builds the message from the detail code given for each key.
 */
package com.cysavik.network.exception;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Api 结果
 */
public class ApiResult {

    /**
     * 未知错误
     */
    public static final int DEFUALT = 10001;
    public static final String DEFAULT_MSG = "";

    /**
     * 服务端请求错误
     */
    public static final int ERROR = 20000;
    public static final String ERROR_MSG = "请求错误";

    /**
     * 访问网络错误
     */
    public static final int ERROR_NETWORK = 20001;
    public static final String ERROR_NETWORK_MSG = "无法连接网络";

    /**
     * 连接服务器错误
     */
    public static final int ERROR_CONNECT = 20002;
    public static final String ERROR_CONNECT_MSG = "无法连接服务器";
    /**
     * 解析数据错误
     */
    public static final int ERROR_PARSE = 20003;
    public static final String ERROR_PARSE_MSG = "解析数据错误";

    /**
     * 请求成功
     */
    public static final int SUCCESS = 30001;
    public static final String SUCCESS_MSG = "请求成功";

    /**
     * 根据服务端返回的状态，返回对应的消息
     *
     * @param status 返回状态
     * @param data   异常详细的属性信息
     */
    public static String handlerStatusMessage(int status, JsonObject data) {
        // A status that is not in the table yields null.
        String message = sStatusMap.get(status);
        if (data != null) {
            switch (status) {
                // Only status 206 inspects data; every other status keeps the table text.
                case 206:
                    Set<Map.Entry<String, JsonElement>> set = data.entrySet();
                    // Each matching entry overwrites message in iteration order, so the last key
                    // with code 101, 102 or 103 wins. Keys with any other code leave the message
                    // unchanged. For example, {"email":101} gives "email已存在". A value that cannot
                    // be read as an int makes getAsInt throw.
                    for (Map.Entry<String, JsonElement> entry : set) {
                        int value = entry.getValue().getAsInt();
                        if (value == 101) {
                            //  重复
                            if (entry.getKey().equals("cellphone")) {
                                message = "手机号已存在";
                            } else if (entry.getKey().equals("password")) {
                                message = "密码已存在";
                            } else {
                                message = entry.getKey() + "已存在";
                            }
                        } else if (value == 102) {
                            //  空
                            message = entry.getKey() + "值为空";
                        } else if (value == 103) {
                            //  键 不存在
                            message = entry.getKey() + "键不存在";
                        }
                    }
                    break;
            }
        }

        return message;
    }

    /**
     * The double-brace initializer fills an anonymous HashMap subclass once, at class load. Codes
     * 216 to 219 are absent, so they map to null.
     */
    private static final Map<Integer, String> sStatusMap = new HashMap<Integer, String>() {{
        put(200, "成功");
        put(201, "参数不存在");
        put(202, "'json'参数为空");
        put(203, "参数不匹配");
        put(204, "用户名或密码错误");
        put(205, "未知错误");
        put(206, "指定键错误");
        put(207, "获取st失败");
        put(208, "注销失败");
        put(209, "未登录");
        put(210, "操作失败");
        put(211, "原密码错误");
        put(212, "验证码错误");
        put(213, "手机号不存在");
        put(214, "手机号已存在");
        put(215, "支付密码错误");
        put(220, "用户已停用");
        put(221, "用户未启用扫描");
        put(222, "该账户已在其他地方登录");
        put(223, "该账户不存在");
    }};

}
