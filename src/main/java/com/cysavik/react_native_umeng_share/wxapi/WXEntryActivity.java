package com.cysavik.react_native_umeng_share.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调页面
 */
public class WXEntryActivity extends WXCallbackActivity {
	
}
