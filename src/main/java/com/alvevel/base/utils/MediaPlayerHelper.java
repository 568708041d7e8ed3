/*
 * Plays audio through one shared static MediaPlayer, so starting a track releases whatever that
 * player held before. String URIs are first looked up in DiskCache and played from the cached file
 * when one exists. Uri playback prepares asynchronously, starts in the prepared callback, and on
 * completion releases the player, clears the current URI and calls the listener. playBySystem
 * plays a raw resource on a player of its own, which stop does not touch.
 */
package com.alvevel.base.utils;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.obvalia.utils.ContextHolder2;
import cn.cydevex.util.DiskCache;

import java.io.File;

import kotlin.Result;
import kotlin.Unit;

public final class MediaPlayerHelper {

   @SuppressLint("StaticFieldLeak")
   private static MediaPlayer mediaPlayer;
   /**
    * URI of the last started track; getPlayingUri only reports it while the shared player is
    * playing, so stop need not clear it.
    */
   private static String curPlayUri;

   public static final MediaPlayerHelper INSTANCE = new MediaPlayerHelper();

   private MediaPlayerHelper() {
   }

   public final MediaPlayer getMediaPlayer() {
      return mediaPlayer;
   }

   public final String getPlayingUri() {
      if (MediaPlayerHelper.mediaPlayer != null
              && MediaPlayerHelper.mediaPlayer.isPlaying()) {
         return MediaPlayerHelper.curPlayUri;
      } else {
         return null;
      }
   }

   public final void play(final String uri, final OnPlayCompletedListener onCompletionListener) {
      if (TextUtils.isEmpty(uri)) {
         return;
      }

      File file = DiskCache.getInstance().readCache(uri);
      Uri mediaUri;
      if (file == null) {
         // On a cache miss the URI is handed to writeCache and this call plays from the parsed URI
         // directly instead of waiting for a file.
         DiskCache.getInstance().writeCache(uri, null);
         mediaUri = Uri.parse(uri);
      } else {
         mediaUri = Uri.fromFile(file);
      }
      play(mediaUri, onCompletionListener);
   }

   public final void playBySystem(int resId, final OnPlayCompletedListener completedListener) {
      //创建并初始化一个MediaPlayer对象
      final MediaPlayer player = MediaPlayer.create(ContextHolder2.getContext(), resId);
      // create returns null when the resource cannot be played; the listener is still called, so a
      // caller waiting for completion is not left waiting.
      if (player == null) {
         if (completedListener != null) {
            completedListener.onPlayCompleted();
         }
         return;
      }

      // This player is held nowhere else, so it is released in its own completion callback.
      player.setOnCompletionListener(mediaPlayer -> {
         if (mediaPlayer != null) {
            mediaPlayer.release();
         }

         if (completedListener != null) {
            completedListener.onPlayCompleted();
         }
      });

      //开始播放
      player.start();
   }

   public final void setMediaPlayer(MediaPlayer mediaPlayer) {
      MediaPlayerHelper.mediaPlayer = mediaPlayer;
   }

   public final void stop() {
      if (mediaPlayer != null) {
         mediaPlayer.release();
      }

      mediaPlayer = null;
   }

   public final void play(Uri uri, final OnPlayCompletedListener onCompletionListener) {
      Uri mediaUri = uri;
      if (mediaUri == null) {
         return;
      }

      // Any failure, such as setDataSource rejecting the URI, is caught and ignored, so neither
      // playback nor the completion listener follows.
      try {
         Result.Companion companion = Result.Companion;
         curPlayUri = uri.toString();
         // Releasing first cuts off the previous track, and its completion listener never fires.
         if (mediaPlayer != null) {
            mediaPlayer.release();
         }
         mediaPlayer = new MediaPlayer();
         mediaPlayer.setDataSource(ContextHolder2.getContext(), mediaUri);
         if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(mediaplayer -> {
               curPlayUri = null;
               if (MediaPlayerHelper.mediaPlayer != null) {
                  MediaPlayerHelper.mediaPlayer.release();
               }

               MediaPlayerHelper.mediaPlayer = null;
               if (onCompletionListener != null) {
                  onCompletionListener.onPlayCompleted();
               }
            });
         }

         if (mediaPlayer != null) {
            // Starting in the prepared callback keeps the caller's thread free during
            // prepareAsync; the callback reads the static field, so it starts whichever player is
            // current at that moment.
            mediaPlayer.setOnPreparedListener(mediaplayer -> {
               if (mediaPlayer != null) {
                  mediaPlayer.start();
               }
            });
         }

         Unit unit;
         if (mediaPlayer != null) {
            mediaPlayer.prepareAsync();
            unit = Unit.INSTANCE;
         } else {
            unit = null;
         }

      } catch (Throwable e) {
         // The failure is swallowed, as runCatching with its result unused.
      }
   }

   public interface OnPlayCompletedListener {
      void onPlayCompleted();
   }
}
