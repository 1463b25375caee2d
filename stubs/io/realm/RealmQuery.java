// Stand-in for the Realm database library, written for this project: conditions on the fields of
// one class, all of which must hold, evaluated by reflection over the stored objects.
package io.realm;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Each condition method resolves its field once, through Realm.fields and a type check that treats
 * primitive fields as their wrappers, and stores a predicate on that field's value. findAll,
 * findFirst, count and max each call matches, which tests every object realm.objects returns
 * against all stored conditions anew at the time of the call.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, String.class, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, Number.class, v -> v == null || value == null ? v == value : ((Number) v).doubleValue() == value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, Boolean.class, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return add(fieldName, Date.class, v -> v != null && ((Date) v).after(value));
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return add(fieldName, Date.class, v -> v != null && ((Date) v).before(value));
    }

    /** Conditions are joined by AND anyway; this only reads like the query it builds. */
    public RealmQuery<E> and() {
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches());
    }

    public E findFirst() {
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return matches().size();
    }

    /** Largest value of a numeric field among the matches (Long or Double), null if there is none. */
    public Number max(String fieldName) {
        Field field = field(fieldName, Number.class);
        Number max = null;
        for (E object : matches()) {
            Number value = (Number) Realm.value(object, field);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        if (max == null) {
            return null;
        }
        if (max instanceof Double || max instanceof Float) {
            return max.doubleValue();
        }
        return max.longValue();
    }

    private RealmQuery<E> add(String fieldName, Class<?> type, Predicate<Object> test) {
        Field field = field(fieldName, type);
        conditions.add(object -> test.test(Realm.value(object, field)));
        return this;
    }

    private Field field(String fieldName, Class<?> type) {
        Field field = Realm.fields(clazz).get(fieldName);
        if (field == null || !type.isAssignableFrom(MethodType.methodType(field.getType()).wrap().returnType())) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' of type " + type.getSimpleName() + " not found in class '" + clazz.getSimpleName() + "'");
        }
        return field;
    }

    private List<E> matches() {
        List<E> found = new ArrayList<>();
        for (RealmObject object : realm.objects(clazz)) {
            if (conditions.stream().allMatch(condition -> condition.test(object))) {
                found.add(clazz.cast(object));
            }
        }
        return found;
    }
}
