/*
 * Wraps Glide in static helpers that load an image URL or resource into an ImageView, or into a
 * bitmap callback, with a chosen crop, corner rounding, tint, placeholder or size. Each URL passes
 * through resolveImageModel: a string starting with "file" becomes a local File, and anything else
 * goes to ImageUrlUtils.buildImageUrl with a width mode, which is half the screen unless a method
 * says otherwise. An optional ReviewActionCallback receives load time and cache origin through
 * createLoadListener. loadBitmapWithRadius also stores a copy of each loaded bitmap in a shared
 * LruCache keyed by URL string, which loadImageCachedFirst reads and evictBitmap clears.
 */
package store.panda.client.presentation.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.LruCache;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import pl.droidsonroids.gif.GifDrawable;
import timber.log.Timber;

import store.panda.client.presentation.screens.reviews.ReviewActionCallback;

public class ImageLoader extends AppGlideModule {

    /**
     * Created lazily by getMemoryCache and shared across the process; keys are the raw URL strings
     * passed in, not the resolved models, so lookups must use exactly the same string.
     */
    private static LruCache<String, Bitmap> memoryCache;

    /**
     * Same centre crop as loadImageWithCallback, built from the static centerCropTransform
     * options.
     */
    public static void loadImageWithListener(ImageView target, String imageUrl, ReviewActionCallback callback) {
        Glide.with(target.getContext())
            .load(resolveDefaultModel(target.getContext(), imageUrl))
            .apply(RequestOptions.centerCropTransform())
            .listener(createLoadListener(callback))
            .into(target);
    }

    /**
     * Rounds all corners by 4 dp without cropping to the view first, unlike loadCroppedImage,
     * which applies CenterCrop before rounding.
     */
    public static void loadRoundedCornerImage(ImageView ivPrize, String url) {
        Glide.with(ivPrize.getContext()).load(resolveDefaultModel(ivPrize.getContext(), url))
            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(UiUtils.dpToPx(4), 0)))
            .into(ivPrize);
    }

    /**
     * Passing a null callback makes createLoadListener return null, so no listener is attached.
     */
    public static void loadImage(ImageView target, String imageUrl) {
        loadImageWithCallback(target, imageUrl, null);
    }

    public static void loadImageWithCallback(
            ImageView target,
            String imageUrl,
            ReviewActionCallback callback
    ) {
        Glide.with(target.getContext())
                .load(resolveDefaultModel(target.getContext(), imageUrl))
                .apply(new RequestOptions().centerCrop())
                .listener(createLoadListener(callback))
                .into(target);
    }

    /**
     * Differs from loadImageWithCallback only in the width mode used to build the URL, and in
     * having no listener.
     */
    public static void loadImageWithWidthMode(ImageView target, String imageUrl, ImageUrlUtils.ImageWidthMode mode) {
        Glide.with(target.getContext())
                .load(resolveImageModel(target.getContext(), imageUrl, mode))
                .apply(new RequestOptions().centerCrop())
                .into(target);
    }

    /**
     * Only a placeholder is set; there is no error drawable or explicit transformation.
     */
    public static void loadImageWithPlaceholder(ImageView target, String imageUrl, int placeholder) {
        Glide.with(target.getContext()).load(resolveDefaultModel(target.getContext(), imageUrl))
            .apply(RequestOptions.placeholderOf(placeholder))
            .into(target);
    }

    /**
     * Bypasses Glide: the vector resource is inflated at once with the view's theme and set as the
     * background, leaving the image content untouched.
     */
    public static void setBackgroundResource(ImageView target, int resourceId) {
        android.content.Context context = target.getContext();
        Resources.Theme theme = context.getTheme();
        target.setBackground(VectorDrawableCompat.create(context.getResources(), resourceId, theme));
    }

    public static void loadHalfScreenImage(ImageView target, String imageUrl) {
        loadImageWithWidthModeDefault(target, imageUrl, ImageUrlUtils.ImageWidthMode.HALF_SCREEN_WIDTH);
    }

    /**
     * Fits the whole image inside the view with fitCenter instead of cropping it.
     */
    public static void loadImageWithWidthModeDefault(ImageView target, String url, ImageUrlUtils.ImageWidthMode mode) {
        Glide.with(target.getContext()).load(resolveImageModel(target.getContext(), url, mode))
            .apply(RequestOptions.fitCenterTransform())
            .into(target);
    }

    public static void loadRoundedImage(ImageView target, String imageUrl, int radiusDp, int placeholderId) {
        loadRoundedImageWithListener(target, imageUrl, radiusDp, placeholderId, null);
    }

    /**
     * Transforms run in order: crop to the view, then the ForegroundColorTransformation with the
     * transparent_black_video_preview colour, then corner rounding, so the rounding also clips the
     * result of the middle step.
     */
    public static void loadImageWithOverlay(ImageView target, String url, int radiusDp, int placeholderId) {
        Glide.with(target.getContext())
                .load(resolveDefaultModel(target.getContext(), url))
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new ForegroundColorTransformation(ContextCompat.getColor(target.getContext(),
                                        store.panda.client.R.color.transparent_black_video_preview)),
                                new RoundedCornersTransformation(UiUtils.dpToPx(radiusDp), 0))
                        .placeholder(placeholderId))
                .into(target);
    }

    /**
     * Only the top two corners are rounded.
     */
    public static void loadTopCroppedImage(
            ImageView target,
            String imageUrl,
            int radiusDp) {
        loadCroppedImage(target, imageUrl, radiusDp, RoundedCornersTransformation.CornerType.TOP);
    }

    /**
     * The placeholder also serves as the error image, so a failed load keeps showing it; rounding
     * runs after the crop so the corners land on the visible edges.
     */
    public static void loadRoundedImageWithListener(ImageView target, String imageUrl, int radiusDp, int placeholder, ReviewActionCallback callback) {
        Glide.with(target.getContext())
                .load(resolveDefaultModel(target.getContext(), imageUrl))
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCornersTransformation(UiUtils.dpToPx(radiusDp), 0))
                        .placeholder(placeholder)
                        .error(placeholder))
                .listener(createLoadListener(callback))
                .into(target);
    }

    /**
     * The radius is always 4 dp.
     */
    public static void loadRoundedImageWithPlaceholder(ImageView target, String imageUrl, int placeholder) {
        loadRoundedImageWithListener(target, imageUrl, 4, placeholder, null);
    }

    /**
     * Rounds all corners by 4 dp after a centre crop, with no placeholder.
     */
    public static void loadDefaultRoundedImage(ImageView target, String imageUrl) {
        loadAllCornersImage(target, imageUrl, 4);
    }

    public static void loadAllCornersImage(
            ImageView target,
            String imageUrl,
            int radiusDp
    ) {
        loadCroppedImage(target, imageUrl, radiusDp, RoundedCornersTransformation.CornerType.ALL);
    }

    public static void loadCroppedImage(
            ImageView target,
            String imageUrl,
            int radiusDp,
            RoundedCornersTransformation.CornerType cornerType) {
        Glide.with(target.getContext())
                .load(resolveDefaultModel(target.getContext(), imageUrl))
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCornersTransformation(UiUtils.dpToPx(radiusDp), 0, cornerType)))
                .into(target);
    }

    /**
     * Passes -1 as both the placeholder and the error resource, and no callback.
     */
    public static void loadImageWithoutPlaceholder(ImageView target, String imageUrl) {
        loadImageWithSizeAndListener(target, imageUrl, -1, null);
    }

    public static void loadImageWithDimension(ImageView target, String imageUrl, int dimenId) {
        loadImageWithSizeAndListener(target, imageUrl, dimenId, null);
    }

    /**
     * dimenId is used as the placeholder and error drawable resource id.
     */
    public static void loadImageWithSizeAndListener(ImageView target, String imageUrl, int dimenId, ReviewActionCallback callback) {
        Glide.with(target.getContext())
                .load(resolveDefaultModel(target.getContext(), imageUrl))
                .apply(RequestOptions.centerCropTransform().placeholder(dimenId).error(dimenId))
                .listener(createLoadListener(callback))
                .into(target);
    }

    public static GifDrawable createGifDrawable(android.content.Context context, int resId) {
        // Any failure while decoding the resource yields null.
        try {
            return new GifDrawable(context.getResources(), resId);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * bg_white_two shows while loading and stays if the load fails.
     */
    public static void loadImageWithPlaceholderBg(ImageView target, String imageUrl) {
        Glide.with(target.getContext())
                .load(resolveDefaultModel(target.getContext(), imageUrl))
                .apply(RequestOptions.placeholderOf(store.panda.client.R.drawable.bg_white_two)
                        .error(store.panda.client.R.drawable.bg_white_two))
                .into(target);
    }

    /**
     * The second apply merges into the first, adding crop and rounding while keeping the
     * placeholder and error drawable.
     */
    public static void loadImageWithPlaceholderAndRadius(ImageView target, String imageUrl, int radius) {
        Glide.with(target.getContext())
                .load(resolveDefaultModel(target.getContext(), imageUrl))
                .apply(RequestOptions.placeholderOf(store.panda.client.R.drawable.bg_white_two)
                        .error(store.panda.client.R.drawable.bg_white_two))
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(),
                                new RoundedCornersTransformation(UiUtils.dpToPx(radius), 0)))
                .into(target);
    }

    public static void loadImageWithPlaceholderResource(ImageView iv, String imageUrl, int drawableId) {
        Glide.with(iv.getContext())
                .load(resolveDefaultModel(iv.getContext(), imageUrl))
                .apply(RequestOptions.placeholderOf(drawableId))
                .into(iv);
    }

    /**
     * A hit sets the cached bitmap directly, with no Glide request; that bitmap is the
     * full-screen-width, fit-centre version stored by loadBitmapWithRadius. A miss falls back to
     * loadImage, which does not add to this cache.
     */
    public static void loadImageCachedFirst(ImageView imageView, String imageUrl) {
        final Bitmap cachedBitmap = getMemoryCache(imageView.getContext()).get(imageUrl);
        if (cachedBitmap != null) {
            imageView.setImageBitmap(cachedBitmap);
        } else {
            loadImage(imageView, imageUrl);
        }
    }

    /**
     * The capacity is Glide's computed memory cache size and getSize counts bytes, so a 100 by 100
     * ARGB_8888 bitmap uses 40,000 of it; a null entry counts as 1.
     */
    private static LruCache<String, Bitmap> getMemoryCache(android.content.Context context) {
        if (memoryCache == null) {
            final MemorySizeCalculator memoryCacheTmp = new MemorySizeCalculator.Builder(context).build();
            memoryCache = new LruCache<String, Bitmap>(memoryCacheTmp.getMemoryCacheSize()) {
                @Override
                protected int getSize(Bitmap item) {
                    return item == null ? 1 : item.getByteCount();
                }
            };
        }
        return memoryCache;
    }

    public static void loadBitmap(android.content.Context context, String imageUrl, ImageCallback callback) {
        loadBitmapWithRadius(context, imageUrl, 0, callback);
    }

    /**
     * Color.TRANSPARENT makes the background step skip, so the bitmap reaches onSuccess as loaded.
     */
    public static void loadBitmap(android.content.Context context, String imageUrl, BitmapCallback callback) {
        loadBitmap(context, imageUrl, Color.TRANSPARENT, callback);
    }

    /**
     * The bitmap is drawn over the background colour (transparent leaves it as loaded); a failed
     * load reports onFailure.
     */
    public static void loadBitmap(android.content.Context context, String imageUrl, int background, BitmapCallback callback) {
        loadBitmapWithRadius(context, imageUrl, 0, new ImageCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // Any colour with alpha 0 skips compositing, not only Color.TRANSPARENT.
                if (Color.alpha(background) == 0) {
                    callback.onSuccess(bitmap);
                    return;
                }
                // Otherwise a new ARGB_8888 bitmap of the same size is filled with the colour and
                // the loaded bitmap is drawn on top, so transparent pixels show the background;
                // for example, an opaque white background turns a PNG's clear areas white.
                Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                canvas.drawColor(background);
                canvas.drawBitmap(bitmap, 0, 0, null);
                callback.onSuccess(result);
            }

            @Override
            public void onEmpty() {
                callback.onFailure();
            }
        });
    }

    /**
     * Loads at full screen width, fits the image with FitCenter and rounds corners by radius dp;
     * the loaded bitmap is cached under imageUrl before the callback runs.
     */
    public static void loadBitmapWithRadius(final android.content.Context context, final String imageUrl, int radius, final ImageCallback callback) {
        Glide.with(context)
                .asBitmap()
                .load(resolveImageModel(context, imageUrl, ImageUrlUtils.ImageWidthMode.FULL_SCREEN_WIDTH))
                .apply(new RequestOptions().transforms(new FitCenter(), new RoundedCornersTransformation(UiUtils.dpToPx(radius), 0)))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // A copy, not the resource handed to the callback, goes into the cache; a
                        // null config falls back to ARGB_8888, and when copy returns null nothing
                        // is cached.
                        Bitmap copy = resource.copy(resource.getConfig() != null ? resource.getConfig() : Bitmap.Config.ARGB_8888, false);
                        if (copy != null) {
                            getMemoryCache(context).put(imageUrl, copy);
                        }
                        callback.onBitmapLoaded(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Failure reaches the callback as onEmpty, which loadBitmap turns into
                        // onFailure.
                        super.onLoadFailed(errorDrawable);
                        callback.onEmpty();
                    }
                });
    }

    /**
     * Removes only the entry in this class's LruCache; Glide's own caches keep the image.
     */
    public static void evictBitmap(android.content.Context context, String imageUrl) {
        getMemoryCache(context).remove(imageUrl);
    }

    /**
     * Blocks the calling thread (never the main thread) until the bitmap is loaded at full screen
     * width; null when loading fails.
     */
    public static Bitmap load(android.content.Context context, String imageUrl, int radiusDp) {
        // Interruption and any load failure from get are caught together, logged through Timber
        // and returned as null.
        try {
            return Glide.with(context)
                    .asBitmap()
                    .load(resolveImageModel(context, imageUrl, ImageUrlUtils.ImageWidthMode.FULL_SCREEN_WIDTH))
                    .apply(new RequestOptions().transforms(new FitCenter(), new RoundedCornersTransformation(UiUtils.dpToPx(radiusDp), 0)))
                    .submit()
                    .get();
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Same as loadImage: half-screen width, centre crop, no listener.
     */
    public static void load(ImageView target, String imageUrl) {
        loadImage(target, imageUrl);
    }

    public static void load(ImageView target, String imageUrl, ImageUrlUtils.ImageWidthMode mode) {
        loadImageWithWidthMode(target, imageUrl, mode);
    }

    /**
     * Here the int is a corner radius in dp, whereas loadImage(ImageView, String, int) treats its
     * int as a placeholder resource id.
     */
    public static void load(ImageView target, String imageUrl, int radiusDp) {
        loadAllCornersImage(target, imageUrl, radiusDp);
    }

    /**
     * The placeholder is also used as the error image, through loadRoundedImageWithListener.
     */
    public static void load(ImageView target, String imageUrl, int radiusDp, int placeholderId) {
        loadRoundedImage(target, imageUrl, radiusDp, placeholderId);
    }

    public static void load(ImageView target, String imageUrl, int radiusDp, RoundedCornersTransformation.CornerType cornerType) {
        loadCroppedImage(target, imageUrl, radiusDp, cornerType);
    }

    /**
     * Here the int is a placeholder drawable resource, shown only while loading.
     */
    public static void loadImage(ImageView target, String imageUrl, int placeholder) {
        loadImageWithPlaceholder(target, imageUrl, placeholder);
    }

    /**
     * The caller's options replace the default centre crop entirely; only the half-screen URL
     * resolution is fixed.
     */
    public static void loadImage(ImageView target, String imageUrl, RequestOptions options) {
        Glide.with(target.getContext())
                .load(resolveDefaultModel(target.getContext(), imageUrl))
                .apply(options)
                .into(target);
    }

    public static void loadImage(ImageView target, String imageUrl, ImageUrlUtils.ImageWidthMode mode) {
        loadImageWithWidthMode(target, imageUrl, mode);
    }

    /**
     * Same as load(ImageView, String, int): all corners rounded, no placeholder.
     */
    public static void loadRoundedImage(ImageView target, String imageUrl, int radiusDp) {
        loadAllCornersImage(target, imageUrl, radiusDp);
    }

    public static void loadWithPlaceholder(ImageView target, String imageUrl, int placeholder) {
        loadImageWithPlaceholder(target, imageUrl, placeholder);
    }

    /** Round avatar; the placeholder shows while loading and when there is no image. */
    public static void loadAvatar(ImageView target, String imageUrl, int placeholder) {
        Glide.with(target.getContext())
                .load(resolveDefaultModel(target.getContext(), imageUrl))
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(target);
    }

    /**
     * The resource id goes to Glide directly, skipping URL resolution.
     */
    public static void loadDrawable(ImageView target, int drawableId) {
        Glide.with(target.getContext()).load(drawableId).into(target);
    }

    /**
     * Same as loadImageWithoutPlaceholder: centre crop, with -1 as the placeholder and error
     * resource.
     */
    public static void loadIcon(ImageView target, String imageUrl) {
        loadImageWithoutPlaceholder(target, imageUrl);
    }

    public static void loadPhoto(ImageView target, String imageUrl) {
        loadImage(target, imageUrl);
    }

    public static void loadProductImage(ImageView target, String imageUrl) {
        loadImage(target, imageUrl);
    }

    /** Loads the image scaled to sizeDp square. */
    public static void loadWithSize(ImageView target, String imageUrl, int sizeDp) {
        Glide.with(target.getContext())
                .load(resolveDefaultModel(target.getContext(), imageUrl))
                .apply(RequestOptions.overrideOf(UiUtils.dpToPx(sizeDp)))
                .into(target);
    }

    private static boolean isFileUrl(String imageUrl) {
        return !TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("file");
    }

    public static void loadTintedImage(ImageView target, String imageUrl) {
        loadTintedImageWithListener(target, imageUrl, null);
    }

    /**
     * The colour filter is applied before the circle crop, so the tint covers the whole image and
     * the corners are cut afterwards.
     */
    public static void loadTintedImageWithListener(ImageView target, String imageUrl, ReviewActionCallback callback) {
        Glide.with(target.getContext())
                .load(resolveDefaultModel(target.getContext(), imageUrl))
                .apply(new RequestOptions()
                        .transforms(new ColorFilterTransformation(ContextCompat.getColor(target.getContext(),
                                store.panda.client.R.color.white_two_photo_tint)),
                                new CircleCrop()))
                .listener(createLoadListener(callback))
                .into(target);
    }

    private static Object resolveImageModel(android.content.Context context, String imageUrl, ImageUrlUtils.ImageWidthMode mode) {
        return isFileUrl(imageUrl)
                ? new File(Uri.parse(imageUrl).getPath())
                : ImageUrlUtils.buildImageUrl(context, imageUrl, mode);
    }

    private static Object resolveDefaultModel(android.content.Context context, String imageUrl) {
        return resolveImageModel(context, imageUrl, ImageUrlUtils.ImageWidthMode.HALF_SCREEN_WIDTH);
    }

    /**
     * A null callback gives a null listener, so Glide attaches none. The start time is taken when
     * the request is built, so the reported time covers queueing and loading; for example, a build
     * at 1000 ms and a result at 1250 ms reports 250.
     */
    private static <T> RequestListener<T> createLoadListener(ReviewActionCallback callback) {
        if (callback == null) {
            return null;
        }
        final long startTime = System.currentTimeMillis();
        return new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                long diff = System.currentTimeMillis() - startTime;
                callback.onError(diff, e);
                // Returning false lets Glide still set the error drawable on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                long diff = System.currentTimeMillis() - startTime;
                // The flag is true only for results served from Glide's memory cache.
                callback.onSuccess(diff, dataSource == DataSource.MEMORY_CACHE);
                return false;
            }
        };
    }

}
