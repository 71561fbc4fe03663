/*
 * Loads images into ImageViews and Picasso Targets through one Picasso instance backed by OkHttp
 * and a shared in-memory LRU cache. The constructor sets up an interceptor that stamps every
 * download with a User-Agent and, when one is set, the session id as Authorization, so the session
 * setters affect all later requests. Most load methods wrap a Picasso request in an RxJava 1
 * Observable through defer plus create, so nothing is fetched until subscription and each new
 * subscription starts a fresh load. Callbacks turn Picasso success or failure into onNext or
 * onError, and some paths also show an error or fallback drawable on the view.
 */
package com.weldero.hightail.android.spaces.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Target;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.user.IUserModel;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.util.PackageUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * This class is meant provide a generic Asset loading service
 * Its primary use is for loading images
 */
public class AssetLoader {

    private static final String LOG_TAG = AssetLoader.class.getSimpleName();
    /**
     * 1024 * 1024 * 5 = 5,242,880, passed to Picasso's LruCache as its size limit in bytes.
     */
    private static final int MEMORY_CACHE_SIZE = 1024 * 1024 * 5; // 5 MB

    /**
     * The Picasso builder in the constructor reads this, so it has to be set before that point in
     * construction.
     */
    @Inject Context mApplicationContext;

    /**
     * Read on each outgoing request, not when Picasso is built, so setting or clearing it affects
     * only downloads that start afterwards.
     */
    private String mSessionId = null;

    private Picasso mImageLoader;
    /**
     * The same object is given to Picasso as its memory cache, so clearMemoryCache() drops the
     * decoded bitmaps Picasso is holding.
     */
    private Cache mMemoryCache;
    /**
     * Holds a strong reference to each pending Target from loadBitmap(String). Picasso references
     * targets only weakly, so without this an anonymous Target could be garbage-collected before
     * its callback runs.
     */
    private List<Target> mLoadTargets = new ArrayList<>();

    @Inject public PackageUtil iPackageUtil;
    @Inject public LogService iLog;
    @Inject public FilePreviewResource iFilePreviewResource;
    @Inject public UserResource iUserResource;

    public static final String FIT_STYLE_CLIP = "clip";
    public static final String FIT_STYLE_CROP = "crop";
    /**
     * The two accepted fitStyle values, in the order clip, crop.
     */
    public static final String[] FIT_STYLES = new String[]{FIT_STYLE_CLIP, FIT_STYLE_CROP};

    public AssetLoader() {
        // Runs before the Picasso builder below, which needs mApplicationContext to be set.
        SpacesApplication.inject(this);

        mMemoryCache = new LruCache(MEMORY_CACHE_SIZE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // iPackageUtil is read lazily here, at request time, so it is consulted for every
                // download rather than once.
                Request.Builder request = original.newBuilder()
                        .addHeader("User-Agent", iPackageUtil.getUserAgent());
                // Only sent while a session id is set, as the API client does.
                if (mSessionId != null) {
                    request.addHeader("Authorization", mSessionId);
                }
                return chain.proceed(request.build());
            }

        });
        OkHttpClient okClient = builder.build();

        // Every load in this class goes through this instance, with the custom downloader and the
        // shared cache.
        mImageLoader = new Picasso.Builder(mApplicationContext)
                .downloader(new OkHttp3Downloader(okClient))
                .memoryCache(mMemoryCache)
                .build();
    }

    /**
     * Requests made directly on the returned instance get the same headers and cache as the ones
     * made here.
     */
    public Picasso getPicasso() {
        return mImageLoader;
    }

    public boolean hasAuthorizationHeader(){
        return mSessionId != null;
    }

    /**
     * The value is sent unchanged as the Authorization header, with no scheme prefix added.
     */
    public void setAuthorizationHeader(String sessionId){
        mSessionId = sessionId;
    }

    public void clearAuthorizationHeader() {
        mSessionId = null;
    }

    public void clearMemoryCache(){
        mMemoryCache.clear();
    }

    public void cancelRequest(ImageView imageView) {
        // Picasso drops the pending request and does not run its Callback, so an Observable
        // waiting on that view gets no further event.
        mImageLoader.cancelRequest(imageView);
    }

    /**
     * Loads a sized preview of the file, emitting true when it loads and false when the file is
     * not previewable. scaleType must not be null, because switching on a null enum throws
     * NullPointerException. Picasso's into(ImageView) requires the main thread, so subscribe
     * there.
     */
    public Observable<Boolean> loadFilePreview(final FileModel file, final ImageView imageView, final ImageView.ScaleType scaleType, final Point sizeHint, final String fitStyle) {
        return Observable.defer(new rx.functions.Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(final Subscriber<? super Boolean> subscriber) {
                        // A file that is not previewable never triggers a network request. The
                        // view shows the error icon and the stream emits false instead of an
                        // error.
                        if( iFilePreviewResource.isPreviewable2(file) ) {
                            // fit() sizes the decode to the ImageView's measured bounds, which is
                            // why centerCrop or centerInside can be chained below.
                            RequestCreator requestCreator = mImageLoader.load(FilePreviewResource.getSizedPreviewUrlWithFit(file, sizeHint, fitStyle))
                                    .placeholder(R.drawable.image_placeholder)
                                    .error(R.drawable.icon_file_error)
                                    .fit();

                            // Only CENTER_CROP and FIT_CENTER change the request. Any other scale
                            // type keeps plain fit(), which fills the view's bounds without
                            // keeping the aspect ratio.
                            switch (scaleType) {
                                case CENTER_CROP:
                                    requestCreator = requestCreator.centerCrop();
                                    break;
                                case FIT_CENTER:
                                    requestCreator = requestCreator.centerInside();
                                    break;
                            }
                            requestCreator.into(imageView, new Callback() {
                                @Override
                                public void onSuccess() {
                                    // Success emits only true. The stream does not signal
                                    // completion here.
                                    subscriber.onNext(true);
                                }

                                @Override
                                public void onError() {
                                    // The error drawable was already configured with error(), but
                                    // it is set again explicitly before the error is reported.
                                    imageView.setImageResource(R.drawable.icon_file_error);
                                    subscriber.onError(new AssetLoadException("Error loading image: " + FilePreviewResource.getPreviewUrl(file)));
                                }
                            });
                        } else {
                            imageView.setImageResource(R.drawable.icon_file_error);
                            subscriber.onNext(false);
                        }
                    }
                });
            }
        });


    }

    /**
     * This will load a preview into an ImageView and determine if the file is previewable or not
     */
    public Observable<Boolean> loadFilePreview(final String previewUrl, final ImageView imageView, final ImageView.ScaleType scaleType) {
        return Observable.defer(new rx.functions.Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(final Subscriber<? super Boolean> subscriber) {
                        // A URL rejected by StringUtil.isNotEmpty is treated like a file that
                        // cannot be previewed: the view shows the error icon and the stream emits
                        // false instead of failing.
                        if (StringUtil.isNotEmpty(previewUrl)) {
                            RequestCreator requestCreator = mImageLoader.load(previewUrl)
                                    .placeholder(R.drawable.image_placeholder)
                                    .error(R.drawable.icon_file_error)
                                    .fit();

                            switch (scaleType) {
                                case CENTER_CROP:
                                    requestCreator = requestCreator.centerCrop();
                                    break;
                                case FIT_CENTER:
                                    requestCreator = requestCreator.centerInside();
                                    break;
                            }
                            requestCreator.into(imageView, new Callback() {
                                @Override
                                public void onSuccess() {
                                    subscriber.onNext(true);
                                }

                                @Override
                                public void onError() {
                                    imageView.setImageResource(R.drawable.icon_file_error);
                                    subscriber.onError(new AssetLoadException("Error loading image: " + previewUrl));
                                }
                            });
                        } else {
                            imageView.setImageResource(R.drawable.icon_file_error);
                            subscriber.onNext(false);
                        }
                    }
                });
            }
        });


    }


    public Observable<Boolean> loadFilePreview(final Uri uri, final ImageView imageView, final ImageView.ScaleType scaleType) {
        return Observable.defer(new rx.functions.Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(final Subscriber<? super Boolean> subscriber) {
                        // There is no emptiness check on this path, so any Uri given is handed to
                        // Picasso.
                        RequestCreator requestCreator = mImageLoader.load(uri)
                                .placeholder(R.drawable.image_placeholder)
                                .error(R.drawable.icon_file_error)
                                .fit();

                        switch (scaleType) {
                            case CENTER_CROP:
                                requestCreator = requestCreator.centerCrop();
                                break;
                            case FIT_CENTER:
                                requestCreator = requestCreator.centerInside();
                                break;
                        }
                        requestCreator.into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                subscriber.onNext(true);
                            }

                            @Override
                            public void onError() {
                                imageView.setImageResource(R.drawable.icon_file_error);
                                subscriber.onError(new AssetLoadException("Error loading uri: " + uri));
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The RequestCreator is built when this method is called, but nothing loads until
     * intoObservable's Observable is subscribed. Unlike the preview loaders, it sets no
     * placeholder or error image.
     */
    public Observable<Boolean> loadImage(final Uri imageUri, final ImageView imageView, final ImageView.ScaleType scaleType) {
        RequestCreator requestCreator = mImageLoader.load(imageUri).fit();

        switch( scaleType ) {
            case CENTER_CROP:
                requestCreator = requestCreator.centerCrop();
                break;
            case FIT_CENTER:
                requestCreator = requestCreator.centerInside();
                break;
        }

        // imageUri must be non-null, because its toString() builds the message here, before any
        // subscription.
        return intoObservable( requestCreator, imageView, "Error loading image. Url: " + imageUri.toString() );
    }

    /**
     * Loads an image resized to the given width and height
     */
    public Observable<Boolean> loadImage(final Uri imageUri, final ImageView imageView, final ImageView.ScaleType scaleType, final int width, final int height) {
        // resize() gives explicit pixel bounds. For example, 200 and 100 decode to 200×100, and
        // with CENTER_CROP the image is scaled to cover that box and then cropped.
        RequestCreator requestCreator = mImageLoader.load(imageUri).resize(width, height);

        switch( scaleType ) {
            case CENTER_CROP:
                requestCreator = requestCreator.centerCrop();
                break;
            case FIT_CENTER:
                requestCreator = requestCreator.centerInside();
                break;
        }

        return intoObservable( requestCreator, imageView, "Error loading image. Url: " + imageUri.toString() );
    }

    /**
     * Generic bridge from a prepared Picasso request to an Observable. The same RequestCreator is
     * reused, so each subscription calls into() again. On failure only the error is emitted, and
     * the view keeps whatever the request itself put there.
     */
    public Observable<Boolean> intoObservable( final RequestCreator requestCreator, final ImageView imageView, final String errorMessage ) {

        return Observable.defer(new rx.functions.Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(final Subscriber<? super Boolean> subscriber) {

                        requestCreator.into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                subscriber.onNext(true);
                            }

                            @Override
                            public void onError() {
                                subscriber.onError(new AssetLoadException(errorMessage));
                            }
                        });

                    }
                });
            }
        });
    }

    public Observable<Boolean> intoObservable( final RequestCreator requestCreator, final ImageView imageView ) {
        // Uses a fixed message that does not name the URL.
        return intoObservable( requestCreator, imageView, "Error loading image");
    }

    /**
     * This will load a preview into an ImageView
     */
    public Observable<Boolean> loadPreviewImage(final String imageUrl, final ImageView imageView) {
        return Observable.defer(new rx.functions.Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(final Subscriber<? super Boolean> subscriber) {
                        // An invalid URL fails with a plain Exception, not AssetLoadException, so
                        // callers that filter by type must handle both.
                        if (StringUtil.isNotEmpty(imageUrl)) {
                            mImageLoader.load(imageUrl)
                                    .into(imageView, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            subscriber.onNext(true);
                                        }

                                        @Override
                                        public void onError() {
                                            subscriber.onError(new AssetLoadException("Image failed to load with Picasso. Url: " + imageUrl));
                                        }
                                    });
                        } else {
                            subscriber.onError(new Exception("Invalid image url"));
                        }
                    }
                });
            }
        });


    }

    /**
     * Callback-style variant for a Target. When the file is not previewable, the Target gets
     * onBitmapFailed with the error drawable, and a null Target is skipped.
     */
    public void loadBitmap(final Context context, FileModel file, Point sizeHint, Target target){
        if( iFilePreviewResource.isPreviewable2(file) ) {
            mImageLoader.load(FilePreviewResource.getSizedPreviewUrl(file, sizeHint))
                    .placeholder(R.drawable.image_placeholder)
                    .into(target);
        } else {
            if( target != null ) {
                target.onBitmapFailed(ContextCompat.getDrawable(context, R.drawable.icon_file_error));
            }
        }

    }

    /**
     * Here the failure path passes a null drawable to onBitmapFailed.
     */
    public void loadBitmap(String imageUrl, Target target){
        if( StringUtil.isNotEmpty(imageUrl) ) {
            mImageLoader.load(imageUrl)
                    .into(target);
        } else {
            if( target != null ) {
                target.onBitmapFailed(null);
            }
        }

    }


    /**
     * Loads a bitmap as an Observable. The target is kept in a list until the load completes or fails.
     */
    public Observable<Bitmap> loadBitmap(final String imageUrl) {
        // Emits one Bitmap and then completes, or errors. The Target lives in mLoadTargets from
        // just before the request until either callback runs.
        return Observable.defer(new rx.functions.Func0<Observable<Bitmap>>() {
            @Override
            public Observable<Bitmap> call() {
                return Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(final Subscriber<? super Bitmap> subscriber) {
                        if (StringUtil.isNotEmpty(imageUrl)) {
                            // Anonymous Targets use identity equals, so remove(this) removes
                            // exactly this entry even if several loads for the same URL are
                            // pending.
                            final Target target = new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    mLoadTargets.remove(this);
                                    subscriber.onNext(bitmap);
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onBitmapFailed(Drawable drawable) {
                                    mLoadTargets.remove(this);
                                    subscriber.onError(new AssetLoadException("Image failed to load with Picasso. Url: " + imageUrl));
                                }

                                @Override
                                public void onPrepareLoad(Drawable drawable) {

                                }
                            };

                            // Added before into(), so the Target is already strongly held if
                            // Picasso calls it back right away, for example from the memory cache.
                            mLoadTargets.add(target);
                            mImageLoader.load(imageUrl).into(target);

                        } else {
                            subscriber.onError(new Exception("Invalid image url"));
                        }
                    }
                });
            }
        });
    }




    /**
     * This will load a user's profile photo into the imageView and auto subscribe
     */
    public void loadUserAvatarAuto(ImageView imageView, IUserModel user) {
        // Starts the load immediately and discards the result. Failures go to SimpleSubscriber's
        // handling.
        loadUserAvatar(imageView, user)
                .subscribe(new SimpleSubscriber<>());
    }

    /**
     * This will load a user's profile photo into the imageView
     */
    public Observable<Void> loadUserAvatar(ImageView imageView, IUserModel user) {
        // The URL and fallback drawable are read when this is called, not when subscribed, so a
        // null user or imageView throws right away.
        return loadUserAvatar(imageView, user.getPictureUrl(), iUserResource.getAvatarDrawable(imageView.getContext(), user));
    }

    /**
     * This will take a string pictureUrl and load it into the image view. If it has issues it will load the default user icon at the end.
     */
    public Observable<Void> loadUserAvatar(final ImageView imageView, final String pictureUrl, final Drawable defaultUserIcon) {
        return Observable.defer(new rx.functions.Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                return Observable.create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(final Subscriber<? super Void> subscriber) {
                        if (StringUtil.isNotEmpty(pictureUrl)) {
                            // CropCircleTransformation crops the loaded image to a circle before
                            // it is shown.
                            mImageLoader.load(pictureUrl).transform(new CropCircleTransformation()).into(imageView, new Callback() {
                                @Override
                                public void onSuccess() {
                                    subscriber.onNext(null);
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onError() {
                                    // Failure is logged, the fallback icon is shown, and then the
                                    // error goes downstream, so the view is never left blank.
                                    iLog.e(LOG_TAG, "Error loading image: " + pictureUrl);
                                    imageView.setImageDrawable(defaultUserIcon);
                                    subscriber.onError(new Exception("Error loading user avatar: " + pictureUrl));
                                }
                            });
                        } else {
                            // A missing URL is not an error: the fallback icon is shown and the
                            // stream completes normally after emitting null.
                            imageView.setImageDrawable(defaultUserIcon);
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        });
    }

    /**
     * Clears the memory cache
     */
    public void cleanUp(){
        // Only the memory cache is cleared. The session id and any pending loads stay as they are.
        clearMemoryCache();
    }

    /**
     * Error type used by the load Observables. Its four constructors mirror those of Exception.
     */
    public static class AssetLoadException extends Exception {
        public AssetLoadException() {
        }

        public AssetLoadException(String detailMessage) {
            super(detailMessage);
        }

        public AssetLoadException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }

        public AssetLoadException(Throwable throwable) {
            super(throwable);
        }
    }

}
