/*
 * Stand-in for Realm Java (io.realm:realm-android-library 10.x). The served library compiles, but its
 * native core (librealm-jni.so) does not load on this JVM, so nothing that opens a Realm could run under
 * Robolectric. This in-memory replacement keeps only the members that the app calls: see Realm.java.
 * Conditions read the named field by reflection. They are joined by AND unless or() stands between them;
 * AND binds closer than OR, and beginGroup()/endGroup() bracket them. An or() with no condition after it
 * adds nothing, and an empty group matches every object. Sorting is stable and puts nulls first.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Predicate<Object> base;
    /** Open groups, innermost last: each is a list of OR alternatives, each a list of ANDed conditions. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz, Predicate<Object> base) {
        this.realm = realm;
        this.clazz = clazz;
        this.base = base;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private Predicate<Object> on(String fieldName, Predicate<Object> test) {
        Field field = Realm.field(clazz, fieldName);
        return object -> test.test(Realm.read(field, object));
    }

    private static Predicate<Object> compile(List<List<Predicate<Object>>> group) {
        List<Predicate<Object>> alternatives = new ArrayList<>();
        for (List<Predicate<Object>> conditions : group) {
            if (!conditions.isEmpty()) {
                alternatives.add(object -> conditions.stream().allMatch(c -> c.test(object)));
            }
        }
        if (alternatives.isEmpty()) {
            return object -> true;
        }
        return object -> alternatives.stream().anyMatch(a -> a.test(object));
    }

    // --- value comparison ---

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    // --- conditions ---

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return add(on(fieldName, v -> casing == Case.INSENSITIVE && v != null
                ? ((String) v).equalsIgnoreCase(value) : same(v, value)));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(on(fieldName, v -> same(v, value)));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(on(fieldName, v -> same(v, value)));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(on(fieldName, v -> !same(v, value)));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(on(fieldName, v -> !same(v, value)));
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return add(on(fieldName, v -> v != null && compare(v, value) > 0));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(on(fieldName, v -> v != null && (casing == Case.INSENSITIVE
                ? ((String) v).toLowerCase().contains(value.toLowerCase()) : ((String) v).contains(value))));
    }

    /** The string field is empty (""), not null. */
    public RealmQuery<E> isEmpty(String fieldName) {
        return add(on(fieldName, v -> v != null && ((String) v).isEmpty()));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(on(fieldName, v -> v == null));
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without a beginGroup()");
        }
        return add(compile(groups.pop()));
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = Realm.field(clazz, fieldName);
        Comparator<Object> byField = (a, b) -> compare(Realm.read(field, a), Realm.read(field, b));
        if (sortOrder == Sort.DESCENDING) {
            byField = byField.reversed();
        }
        order = order == null ? byField : order.thenComparing(byField);
        return this;
    }

    // --- results ---

    private Predicate<Object> predicate() {
        if (groups.size() != 1) {
            throw new IllegalStateException("A group is not closed with endGroup()");
        }
        Predicate<Object> conditions = compile(groups.peek());
        return base == null ? conditions : base.and(conditions);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, predicate(), order);
    }

    public RealmResults<E> findAllAsync() {
        // Runs the query at once on the caller's thread, unlike Realm, which queries in the
        // background and fills these results in later.
        return findAll();
    }

    public E findFirst() {
        List<E> found = RealmResults.evaluate(realm, clazz, predicate(), order);
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return RealmResults.evaluate(realm, clazz, predicate(), null).size();
    }
}
