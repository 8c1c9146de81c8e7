/*
 * fromHtml stores the html, and the two listener setters return the same object so calls can be
 * chained; into does the work. into parses the html with an image getter that records each source
 * and returns a grey placeholder while the bitmap loads. It then lays a ClickableSpan over each
 * image span, swaps each URLSpan for a ClickableSpan, sets the text and turns on link movement.
 * Listeners are read at tap time, so setting them after into still takes effect.
 */
package cn.com.jalmevan.widget.richeditor.parse;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows html in a text view: images are loaded into the text (as wide as the view) and images and
 * links answer taps through the listeners.
 */
public class RichText {
    private final String html;
    private OnImageClickListener onImageClickListener;
    private OnUrlClickListener onUrlClickListener;

    private RichText(String html) {
        // Null html is stored as empty, so parsing never gets null.
        this.html = html == null ? "" : html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public RichText imageClick(OnImageClickListener listener) {
        this.onImageClickListener = listener;
        return this;
    }

    public RichText urlClick(OnUrlClickListener listener) {
        this.onUrlClickListener = listener;
        return this;
    }

    public void into(final TextView textView) {
        final List<String> imageUrls = new ArrayList<>();
        Spanned spanned = Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Sources are recorded in the order the getter is called; the tap index below
                // points into this list.
                imageUrls.add(source);
                // A LevelListDrawable lets the same drawable the span holds switch from the
                // placeholder (level 0) to the bitmap (level 1) once it loads.
                final LevelListDrawable drawable = new LevelListDrawable();
                Drawable empty = new ColorDrawable(0xFFE5E5E5);
                // Content width of the view, at least 200 px in case it is not laid out yet; the
                // placeholder is half as tall.
                int width = Math.max(textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight(), 200);
                drawable.addLevel(0, 0, empty);
                drawable.setBounds(0, 0, width, width / 2);
                LoadImgUtils.getBitmap(textView.getContext(), source, new LoadImgUtils.LoadBitmapCallBack() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        int w = Math.max(textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight(), 200);
                        // Keeps the bitmap's aspect ratio at the view's width: an 800x400 bitmap
                        // in a 600 px area gives 600x300. A zero-width bitmap falls back to half
                        // the width.
                        int h = bitmap.getWidth() > 0 ? w * bitmap.getHeight() / bitmap.getWidth() : w / 2;
                        drawable.addLevel(1, 1, new BitmapDrawable(textView.getResources(), bitmap));
                        drawable.setBounds(0, 0, w, h);
                        drawable.setLevel(1);
                        // Setting the same text again makes the view lay out once more with the
                        // new bounds of the drawable.
                        textView.setText(textView.getText());
                    }

                    @Override
                    public void onBitmapNotFound() {
                    }
                });
                return drawable;
            }
        }, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        ImageSpan[] images = builder.getSpans(0, builder.length(), ImageSpan.class);
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            // The clickable span covers the same range as the image span, so a tap on the image
            // reports its index.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onImageClickListener != null) {
                        onImageClickListener.imageClicked(imageUrls, position);
                    }
                }
            }, builder.getSpanStart(images[i]), builder.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (final URLSpan urlSpan : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            // The URLSpan is removed so only the wrapper handles taps. The wrapper keeps the
            // original and falls back to its default onClick when there is no listener or the
            // listener returns false.
            builder.removeSpan(urlSpan);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onUrlClickListener == null || !onUrlClickListener.urlClicked(urlSpan.getURL())) {
                        urlSpan.onClick(widget);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
        // LinkMovementMethod sends touches on the text to the ClickableSpans; without it no tap
        // would fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
