/*
 * Builds a snapshot URL from a user certificate and asks CampServer to render it. It then uploads
 * the rendered media as the certificate image. The two server calls are nested: the upload starts
 * only after the snapshot returns a non-null MediaLocation. Only after the upload succeeds is
 * newUserCert given the image URL, posted on the default EventBus and passed to the callback. If
 * the snapshot result is null, nothing further happens and the callback is never called.
 */
package com.alvevel.yueduying.utils;

import com.alvevel.base.manager.CookieManager2;
import com.alvevel.base.service.HttpCallback;
import com.alvevel.base.service.model.Certificate2;
import com.alvevel.base.service.model.MediaLocation;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.alvevel.base.service.CampServer;

import callback.ValueCallback2;

public abstract class CreateCertUtilsKt {
    final static void createUserCertPic(final Certificate2 userCert, final api.response.Certificate2 newUserCert, final ValueCallback2 successCallback) {

        String url;
        try {
            // Only the name is URL-encoded. The level goes straight after the base URL value, and
            // the other query values are appended as they are.
            url = CookieManager2.INSTANCE.getUSER_CERT_URL() + userCert.getLevel() +
                    "&name=" + URLEncoder.encode(userCert.getName(), "UTF-8") +
                    "&time=" + userCert.getCreatedAt() +
                    "&verbose_name=" + userCert.getCertNumber();
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run. If it did, the exception would be rethrown unchanged.
            throw CreateCertUtilsKt.<RuntimeException>sneakyThrow(e);
        }

        // Level 8 certificates also carry the course name as lesson_name.
        if (userCert.getLevel() == 8) {
            url += "&lesson_name=" + userCert.getCourseName();
        }
        url += "&certificate_url=" + newUserCert.getCertTemplateUrl();

        CampServer.INSTANCE.getSnapShotFromUrl(url, new HttpCallback.SimpleHttpCallback<MediaLocation>() {
            @Override
            public void onResponse(final MediaLocation urlEntity) {

                if (urlEntity != null) {

                    CampServer.INSTANCE.uploadCert(userCert.getId(), urlEntity.getUri(), newUserCert.getCertType(), new HttpCallback.SimpleHttpCallback<Certificate2>() {
                        @Override
                        public void onResponse(Certificate2 userCertificate) {
                            // newUserCert takes the snapshot's url. The upload was sent the
                            // snapshot's uri, not this url.
                            newUserCert.setCertImage(urlEntity.getUrl());
                            EventBus.getDefault().post(newUserCert);

                            successCallback.invoke(urlEntity);
                        }
                    });
                }
            }
        });

    }

    // 不声明地原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is unchecked after
        // erasure. So a checked exception leaves without a throws clause and with no
        // ClassCastException. The RuntimeException return type only lets callers write throw
        // before the call.
        throw (T) thrown;
    }
}
