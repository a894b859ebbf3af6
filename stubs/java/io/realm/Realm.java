/*
 * Imitates Realm in memory, copying each object's non-static, non-transient fields to one file on
 * commit. It differs from Realm in storing only long, int and String fields and in checking for no
 * open write transaction anywhere.
 */
package io.realm;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm (the served Realm library needs Android's own native libraries and its
 * Gradle bytecode transformer, neither of which this host has). It keeps the objects in memory;
 * commitTransaction writes the fields of every object to one file in the app's files folder, and
 * getDefaultInstance reads them back, so what was committed is there after the app starts again;
 * cancelTransaction reads them back too, dropping what the transaction changed.
 */
public class Realm {

    private static File file;

    private final List<RealmObject> objects = new ArrayList<>();

    private boolean inTransaction;

    public static void init(Context context) {
        file = new File(context.getFilesDir(), "default.realm");
    }

    /**
     * Each call builds a new instance from the file, unlike Realm, which returns a cached,
     * reference-counted instance for the calling thread.
     */
    public static Realm getDefaultInstance() {
        Realm realm = new Realm();
        try {
            realm.load();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return realm;
    }

    // Changes are seen at once by every query on this Realm; a commit makes them last.
    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
        try {
            save();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void cancelTransaction() {
        inTransaction = false;
        for (RealmObject object : objects) {
            object.realm = null;
        }
        objects.clear();
        try {
            load();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    /**
     * No open transaction is required here, unlike Realm, which throws IllegalStateException when
     * an object is created outside a write transaction.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " needs a constructor without arguments", e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> found = new ArrayList<>();
        for (RealmObject object : objects) {
            if (object.getClass() == clazz) {
                found.add(clazz.cast(object));
            }
        }
        return new RealmQuery<>(this, found);
    }

    void remove(RealmObject object) {
        objects.remove(object);
        object.realm = null;
    }

    private void add(RealmObject object) {
        object.realm = this;
        objects.add(object);
    }

    static Object fieldValue(RealmObject object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass(), e);
        }
    }

    private static List<Field> storedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    // Per object: class name, field count, then each field's name, whether it is null, and its
    // value as text.
    private void save() throws IOException, IllegalAccessException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(objects.size());
            for (RealmObject object : objects) {
                List<Field> fields = storedFields(object.getClass());
                out.writeUTF(object.getClass().getName());
                out.writeInt(fields.size());
                for (Field field : fields) {
                    Object value = field.get(object);
                    out.writeUTF(field.getName());
                    out.writeBoolean(value == null);
                    out.writeUTF(value == null ? "" : value.toString());
                }
            }
        }
    }

    private void load() throws IOException, ReflectiveOperationException {
        if (!file.exists()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                Class<?> clazz = Class.forName(in.readUTF(), true, Realm.class.getClassLoader());
                RealmObject object = createObject(clazz.asSubclass(RealmObject.class));
                int fieldCount = in.readInt();
                for (int f = 0; f < fieldCount; f++) {
                    Field field = clazz.getDeclaredField(in.readUTF());
                    field.setAccessible(true);
                    boolean isNull = in.readBoolean();
                    String text = in.readUTF();
                    field.set(object, isNull ? null : parse(field.getType(), text));
                }
            }
        }
    }

    private static Object parse(Class<?> type, String text) {
        if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        }
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        }
        if (type == String.class) {
            return text;
        }
        throw new IllegalArgumentException("Cannot store a field of " + type);
    }
}
