// Stand-in for the maker's library com.bytsh.bytshlib (not served): fills an object's public fields from the same-named keys of a JSON object.
package com.bytsh.bytshlib.utility;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class JsonToEntity {
    private JsonToEntity() {
    }

    public static <T> T jsonToEntity(JSONObject json, Class<T> clazz) {
        if (json == null || clazz == null) {
            return null;
        }
        T entity;
        try {
            entity = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
        for (Field field : clazz.getFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !json.has(field.getName()) || json.isNull(field.getName())) {
                continue;
            }
            String name = field.getName();
            Class<?> type = field.getType();
            try {
                if (type == String.class) {
                    field.set(entity, json.optString(name));
                } else if (type == int.class || type == Integer.class) {
                    field.set(entity, json.optInt(name));
                } else if (type == long.class || type == Long.class) {
                    field.set(entity, json.optLong(name));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(entity, json.optBoolean(name));
                } else if (type == double.class || type == Double.class) {
                    field.set(entity, json.optDouble(name));
                } else if (type == float.class || type == Float.class) {
                    field.set(entity, (float) json.optDouble(name));
                } else {
                    Object value = json.opt(name);
                    if (value instanceof JSONObject && !type.isInstance(value)) {
                        field.set(entity, jsonToEntity((JSONObject) value, type));
                    } else if (type.isInstance(value)) {
                        field.set(entity, value);
                    }
                }
            } catch (IllegalAccessException | IllegalArgumentException ignored) {
            }
        }
        return entity;
    }
}
