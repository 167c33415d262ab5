/*
 * Stand-in for Fresco (com.facebook), written for this project: only the members its code calls.
 */
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.concurrent.Executor;

/**
 * Collects the image request, auto-play flag and listener, and gives them with Fresco's decode
 * executor to a new DraweeController.
 */
public final class PipelineDraweeControllerBuilder {
    private final Executor executor;
    private ImageRequest imageRequest;
    private boolean autoPlayAnimations;
    private ControllerListener<? super ImageInfo> controllerListener;

    PipelineDraweeControllerBuilder(Executor executor) {
        this.executor = executor;
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest request) {
        this.imageRequest = request;
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
        this.autoPlayAnimations = autoPlay;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> listener) {
        this.controllerListener = listener;
        return this;
    }

    public DraweeController build() {
        return new DraweeController(executor, imageRequest, autoPlayAnimations, controllerListener);
    }
}
