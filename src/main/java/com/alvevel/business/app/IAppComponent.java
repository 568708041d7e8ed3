/*
 * Declares the app-wide services, covering networking, storage paths, images, preferences,
 * uploads, chat, account and sharing, that AppInstance hands out. Within this code only the ad
 * banner calls into it, using getImageLoader to load icons with a local fallback.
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

public interface IAppComponent {

    HttpEngine getHttpEngine();

    PathManager getPathManager();

    PictureManagerImpl getPictureManager();

    ImageLoader getImageLoader();

    SharedPreferences getCommonPreferences();

    PodcastUploader getLargeFileUploader();

    ChatManager getChatManager();

    Account getAccount();

    SocialShareManager getSocialShareManager();
}
