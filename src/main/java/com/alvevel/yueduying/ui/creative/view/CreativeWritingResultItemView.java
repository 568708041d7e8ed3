/*
 * Renders a Markdown string into a TextView taken from a phone or tablet layout. Each constructor
 * inflates the layout and builds one Markwon instance with a plugin that sets heading break height
 * to zero, separates blocks with a single line break, and draws inline code in yellow on a
 * transparent background. setText then passes each new string through that shared instance.
 */
package com.alvevel.yueduying.ui.creative.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.BlockHandlerDef;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.CodeSpan;

import org.commonmark.node.Code;
import org.commonmark.node.Node;

public class CreativeWritingResultItemView extends RelativeLayout {
    private TextView tvCotent;
    /**
     * Built once per view in initLayout and reused by every setText call, so the plugin setup is
     * not repeated for each string.
     */
    private Markwon markwon;

    public CreativeWritingResultItemView(Context context) {
        super(context);
        initLayout();
    }

    public CreativeWritingResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public CreativeWritingResultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }


    /**
     * All three constructors end here, so every instance gets the layout and the Markwon setup.
     */
    private void initLayout() {
        boolean isPad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        int rootId = R.layout.creative_writing_result_item;
        if (isPad) {
            rootId = R.layout.creative_writing_result_item_pad;
        }
        // Inflating with this as the root attaches the layout to this view and returns this, so
        // the findViewById below searches this view's own children.
        View rootView = LayoutInflater.from(getContext()).inflate(rootId, this);
        tvCotent = rootView.findViewById(R.id.tvCotent);

        //解析Markdown
        markwon = Markwon
                .builder(getContext())
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
                        //去掉一级标题的上下一个空行
                        builder.headingBreakHeight(0);
                    }

                    @Override
                    public void configureVisitor(@NonNull MarkwonVisitor.Builder builder) {
                        //块之间只换行，不留空行
                        builder.blockHandler(new BlockHandlerDef() {
                            @Override
                            public void blockEnd(@NonNull MarkwonVisitor visitor, @NonNull Node node) {
                                // ensureNewLine adds a line break only when the output does not
                                // already end with one. Calling it just when a node follows means
                                // the last block leaves no trailing break and blocks sit on
                                // adjacent lines.
                                if (visitor.hasNext(node)) {
                                    // ensure that we have line separation...
                                    visitor.ensureNewLine();
                                }
                            }
                        });
                    }

                    @Override
                    public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                        // The super call runs before the Code factory is appended, so the base
                        // configuration is kept.
                        super.configureSpansFactory(builder);
                        //定制行内代码样式
                        builder.appendFactory(Code.class, new SpanFactory() {
                            @Override
                            public Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {
                                //定制行内代码
                                return new CodeSpan(configuration.theme()) {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {

                                        //文字颜色
                                        ds.setColor(Color.parseColor("#FDFD33"));
                                        //背景色
                                        ds.bgColor = Color.TRANSPARENT;
                                        // Called after the color and background are set, so the
                                        // code text style from the theme is applied last.
                                        configuration.theme().applyCodeTextStyle(ds);
                                    }
                                };
                            }
                        });
                    }
                })
                .build();
    }

    /**
     * The content is parsed and rendered again on each call, and the result replaces whatever
     * tvCotent showed before.
     */
    public void setText(String content) {
        markwon.setMarkdown(tvCotent, content);
    }
}
