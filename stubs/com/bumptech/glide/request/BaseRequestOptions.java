// Stand-in for Glide's BaseRequestOptions: the options a request is built with. They are kept and read when the
// request loads (scale type, theme); caching, sizing and priority options are only recorded.
package com.bumptech.glide.request;

import android.content.res.Resources;
import android.widget.ImageView;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    protected boolean isLocked;
    protected boolean isAutoCloneEnabled;

    protected DiskCacheStrategy diskCacheStrategy;
    /** The scale type the view gets for centerCrop / fitCenter / centerInside; null leaves the view's own. */
    protected ImageView.ScaleType scaleType;
    protected BitmapTransformation transformation;
    protected boolean isTransformationRequired;
    protected int overrideWidth = -1;
    protected int overrideHeight = -1;
    protected boolean isPrioritized;
    protected Map<Option<?>, Object> options = new HashMap<>();
    protected Key signature;
    protected boolean skipMemoryCache;
    protected Resources.Theme theme;
    protected Class<?> resourceClass;
    protected boolean useAnimationPool;

    /** Copies every option the other set into these. */
    public T apply(BaseRequestOptions<?> o) {
        T self = editable();
        if (self != this) {
            return self.apply(o);
        }
        if (o.diskCacheStrategy != null) diskCacheStrategy = o.diskCacheStrategy;
        if (o.scaleType != null) scaleType = o.scaleType;
        if (o.transformation != null) {
            transformation = o.transformation;
            isTransformationRequired = o.isTransformationRequired;
        }
        if (o.overrideWidth != -1) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        isPrioritized |= o.isPrioritized;
        options.putAll(o.options);
        if (o.signature != null) signature = o.signature;
        skipMemoryCache |= o.skipMemoryCache;
        if (o.theme != null) theme = o.theme;
        if (o.resourceClass != null) resourceClass = o.resourceClass;
        useAnimationPool |= o.useAnimationPool;
        return self;
    }

    /** Locks these options; any later change is made on a copy. */
    public T autoClone() {
        // Glide throws when auto-cloning is asked of options already locked without it; this stub
        // turns auto-cloning on regardless.
        isAutoCloneEnabled = true;
        return lock();
    }

    public T lock() {
        isLocked = true;
        return self();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T clone() {
        try {
            BaseRequestOptions<?> copy = (BaseRequestOptions<?>) super.clone();
            copy.options = new HashMap<>(options);
            copy.isLocked = false;
            copy.isAutoCloneEnabled = false;
            return (T) copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public T decode(Class<?> resourceClass) {
        T self = editable();
        ((BaseRequestOptions<?>) self).resourceClass = resourceClass;
        return self;
    }

    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        T self = editable();
        ((BaseRequestOptions<?>) self).diskCacheStrategy = strategy;
        return self;
    }

    public T downsample(DownsampleStrategy strategy) {
        return set(DownsampleStrategy.OPTION, strategy);
    }

    /**
     * These scale calls only pick a view scale type for into(), while Glide applies a crop or fit
     * transformation to the bitmap itself.
     */
    public T centerCrop() {
        return scale(ImageView.ScaleType.CENTER_CROP);
    }

    public T fitCenter() {
        return scale(ImageView.ScaleType.FIT_CENTER);
    }

    public T optionalCenterCrop() {
        return scale(ImageView.ScaleType.CENTER_CROP);
    }

    public T optionalCenterInside() {
        return scale(ImageView.ScaleType.CENTER_INSIDE);
    }

    public T optionalFitCenter() {
        return scale(ImageView.ScaleType.FIT_CENTER);
    }

    public T override(int width, int height) {
        // The size is only recorded and the image is not decoded at it, unlike in Glide.
        T self = editable();
        ((BaseRequestOptions<?>) self).overrideWidth = width;
        ((BaseRequestOptions<?>) self).overrideHeight = height;
        return self;
    }

    /** Marks the request as one to load ahead of others. */
    public T priority() {
        // Glide's priority() takes a Priority level; this one takes none and only sets a flag.
        T self = editable();
        ((BaseRequestOptions<?>) self).isPrioritized = true;
        return self;
    }

    public <Y> T set(Option<Y> option, Y value) {
        T self = editable();
        ((BaseRequestOptions<?>) self).options.put(option, value);
        return self;
    }

    public T signature(Key key) {
        T self = editable();
        ((BaseRequestOptions<?>) self).signature = key;
        return self;
    }

    public T skipMemoryCache() {
        T self = editable();
        ((BaseRequestOptions<?>) self).skipMemoryCache = true;
        return self;
    }

    /** The theme resource drawables are loaded with. */
    public T theme(Resources.Theme theme) {
        T self = editable();
        ((BaseRequestOptions<?>) self).theme = theme;
        return self;
    }

    public T transform(BitmapTransformation transformation) {
        // The transformation is only recorded and the loaded image is never transformed, unlike in
        // Glide.
        return transform(transformation, true);
    }

    protected T transform(BitmapTransformation transformation, boolean isRequired) {
        T self = editable();
        ((BaseRequestOptions<?>) self).transformation = transformation;
        ((BaseRequestOptions<?>) self).isTransformationRequired = isRequired;
        return self;
    }

    public T useAnimationPool() {
        T self = editable();
        ((BaseRequestOptions<?>) self).useAnimationPool = true;
        return self;
    }

    private T scale(ImageView.ScaleType type) {
        T self = editable();
        ((BaseRequestOptions<?>) self).scaleType = type;
        return self;
    }

    /** The options to change: these, a copy of them once auto-cloned, or a failure once locked. */
    private T editable() {
        if (isAutoCloneEnabled) {
            return clone();
        }
        if (isLocked) {
            throw new IllegalStateException("You cannot modify locked options, consider clone()");
        }
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
