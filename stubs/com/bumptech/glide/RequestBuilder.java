// Stand-in for Glide's RequestBuilder: holds the model, options and listeners of one request; into(ImageView)
// loads at once (see Glide) and shows the image unless a listener handled it; preload() loads and drops it.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    protected final Glide glide;
    protected final RequestManager requestManager;
    protected final Class<TranscodeType> transcodeClass;
    protected final Context context;
    private Object model;
    private boolean isModelSet;
    private List<RequestListener<?>> listeners = new ArrayList<>();
    private DrawableTransitionOptions transitionOptions;

    protected RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        if (requestManager.requestOptions != null) {
            apply(requestManager.requestOptions);
        }
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return loadGeneric(string);
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return loadGeneric(resourceId);
    }

    public RequestBuilder<TranscodeType> load(GifDecoder decoder) {
        return loadGeneric(decoder);
    }

    protected RequestBuilder<TranscodeType> loadGeneric(Object model) {
        if (isAutoCloneEnabled) {
            return clone().loadGeneric(model);
        }
        this.model = model;
        isModelSet = true;
        return this;
    }

    /** Replaces the listeners with this one (none for null). */
    public RequestBuilder<TranscodeType> listener(RequestListener<?> listener) {
        if (isAutoCloneEnabled) {
            return clone().listener(listener);
        }
        listeners = new ArrayList<>();
        return addListener(listener);
    }

    public RequestBuilder<TranscodeType> addListener(RequestListener<?> listener) {
        if (isAutoCloneEnabled) {
            return clone().addListener(listener);
        }
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public RequestBuilder<TranscodeType> transition(DrawableTransitionOptions options) {
        if (isAutoCloneEnabled) {
            return clone().transition(options);
        }
        // The transition is stored but never read, so the image appears at once, where Glide would
        // fade it in.
        transitionOptions = options;
        return this;
    }

    @Override
    public RequestBuilder<TranscodeType> clone() {
        RequestBuilder<TranscodeType> copy = super.clone();
        copy.listeners = new ArrayList<>(listeners);
        return copy;
    }

    public Target<TranscodeType> into(ImageView view) {
        // The options' scale type is put on the view itself, whereas Glide reads the view's scale
        // type and crops or fits the bitmap to match, leaving the view unchanged.
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        return run(new ImageViewTarget<>(view));
    }

    public Target<TranscodeType> preload() {
        return run(new Target<TranscodeType>() {
            @Override
            public void onResourceReady(TranscodeType resource) {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Target<TranscodeType> run(Target<TranscodeType> target) {
        if (!isModelSet) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        Drawable resource;
        try {
            // Decoding runs at once on the calling thread, so listeners and the target are called
            // before into() returns; Glide loads in the background and delivers later on the main
            // thread.
            resource = glide.decode(context, model, theme);
        } catch (GlideException e) {
            boolean handled = false;
            for (RequestListener listener : listeners) {
                handled |= listener.onLoadFailed(e, model, target, true);
            }
            if (!handled) {
                // The target always gets a null error drawable, so the view is cleared, while
                // Glide passes the error or fallback drawable set in the options.
                target.onLoadFailed(null);
            }
            return target;
        }
        boolean handled = false;
        for (RequestListener listener : listeners) {
            handled |= listener.onResourceReady(resource, model, target, DataSource.LOCAL, true);
        }
        if (!handled) {
            target.onResourceReady((TranscodeType) transcode(resource));
        }
        return target;
    }

    private Object transcode(Drawable drawable) {
        if (transcodeClass != Bitmap.class) {
            return drawable;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Shows the loaded image in the view; a failure leaves it empty. */
    private static final class ImageViewTarget<Z> implements Target<Z> {
        private final ImageView view;

        ImageViewTarget(ImageView view) {
            this.view = view;
        }

        @Override
        public void onResourceReady(Z resource) {
            if (resource instanceof Bitmap) {
                view.setImageBitmap((Bitmap) resource);
            } else {
                view.setImageDrawable((Drawable) resource);
            }
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            view.setImageDrawable(errorDrawable);
        }
    }
}
