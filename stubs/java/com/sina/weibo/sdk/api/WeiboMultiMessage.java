// Stand-in for the Sina Weibo SDK 4.x, which no registry serves: the content of one share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public WebpageObject mediaObject;
    public ImageObject imageObject;
}
