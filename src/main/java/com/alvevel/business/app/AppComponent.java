/*
 * Declares one getter per shared service object that app code reaches through a single component.
 * An implementation is stored with AppComponentHolder.setAppComponent and read back with
 * getAppComponent.
 */
package com.alvevel.business.app;

import android.content.SharedPreferences;

import cn.cydevex.webimage.ImageLoader;
import cn.weldalor.im.chat.ChatManager;

import com.alvevel.business.share.SocialShareManager;
import com.alvevel.business.util.PodcastUploader;
import com.obvalia.account.Account;
import com.obvalia.image.PictureManagerImpl;
import com.obvalia.network.HttpEngine;
import com.obvalia.utils.PathManager;

/**
 * app内所有组件对象
 */
public interface AppComponent {

    Account getAccount();

    HttpEngine getHttpEngine();

    ImageLoader getImageLoader();

    PodcastUploader getLargeFileUploader();

    SocialShareManager getSocialShareManager();

    ChatManager getChatManager();

    PathManager getPathManager();

    SharedPreferences getCommonPreferences();

    PictureManagerImpl getPictureManager();

}
