/*
 * Builds reusable Transformer objects, meant for Observable.compose, that set threading or add a
 * per-item step. The scheduling factories pair subscribeOn, which picks the thread the upstream
 * work starts on, with observeOn, which picks the thread that downstream code receives items on.
 * Each data factory lifts an OperatorMap or an OperatorFilter, which act like map and filter.
 * Items pass through one at a time and are saved, converted from stored records into BaseDtoModel
 * wrappers, or dropped.
 */
package com.weldero.hightail.android.rxjava;

import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

import java.util.List;

import rx.Observable;
import rx.Observable.Transformer;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.operators.OperatorFilter;
import rx.internal.operators.OperatorMap;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxTransformers {

    private static final String LOG_TAG = "RxTransformers";


    /**
     * Only moves delivery of items and terminal events onto the Android main thread; where the
     * upstream work runs is left to the source or to an earlier subscribeOn.
     */
    public static <T> Transformer<T, T> observeOnUi() {
        return new Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Starts the source on the shared io pool and delivers its results on the main thread.
     */
    public static <T> Transformer<T, T> scheduleBgUi() {
        return new Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same thread split as scheduleBgUi, but the schedulers come from the given provider. With
     * TrampolineSchedulerProvider the whole chain therefore runs on the calling thread. The
     * provider is queried each time the transformer is applied.
     */
    public static <T> Transformer<T, T> scheduleBgUiGeneric(final BaseSchedulerProvider schedulerProvider) {
        return new Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui());
            }
        };
    }

    /**
     * Both the source's work and the delivery of items run on the main thread, so nothing upstream
     * may block.
     */
    public static <T> Transformer<T, T> scheduleUi() {
        return new Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Reverse of scheduleBgUi: the source starts on the main thread, and every downstream operator
     * and subscriber runs on an io thread.
     */
    public static <T> Transformer<T, T> scheduleUiBg() {
        return new Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io());
            }
        };
    }

    /**
     * Keeps both subscription and delivery off the main thread; the observeOn hop may still hand
     * items to a different io worker than the one the source ran on.
     */
    public static <T> Transformer<T, T> scheduleBg() {
        return new Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            }
        };
    }


    /**
     * Calls deepSave on each non-null model and emits the same instance unchanged. The save runs
     * synchronously on the thread that delivers the item, so where this sits relative to observeOn
     * decides that thread.
     */
    public static <D extends HtBaseModel> Transformer<D, D> deepSave() {
        return new Transformer<D, D>() {
            @Override
            public Observable<D> call(Observable<D> observable) {
                return observable.lift(
                        new OperatorMap(
                                new Func1<D, D>() {
                                    @Override
                                    public D call(D dtoModel) {
                                        if (dtoModel != null) {
                                            dtoModel.deepSave();
                                        }
                                        return dtoModel;
                                    }
                                }
                        )
                );
            }
        };
    }

    /**
     * Saves all models in the provided list to the database
     *
     * @return saved Models
     */
    public static <D extends HtBaseModel> Transformer<List<D>, List<D>> deepSaveDtoList(final Class<D> dtoClass) {
        return new Transformer<List<D>, List<D>>() {
            @Override
            public Observable<List<D>> call(Observable<List<D>> observable) {
                return observable.lift(
                        new OperatorMap(
                                new Func1<List<D>, List<D>>() {
                                    @Override
                                    public List<D> call(List<D> modelList) {
                                        if (modelList != null) {
                                            // A null list is passed on without saving; otherwise
                                            // the whole list goes to HtBaseModel.deepSaveList in
                                            // one call and the same list object is emitted.
                                            HtBaseModel.deepSaveList(modelList);
                                        }
                                        return modelList;
                                    }
                                }
                        )
                );
            }
        };
    }

    /**
     * Saves all models in the provided list to the database
     *
     * @return saved Models
     */
    public static <D extends HtBaseModel, M extends BaseDtoModel<D>> Transformer<List<M>, List<M>> deepSaveList(final Class<D> dtoClass, final Class<M> modelClass) {
        return new Transformer<List<M>, List<M>>() {
            @Override
            public Observable<List<M>> call(Observable<List<M>> observable) {
                return observable.lift(
                        new OperatorMap(
                                new Func1<List<M>, List<M>>() {
                                    @Override
                                    public List<M> call(List<M> modelList) {
                                        if (modelList != null) {
                                            // Here the list holds wrapper models, so dtoClass goes
                                            // to the two-argument deepSaveList overload; the
                                            // wrappers themselves are emitted, not the stored
                                            // records.
                                            HtBaseModel.deepSaveList(modelList, dtoClass);
                                        }
                                        return modelList;
                                    }
                                }
                        )
                );
            }
        };
    }

    /**
     * Wraps each non-null record into a modelClass instance through BaseDtoModel.convertSafe. A
     * null record is emitted as null, so downstream code must still handle null. Nothing is saved.
     */
    public static <D, M extends BaseDtoModel<D>> Transformer<D, M> convertDto(final Class<M> modelClass) {
        return new Transformer<D, M>() {
            @Override
            public Observable<M> call(Observable<D> observable) {
                return observable.lift(
                        new OperatorMap(
                                new Func1<D, M>() {
                                    @Override
                                    public M call(D dto) {
                                        if (dto != null) {
                                            return BaseDtoModel.convertSafe(dto, modelClass);
                                        } else {
                                            return null;
                                        }
                                    }
                                }
                        )
                );
            }
        };
    }

    /**
     * List form of convertDto: a null list becomes null, and otherwise the whole list is converted
     * by BaseDtoModel.convertListSafe. No emptiness check happens here, so pair this with
     * filterEmptyLists to drop empty lists.
     */
    public static <D, M extends BaseDtoModel<D>> Transformer<List<D>, List<M>> convertDtoList(final Class<M> modelClass) {
        return new Transformer<List<D>, List<M>>() {
            @Override
            public Observable<List<M>> call(Observable<List<D>> observable) {
                return observable.lift(
                        new OperatorMap(
                                new Func1<List<D>, List<M>>() {
                                    @Override
                                    public List<M> call(List<D> dtoList) {
                                        if (dtoList != null) {
                                            return BaseDtoModel.convertListSafe(dtoList, modelClass);
                                        } else {
                                            return null;
                                        }
                                    }
                                }
                        )
                );
            }
        };
    }

    public static <D extends HtBaseModel, M extends BaseDtoModel<D>> Transformer<D, M> deepSaveAndConvertDto(final Class<M> modelClass) {
        return new Transformer<D, M>() {
            @Override
            public Observable<M> call(Observable<D> observable) {
                return observable.lift(
                        new OperatorMap(
                                new Func1<D, M>() {
                                    @Override
                                    public M call(D dto) {
                                        if (dto != null) {
                                            // Order matters: the record is saved before it is
                                            // wrapped, so the emitted model wraps an already saved
                                            // record. A null record is neither saved nor converted
                                            // and is emitted as null.
                                            dto.deepSave();
                                            return BaseDtoModel.convertSafe(dto, modelClass);
                                        } else {
                                            return null;
                                        }
                                    }
                                }
                        )
                );
            }
        };
    }

    public static <D extends HtBaseModel, M extends BaseDtoModel<D>> Transformer<List<D>, List<M>> deepSaveAndConvertDtoList(final Class<M> modelClass) {
        return new Transformer<List<D>, List<M>>() {
            @Override
            public Observable<List<M>> call(Observable<List<D>> observable) {
                return observable.lift(
                        new OperatorMap(
                                new Func1<List<D>, List<M>>() {
                                    @Override
                                    public List<M> call(List<D> dtoList) {
                                        if (dtoList != null) {
                                            // Saving and converting both happen inside
                                            // BaseDtoModel.deepSaveAndConvertListSafe, unlike the
                                            // single-item variant, which calls deepSave itself. A
                                            // null list is emitted as null.
                                            return BaseDtoModel.deepSaveAndConvertListSafe(dtoList, modelClass);
                                        } else {
                                            return null;
                                        }
                                    }
                                }
                        )
                );
            }
        };
    }

    /**
     * Drops null items, such as those the convert transformers emit for null input, so later steps
     * can dereference every item. An observable whose only item is null therefore completes with
     * no items.
     */
    public static <T> Transformer<T, T> filterNull(Class<T> type) {
        return new Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.lift(
                        new OperatorFilter(
                                new Func1<T, Boolean>() {
                                    @Override
                                    public Boolean call(T t) {
                                        return t != null;
                                    }
                                }
                        )
                );
            }
        };
    }

    /**
     * Passes a list only when it is non-null and has at least one element; the null check comes
     * first, so size is never called on null. Example: the emissions [], null and [a] leave only
     * [a].
     */
    public static <T> Transformer<List<T>, List<T>> filterEmptyLists() {
        return new Transformer<List<T>, List<T>>() {
            @Override
            public Observable<List<T>> call(Observable<List<T>> observable) {
                return observable.lift(
                        new OperatorFilter(
                                new Func1<List<T>, Boolean>() {
                                    @Override
                                    public Boolean call(List<T> t) {
                                        return t != null && t.size() > 0;
                                    }
                                }
                        )
                );
            }
        };
    }


    /**
     * Deletes the stored record behind each model that has one, then emits null in the model's
     * place whether or not anything was deleted. Subscribers therefore see one null per input
     * item; a null model or one without a record is skipped.
     */
    public static <M extends BaseDtoModel<D>, D extends HtBaseModel> Transformer<M, M> deepDelete(final Class<M> modelClass) {
        return new Transformer<M, M>() {
            @Override
            public Observable<M> call(Observable<M> observable) {
                return observable.lift(
                        new OperatorMap(
                                new Func1<M, M>() {
                                    @Override
                                    public M call(M model) {
                                        if (model != null && model.hasDto()) {
                                            model.getDto().deepDelete();
                                        }
                                        return null;
                                    }
                                }
                        )
                );
            }
        };
    }
}
