/*
 * One process-wide instance holds the configuration and the single SQLiteDatabase handle. init
 * replaces the configuration and closes any open handle, so open must be called again afterwards.
 * open does all schema work in one transaction: each table is created or extended, then the stored
 * version is written, and any exception rolls this back and leaves the database closed.
 * createOrUpgrade runs for every table on every open, whatever the stored version. The builders
 * are inner classes that check isOpen when executed and return -1, 0 or an empty list when closed.
 * Reflection helpers map fields to columns and must agree on the supported types.
 */
package localdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;

/**
 * Small SQLite store for plain record classes. init() fixes the schema version, the owner, the
 * database file and the record classes; open() creates the file and one table per record class
 * (named after the class, one column per instance field; a long or int field named "id" is the
 * auto-increment key). Columns added to a record class later are added to its table when the
 * version rises.
 *
 * Queries: insert().save(record), update(Class).where(clause, args).set(values),
 * delete(Class).where(clause, args), select().where(...).orderBy(...).offset(n).limit(n).find(Class).
 * Values always travel as bound parameters.
 */
public class LocalDb {

    /**
     * Created eagerly; init and getInstance both return this instance.
     */
    private static final LocalDb INSTANCE = new LocalDb();

    /**
     * Written to the database's stored version after the schema work in open.
     */
    private int version;
    /**
     * Only stored and returned; nothing here uses it.
     */
    private String user;
    private String path;
    /**
     * Record classes to map, in the order their tables are created; replaced by each init.
     */
    private final List<Class<?>> tables = new ArrayList<>();

    /**
     * Null whenever closed; open, close and isOpen synchronize on the instance.
     */
    private SQLiteDatabase db;

    private LocalDb() {
    }

    public static LocalDb getInstance() {
        return INSTANCE;
    }

    public static LocalDb init(int version, String user, String path, Class<?>... tables) {
        // The old handle is closed first, so open afterwards uses the new path and tables. A null
        // varargs array leaves no tables.
        INSTANCE.close();
        INSTANCE.version = version;
        INSTANCE.user = user;
        INSTANCE.path = path;
        INSTANCE.tables.clear();
        if (tables != null) {
            INSTANCE.tables.addAll(Arrays.asList(tables));
        }
        return INSTANCE;
    }

    public String getUser() {
        return user;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Opens (creating when needed) the database file given to init(); false when init() was not
     * called or the file cannot be opened.
     */
    public synchronized boolean open() {
        // Once open, this returns true without reading the configuration again; only init, through
        // close, makes a new configuration take effect.
        if (isOpen()) {
            return true;
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            // The result of mkdirs is not checked; if the directory is still missing,
            // openOrCreateDatabase throws, and open returns false.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            // Read before the schema work so it can be compared with the configured version.
            int oldVersion = db.getVersion();
            db.beginTransaction();
            try {
                for (Class<?> table : tables) {
                    createOrUpgrade(table);
                }
                // The stored version is only written here; it never decides whether
                // createOrUpgrade runs.
                if (oldVersion != version) {
                    db.setVersion(version);
                }
                db.setTransactionSuccessful();
            } finally {
                // Without setTransactionSuccessful, endTransaction rolls back every CREATE and
                // ALTER of this open, and the exception reaches the outer catch.
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            Logger.log(e);
            // Closing leaves isOpen false after a failed open, so the builders return their empty
            // results.
            close();
            return false;
        }
    }

    public synchronized boolean isOpen() {
        return db != null && db.isOpen();
    }

    public synchronized void close() {
        if (db != null) {
            try {
                db.close();
            } catch (Exception e) {
                Logger.log(e);
            }
            db = null;
        }
    }

    public Insert insert() {
        return new Insert();
    }

    public Update update(Class<?> table) {
        return new Update(table);
    }

    public Delete delete(Class<?> table) {
        return new Delete(table);
    }

    public Select select() {
        return new Select();
    }

    public class Insert {

        /**
         * Inserts the record and, when it has an id field, stores the new row id in it; returns
         * the row id or -1.
         */
        public long save(Object record) {
            // A null record or a closed database returns -1 and writes nothing.
            if (record == null || !isOpen()) {
                return -1;
            }
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : columns(record.getClass())) {
                // The id column is left out so SQLite assigns it; the new row id is written back
                // afterwards. For example, the first record in an empty table gets row id 1, and
                // record.id becomes 1.
                if (isIdField(field)) {
                    idField = field;
                    continue;
                }
                put(values, field, record);
            }
            // SQLiteDatabase.insert returns -1 on failure instead of throwing, so the id is left
            // untouched then.
            long rowId = db.insert(tableName(record.getClass()), null, values);
            if (rowId != -1 && idField != null) {
                try {
                    if (idField.getType() == int.class) {
                        // An int id keeps only the low 32 bits of the row id.
                        idField.setInt(record, (int) rowId);
                    } else {
                        idField.setLong(record, rowId);
                    }
                } catch (IllegalAccessException e) {
                    Logger.log(e);
                }
            }
            return rowId;
        }

        /**
         * Each record is inserted on its own, with no shared transaction. The count covers only
         * successes: three records with one failure give 2, and null elements count as failures.
         */
        public int save(List<?> records) {
            int count = 0;
            if (records == null) {
                return 0;
            }
            for (Object record : records) {
                if (save(record) != -1) {
                    count++;
                }
            }
            return count;
        }
    }

    public class Update {

        private final Class<?> table;
        private String whereClause;
        private String[] whereArgs;

        Update(Class<?> table) {
            this.table = table;
        }

        /**
         * A later call replaces the clause and the args. Without where, the clause stays null and
         * every row of the table is updated.
         */
        public Update where(String clause, Object... args) {
            this.whereClause = clause;
            this.whereArgs = toArgs(args);
            return this;
        }

        /**
         * Writes the values into the matching rows; returns how many rows changed.
         */
        public int set(ContentValues values) {
            // Empty or null values return 0 without touching the database.
            if (!isOpen() || values == null || values.size() == 0) {
                return 0;
            }
            // The keys of values must be column names, which are the record's field names.
            return db.update(tableName(table), values, whereClause, whereArgs);
        }
    }

    public class Delete {

        private final Class<?> table;

        Delete(Class<?> table) {
            this.table = table;
        }

        /**
         * Deletes the matching rows; returns how many were deleted.
         */
        public int where(String clause, Object... args) {
            if (!isOpen()) {
                return 0;
            }
            return db.delete(tableName(table), clause, toArgs(args));
        }

        public int all() {
            if (!isOpen()) {
                return 0;
            }
            return db.delete(tableName(table), null, null);
        }
    }

    public class Select {

        private String whereClause;
        private String[] whereArgs;
        private String orderBy;
        private int offset;
        /**
         * -1 means no LIMIT clause; 0 returns no rows.
         */
        private int limit = -1;

        public Select where(String clause, Object... args) {
            this.whereClause = clause;
            this.whereArgs = toArgs(args);
            return this;
        }

        public Select orderBy(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        public Select offset(int offset) {
            // Negative offsets are clamped to 0.
            this.offset = Math.max(0, offset);
            return this;
        }

        public Select limit(int limit) {
            this.limit = limit;
            return this;
        }

        /**
         * The matching rows read into new records of the class; an empty list when the database
         * is closed.
         */
        public <T> List<T> find(Class<T> table) {
            List<T> result = new ArrayList<>();
            if (!isOpen()) {
                return result;
            }
            String limitClause = null;
            if (limit >= 0) {
                // SQLite's "offset,count" form: offset 20 and limit 10 give "20,10"; limit 10
                // alone gives "10".
                limitClause = offset > 0 ? offset + "," + limit : String.valueOf(limit);
            } else if (offset > 0) {
                // An offset needs a limit in SQLite, and -1 means unlimited, so offset 5 alone
                // gives "5,-1".
                limitClause = offset + ",-1";
            }
            // Null columns select all of them. The table name comes from the class's simple name,
            // and whereClause and orderBy are passed as raw SQL.
            Cursor cursor = db.query(tableName(table), null, whereClause, whereArgs, null, null, orderBy, limitClause);
            try {
                List<Field> fields = columns(table);
                while (cursor.moveToNext()) {
                    // Needs a no-argument constructor that reflection may call. If an exception is
                    // thrown, it is logged and the records read so far are returned.
                    T record = table.getDeclaredConstructor().newInstance();
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName());
                        // Columns missing from the result, and SQL NULLs, leave the field at its
                        // constructor value.
                        if (index >= 0 && !cursor.isNull(index)) {
                            read(cursor, index, field, record);
                        }
                    }
                    result.add(record);
                }
            } catch (Exception e) {
                Logger.log(e);
            } finally {
                cursor.close();
            }
            return result;
        }

    }

    private void createOrUpgrade(Class<?> table) {
        String name = tableName(table);
        List<Field> fields = columns(table);
        // Names are double-quoted so class and field names are always read as identifiers.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
        boolean hasId = false;
        for (Field field : fields) {
            if (isIdField(field)) {
                hasId = true;
            }
        }
        // A class without an id field gets a hidden "_id" key; it is never mapped to a field.
        if (!hasId) {
            sql.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        }
        // first controls the comma. With no id field, "_id" is already written, so every field
        // needs a leading ", ". A Note with id and title gives ("id" INTEGER PRIMARY KEY
        // AUTOINCREMENT, "title" TEXT); a Note with only title gives ("_id" INTEGER PRIMARY KEY
        // AUTOINCREMENT, "title" TEXT).
        boolean first = hasId;
        for (Field field : fields) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append('"').append(field.getName()).append("\" ").append(sqlType(field));
            if (isIdField(field)) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
        }
        sql.append(')');
        // IF NOT EXISTS leaves an existing table untouched, which is why the column check follows.
        db.execSQL(sql.toString());

        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + name + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        // Only missing columns are added, with their type alone and no key. Removed or retyped
        // fields leave the table unchanged.
        for (Field field : fields) {
            if (!existing.contains(field.getName())) {
                db.execSQL("ALTER TABLE \"" + name + "\" ADD COLUMN \"" + field.getName() + "\" " + sqlType(field));
            }
        }
    }

    /**
     * The simple name ignores the package, so same-named classes in different packages map to one
     * table.
     */
    private static String tableName(Class<?> table) {
        return table.getSimpleName();
    }

    /**
     * Walks from the class up to Object, subclass fields first. Static, transient, synthetic and
     * unsupported fields are skipped, and setAccessible lets private fields be read and written.
     */
    private static List<Field> columns(Class<?> table) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = table; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                if (sqlType(field) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isIdField(Field field) {
        // Only a primitive int or long named "id" is the key; an Integer or Long id is an ordinary
        // column.
        return "id".equals(field.getName()) && (field.getType() == long.class || field.getType() == int.class);
    }

    /**
     * Null marks a type that cannot be stored; columns drops such fields. Booleans are stored as
     * INTEGER, and chars as TEXT.
     */
    private static String sqlType(Field field) {
        Class<?> t = field.getType();
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static void put(ContentValues values, Field field, Object record) {
        try {
            // Field.get boxes primitive values, so the instanceof chain also covers primitive
            // fields.
            Object value = field.get(record);
            String name = field.getName();
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Integer) {
                values.put(name, (Integer) value);
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Short) {
                values.put(name, (Short) value);
            } else if (value instanceof Byte) {
                values.put(name, (Byte) value);
            } else if (value instanceof Boolean) {
                // Booleans are stored as 1 or 0; read turns any non-zero value back into true.
                values.put(name, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Float) {
                values.put(name, (Float) value);
            } else if (value instanceof Double) {
                values.put(name, (Double) value);
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else {
                // A char value reaches here and is stored as a one-character string.
                values.put(name, String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            Logger.log(e);
        }
    }

    /**
     * Mirrors put by field type: a byte is cut down from the stored int, and a char takes the
     * first character, with an empty string leaving the field unchanged.
     */
    private static void read(Cursor cursor, int index, Field field, Object record) throws IllegalAccessException {
        Class<?> t = field.getType();
        if (t == int.class || t == Integer.class) {
            field.set(record, cursor.getInt(index));
        } else if (t == long.class || t == Long.class) {
            field.set(record, cursor.getLong(index));
        } else if (t == short.class || t == Short.class) {
            field.set(record, cursor.getShort(index));
        } else if (t == byte.class || t == Byte.class) {
            field.set(record, (byte) cursor.getInt(index));
        } else if (t == boolean.class || t == Boolean.class) {
            field.set(record, cursor.getInt(index) != 0);
        } else if (t == float.class || t == Float.class) {
            field.set(record, cursor.getFloat(index));
        } else if (t == double.class || t == Double.class) {
            field.set(record, cursor.getDouble(index));
        } else if (t == String.class) {
            field.set(record, cursor.getString(index));
        } else if (t == char.class || t == Character.class) {
            String s = cursor.getString(index);
            if (s != null && s.length() > 0) {
                field.set(record, s.charAt(0));
            }
        } else if (t == byte[].class) {
            field.set(record, cursor.getBlob(index));
        }
    }

    /**
     * No args returns null, so the query gets no selection arguments. Each value becomes a string
     * with String.valueOf, for example 42 becomes "42", and a null element stays null.
     */
    private static String[] toArgs(Object... args) {
        if (args == null || args.length == 0) {
            return null;
        }
        String[] result = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            result[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return result;
    }
}
