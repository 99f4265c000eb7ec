// Stand-in for Cloud Firestore: converts objects to stored values and back for the in-memory
// database. Objects become maps of their bean properties (public getters/setters and public
// fields); @PropertyName on a getter, setter or field gives the field name. Whole numbers are kept
// as Long, other numbers as Double, Date as Timestamp; nested objects and lists are converted
// recursively. Not the real SDK.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writing goes through toValue, which turns data into maps, lists and plain values, and reading
 * goes through fromValue, which is steered by the declared generic type of each target property or
 * element.
 */
final class DocumentMapper {
    private DocumentMapper() {
    }

    // ---- writing ----

    static Map<String, Object> toDocument(Object data) {
        Object value = toValue(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map or a suitable POJO object, but it was: " + data);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) value;
        return map;
    }

    /** The stored form of a value: a fresh copy made only of plain values, lists and maps. */
    static Object toValue(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Timestamp) {
            return o;
        }
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) {
            return ((Number) o).longValue();
        }
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof Date) {
            return new Timestamp((Date) o);
        }
        if (o instanceof Enum) {
            return ((Enum<?>) o).name();
        }
        if (o instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                // Each key is turned into a string with String.valueOf, so a key of 1 is stored as
                // "1"; the SDK's mapper instead rejects maps whose keys are not strings.
                map.put(String.valueOf(e.getKey()), toValue(e.getValue()));
            }
            return map;
        }
        if (o instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object e : (Collection<?>) o) {
                list.add(toValue(e));
            }
            return list;
        }
        // Any class not handled above becomes a map of its bean properties, getters first and then
        // fields, sorted by name. The SDK keeps its own types, such as GeoPoint, Blob and
        // DocumentReference, as values of their own kind, whereas here those are read through
        // their getters too.
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, Method> getter : getters(o.getClass()).entrySet()) {
            map.put(getter.getKey(), toValue(invoke(getter.getValue(), o)));
        }
        for (Map.Entry<String, Field> field : fields(o.getClass()).entrySet()) {
            if (!map.containsKey(field.getKey())) {
                try {
                    map.put(field.getKey(), toValue(field.getValue().get(o)));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return map;
    }

    // ---- reading ----

    static <T> T toObject(Map<String, Object> data, Class<T> valueType) {
        @SuppressWarnings("unchecked")
        T object = (T) fromValue(data, valueType);
        return object;
    }

    /** Converts a stored value to the given (possibly generic) type. */
    static Object fromValue(Object v, Type type) {
        if (type instanceof WildcardType) {
            return fromValue(v, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return copy(v);
        }
        Type[] args = new Type[0];
        Class<?> c;
        if (type instanceof ParameterizedType) {
            args = ((ParameterizedType) type).getActualTypeArguments();
            c = (Class<?>) ((ParameterizedType) type).getRawType();
        } else {
            c = (Class<?>) type;
        }
        if (v == null) {
            return null;
        }
        if (c == Object.class) {
            return copy(v);
        }
        if (c == String.class) {
            return expect(v, String.class, c);
        }
        if (c == boolean.class || c == Boolean.class) {
            return expect(v, Boolean.class, c);
        }
        // intValue() wraps a stored long that does not fit, so 3_000_000_000L becomes
        // -1_294_967_296, whereas the SDK's mapper fails with a numeric-range error.
        if (c == int.class || c == Integer.class) {
            return expect(v, Number.class, c).intValue();
        }
        if (c == long.class || c == Long.class) {
            return expect(v, Number.class, c).longValue();
        }
        if (c == double.class || c == Double.class) {
            return expect(v, Number.class, c).doubleValue();
        }
        if (c == float.class || c == Float.class) {
            return expect(v, Number.class, c).floatValue();
        }
        if (c == Date.class) {
            return expect(v, Timestamp.class, c).toDate();
        }
        if (c == Timestamp.class) {
            return expect(v, Timestamp.class, c);
        }
        if (c.isEnum()) {
            return enumValue(c, expect(v, String.class, c));
        }
        if (c.isAssignableFrom(ArrayList.class)) {
            Type elementType = args.length == 1 ? args[0] : Object.class;
            List<Object> list = new ArrayList<>();
            for (Object e : expect(v, List.class, c)) {
                list.add(fromValue(e, elementType));
            }
            return list;
        }
        if (c.isAssignableFrom(LinkedHashMap.class)) {
            Type valueType = args.length == 2 ? args[1] : Object.class;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) expect(v, Map.class, c)).entrySet()) {
                map.put((String) e.getKey(), fromValue(e.getValue(), valueType));
            }
            return map;
        }
        return toBean(expect(v, Map.class, c), c);
    }

    private static Object toBean(Map<?, ?> data, Class<?> c) {
        Object bean;
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Could not deserialize object. Class " + c.getName()
                    + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        Map<String, Method> setters = setters(c);
        Map<String, Field> fields = fields(c);
        for (Map.Entry<?, ?> e : data.entrySet()) {
            String name = (String) e.getKey();
            Method setter = setters.get(name);
            Field field = fields.get(name);
            Type type = setter != null ? setter.getGenericParameterTypes()[0]
                    : field != null ? field.getGenericType() : null;
            if (type == null) {
                continue; // no property of that name: ignored
            }
            Object value = fromValue(e.getValue(), type);
            if (value == null && type instanceof Class && ((Class<?>) type).isPrimitive()) {
                continue;
            }
            try {
                if (setter != null) {
                    setter.invoke(bean, value);
                } else {
                    field.set(bean, value);
                }
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException(ex);
            }
        }
        return bean;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> c, String name) {
        return Enum.valueOf((Class) c, name);
    }

    private static <T> T expect(Object v, Class<T> stored, Class<?> target) {
        if (!stored.isInstance(v)) {
            throw new RuntimeException("Could not deserialize object. Failed to convert value of type "
                    + v.getClass().getName() + " to " + target.getName());
        }
        return stored.cast(v);
    }

    // ---- bean properties ----

    private static Map<String, Method> getters(Class<?> c) {
        Map<String, Method> getters = new TreeMap<>();
        for (Method m : c.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.getDeclaringClass() == Object.class
                    || m.getParameterTypes().length != 0 || m.getReturnType() == void.class) {
                continue;
            }
            String n = m.getName();
            String name = null;
            if (n.startsWith("get") && n.length() > 3) {
                name = n.substring(3);
            } else if (n.startsWith("is") && n.length() > 2
                    && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                name = n.substring(2);
            }
            if (name != null) {
                m.setAccessible(true);
                getters.put(propertyName(m.getAnnotation(PropertyName.class), name), m);
            }
        }
        return getters;
    }

    private static Map<String, Method> setters(Class<?> c) {
        Map<String, Method> setters = new TreeMap<>();
        for (Method m : c.getMethods()) {
            String n = m.getName();
            if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.getParameterTypes().length != 1
                    || !n.startsWith("set") || n.length() <= 3) {
                continue;
            }
            m.setAccessible(true);
            setters.put(propertyName(m.getAnnotation(PropertyName.class), n.substring(3)), m);
        }
        return setters;
    }

    /** Public instance fields that are neither transient nor final. */
    private static Map<String, Field> fields(Class<?> c) {
        Map<String, Field> fields = new TreeMap<>();
        for (Field f : c.getFields()) {
            int mod = f.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || Modifier.isFinal(mod)) {
                continue;
            }
            PropertyName annotation = f.getAnnotation(PropertyName.class);
            fields.put(annotation != null ? annotation.value() : f.getName(), f);
        }
        return fields;
    }

    private static String propertyName(PropertyName annotation, String beanName) {
        if (annotation != null) {
            return annotation.value();
        }
        return Character.toLowerCase(beanName.charAt(0)) + beanName.substring(1);
    }

    private static Object invoke(Method m, Object o) {
        try {
            return m.invoke(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // ---- stored values ----

    static Map<String, Object> copyMap(Map<String, Object> map) {
        @SuppressWarnings("unchecked")
        Map<String, Object> copy = (Map<String, Object>) copy(map);
        return copy;
    }

    /** A deep copy of the lists and maps in a stored value. */
    static Object copy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                map.put((String) e.getKey(), copy(e.getValue()));
            }
            return map;
        }
        if (v instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object e : (List<?>) v) {
                list.add(copy(e));
            }
            return list;
        }
        return v;
    }

    static boolean hasPath(Map<String, Object> data, String path) {
        Object current = data;
        for (String part : path.split("\\.")) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(part)) {
                return false;
            }
            current = ((Map<?, ?>) current).get(part);
        }
        return true;
    }

    static Object getPath(Map<String, Object> data, String path) {
        Object current = data;
        for (String part : path.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(part);
        }
        return current;
    }

    /** Sets a dotted field, making the maps on the way as needed. */
    @SuppressWarnings("unchecked")
    static void setPath(Map<String, Object> data, String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> current = data;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = current.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                current.put(parts[i], next);
            }
            current = (Map<String, Object>) next;
        }
        current.put(parts[parts.length - 1], value);
    }

    /** Equality of stored values; numbers compare by value. */
    static boolean valuesEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        if (a instanceof List && b instanceof List) {
            List<?> x = (List<?>) a;
            List<?> y = (List<?>) b;
            if (x.size() != y.size()) {
                return false;
            }
            for (int i = 0; i < x.size(); i++) {
                if (!valuesEqual(x.get(i), y.get(i))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> x = (Map<?, ?>) a;
            Map<?, ?> y = (Map<?, ?>) b;
            if (!x.keySet().equals(y.keySet())) {
                return false;
            }
            for (Object k : x.keySet()) {
                if (!valuesEqual(x.get(k), y.get(k))) {
                    return false;
                }
            }
            return true;
        }
        return a == null ? b == null : a.equals(b);
    }

    /** Order of two stored values of the same kind, or null when they are not comparable. */
    static Integer compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Long && b instanceof Long) {
                return Long.compare((Long) a, (Long) b);
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        if (a instanceof Timestamp && b instanceof Timestamp) {
            return ((Timestamp) a).compareTo((Timestamp) b);
        }
        // Firestore orders values of different types by a fixed order of types (for example every
        // boolean before every number); here such a pair gives null instead.
        return null;
    }
}
