// Part of the stand-in for Firebase Realtime Database: turns written objects into the stored form
// (beans by their public getters and fields, numbers as Long or Double, collections as maps keyed
// "0", "1", ...) and stored values back into plain values or beans (public setters and fields).
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

final class BeanMapper {
    private BeanMapper() {
    }

    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (Double.isNaN(number) || Double.isInfinite(number)) {
                throw new DatabaseException("Invalid number: " + value);
            }
            return number;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        TreeMap<String, Object> children = new TreeMap<>(MemoryTree.KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                put(children, (String) entry.getKey(), entry.getValue());
            }
        } else if (value instanceof Collection || value.getClass().isArray()) {
            // Arrays are written here as index-keyed maps, the same way Lists are, whereas the
            // real Firebase mapper refuses arrays and asks for Lists instead.
            List<Object> items = new ArrayList<>();
            if (value instanceof Collection) {
                items.addAll((Collection<?>) value);
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    items.add(Array.get(value, i));
                }
            }
            for (int i = 0; i < items.size(); i++) {
                put(children, String.valueOf(i), items.get(i));
            }
        } else {
            for (Method method : value.getClass().getMethods()) {
                String property = propertyOfGetter(method);
                if (property != null) {
                    try {
                        put(children, property, method.invoke(value));
                    } catch (ReflectiveOperationException e) {
                        throw new DatabaseException("Could not read " + method, e);
                    }
                }
            }
            for (Field field : value.getClass().getFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    try {
                        put(children, field.getName(), field.get(value));
                    } catch (IllegalAccessException e) {
                        throw new DatabaseException("Could not read " + field, e);
                    }
                }
            }
        }
        return children.isEmpty() ? null : Collections.unmodifiableSortedMap(children);
    }

    private static void put(TreeMap<String, Object> children, String key, Object value) {
        Object stored = toStored(value);
        if (stored != null) {
            children.put(key, stored);
        }
    }

    private static String propertyOfGetter(Method method) {
        String name = method.getName();
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                || method.getDeclaringClass() == Object.class || method.getReturnType() == void.class) {
            return null;
        }
        String rest;
        if (name.startsWith("get") && name.length() > 3) {
            rest = name.substring(3);
        } else if (name.startsWith("is") && name.length() > 2
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
            rest = name.substring(2);
        } else {
            return null;
        }
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    /** Maps become HashMaps, or ArrayLists when their keys are mostly the indexes 0..n-1. */
    static Object toPublic(Object stored) {
        if (!(stored instanceof SortedMap)) {
            return stored;
        }
        SortedMap<String, Object> children = MemoryTree.childrenOf(stored);
        int maxIndex = -1;
        for (String key : children.keySet()) {
            Integer index = MemoryTree.asIndex(key);
            if (index == null || index < 0) {
                maxIndex = Integer.MAX_VALUE;
                break;
            }
            maxIndex = Math.max(maxIndex, index);
        }
        if (maxIndex < 2 * children.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies(maxIndex + 1, null));
            for (Map.Entry<String, Object> entry : children.entrySet()) {
                list.set(Integer.parseInt(entry.getKey()), toPublic(entry.getValue()));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            map.put(entry.getKey(), toPublic(entry.getValue()));
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static <T> T fromStored(Object stored, Class<T> type) {
        return (T) convert(toPublic(stored), type);
    }

    private static Object convert(Object value, Type type) {
        if (value == null) {
            return null;
        }
        Class<?> raw = rawClass(type);
        if (raw == Object.class) {
            return value;
        }
        boolean leaf = !(value instanceof Map || value instanceof List);
        if (raw == String.class && leaf) {
            // Any leaf becomes its text here, so a stored Long 5 read as String gives "5"; the
            // real mapper throws unless the stored value is already a String.
            return String.valueOf(value);
        }
        if ((raw == Boolean.class || raw == boolean.class) && leaf) {
            if (value instanceof Boolean) {
                return value;
            }
            // Stored text "true" or "false" is accepted as a Boolean here, where the real mapper
            // accepts only a stored Boolean.
            if ("true".equals(value) || "false".equals(value)) {
                return Boolean.valueOf((String) value);
            }
        }
        if (isNumberType(raw) && (value instanceof Number || value instanceof String)) {
            try {
                // Going through BigDecimal lets numeric text convert and lets large values wrap: a
                // Long 4294967297 read as int gives 1 here, while the real mapper throws for text
                // and for values outside the 32-bit range.
                BigDecimal number = new BigDecimal(value.toString());
                if (raw == Integer.class || raw == int.class) {
                    return number.intValue();
                } else if (raw == Long.class || raw == long.class) {
                    return number.longValue();
                } else if (raw == Double.class || raw == double.class) {
                    return number.doubleValue();
                } else if (raw == Float.class || raw == float.class) {
                    return number.floatValue();
                } else {
                    return number.shortValue();
                }
            } catch (NumberFormatException e) {
                throw new DatabaseException("Failed to convert value '" + value + "' to " + raw.getName(), e);
            }
        }
        if (raw.isEnum() && value instanceof String) {
            for (Object constant : raw.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(value)) {
                    return constant;
                }
            }
        }
        if (Map.class.isAssignableFrom(raw) && value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), convert(entry.getValue(), typeArgument(type, 1)));
            }
            return map;
        }
        if (Collection.class.isAssignableFrom(raw) && value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(convert(item, typeArgument(type, 0)));
            }
            return list;
        }
        if (value instanceof Map && !raw.isPrimitive() && !raw.isInterface() && !isNumberType(raw)
                && raw != String.class && raw != Boolean.class) {
            return toBean((Map<?, ?>) value, raw);
        }
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName()
                + " to " + raw.getName());
    }

    private static Object toBean(Map<?, ?> values, Class<?> type) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + type.getName()
                    + " does not define a no-argument constructor.", e);
        }
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String key = (String) entry.getKey();
            String setterName = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            try {
                Method setter = null;
                for (Method method : type.getMethods()) {
                    if (method.getName().equals(setterName) && method.getParameterTypes().length == 1
                            && !Modifier.isStatic(method.getModifiers())) {
                        setter = method;
                        break;
                    }
                }
                if (setter != null) {
                    Object converted = convert(entry.getValue(), setter.getGenericParameterTypes()[0]);
                    if (converted != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.invoke(bean, converted);
                    }
                    continue;
                }
                Field field = type.getField(key);
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                    Object converted = convert(entry.getValue(), field.getGenericType());
                    if (converted != null || !field.getType().isPrimitive()) {
                        field.set(bean, converted);
                    }
                }
            } catch (NoSuchFieldException ignored) {
                // Like the real mapper: a stored property with no setter or field is skipped.
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not set " + key + " on " + type.getName(), e);
            }
        }
        return bean;
    }

    private static boolean isNumberType(Class<?> type) {
        return type == Integer.class || type == int.class || type == Long.class || type == long.class
                || type == Double.class || type == double.class || type == Float.class || type == float.class
                || type == Short.class || type == short.class;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (index < arguments.length) {
                return arguments[index];
            }
        }
        return Object.class;
    }
}
