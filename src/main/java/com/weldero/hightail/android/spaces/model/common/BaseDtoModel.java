/*
 * Base wrapper that holds one DTO and lets callers observe when it is replaced. setDto swaps the
 * value and then notifies every registered Listener with the new and old DTO. The static helpers
 * build wrappers through a no-arg constructor followed by setDto, so subclasses need a public
 * no-arg constructor to use them. The Safe variants catch exceptions, log through the
 * application's LogService and return null or an empty list instead. Equality and hashing delegate
 * to the wrapped DTO.
 */
package com.weldero.hightail.android.spaces.model.common;

import com.cedarsoftware.util.io.JsonWriter;
import com.google.common.base.Function;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDtoModel<T> {
    private static final String LOG_TAG = BaseDtoModel.class.getSimpleName();

    protected T dto;
    /**
     * Initialized at declaration, so it exists before the constructor calls setDto.
     */
    private FunctionalList<Listener> mListenerManager = new FunctionalList<>();

    public BaseDtoModel() {
    }

    public boolean hasDto() {
        return dto != null;
    }

    public void set(BaseDtoModel<T> other) {
        setDto(other.dto);
    }

    public BaseDtoModel(T dto) {
        setDto(dto);
    }

    /**
     * The new value is stored before listeners run, so a listener calling getDto already sees
     * newDto; listeners fire even when newDto is null or the same object as before.
     */
    public void setDto(final T newDto) {
        final T oldDto = dto;
        dto = newDto;

        mListenerManager.forEach(new Function<Listener, Void>() {
            @Override
            public Void apply(Listener listener) {
                listener.onChanged(newDto, oldDto);
                return null;
            }
        });
    }

    public T getDto() {
        return dto;
    }

    /**
     * Uses reflection on the class's no-arg constructor; a null dto returns null without creating
     * an instance.
     */
    public static <D, M extends BaseDtoModel<D>> M convert(D dto, Class<M> classToConvertTo) throws Exception {
        if (dto != null) {
            M modelToConvert = classToConvertTo.newInstance();
            modelToConvert.setDto(dto);
            return modelToConvert;
        }

        return null;
    }

    public static <D, M extends BaseDtoModel<D>> M convertSafe(D dto, Class<M> classToConvertTo) {
        if (dto != null) {
            try {
                return convert(dto, classToConvertTo);
            } catch (Exception error) {
                getLog().e(LOG_TAG, "Error creating model from DTO for " + classToConvertTo.getName(), error);
            }
        }

        return null;
    }

    /**
     * Null or empty input yields an empty list; a null element yields a null entry because convert
     * returns null, and the first failing element aborts the whole conversion.
     */
    public static <T, M extends BaseDtoModel<T>> List<M> convertList(List<T> objects, Class<M> classToConvertTo) throws Exception {
        List<M> converted = new ArrayList<M>();

        if (!CollectionUtil.isEmpty(objects)) {
            for (T object : objects) {
                converted.add(convert(object, classToConvertTo));
            }
        }

        return converted;
    }

    /**
     * Each object is deep-saved before it is wrapped; if a later save or conversion throws, the
     * earlier objects stay saved even though no list is returned.
     */
    public static <T extends HtBaseModel, M extends BaseDtoModel<T>> List<M> deepSaveAndConvertList(List<T> objects, Class<M> classToConvertTo) throws Exception {
        List<M> converted = new ArrayList<M>();

        if (!CollectionUtil.isEmpty(objects)) {
            for (T object : objects) {
                object.deepSave();
                converted.add(convert(object, classToConvertTo));
            }
        }

        return converted;
    }

    /**
     * On any failure the partly built list is dropped and an empty list is returned, so only the
     * log tells failure apart from empty input.
     */
    public static <T, M extends BaseDtoModel<T>> List<M> convertListSafe(List<T> objects, Class<M> classToConvertTo) {
        try {
            return convertList(objects, classToConvertTo);
        } catch (Exception error) {
            getLog().e(LOG_TAG, "Error converting DTO to Model class", error);
        }

        return new ArrayList<M>();
    }

    public static <T extends HtBaseModel, M extends BaseDtoModel<T>> List<M> deepSaveAndConvertListSafe(List<T> objects, Class<M> classToConvertTo) {
        try {
            return deepSaveAndConvertList(objects, classToConvertTo);
        } catch (Exception error) {
            getLog().e(LOG_TAG, "Error deep saving and converting DTO to Model class", error);
        }

        return new ArrayList<M>();
    }

    /**
     * Returns each wrapper's dto; under erasure the cast to M is unchecked, so no type check
     * happens inside this loop.
     */
    public static <T extends BaseDtoModel, M extends HtBaseModel> List<M> convertListToDTOs(List<T> objects, Class<M> classToConvertTo) {
        try {
            List<M> converted = new ArrayList<M>();

            if (!CollectionUtil.isEmpty(objects)) {
                for (T object : objects) {
                    converted.add((M) object.dto);
                }
            }

            return converted;
        } catch (Exception error) {
            getLog().e(LOG_TAG, "Error converting Model to DTO class", error);
        }

        return  new ArrayList<M>();
    }

    public void addListener(Listener callback) {
        mListenerManager.add(callback);
    }

    public void removeListener(Listener callback) {
        mListenerManager.remove(callback);
    }

    /**
     * Inner (non-static) class, so instances are created against a model, e.g. model.new
     * Listener(); subclasses override onChanged, which does nothing by default.
     */
    public class Listener
    {
        public void onChanged(T newDto, T oldDto) { };
    }

    @Override
    public int hashCode() {
        // Both hashCode and equals require a dto to be set; wrappers of different subclasses that
        // hold equal dtos compare equal.
        return dto.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if(object != null && object instanceof BaseDtoModel)
        {
            BaseDtoModel lhs = (BaseDtoModel) object;
            return dto.equals(lhs.getDto());
        }

        return false;
    }

    /**
     * Serializes the dto with json-io's JsonWriter, using the PRETTY_PRINT option.
     */
    public String getPrettyJsonString() {
        Map<String, Object> mapFormat = new HashMap<>();
        mapFormat.put("PRETTY_PRINT", true);
        return JsonWriter.objectToJson(dto, mapFormat);
    }

    private static LogService getLog() {
        return SpacesApplication.getLogService();
    }
}
