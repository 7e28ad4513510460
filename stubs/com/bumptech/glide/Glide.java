// Stand-in for Glide: Glide.with(context) hands out request managers, and the loader here reads local images at
// once on the calling thread: a drawable resource id, an android.resource:// URI (by type/name or by id), or a file
// path / file:// URI. Anything else (http, https, other models) fails with a GlideException.
package com.bumptech.glide;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.engine.GlideException;

import java.io.File;
import java.util.List;

public class Glide {
    private static final Glide GLIDE = new Glide();

    private Glide() {
    }

    /**
     * No RequestManager or image is ever cached, since each call builds a new manager, while the
     * library reuses one request manager per context or lifecycle and keeps decoded images in
     * memory and disk caches.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(GLIDE, null, null, context);
    }

    /** Loads the model's image, or fails with the reason. */
    Drawable decode(Context context, Object model, Resources.Theme theme) throws GlideException {
        if (model == null) {
            throw new GlideException("Received null model");
        }
        if (theme == null) {
            theme = context.getTheme();
        }
        if (model instanceof Integer) {
            return resource(context.getResources(), (Integer) model, theme, model);
        }
        if (!(model instanceof String)) {
            throw new GlideException("No loader for model " + model.getClass().getName());
        }
        String text = (String) model;
        Uri uri = Uri.parse(text);
        String scheme = uri.getScheme();
        if ("android.resource".equals(scheme)) {
            return androidResource(context, uri, theme);
        }
        if ("file".equals(scheme)) {
            return file(context, uri.getPath(), model);
        }
        if (scheme == null && text.startsWith("/")) {
            return file(context, text, model);
        }
        throw new GlideException("Cannot load " + text + ": only local images can be loaded here");
    }

    private Drawable androidResource(Context context, Uri uri, Resources.Theme theme) throws GlideException {
        String packageName = uri.getAuthority();
        Resources resources;
        if (packageName == null || packageName.equals(context.getPackageName())) {
            resources = context.getResources();
        } else {
            try {
                resources = context.getPackageManager().getResourcesForApplication(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                throw new GlideException("Unknown package in " + uri, e);
            }
        }
        List<String> segments = uri.getPathSegments();
        int id = 0;
        if (segments.size() == 1) {
            try {
                id = Integer.parseInt(segments.get(0));
            } catch (NumberFormatException e) {
                throw new GlideException("Not a resource id in " + uri, e);
            }
        } else if (segments.size() == 2) {
            id = resources.getIdentifier(segments.get(1), segments.get(0), packageName);
        }
        if (id == 0) {
            throw new GlideException("No resource for " + uri);
        }
        return resource(resources, id, resources == context.getResources() ? theme : null, uri);
    }

    private Drawable resource(Resources resources, int id, Resources.Theme theme, Object model) throws GlideException {
        try {
            Drawable drawable = resources.getDrawable(id, theme);
            if (drawable == null) {
                throw new GlideException("No drawable for " + model);
            }
            return drawable;
        } catch (Resources.NotFoundException e) {
            throw new GlideException("No drawable for " + model, e);
        }
    }

    private Drawable file(Context context, String path, Object model) throws GlideException {
        if (path == null || !new File(path).isFile()) {
            throw new GlideException("No file for " + model);
        }
        // The whole file is decoded at full size, whereas the library downsamples the image to the
        // target's size.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new GlideException("Cannot decode " + model);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
