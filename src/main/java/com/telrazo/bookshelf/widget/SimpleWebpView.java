/*
 * Wraps a Fresco drawee view to load an image, for example an animated WebP, from an app asset, a
 * resource id or a network URL, and to control its animation. Each load call creates a fresh
 * controller builder, keeps it in a field and installs its controller. The setAutoPlay and
 * setPlayControRepeat methods then reuse that builder, so a load method must run before them.
 * Their listeners store the animated drawable once the final image is set, and start, stop and
 * isRunning act on that drawable. Until then, start and stop do nothing and isRunning reports
 * false.
 */
package com.telrazo.bookshelf.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class SimpleWebpView extends SimpleDraweeView {
    /**
     * Assigned only in load and null until a load method runs; the later setters change it and
     * rebuild the controller, which keeps the same image request.
     */
    private PipelineDraweeControllerBuilder builder;
    /**
     * Filled only by the listeners that the setAutoPlay and setPlayControRepeat methods install,
     * once Fresco delivers the final image; null before that.
     */
    private AnimatedDrawable2 mAnimatable = null;

    public SimpleWebpView(Context context) {
        super(context);
    }

    public SimpleWebpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAsset(String assetPath) {
        Uri uri = Uri.parse("asset:///" + assetPath);
        load(uri);
    }

    public void loadRes(int resId) {
        Uri uri = Uri.parse("res:///" + resId);
        load(uri);
    }

    public void loadNet(String url) {
        // Parsed as given, so the string must carry its own scheme.
        Uri uri = Uri.parse(url);
        load(uri);
    }

    /**
     * A new builder replaces the previous one, so auto-play and listeners set for an earlier load
     * are not carried over to this image.
     */
    private void load(Uri uri) {
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        builder = Fresco.newDraweeControllerBuilder();
        builder.setImageRequest(imageRequestBuilder.build());
        setController(builder.build());
    }

    /**
     * Requires an earlier load, because builder is assigned only there; rebuilding with the same
     * request applies the new auto-play flag and listener.
     */
    public void setAutoPlay(boolean autoPlay, AnimationListener listener) {
        builder.setAutoPlayAnimations(autoPlay);
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                Log.d("setAutoPlayControRepeat","onFinalImageSet");

                // For a still image Fresco passes a null animatable, which is stored as null here
                // and gets no listener.
                AnimatedDrawable2 drawable = (AnimatedDrawable2) animatable;
                mAnimatable = drawable;
                // The listener is attached only to an animated result; with autoPlay false, the
                // animation waits for start().
                if (listener != null && drawable != null) {
                    drawable.setAnimationListener(listener);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }

            @Override
            public void onRelease(String id) {
            }
        });
        // The new controller replaces the one from load, so the listener above is the one whose
        // callbacks fire.
        setController(builder.build());
    }

    /**
     * Same as the two-argument form but with no animation listener; it still captures the drawable
     * for start, stop and isRunning.
     */
    public void setAutoPlay(boolean autoPlay) {
        builder.setAutoPlayAnimations(autoPlay);
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                AnimatedDrawable2 drawable = (AnimatedDrawable2) animatable;
                // Replaces any drawable captured from an earlier controller.
                mAnimatable = drawable;
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }

            @Override
            public void onRelease(String id) {
            }
        });
        setController(builder.build());
    }

    public void start() {
        // Does nothing until a listener has captured an animated drawable.
        if (mAnimatable != null) {
            mAnimatable.start();
        }
    }

    public boolean isRunning() {
        // Returns false before capture as well as while the animation is stopped.
        return mAnimatable != null && mAnimatable.isRunning();
    }

    public void stop() {
        if (mAnimatable != null) {
            mAnimatable.stop();
        }
    }


    /**
     * Behaves like setAutoPlay with a listener, and also logs every controller callback under a
     * single tag, which shows whether the image was submitted, set, failed or released.
     */
    public void setPlayControRepeat(boolean autoPlay,
                                    final AnimationListener animationListener) {
        builder.setAutoPlayAnimations(autoPlay);

        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                Log.d("setAutoPlayControRepeat","onSubmit");
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                Log.d("setAutoPlayControRepeat","onFinalImageSet");

                AnimatedDrawable2 drawable = (AnimatedDrawable2) animatable;
                mAnimatable = drawable;
                if (animationListener != null && drawable != null) {
                    drawable.setAnimationListener(animationListener);
                }

            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                Log.d("setAutoPlayControRepeat","onIntermediateImageSet");
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                Log.d("setAutoPlayControRepeat","onIntermediateImageFailed");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                Log.d("setAutoPlayControRepeat","onFailure");
            }

            @Override
            public void onRelease(String id) {
                Log.d("setAutoPlayControRepeat","onRelease");
            }
        });

        // Installing the rebuilt controller is what puts the logging listener into effect.
        setController(builder.build());
    }
}
