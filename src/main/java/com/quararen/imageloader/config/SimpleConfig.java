/*
 * Describes one image-load request and starts it. A caller chains ConfigBuilder setters for the
 * source, size, formats, caching, placeholders, animation and listeners. The call then ends with
 * into or asBitmap, which copies the builder into a new SimpleConfig and passes it to
 * GlobalConfig.getLoader().request. The loader reads the request back through the getters.
 * getContext, getWidth and getHeight fill in missing values from GlobalConfig or the target view
 * on first read and keep what they find.
 */
package com.quararen.imageloader.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.quararen.imageloader.ImageLoadListener;

import java.io.File;

public class SimpleConfig {
    /**
     * Lets the caller adjust the Glide RequestOptions directly; the loader retrieves it through
     * getOptionsApplyListener.
     */
    public interface OptionsApplyListener {
        void onOptionsApply(RequestOptions options);
    }

    private Context context;
    /**
     * -1 means no size was requested; getWidth and getHeight substitute a value only for 0, so -1
     * is returned unchanged.
     */
    private int width = -1;
    private int height = -1;
    /**
     * Pixel size for bitmap-only loads, set only by the sized asBitmap overload; it stays -1
     * otherwise.
     */
    private int bmpWidth = -1;
    private int bmpHeight = -1;

    private ImageLoadListener loadListener;

    private int priority;

    private int animationType;
    private int animationId;
    private ViewPropertyAnimator animator;
    private Animation animation;

    private int placeHolderResId;
    private int errorResId;
    private int emptyResId;

    //图片资源
    private String url;
    /**
     * None of the builder's source methods clears another, so several sources can be set on one
     * request at the same time.
     */
    private File file;
    private String filePath;
    private int resId;
    private String rawPath;
    private String assetsPath;
    private String contentProvider;

    private Bitmap.CompressFormat encodeFormat;

    private Bitmap.Config decodeFormat;

    /**
     * The constructor overwrites this default with the builder's value, which is also ALL unless
     * changed.
     */
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;

    private ScaleMode scaleMode;

    private ShowStrategy showStrategy;

    private BitmapTransformation transformation;

    //目标view
    private View target;

    private boolean ignoreCertificateVerify;

    private boolean asBitmap;

    /**
     * Stored as given; 0 when thumbnail was never called.
     */
    private float thumbnail;

    /**
     * Set by the builder's checkGifUrl from the url, file path, raw, assets or content string.
     */
    private boolean isGif;

    private OptionsApplyListener optionsApplyListener;

    /**
     * Copies every builder field, so later builder changes do not affect this instance; each
     * terminal call builds a fresh config.
     */
    public SimpleConfig(ConfigBuilder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.thumbnail = builder.thumbnail;
        this.filePath = builder.filePath;
        this.file = builder.file;
        this.resId = builder.resId;
        this.rawPath = builder.rawPath;
        this.assetsPath = builder.assetsPath;
        contentProvider = builder.contentProvider;
        this.ignoreCertificateVerify = builder.ignoreCertificateVerify;
        this.target = builder.target;
        this.width = builder.width;
        this.height = builder.height;
        this.bmpWidth = builder.bmpWidth;
        this.bmpHeight = builder.bmpHeight;
        this.encodeFormat = builder.encodeFormat;
        this.decodeFormat = builder.decodeFormat;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.scaleMode = builder.scaleMode;
        this.showStrategy = builder.showStrategy;

        this.animationId = builder.animationId;
        this.animationType = builder.animationType;
        this.animator = builder.animator;
        this.animation = builder.animation;

        this.priority = builder.priority;

        this.placeHolderResId = builder.placeHolderResId;
        this.emptyResId = builder.emptyResId;
        this.errorResId = builder.errorResId;
        this.asBitmap = builder.asBitmap;

        this.isGif = builder.isGif;

        this.transformation = builder.transformation;

        this.loadListener = builder.loadListener;

        this.optionsApplyListener = builder.optionsApplyListener;

    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    /**
     * A null builder context falls back to GlobalConfig.context, and the result is kept for later
     * calls.
     */
    public Context getContext() {
        if (context == null) {
            context = GlobalConfig.context;
        }
        return context;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public String getContentProvider() {
        return contentProvider;
    }

    public String getFilePath() {
        return filePath;
    }

    public File getFile() {
        return file;
    }

    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    public int getEmptyResId() {
        return emptyResId;
    }

    public int getResId() {
        return resId;
    }

    public String getRawPath() {
        return rawPath;
    }

    public String getAssetsPath() {
        return assetsPath;
    }

    public Bitmap.CompressFormat getEncodeFormat() {
        return encodeFormat;
    }

    public Bitmap.Config getDecodeFormat() {
        return decodeFormat;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public ShowStrategy getShowStrategy() {
        return showStrategy;
    }

    public BitmapTransformation getTransformation() {
        return transformation;
    }

    public View getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only 0 triggers a lookup. For example, override(0, 0) gives 0 px, so the target's measured
     * height is used. If the view is not yet measured it is still 0, and the window height is
     * used. Whatever is found is cached in the field.
     */
    public int getHeight() {
        if (height == 0) {
            if (target != null) {
                height = target.getMeasuredHeight();
            }
            if (height == 0) {
                height = GlobalConfig.getWinHeight();
            }
        }
        return height;
    }

    /**
     * Same resolution as getHeight: 0 becomes the target's measured width, or else the window
     * width. -1 and positive values pass through unchanged.
     */
    public int getWidth() {
        if (width == 0) {
            if (target != null) {
                width = target.getMeasuredWidth();
            }
            if (width == 0) {
                width = GlobalConfig.getWinWidth();
            }
        }
        return width;
    }

    public int getBmpWidth() {
        return bmpWidth;
    }

    public int getBmpHeight() {
        return bmpHeight;
    }

    public int getAnimationType() {
        return animationType;
    }

    public int getAnimationId() {
        return animationId;
    }

    public Animation getAnimation() {
        return animation;
    }

    public ViewPropertyAnimator getAnimator() {
        return animator;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isIgnoreCertificateVerify() {
        return ignoreCertificateVerify;
    }

    public ImageLoadListener getBitmapListener() {
        return loadListener;
    }

    public float getThumbnail() {
        return thumbnail;
    }

    /**
     * Private, but reached from the nested builder's into and asBitmap; this is the single point
     * where the request goes to the global loader.
     */
    private void show() {
        GlobalConfig.getLoader().request(this);
    }

    public boolean isGif() {
        return isGif;
    }

    public OptionsApplyListener getOptionsApplyListener() {
        return optionsApplyListener;
    }

    public static class ConfigBuilder {
        private String url;
        private File file;
        private String filePath;
        private int resId;
        private String rawPath;
        private String assetsPath;

        private String contentProvider;

        private Context context;

        private View target;
        /**
         * Read from GlobalConfig when the builder is created, so a later change to the global flag
         * does not affect builders that already exist.
         */
        private boolean ignoreCertificateVerify = GlobalConfig.ignoreCertificateVerify;

        private ImageLoadListener loadListener;

        private float thumbnail;

        private boolean asBitmap;
        /**
         * Starts false and only checkGifUrl changes it; an explicit empty source resets it.
         */
        private boolean isGif = false;

        public ConfigBuilder(Context context) {
            this.context = context;
        }

        public ConfigBuilder ignoreCertificateVerify(boolean ignoreCertificateVerify) {
            this.ignoreCertificateVerify = ignoreCertificateVerify;
            return this;
        }

        private int width = -1;
        private int height = -1;

        private int bmpWidth = -1;
        private int bmpHeight = -1;

        private BitmapTransformation transformation;

        private int placeHolderResId;
        private int errorResId;
        private int emptyResId;

        /**
         * Encode defaults to PNG and decode to RGB_565 unless the setters below are called.
         */
        private Bitmap.CompressFormat encodeFormat = Bitmap.CompressFormat.PNG;

        private Bitmap.Config decodeFormat = Bitmap.Config.RGB_565;

        private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;

        /**
         * Both scale mode and show strategy default to CENTER_CROP and are set independently.
         */
        private ScaleMode scaleMode = ScaleMode.CENTER_CROP;

        private ShowStrategy showStrategy = ShowStrategy.CENTER_CROP;

        public int animationType;
        public int animationId;
        public ViewPropertyAnimator animator;
        public Animation animation;

        private int priority;

        private OptionsApplyListener optionsApplyListener;

        public ConfigBuilder setEncodeFormat(Bitmap.CompressFormat encodeFormat) {
            this.encodeFormat = encodeFormat;
            return this;
        }

        public ConfigBuilder setDecodeFormat(Bitmap.Config decodeFormat) {
            this.decodeFormat = decodeFormat;
            return this;
        }

        public ConfigBuilder thumbnail(float thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }
        /**
         * An empty or null string clears the flag. Otherwise only a case-sensitive "gif" suffix
         * sets it: "a.gif" sets it, "a.GIF" does not. A string without the suffix leaves the flag
         * as it was.
         */
        private void checkGifUrl(String url){
            if (TextUtils.isEmpty(url)){
                this.isGif = false;
                return;
            }
            if (url.endsWith("gif")){
                this.isGif = true;
            }
        }

        public ConfigBuilder url(String url) {
            this.url = url;
            checkGifUrl(url);
            return this;
        }

        /**
         * Empty or null stores "". A "file:" prefix is stored as is, with no existence or gif
         * check. An existing plain path is stored and gif-checked. A missing path is only logged,
         * so filePath keeps its earlier value.
         */
        public ConfigBuilder file(String filePath) {
            if (TextUtils.isEmpty(filePath)) {
                this.filePath = "";
                return this;
            }
            if (filePath.startsWith("file:")) {
                this.filePath = filePath;
                return this;
            } else if (new File(filePath).exists()) {
                this.filePath = filePath;
                checkGifUrl(filePath);
            } else {
                Log.e("imageloader", "文件不存在");
            }
            return this;
        }

        /**
         * Unlike the string overload, this performs no existence check and no gif detection.
         */
        public ConfigBuilder file(File file) {
            this.file = file;
            return this;
        }

        public ConfigBuilder res(int resId) {
            this.resId = resId;
            return this;
        }

        /**
         * Only a string starting with "content:" is stored, and that branch skips gif detection.
         * Any other string is not stored but is still gif-checked.
         */
        public ConfigBuilder content(String contentProvider) {
            if (contentProvider.startsWith("content:")) {
                this.contentProvider = contentProvider;
                return this;
            }
            checkGifUrl(contentProvider);
            return this;
        }

        /**
         * Stored without validation; only the gif suffix is inspected.
         */
        public ConfigBuilder raw(String rawPath) {
            this.rawPath = rawPath;
            checkGifUrl(rawPath);
            return this;
        }

        public ConfigBuilder assets(String assetsPath) {
            this.assetsPath = assetsPath;
            checkGifUrl(assetsPath);
            return this;
        }

        /**
         * Terminal call: it returns nothing, so the chain ends here and the request is sent at
         * once.
         */
        public void into(View target) {
            this.target = target;
            new SimpleConfig(this).show();
        }

        public ConfigBuilder transform(BitmapTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        /**
         * Terminal call for bitmap delivery to the listener instead of a view. bmpWidth and
         * bmpHeight stay at -1 unless already set.
         */
        public void asBitmap(ImageLoadListener loadListener) {
            this.loadListener = loadListener;
            asBitmap = true;
            new SimpleConfig(this).show();
        }

        /**
         * Sizes are given in dp and converted to pixels; for example, at density 2.0, 50 dp
         * becomes 100 px.
         */
        public void asBitmap(int widthDp, int heightDp, ImageLoadListener loadListener) {
            this.bmpWidth = SimpleConfig.dip2px(widthDp);
            this.bmpHeight = SimpleConfig.dip2px(heightDp);
            this.loadListener = loadListener;
            this.asBitmap = true;
            new SimpleConfig(this).show();
        }

        /**
         * Converts dp to px for the displayed size. Passing 0 keeps 0, which getWidth and
         * getHeight later resolve from the view or window.
         */
        public ConfigBuilder override(int width, int height) {
            this.width = SimpleConfig.dip2px(width);
            this.height = SimpleConfig.dip2px(height);
            return this;
        }

        public ConfigBuilder placeHolder(int holderResId) {
            this.placeHolderResId = holderResId;
            return this;
        }

        public ConfigBuilder empty(int emptyResId) {
            this.emptyResId = emptyResId;
            return this;
        }

        public ConfigBuilder error(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        /**
         * A null strategy is stored as is, replacing the ALL default.
         */
        public ConfigBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
            this.diskCacheStrategy = strategy;
            return this;
        }

        public ConfigBuilder scale(ScaleMode scale) {
            this.scaleMode = scale;
            return this;
        }

        public ConfigBuilder setShowStrategy(ShowStrategy showStrategy) {
            this.showStrategy = showStrategy;
            return this;
        }

        /**
         * animationType is AnimationMode.ANIMATIONID for a resource id, ANIMATION for an Animation,
         * ANIMATOR for a ViewPropertyAnimator. Each call overwrites the type, so the last animate
         * call decides which field is used; objects from earlier calls stay set.
         */
        public ConfigBuilder animate(int resId) {
            animationType = AnimationMode.ANIMATIONID;
            animationId = resId;
            return this;
        }

        public ConfigBuilder animate(ViewPropertyAnimator animator) {
            animationType = AnimationMode.ANIMATOR;
            this.animator = animator;
            return this;
        }

        public ConfigBuilder animate(Animation animation) {
            animationType = AnimationMode.ANIMATION;
            this.animation = animation;
            return this;
        }

        /**
         * Stored as a raw int; 0 when never set.
         */
        public ConfigBuilder priority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * The listener is only stored here; it is carried into the config for the loader to call.
         */
        public ConfigBuilder optionsApply(OptionsApplyListener optionsApplyListener){
            this.optionsApplyListener = optionsApplyListener;
            return this;
        }
    }

    /**
     * Reads density from GlobalConfig.context rather than the builder's context, so GlobalConfig
     * must be initialised first. Adding 0.5 before the int cast rounds positive values to nearest:
     * 48 dp at density 1.5 is 72.0 + 0.5 = 72.5, which becomes 72.
     */
    private static int dip2px(float dpValue) {
        final float scale = GlobalConfig.context
                .getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
