package store.panda.client.presentation.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

import store.panda.client.presentation.screens.reviews.ReviewActionCallback;

/**
 * Static helpers for loading images into views. Radius arguments are in dp and are converted to
 * pixels before use.
 */
public class ImageLoader extends com.b.a.e.a_2 {

    /**
     * Bitmap cache keyed by the raw imageUrl string. Only loadBitmapWithRadius fills it, and only
     * loadImageCachedFirst reads it for display.
     */
    private static com.b.a.i.f_2<String, Bitmap> memoryCache;

    public static void loadImageWithListener(ImageView target, String imageUrl, ReviewActionCallback callback) {
        com.b.a.c_2.b(target.getContext())
            .a(resolveDefaultModel(target.getContext(), imageUrl))
            .a(com.b.a.g.e_2.b())
            .a(createLoadListener(callback))
            .a(target);
    }

    /**
     * Uses a fixed corner radius of 4 dp.
     */
    public static void loadRoundedCornerImage(ImageView ivPrize, String url) {
        com.b.a.c_2.b(ivPrize.getContext()).a(resolveDefaultModel(ivPrize.getContext(), url))
            .a(com.b.a.g.e_2.a(new b.a.a.a.c_2(UiUtils.dpToPx(4), 0)))
            .a(ivPrize);
    }

    public static void loadImage(ImageView target, String imageUrl) {
        loadImageWithCallback(target, imageUrl, null);
    }

    public static void loadImageWithCallback(
            ImageView target,
            String imageUrl,
            ReviewActionCallback callback
    ) {
        com.b.a.c_2.b(target.getContext())
                .a(resolveDefaultModel(target.getContext(), imageUrl))
                .a(new com.b.a.g.e_2().k())
                .a(createLoadListener(callback))
                .a(target);
    }

    /**
     * Unlike the default loaders, the width mode is chosen by the caller.
     */
    public static void loadImageWithWidthMode(ImageView target, String imageUrl, ImageUrlUtils.ImageWidthMode mode) {
        com.b.a.c_2.b(target.getContext())
                .a(resolveImageModel(target.getContext(), imageUrl, mode))
                .a(new com.b.a.g.e_2().k())
                .a(target);
    }

    public static void loadImageWithPlaceholder(ImageView target, String imageUrl, int placeholder) {
        com.b.a.c_2.b(target.getContext()).a(resolveDefaultModel(target.getContext(), imageUrl))
            .a(com.b.a.g.e_2.b(placeholder))
            .a(target);
    }

    /**
     * The drawable is resolved with the view context's theme, so theme attributes in the resource
     * apply.
     */
    public static void setBackgroundResource(ImageView target, int resourceId) {
        android.content.Context context = target.getContext();
        Resources.Theme theme = context.getTheme();
        target.setBackground(android.support.d.a.i.a(context.getResources(), resourceId, theme));
    }

    public static void loadHalfScreenImage(ImageView target, String imageUrl) {
        loadImageWithWidthModeDefault(target, imageUrl, ImageUrlUtils.ImageWidthMode.HALF_SCREEN_WIDTH);
    }

    public static void loadImageWithWidthModeDefault(ImageView target, String url, ImageUrlUtils.ImageWidthMode mode) {
        com.b.a.c_2.b(target.getContext()).a(resolveImageModel(target.getContext(), url, mode))
            .a(com.b.a.g.e_2.a())
            .a(target);
    }

    public static void loadRoundedImage(ImageView target, String imageUrl, int radiusDp, int placeholderId) {
        loadRoundedImageWithListener(target, imageUrl, radiusDp, placeholderId, null);
    }

    public static void loadImageWithOverlay(ImageView target, String url, int radiusDp, int placeholderId) {
        com.b.a.c_2.b(target.getContext())
                .a(resolveDefaultModel(target.getContext(), url))
                .a(new com.b.a.g.e_2()
                        .a(new com.b.a.c.d.a.g_2(),
                                new ForegroundColorTransformation(android.support.v4.content.b_2.c(target.getContext(),
                                        store.panda.client.R.color.transparent_black_video_preview)),
                                new b.a.a.a.c_2(UiUtils.dpToPx(radiusDp), 0))
                        .d(placeholderId))
                .a(target);
    }

    public static void loadTopCroppedImage(
            ImageView target,
            String imageUrl,
            int radiusDp) {
        loadCroppedImage(target, imageUrl, radiusDp, b.a.a.a.c_2.a_2.TOP);
    }

    public static void loadRoundedImageWithListener(ImageView target, String imageUrl, int radiusDp, int placeholder, ReviewActionCallback callback) {
        com.b.a.c_2.b(target.getContext())
                .a(resolveDefaultModel(target.getContext(), imageUrl))
                .a(new com.b.a.g.e_2()
                        .a(new com.b.a.c.d.a.g_2(),
                                new b.a.a.a.c_2(UiUtils.dpToPx(radiusDp), 0))
                        .d(placeholder)
                        .c(placeholder))
                .a(createLoadListener(callback))
                .a(target);
    }

    /**
     * The radius is always 4 dp. No width is taken despite the name.
     */
    public static void loadRoundedImageWithWidth(ImageView target, String imageUrl, int placeholder) {
        loadRoundedImageWithListener(target, imageUrl, 4, placeholder, null);
    }

    public static void loadDefaultRoundedImage(ImageView target, String imageUrl) {
        loadAllCornersImage(target, imageUrl, 4);
    }

    public static void loadAllCornersImage(
            ImageView target,
            String imageUrl,
            int radiusDp
    ) {
        loadCroppedImage(target, imageUrl, radiusDp, b.a.a.a.c_2.a_2.ALL);
    }

    public static void loadCroppedImage(
            ImageView target,
            String imageUrl,
            int radiusDp,
            b.a.a.a.c_2.a_2 cornerType) {
        com.b.a.c_2.b(target.getContext())
                .a(resolveDefaultModel(target.getContext(), imageUrl))
                .a(new com.b.a.g.e_2()
                        .a(new com.b.a.c.d.a.g_2(),
                                new b.a.a.a.c_2(UiUtils.dpToPx(radiusDp), 0, cornerType)))
                .a(target);
    }

    /**
     * Passes -1 where loadImageWithDimension passes a resource id.
     */
    public static void loadImageWithoutPlaceholder(ImageView target, String imageUrl) {
        loadImageWithSizeAndListener(target, imageUrl, -1, null);
    }

    public static void loadImageWithDimension(ImageView target, String imageUrl, int dimenId) {
        loadImageWithSizeAndListener(target, imageUrl, dimenId, null);
    }

    public static void loadImageWithSizeAndListener(ImageView target, String imageUrl, int dimenId, ReviewActionCallback callback) {
        com.b.a.c_2.b(target.getContext())
                .a(resolveDefaultModel(target.getContext(), imageUrl))
                .a(com.b.a.g.e_2.b().d(dimenId).c(dimenId))
                .a(createLoadListener(callback))
                .a(target);
    }

    public static pl.droidsonroids.gif.b_2 createGifDrawable(android.content.Context context, int resId) {
        // Any failure while decoding the resource yields null.
        try {
            return new pl.droidsonroids.gif.b_2(context.getResources(), resId);
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static void loadImageWithPlaceholderBg(ImageView target, String imageUrl) {
        com.b.a.c_2.b(target.getContext())
                .a(resolveDefaultModel(target.getContext(), imageUrl))
                .a(com.b.a.g.e_2.b(store.panda.client.R.drawable.bg_white_two)
                        .c(store.panda.client.R.drawable.bg_white_two))
                .a(target);
    }

    public static void loadImageWithPlaceholderAndRadius(ImageView target, String imageUrl, int radius) {
        com.b.a.c_2.b(target.getContext())
                .a(resolveDefaultModel(target.getContext(), imageUrl))
                .a(com.b.a.g.e_2.b(store.panda.client.R.drawable.bg_white_two)
                        .c(store.panda.client.R.drawable.bg_white_two))
                .a(new com.b.a.g.e_2()
                        .a(new com.b.a.c.d.a.g_2(),
                                new b.a.a.a.c_2(UiUtils.dpToPx(radius), 0)))
                .a(target);
    }

    public static void loadImageWithPlaceholderResource(ImageView iv, String imageUrl, int drawableId) {
        com.b.a.c_2.b(iv.getContext())
                .a(resolveDefaultModel(iv.getContext(), imageUrl))
                .a(com.b.a.g.e_2.a(drawableId))
                .a(iv);
    }

    /**
     * A hit is shown at once with no request. A miss falls back to loadImage, which does not add
     * to the cache, so only loadBitmap calls fill it.
     */
    public static void loadImageCachedFirst(ImageView imageView, String imageUrl) {
        final Bitmap cachedBitmap = getMemoryCache(imageView.getContext()).b(imageUrl);
        if (cachedBitmap != null) {
            imageView.setImageBitmap(cachedBitmap);
        } else {
            loadImage(imageView, imageUrl);
        }
    }

    /**
     * Created on first use from the first context passed. Later calls reuse it and ignore their
     * context argument.
     */
    private static com.b.a.i.f_2<String, Bitmap> getMemoryCache(android.content.Context context) {
        if (memoryCache == null) {
            final com.b.a.c.b.b.i memoryCacheTmp = new com.b.a.c.b.b.i.a_2(context).a();
            memoryCache = new com.b.a.i.f_2<>(memoryCacheTmp.a());
        }
        return memoryCache;
    }

    public static void loadBitmap(android.content.Context context, String imageUrl, ImageCallback callback) {
        loadBitmapWithRadius(context, imageUrl, 0, callback);
    }

    /**
     * Always resolves at full screen width, unlike the view loaders. callback must be non-null. A
     * successful bitmap is cached under imageUrl before the callback runs, so loadImageCachedFirst
     * can show it at once.
     */
    public static void loadBitmapWithRadius(final android.content.Context context, final String imageUrl, int radius, final ImageCallback callback) {
        com.b.a.c_2.b(context)
                .f()
                .a(resolveImageModel(context, imageUrl, ImageUrlUtils.ImageWidthMode.FULL_SCREEN_WIDTH))
                .a(new com.b.a.g.e_2().a(new com.b.a.c.d.a.p(), new b.a.a.a.c_2(UiUtils.dpToPx(radius), 0)))
                .a(new com.b.a.g.a.f_2<Bitmap>() {
                    @Override
                    public void a(Bitmap resource, com.b.a.g.b.b_2<? super Bitmap> transition) {
                        getMemoryCache(context).b(imageUrl, resource);
                        callback.onBitmapLoaded(resource);
                    }

                    @Override
                    public void c(Drawable errorDrawable) {
                        super.c(errorDrawable);
                        // A failed load reports onEmpty, not an error.
                        callback.onEmpty();
                    }
                });
    }

    /**
     * Removes the entry under the same raw imageUrl key used when caching.
     */
    public static void evictBitmap(android.content.Context context, String imageUrl) {
        getMemoryCache(context).c(imageUrl);
    }

    /**
     * Only the prefix "file" is checked. Null or empty strings are never file URLs.
     */
    private static boolean isFileUrl(String imageUrl) {
        return !TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("file");
    }

    public static void loadTintedImage(ImageView target, String imageUrl) {
        loadTintedImageWithListener(target, imageUrl, null);
    }

    public static void loadTintedImageWithListener(ImageView target, String imageUrl, ReviewActionCallback callback) {
        com.b.a.c_2.b(target.getContext())
                .a(resolveDefaultModel(target.getContext(), imageUrl))
                .a(new com.b.a.g.e_2()
                        .a(new b.a.a.a.b_2(android.support.v4.content.b_2.c(target.getContext(),
                                store.panda.client.R.color.white_two_photo_tint)),
                                new com.b.a.c.d.a.i()))
                .a(createLoadListener(callback))
                .a(target);
    }

    private static Object resolveImageModel(android.content.Context context, String imageUrl, ImageUrlUtils.ImageWidthMode mode) {
        return isFileUrl(imageUrl)
                ? new File(Uri.parse(imageUrl).getPath())
                : ImageUrlUtils.buildImageUrl(context, imageUrl, mode);
    }

    /**
     * Most loaders request half-screen-width images.
     */
    private static Object resolveDefaultModel(android.content.Context context, String imageUrl) {
        return resolveImageModel(context, imageUrl, ImageUrlUtils.ImageWidthMode.HALF_SCREEN_WIDTH);
    }

    /**
     * A null callback yields a null listener, so no timing is measured.
     */
    private static <T> com.b.a.g.d_2<T> createLoadListener(ReviewActionCallback callback) {
        if (callback == null) {
            return null;
        }
        // The clock starts when the request is built, so the elapsed time includes any wait before
        // the load starts.
        final long startTime = System.currentTimeMillis();
        return new com.b.a.g.d_2<T>() {
            @Override
            public boolean a(com.b.a.c.b.p e, Object model, com.b.a.g.a.h<T> target, boolean isFirstResource) {
                long diff = System.currentTimeMillis() - startTime;
                callback.onError(diff, e);
                return false;
            }

            @Override
            public boolean a(T resource, Object model, com.b.a.g.a.h<T> target, com.b.a.c.a_2 dataSource, boolean isFirstResource) {
                long diff = System.currentTimeMillis() - startTime;
                // Reports whether the result came from the memory cache. Every other data source
                // counts as false.
                callback.onSuccess(diff, dataSource == com.b.a.c.a_2.MEMORY_CACHE);
                return false;
            }
        };
    }

}
