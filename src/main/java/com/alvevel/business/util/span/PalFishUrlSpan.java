package com.alvevel.business.util.span;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.cydevex.ui.UiUtil;

import com.obvalia.router.Route;

import java.net.URLEncoder;

/**
 * Clickable span that opens its stored text through the in-app web route. The text is URL-encoded
 * so characters such as & or ? stay inside the url parameter. After the default link styling is
 * applied, the underline is turned off.
 */
class PalFishUrlSpan extends ClickableSpan {
    private final String text;

    public PalFishUrlSpan(String text) {
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        Activity activity = UiUtil.getActivityFromView(widget);
        Route.instance().openUrl(activity, "/web?url=" + URLEncoder.encode(text));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
