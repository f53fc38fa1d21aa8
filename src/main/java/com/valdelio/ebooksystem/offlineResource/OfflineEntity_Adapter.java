/*
 * Maps OfflineEntity objects to and from rows of a 26-column SQLite table for the DBFlow library,
 * whose ModelAdapter base class calls these hooks. Writes take one of two routes: ContentValues
 * keyed by column name, or positional binding into prepared INSERT statements whose column lists
 * appear in the query strings near the end, so binding order and query text must change together.
 * Reads go through loadFromCursor, which finds each column by name. The auto_id column is the only
 * primary key and is assigned by SQLite; the insert forms leave it out, the new id is written back
 * through updateAutoIncrement, and the same column drives exists and getPrimaryConditionClause.
 */
package com.valdelio.ebooksystem.offlineResource;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Declares no fields of its own, so all per-table knowledge sits in the constant strings and the
 * column order used by the bind methods.
 */
public final class OfflineEntity_Adapter extends ModelAdapter<OfflineEntity> {
  /**
   * Creates an instance of adapter for {@link OfflineEntity}
   * @param holder The database holder; not used here.
   * @param databaseDefinition The DB that holds the table.
   */
  public OfflineEntity_Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    // Only the definition is kept; getProperty later reads it back through getDatabaseDefinition.
    super(databaseDefinition);
  }

  @Override
  public final Class<OfflineEntity> getModelClass() {
    return OfflineEntity.class;
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted, the same form used in the creation and insert queries, so it
    // can be dropped straight into SQL text.
    return "`OfflineEntity`";
  }

  @Override
  public final void updateAutoIncrement(OfflineEntity model, Number id) {
    // Called with the row id SQLite assigned after an insert; the Number is narrowed with intValue
    // to fit the model's int field, so later lookups by getPrimaryConditionClause find that row.
    model.setAutoId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(OfflineEntity model) {
    return model.getAutoId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must name the AUTOINCREMENT column declared in getCreationQuery, since the base class uses
    // it to know which column SQLite fills in.
    return "auto_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Exposes the full column property list held by OfflineEntity_Table.
    return OfflineEntity_Table.ALL_COLUMN_PROPERTIES;
  }

  /**
   * Puts one entry per column except auto_id, so an insert through these values lets SQLite choose
   * the key. Nullable fields are written as an explicit NULL instead of being skipped, so every
   * column key is present in the result whether or not the field is set.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, OfflineEntity model) {


    if (model.getForm_type() != null){
      values.put(OfflineEntity_Table.form_type.getCursorKey(), model.getForm_type());
    } else {
      values.putNull(OfflineEntity_Table.form_type.getCursorKey());
    }
    if (model.getUserId() != null){
      values.put(OfflineEntity_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(OfflineEntity_Table.user_id.getCursorKey());
    }
    if (model.getLessonId() != null){
      values.put(OfflineEntity_Table.lesson_id.getCursorKey(), model.getLessonId());
    } else {
      values.putNull(OfflineEntity_Table.lesson_id.getCursorKey());
    }
    if (model.getLessonName() != null){
      values.put(OfflineEntity_Table.lesson_name.getCursorKey(), model.getLessonName());
    } else {
      values.putNull(OfflineEntity_Table.lesson_name.getCursorKey());
    }
    // The lesson index is a primitive, so it is written directly with no null branch.
    values.put(OfflineEntity_Table.lesson_index.getCursorKey(), model.getLessonIndex());
    if (model.getIconUrl() != null){
      values.put(OfflineEntity_Table.icon_url.getCursorKey(), model.getIconUrl());
    } else {
      values.putNull(OfflineEntity_Table.icon_url.getCursorKey());
    }
    if (model.getGroupId() != null){
      values.put(OfflineEntity_Table.group_id.getCursorKey(), model.getGroupId());
    } else {
      values.putNull(OfflineEntity_Table.group_id.getCursorKey());
    }
    if (model.getGroupName() != null){
      values.put(OfflineEntity_Table.group_name.getCursorKey(), model.getGroupName());
    } else {
      values.putNull(OfflineEntity_Table.group_name.getCursorKey());
    }
    if (model.getGroupUrl() != null){
      values.put(OfflineEntity_Table.group_url.getCursorKey(), model.getGroupUrl());
    } else {
      values.putNull(OfflineEntity_Table.group_url.getCursorKey());
    }
    if (model.getSectionId() != null){
      values.put(OfflineEntity_Table.section_id.getCursorKey(), model.getSectionId());
    } else {
      values.putNull(OfflineEntity_Table.section_id.getCursorKey());
    }
    if (model.getSectionName() != null){
      values.put(OfflineEntity_Table.section_name.getCursorKey(), model.getSectionName());
    } else {
      values.putNull(OfflineEntity_Table.section_name.getCursorKey());
    }
    // The boolean is stored as the integer 1 or 0; loadFromCursor reads back only 1 as true.
    values.put(OfflineEntity_Table.selected.getCursorKey(), model.isSelected() ? 1 : 0);
    if (model.getMediaId() != null){
      values.put(OfflineEntity_Table.media_id.getCursorKey(), model.getMediaId());
    } else {
      values.putNull(OfflineEntity_Table.media_id.getCursorKey());
    }

    // Enum fields are stored as their constant name. Renaming a constant later makes older rows
    // unreadable, because loadFromCursor turns the text back with valueOf.
    String type_data_class = model.getType() != null ? model.getType().name() : null;
    if (type_data_class != null){
      values.put(OfflineEntity_Table.media_type.getCursorKey(), type_data_class);
    } else {
      values.putNull(OfflineEntity_Table.media_type.getCursorKey());
    }

    String status_data_class = model.getStatus() != null ? model.getStatus().name() : null;
    if (status_data_class != null){
      values.put(OfflineEntity_Table.media_status.getCursorKey(), status_data_class);
    } else {
      values.putNull(OfflineEntity_Table.media_status.getCursorKey());
    }
    if (model.getMediaName() != null){
      values.put(OfflineEntity_Table.media_name.getCursorKey(), model.getMediaName());
    } else {
      values.putNull(OfflineEntity_Table.media_name.getCursorKey());
    }
    if (model.getMediaRequestUrl() != null){
      values.put(OfflineEntity_Table.media_request_url.getCursorKey(), model.getMediaRequestUrl());
    } else {
      values.putNull(OfflineEntity_Table.media_request_url.getCursorKey());
    }
    if (model.getMediaDownloadUrl() != null){
      values.put(OfflineEntity_Table.media_download_url.getCursorKey(), model.getMediaDownloadUrl());
    } else {
      values.putNull(OfflineEntity_Table.media_download_url.getCursorKey());
    }
    if (model.getAudioUrl() != null){
      values.put(OfflineEntity_Table.audio_url.getCursorKey(), model.getAudioUrl());
    } else {
      values.putNull(OfflineEntity_Table.audio_url.getCursorKey());
    }
    if (model.getMediaDuration() != null){
      values.put(OfflineEntity_Table.media_duration.getCursorKey(), model.getMediaDuration());
    } else {
      values.putNull(OfflineEntity_Table.media_duration.getCursorKey());
    }
    if (model.getLocalPath() != null){
      values.put(OfflineEntity_Table.local_path.getCursorKey(), model.getLocalPath());
    } else {
      values.putNull(OfflineEntity_Table.local_path.getCursorKey());
    }
    // Sizes and times are primitive longs, so they are always written and never NULL.
    values.put(OfflineEntity_Table.local_size.getCursorKey(), model.getLocalSize());
    values.put(OfflineEntity_Table.remote_size.getCursorKey(), model.getRemoteSize());
    values.put(OfflineEntity_Table.create_time.getCursorKey(), model.getCreateTime());
    values.put(OfflineEntity_Table.update_time.getCursorKey(), model.getUpdateTime());
  }

  /**
   * Adds auto_id ahead of the insert values, for writes that must carry the model's existing key
   * instead of letting SQLite assign one.
   */
  @Override
  public final void bindToContentValues(ContentValues values, OfflineEntity model) {
    values.put(OfflineEntity_Table.auto_id.getCursorKey(), model.getAutoId());
    bindToInsertValues(values, model);
  }

  /**
   * Binds the 25 non-key columns to placeholders 1 + start through 25 + start, in the column order
   * of getInsertStatementQuery. With start 0 form_type lands on 1 and update_time on 25; the order
   * here and in that query must stay in step or values go into the wrong columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OfflineEntity model, int start) {

    if (model.getForm_type() != null){
      statement.bindString(1 + start, model.getForm_type());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getUserId() != null){
      statement.bindString(2 + start, model.getUserId());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getLessonId() != null){
      statement.bindString(3 + start, model.getLessonId());
    } else {
      statement.bindNull(3 + start);
    }
    if (model.getLessonName() != null){
      statement.bindString(4 + start, model.getLessonName());
    } else {
      statement.bindNull(4 + start);
    }
    // Primitive int, bound as a long with no null branch.
    statement.bindLong(5 + start, model.getLessonIndex());
    if (model.getIconUrl() != null){
      statement.bindString(6 + start, model.getIconUrl());
    } else {
      statement.bindNull(6 + start);
    }
    if (model.getGroupId() != null){
      statement.bindString(7 + start, model.getGroupId());
    } else {
      statement.bindNull(7 + start);
    }
    if (model.getGroupName() != null){
      statement.bindString(8 + start, model.getGroupName());
    } else {
      statement.bindNull(8 + start);
    }
    if (model.getGroupUrl() != null){
      statement.bindString(9 + start, model.getGroupUrl());
    } else {
      statement.bindNull(9 + start);
    }
    if (model.getSectionId() != null){
      statement.bindString(10 + start, model.getSectionId());
    } else {
      statement.bindNull(10 + start);
    }
    if (model.getSectionName() != null){
      statement.bindString(11 + start, model.getSectionName());
    } else {
      statement.bindNull(11 + start);
    }
    // Same 1 or 0 encoding as in bindToInsertValues, so both write paths store the flag
    // identically.
    statement.bindLong(12 + start, model.isSelected() ? 1 : 0);
    if (model.getMediaId() != null){
      statement.bindString(13 + start, model.getMediaId());
    } else {
      statement.bindNull(13 + start);
    }

    // Stored by constant name, matching the ContentValues path so rows written either way read
    // back the same.
    String type_data_class = model.getType() != null ? model.getType().name() : null;
    if (type_data_class != null){
      statement.bindString(14 + start, type_data_class);
    } else {
      statement.bindNull(14 + start);
    }

    String status_data_class = model.getStatus() != null ? model.getStatus().name() : null;
    if (status_data_class != null){
      statement.bindString(15 + start, status_data_class);
    } else {
      statement.bindNull(15 + start);
    }
    if (model.getMediaName() != null){
      statement.bindString(16 + start, model.getMediaName());
    } else {
      statement.bindNull(16 + start);
    }
    if (model.getMediaRequestUrl() != null){
      statement.bindString(17 + start, model.getMediaRequestUrl());
    } else {
      statement.bindNull(17 + start);
    }
    if (model.getMediaDownloadUrl() != null){
      statement.bindString(18 + start, model.getMediaDownloadUrl());
    } else {
      statement.bindNull(18 + start);
    }
    if (model.getAudioUrl() != null){
      statement.bindString(19 + start, model.getAudioUrl());
    } else {
      statement.bindNull(19 + start);
    }
    if (model.getMediaDuration() != null){
      statement.bindString(20 + start, model.getMediaDuration());
    } else {
      statement.bindNull(20 + start);
    }
    if (model.getLocalPath() != null){
      statement.bindString(21 + start, model.getLocalPath());
    } else {
      statement.bindNull(21 + start);
    }
    // The four trailing long fields take placeholders 22 to 25 plus start, the last four columns
    // of the insert query.
    statement.bindLong(22 + start, model.getLocalSize());
    statement.bindLong(23 + start, model.getRemoteSize());
    statement.bindLong(24 + start, model.getCreateTime());
    statement.bindLong(25 + start, model.getUpdateTime());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OfflineEntity model) {
    // auto_id takes placeholder 1, and start 1 shifts every other column up by one to positions 2
    // through 26, matching the 26-column order of getCompiledStatementQuery; for example
    // section_name binds to 11 + 1 = 12.
    statement.bindLong(1, model.getAutoId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Each column is found by name, so the cursor's column order does not matter. getColumnIndex
   * returns -1 for a column absent from the query; that case and SQL NULL both reset the field to
   * null, 0 or false, so a partial query overwrites the other fields with defaults instead of
   * keeping their old values.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, OfflineEntity model) {

    int index_form_type = cursor.getColumnIndex("form_type");
    if (index_form_type != -1 && !cursor.isNull(index_form_type)) {
      model.setForm_type(cursor.getString(index_form_type));
    } else {
      model.setForm_type(null);
    }
    // A missing or NULL id becomes 0, which exists treats as a model that was never stored.
    int index_auto_id = cursor.getColumnIndex("auto_id");
    if (index_auto_id != -1 && !cursor.isNull(index_auto_id)) {
      model.setAutoId(cursor.getInt(index_auto_id));
    } else {
      model.setAutoId(0);
    }
    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUserId(cursor.getString(index_user_id));
    } else {
      model.setUserId(null);
    }
    int index_lesson_id = cursor.getColumnIndex("lesson_id");
    if (index_lesson_id != -1 && !cursor.isNull(index_lesson_id)) {
      model.setLessonId(cursor.getString(index_lesson_id));
    } else {
      model.setLessonId(null);
    }
    int index_lesson_name = cursor.getColumnIndex("lesson_name");
    if (index_lesson_name != -1 && !cursor.isNull(index_lesson_name)) {
      model.setLessonName(cursor.getString(index_lesson_name));
    } else {
      model.setLessonName(null);
    }
    // A missing lesson index reads as 0, which is also a real index value, so absence cannot be
    // told apart from the first position.
    int index_lesson_index = cursor.getColumnIndex("lesson_index");
    if (index_lesson_index != -1 && !cursor.isNull(index_lesson_index)) {
      model.setLessonIndex(cursor.getInt(index_lesson_index));
    } else {
      model.setLessonIndex(0);
    }
    int index_icon_url = cursor.getColumnIndex("icon_url");
    if (index_icon_url != -1 && !cursor.isNull(index_icon_url)) {
      model.setIconUrl(cursor.getString(index_icon_url));
    } else {
      model.setIconUrl(null);
    }
    int index_group_id = cursor.getColumnIndex("group_id");
    if (index_group_id != -1 && !cursor.isNull(index_group_id)) {
      model.setGroupId(cursor.getString(index_group_id));
    } else {
      model.setGroupId(null);
    }
    int index_group_name = cursor.getColumnIndex("group_name");
    if (index_group_name != -1 && !cursor.isNull(index_group_name)) {
      model.setGroupName(cursor.getString(index_group_name));
    } else {
      model.setGroupName(null);
    }
    int index_group_url = cursor.getColumnIndex("group_url");
    if (index_group_url != -1 && !cursor.isNull(index_group_url)) {
      model.setGroupUrl(cursor.getString(index_group_url));
    } else {
      model.setGroupUrl(null);
    }
    int index_section_id = cursor.getColumnIndex("section_id");
    if (index_section_id != -1 && !cursor.isNull(index_section_id)) {
      model.setSectionId(cursor.getString(index_section_id));
    } else {
      model.setSectionId(null);
    }
    int index_section_name = cursor.getColumnIndex("section_name");
    if (index_section_name != -1 && !cursor.isNull(index_section_name)) {
      model.setSectionName(cursor.getString(index_section_name));
    } else {
      model.setSectionName(null);
    }
    int index_selected = cursor.getColumnIndex("selected");
    if (index_selected != -1 && !cursor.isNull(index_selected)) {
      // Only an exact 1 counts as true; any other stored integer, such as 2, reads as false.
      model.setSelected(cursor.getInt(index_selected) == 1);
    } else {
      model.setSelected(false);
    }
    int index_media_id = cursor.getColumnIndex("media_id");
    if (index_media_id != -1 && !cursor.isNull(index_media_id)) {
      model.setMediaId(cursor.getString(index_media_id));
    } else {
      model.setMediaId(null);
    }
    int index_type = cursor.getColumnIndex("media_type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      // valueOf throws IllegalArgumentException when the stored text matches no constant, so one
      // such row makes the whole load fail instead of yielding a null type.
      model.setType(OfflineEntity.Type.valueOf(cursor.getString(index_type)));
    } else {
      model.setType(null);
    }
    int index_status = cursor.getColumnIndex("media_status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      // Same rule as the type column: unknown status text throws, while NULL or a missing column
      // gives null.
      model.setStatus(OfflineEntity.Status.valueOf(cursor.getString(index_status)));
    } else {
      model.setStatus(null);
    }
    int index_media_name = cursor.getColumnIndex("media_name");
    if (index_media_name != -1 && !cursor.isNull(index_media_name)) {
      model.setMediaName(cursor.getString(index_media_name));
    } else {
      model.setMediaName(null);
    }
    int index_media_request_url = cursor.getColumnIndex("media_request_url");
    if (index_media_request_url != -1 && !cursor.isNull(index_media_request_url)) {
      model.setMediaRequestUrl(cursor.getString(index_media_request_url));
    } else {
      model.setMediaRequestUrl(null);
    }
    int index_media_download_url = cursor.getColumnIndex("media_download_url");
    if (index_media_download_url != -1 && !cursor.isNull(index_media_download_url)) {
      model.setMediaDownloadUrl(cursor.getString(index_media_download_url));
    } else {
      model.setMediaDownloadUrl(null);
    }
    int index_audio_url = cursor.getColumnIndex("audio_url");
    if (index_audio_url != -1 && !cursor.isNull(index_audio_url)) {
      model.setAudioUrl(cursor.getString(index_audio_url));
    } else {
      model.setAudioUrl(null);
    }
    int index_media_duration = cursor.getColumnIndex("media_duration");
    if (index_media_duration != -1 && !cursor.isNull(index_media_duration)) {
      model.setMediaDuration(cursor.getString(index_media_duration));
    } else {
      model.setMediaDuration(null);
    }
    int index_local_path = cursor.getColumnIndex("local_path");
    if (index_local_path != -1 && !cursor.isNull(index_local_path)) {
      model.setLocalPath(cursor.getString(index_local_path));
    } else {
      model.setLocalPath(null);
    }
    // Size and time columns fall back to 0L when absent or NULL.
    int index_local_size = cursor.getColumnIndex("local_size");
    if (index_local_size != -1 && !cursor.isNull(index_local_size)) {
      model.setLocalSize(cursor.getLong(index_local_size));
    } else {
      model.setLocalSize(0L);
    }
    int index_remote_size = cursor.getColumnIndex("remote_size");
    if (index_remote_size != -1 && !cursor.isNull(index_remote_size)) {
      model.setRemoteSize(cursor.getLong(index_remote_size));
    } else {
      model.setRemoteSize(0L);
    }
    int index_create_time = cursor.getColumnIndex("create_time");
    if (index_create_time != -1 && !cursor.isNull(index_create_time)) {
      model.setCreateTime(cursor.getLong(index_create_time));
    } else {
      model.setCreateTime(0L);
    }
    int index_update_time = cursor.getColumnIndex("update_time");
    if (index_update_time != -1 && !cursor.isNull(index_update_time)) {
      model.setUpdateTime(cursor.getLong(index_update_time));
    } else {
      model.setUpdateTime(0L);
    }
  }

  /**
   * The autoId > 0 test short-circuits, so a new model with the default id 0 returns false without
   * touching the database. Otherwise a COUNT over rows matching the primary key clause decides,
   * which can still be false if the row was deleted.
   */
  @Override
  public final boolean exists(OfflineEntity model, DatabaseWrapper wrapper) {
    return model.getAutoId() > 0
    && new Select(Method.count()).from(OfflineEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(OfflineEntity model) {
    // The clause matches on auto_id alone, since that is the table's only key column.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(OfflineEntity_Table.auto_id.eq(model.getAutoId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table is already there, so changing columns here
    // does not alter an existing table. AUTOINCREMENT on auto_id keeps SQLite from reusing ids of
    // deleted rows.
    return "CREATE TABLE IF NOT EXISTS `OfflineEntity`(`form_type` TEXT,`auto_id` INTEGER PRIMARY KEY AUTOINCREMENT,`user_id` TEXT,`lesson_id` TEXT,`lesson_name` TEXT,`lesson_index` INTEGER,`icon_url` TEXT,`group_id` TEXT,`group_name` TEXT,`group_url` TEXT,`section_id` TEXT,`section_name` TEXT,`selected` INTEGER,`media_id` TEXT,`media_type` null,`media_status` null,`media_name` TEXT,`media_request_url` TEXT,`media_download_url` TEXT,`audio_url` TEXT,`media_duration` TEXT,`local_path` TEXT,`local_size` INTEGER,`remote_size` INTEGER,`create_time` INTEGER,`update_time` INTEGER);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Lists 25 columns without auto_id and 25 placeholders; it pairs with bindToInsertStatement
    // called with start 0.
    return "INSERT INTO `OfflineEntity`(`form_type`,`user_id`,`lesson_id`,`lesson_name`,`lesson_index`,`icon_url`,`group_id`,`group_name`,`group_url`,`section_id`,`section_name`,`selected`,`media_id`,`media_type`,`media_status`,`media_name`,`media_request_url`,`media_download_url`,`audio_url`,`media_duration`,`local_path`,`local_size`,`remote_size`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final OfflineEntity newInstance() {
    // Uses the no-argument constructor; loadFromCursor then sets every mapped field, so defaults
    // set by the constructor do not survive a load.
    return new OfflineEntity();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists all 26 columns with auto_id first and 26 placeholders; it pairs with bindToStatement,
    // which binds the key at position 1.
    return "INSERT INTO `OfflineEntity`(`auto_id`,`form_type`,`user_id`,`lesson_id`,`lesson_name`,`lesson_index`,`icon_url`,`group_id`,`group_name`,`group_url`,`section_id`,`section_name`,`selected`,`media_id`,`media_type`,`media_status`,`media_name`,`media_request_url`,`media_download_url`,`audio_url`,`media_duration`,`local_path`,`local_size`,`remote_size`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Builds a new OfflineEntity_Table on each call with this adapter's database definition and
    // leaves the name lookup to it.
    return new OfflineEntity_Table(getDatabaseDefinition()).getProperty(name);
  }
}
