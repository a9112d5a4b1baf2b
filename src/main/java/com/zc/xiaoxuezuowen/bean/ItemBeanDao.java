/*
 * Maps ItemBean to the SQLite table ITEM_BEAN for greenDAO. The Properties ordinals, the columns
 * in createTable, the bind indexes and the cursor offsets all follow the same eight-column order,
 * so a change to one must be made to all. On insert, bindValues puts bean fields into a statement.
 * updateKeyAfterInsert then stores the new row id on the bean. On query, readEntity rebuilds beans
 * from cursor rows.
 */
package com.zc.xiaoxuezuowen.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ITEM_BEAN", in the form greenDAO's generator gives it.
 */
public class ItemBeanDao extends AbstractDao<ItemBean, Long> {

    public static final String TABLENAME = "ITEM_BEAN";

    /**
     * Properties of entity ItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position, 0 to 7. uid is the primary key and maps to the
         * column "_id".
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "_id");
        public final static Property Sort = new Property(1, int.class, "sort", false, "SORT");
        public final static Property Grade = new Property(2, int.class, "grade", false, "GRADE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Tags = new Property(6, String.class, "tags", false, "TAGS");
        public final static Property OkFlag = new Property(7, boolean.class, "okFlag", false, "OK_FLAG");
    }

    public ItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, the statement does nothing if the table already exists, so
        // it can run on every open.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields (sort, grade, okFlag) are NOT NULL. The String fields and the key
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: uid
                "\"SORT\" INTEGER NOT NULL ," + // 1: sort
                "\"GRADE\" INTEGER NOT NULL ," + // 2: grade
                "\"TITLE\" TEXT," + // 3: title
                "\"DESC\" TEXT," + // 4: desc
                "\"CONTENT\" TEXT," + // 5: content
                "\"TAGS\" TEXT," + // 6: tags
                "\"OK_FLAG\" INTEGER NOT NULL );"); // 7: okFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemBean entity) {
        // Clearing first matters because null fields are skipped rather than bound. Without it, a
        // reused statement would keep the previous bean's values in those slots instead of NULL.
        stmt.clearBindings();

        Long uid = entity.getUid();
        if (uid != null) {
            // A null uid stays unbound and so goes in as NULL. SQLite then gives the INTEGER
            // PRIMARY KEY AUTOINCREMENT column a new row id.
            stmt.bindLong(1, uid);
        }
        // Bind indexes start at 1 while Property ordinals start at 0. Ordinal n binds at index
        // n+1; for example, Sort (ordinal 1) binds at 2.
        stmt.bindLong(2, entity.getSort());
        stmt.bindLong(3, entity.getGrade());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(7, tags);
        }
        // The boolean is stored as 1 or 0 to match the INTEGER NOT NULL column.
        stmt.bindLong(8, entity.getOkFlag() ? 1L : 0L);
    }

    /**
     * This overload is for a raw SQLiteStatement. It must bind the same indexes as the
     * DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemBean entity) {
        stmt.clearBindings();

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
        stmt.bindLong(2, entity.getSort());
        stmt.bindLong(3, entity.getGrade());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(7, tags);
        }
        stmt.bindLong(8, entity.getOkFlag() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the index where this entity's columns start in the cursor, so the same
        // reader works when they do not begin at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ItemBean readEntity(Cursor cursor, int offset) {
        ItemBean entity = new ItemBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ItemBean entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSort(cursor.getInt(offset + 1));
        entity.setGrade(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTags(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any non-zero stored value reads as true.
        entity.setOkFlag(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ItemBean entity, long rowId) {
        // Writing the row id back gives the bean a key. hasKey then returns true, and later
        // updates or deletes reach this row.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ItemBean entity) {
        // A null bean gives a null key here, but hasKey below calls getUid directly and so needs a
        // non-null bean.
        return entity != null ? entity.getUid() : null;
    }

    @Override
    public boolean hasKey(ItemBean entity) {
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this DAO.
        return true;
    }
}
