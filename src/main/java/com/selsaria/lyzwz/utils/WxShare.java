/*
 * Builds a WeChat web-page message from the title, link and description and sends it through the
 * WeChat open SDK. If the WeChat client is not installed, it shows a toast and sends nothing.
 */
package com.selsaria.lyzwz.utils;

import android.content.Context;

import com.selsaria.lyzwz.base.Cons;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page through WeChat: scene 0 to a chat, 1 to Moments.
 */
public class WxShare {

    public void shareWxUrl(Context context, String title, String url, String description, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Cons.WXAppid, true);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showLong(context, "您的设备未安装微信客户端");
            return;
        }
        // Registration comes only after the install check, so nothing is registered on a device
        // without WeChat.
        api.registerApp(Cons.WXAppid);
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time in milliseconds keeps each request's transaction id distinct between calls.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Every scene other than 0 goes to Moments, so passing 2 shares to Moments too.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
