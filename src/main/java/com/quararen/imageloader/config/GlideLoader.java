/*
 * Glide-backed implementation of ILoader. init builds one Glide instance from the sizes in
 * GlobalConfig.Builder. request turns a SimpleConfig into Glide RequestOptions plus one source,
 * then sends either a Bitmap to a listener or a drawable or GIF into an ImageView.
 * applyRequestOption runs the option steps in a fixed order, with the caller's
 * OptionsApplyListener last, and callRequest picks the first non-empty source. Pausing, resuming,
 * cache clearing and trimming go straight to Glide and use the static GlobalConfig.context when no
 * more specific owner is given.
 */
package com.quararen.imageloader.config;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quararen.imageloader.DownloadImageService;
import com.quararen.imageloader.ILoader;

class GlideLoader implements ILoader {

    /**
     * 初始化Glide的磁盘缓存、内存缓存、bitmap池和默认请求配置
     * 根据当前可用内存选择 DecodeFormat.PREFER_RGB_565 或 DecodeFormat.PREFER_ARGB_8888
     */
    @Override
    public void init(Context context, GlobalConfig.Builder config) {
        // Sizes from the builder are in megabytes and become bytes in int arithmetic, e.g. 250
        // gives 262144000; values of 2048 or more exceed the int range.
        GlideBuilder builder = new GlideBuilder();
        // restoreExternalCard chooses the app's external cache directory over the internal one.
        if (config.restoreExternalCard) {
            builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, config.diskCacheSize * 1024 * 1024));
        } else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, config.diskCacheSize * 1024 * 1024));
        }
        // 内存缓存大小
        builder.setMemoryCache(new LruResourceCache(config.memoryCacheSize*1024*1024));
        //bitmap图片的缓存
        builder.setBitmapPool(new LruBitmapPool(config.memoryCacheSize*1024*1024/10));
        // The bitmap pool above gets a tenth of the memory cache, e.g. 100 MB gives 10485760
        // bytes. isMemoryAvail sets the default decode format: true keeps ARGB_8888, false uses
        // RGB_565 at half the bytes per pixel, and hardware bitmaps are disallowed for every
        // request.
        boolean highFormat= GlobalConfig.isMemoryAvail(context);
        builder.setDefaultRequestOptions(new RequestOptions().format(highFormat? DecodeFormat.PREFER_ARGB_8888:DecodeFormat.PREFER_RGB_565)
                .disallowHardwareConfig());
        // Glide.init has to come before Glide.get below so that get returns the instance
        // configured here.
        Glide.init(context, builder);
        // Stays NORMAL when the switch matches no case.
        com.bumptech.glide.MemoryCategory category = com.bumptech.glide.MemoryCategory.NORMAL;

        switch (config.memoryCategory) {
            case LOW:
                category = com.bumptech.glide.MemoryCategory.LOW;
                break;
            case NORMAL:
                category = com.bumptech.glide.MemoryCategory.NORMAL;
                break;
            case HIGH:
                category = com.bumptech.glide.MemoryCategory.HIGH;
                break;
            default:
                break;
        }
        Glide.get(context).setMemoryCategory(category);
    }

    @Override
    public void request(SimpleConfig config) {
        // The options are fully built before any builder exists, so both branches below apply the
        // same options.
        RequestManager manager = Glide.with(config.getContext());
        RequestOptions options = new RequestOptions();
        applyRequestOption(config, options);

        // In bitmap mode the result goes to the bitmap listener instead of a view, and the
        // thumbnail and target settings are not used.
        if (config.isAsBitmap()) {
            SimpleTarget bmpSimpleTarget;
            // Both sizes must be positive to request that exact size; otherwise the target keeps
            // Glide's default size.
            if (config.getBmpWidth() > 0 && config.getBmpHeight() > 0) {
                bmpSimpleTarget = new SimpleTarget<Bitmap>(config.getBmpWidth(), config.getBmpHeight()) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        config.getBitmapListener().onSuccess(resource);
                    }
                };
            } else {
                bmpSimpleTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        config.getBitmapListener().onSuccess(resource);
                    }
                };
            }
            RequestBuilder<Bitmap> bitmapRequestBuilder = manager.asBitmap();
            // The cast is needed because callRequest works on the raw RequestBuilder type.
            bitmapRequestBuilder = (RequestBuilder<Bitmap>) callRequest(config, bitmapRequestBuilder);
            bitmapRequestBuilder.apply(options).into(bmpSimpleTarget);
        } else {
            //判断请求是否是gif图，如果是gif图，则按gif方式加载
            RequestBuilder requestBuilder;
            if (config.isGif()) {

                requestBuilder = manager.asGif();
                requestBuilder = callRequest(config, requestBuilder);                //请求链接
            } else {
                requestBuilder = manager.asDrawable();
                requestBuilder = callRequest(config, requestBuilder);                //请求链接
            }

            //显示缩略图
            if (config.getThumbnail() != 0.0f) {
                // A non-zero value is passed as Glide's size multiplier, e.g. 0.1f first shows a
                // copy at a tenth of the size.
                requestBuilder.thumbnail(config.getThumbnail());
            }
            // Only ImageView targets start a load here; for any other target into is never called
            // and no request runs.
            if (config.getTarget() instanceof ImageView) {
                requestBuilder.apply(options).into((ImageView) config.getTarget());
            }
        }
    }

    /**
     * Each step writes onto the same options, so order matters: the show strategy's transform
     * follows the scale mode's, a custom transformation follows both, and the listener at the end
     * sees every value and can change any of them.
     */
    private void applyRequestOption(SimpleConfig config, RequestOptions options) {
        applyGlideDiskCacheStrategy(config, options);         //磁盘缓存
        options.placeholder(config.getPlaceHolderResId());    //占位图
        options.fallback(config.getEmptyResId());             //为null的图
        options.error(config.getErrorResId());                //显示错误的图
        switch (config.getScaleMode()) {
            case FIT_CENTER:
                options.fitCenter();
                break;
            case CENTER_INSIDE:
                options.centerInside();
                break;
            default:
                options.centerCrop();
                break;
        }
        // override needs both dimensions positive; zero or negative keeps the size taken from the
        // target.
        if (config.getWidth() > 0 && config.getHeight() > 0) {
            options.override(config.getWidth(), config.getHeight());   //重置图像大小
        }
        applyGlideEncodeFormat(config, options);                               //编码
        applyGlideDecodeFormat(config, options);                               //解码
        applyGlideDownloadSampleStrategy(config, options);                     //图片显示规则
        applyGlideTransformition(config, options);                             //变换

        applyGlidePriority(config, options);                                   //优先级

        SimpleConfig.OptionsApplyListener optionsApplyListener = config.getOptionsApplyListener();
        if (optionsApplyListener != null) {
            optionsApplyListener.onOptionsApply(options);
        }
    }

    /**
     * Maps this library's enum to Glide's constant by constant; ALL and any unmatched value become
     * Glide's ALL.
     */
    private void applyGlideDiskCacheStrategy(SimpleConfig config, RequestOptions options) {
        switch (config.getDiskCacheStrategy()) {
            case NONE:
                options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                break;
            case RESOURCE:
                options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                break;
            case DATA:
                options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
                break;
            case AUTOMATIC:
                options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
                break;
            default:
                options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                break;
        }
    }

    private void applyGlideEncodeFormat(SimpleConfig config, RequestOptions options) {
        options.encodeFormat(config.getEncodeFormat());
    }

    /**
     * ARGB_4444 has no Glide counterpart and is treated as RGB_565; unmatched values fall to
     * Glide's DEFAULT.
     */
    private void applyGlideDecodeFormat(SimpleConfig config, RequestOptions options) {
        switch (config.getDecodeFormat()) {
            case RGB_565:
            case ARGB_4444:
                options.format(DecodeFormat.PREFER_RGB_565);
                break;
            case ARGB_8888:
                options.format(DecodeFormat.PREFER_ARGB_8888);
                break;
            default:
                options.format(DecodeFormat.DEFAULT);
                break;
        }
    }

    /**
     * Runs after the scale mode and adds circle crop as a fourth choice; any other value becomes
     * center crop.
     */
    private void applyGlideDownloadSampleStrategy(SimpleConfig config, RequestOptions options) {
        switch (config.getShowStrategy()) {
            case FIT_CENTER:
                options.fitCenter();
                break;
            case CENTER_INSIDE:
                options.centerInside();
                break;
            case CIRCLE_CROP:
                options.circleCrop();
                break;
            default:
                options.centerCrop();
                break;
        }
    }

    private void applyGlideTransformition(SimpleConfig config, RequestOptions options) {
        com.bumptech.glide.load.Transformation transformation = config.getTransformation();
        if (transformation != null) {
            options.transform(transformation);
        }
    }

    /**
     * Matches the PriorityMode ints; values outside 1 to 4, 0 included, become IMMEDIATE rather
     * than NORMAL.
     */
    private void applyGlidePriority(SimpleConfig config, RequestOptions options) {
        switch (config.getPriority()) {
            case PriorityMode.PRIORITY_HIGH:
                options.priority(Priority.HIGH);
                break;
            case PriorityMode.PRIORITY_IMMEDIATE:
                options.priority(Priority.IMMEDIATE);
                break;
            case PriorityMode.PRIORITY_LOW:
                options.priority(Priority.LOW);
                break;
            case PriorityMode.PRIORITY_NORMAL:
                options.priority(Priority.NORMAL);
                break;
            default:
                options.priority(Priority.IMMEDIATE);
                break;
        }
    }

    /**
     * Picks one source by first match: url, file path, content provider string, positive resource
     * id, File, assets path, raw path. Only the url goes through appendUrl. When all are empty,
     * the last branch still calls load with whatever empty value getUrl holds.
     */
    private RequestBuilder callRequest(SimpleConfig config, RequestBuilder requestBuilder) {
        if (!TextUtils.isEmpty(config.getUrl())) {
            return requestBuilder.load(appendUrl(config.getUrl()));
        } else if (!TextUtils.isEmpty(config.getFilePath())) {
            // A local path is loaded as is; the baseUrl prefix is only for urls.
            return requestBuilder.load(config.getFilePath());
        } else if (!TextUtils.isEmpty(config.getContentProvider())) {
            return requestBuilder.load(Uri.parse(config.getContentProvider()));
        } else if (config.getResId() > 0) {
            return requestBuilder.load(config.getResId());
        } else if (config.getFile() != null) {
            return requestBuilder.load(config.getFile());
        } else if (!TextUtils.isEmpty(config.getAssetsPath())) {
            return requestBuilder.load(config.getAssetsPath());
        } else if (!TextUtils.isEmpty(config.getRawPath())) {
            return requestBuilder.load(config.getRawPath());
        } else {
            return requestBuilder.load(config.getUrl());
        }
    }

    @Override
    public void pause() {
        // The recursive variant also pauses child request managers under the global-context
        // manager.
        Glide.with(GlobalConfig.context).pauseRequestsRecursive();

    }

    @Override
    public void resume() {
        Glide.with(GlobalConfig.context).resumeRequestsRecursive();

    }

    @Override
    public <T> void resume(T tag) {
        // FragmentActivity is tested before Activity because it is a subclass; the reverse order
        // would route it to the Activity overload. Null or unmatched tags fall to the global
        // context.
        if (tag instanceof FragmentActivity) {
            Glide.with((FragmentActivity) tag).resumeRequests();
        } else if (tag instanceof Activity) {
            Glide.with((Activity) tag).resumeRequests();
        } else if (tag instanceof Fragment) {
            Glide.with((Fragment) tag).resumeRequests();
        } else if (tag instanceof androidx.fragment.app.Fragment) {
            Glide.with((androidx.fragment.app.Fragment) tag).resumeRequests();
        } else if (tag instanceof View) {
            Glide.with((View) tag).resumeRequests();
        } else {
            Glide.with(GlobalConfig.context).resumeRequests();
        }
    }

    @Override
    public <T> void pause(T tag) {
        // Same dispatch order as resume(T); a null tag also falls to the global context.
        if (tag instanceof FragmentActivity) {
            Glide.with((FragmentActivity) tag).pauseRequests();
        } else if (tag instanceof Activity) {
            Glide.with((Activity) tag).pauseRequests();
        } else if (tag instanceof Fragment) {
            Glide.with((Fragment) tag).pauseRequests();
        } else if (tag instanceof androidx.fragment.app.Fragment) {
            Glide.with((androidx.fragment.app.Fragment) tag).pauseRequests();
        } else if (tag instanceof View) {
            Glide.with((View) tag).pauseRequests();
        } else {
            Glide.with(GlobalConfig.context).pauseRequests();
        }
    }

    @Override
    public void clearDiskCache() {
        // 这个只能在子线程中调用
        Glide.get(GlobalConfig.context).clearDiskCache();
    }

    @Override
    public void clearMemoryCache(View v) {
        // Cancels the request attached to this view and releases its resources; the view must be
        // non-null because its context is read first.
        Glide.with(v.getContext()).clear(v);
    }

    @Override
    public void clearMemory() {
        // Glide requires clearMemory on the main thread, unlike clearDiskCache above.
        Glide.get(GlobalConfig.context).clearMemory();
    }

    @Override
    public void trimMemory(int level) {
        // Passes ComponentCallbacks2 trim levels on so that Glide can shrink its caches.
        Glide.get(GlobalConfig.context).onTrimMemory(level);
    }

    @Override
    public void saveImageIntoGallery(DownloadImageService target) {
        // Each call starts a new thread that runs the service.
        new Thread(target).start();
    }

    @Override
    public boolean isCached(String url) {
        return false;
    }

    /**
     * 给非http的url 拼接 baseUrl
     */
    private static String appendUrl(String url) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // A url counts as absolute when it contains http: or https: anywhere, not only at the
        // start.
        boolean httpUrl=false;
        /*
         * 拼接URL
         */
        if(url.contains("http:")||url.contains("https:")){
            httpUrl=true;
        }

        // A relative url gets the global base url prepended when one is set, e.g. base B and
        // img/a.png give Bimg/a.png, with no slash added between them.
        if(!httpUrl &&!TextUtils.isEmpty(GlobalConfig.baseUrl)){
            url = GlobalConfig.baseUrl + url;
        }

        return url;
    }
}
