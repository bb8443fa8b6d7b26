/*
 * Stores upload tasks in the "upload_task" table and their files in "upload_file", both reached
 * through one writable SQLite handle opened in the constructor. Every query turns each row into an
 * UploadTask with getUploadTaskByCursor, which also loads that task's file list through
 * UploadFileDao by task id. The delete methods remove the file rows before the task rows inside
 * one transaction, so neither is left without the other. Most methods catch and print exceptions,
 * so callers see 0, an empty list or null instead. closeDB closes the shared handle, so it belongs
 * after every other call on this instance.
 */
package com.torvevo.xuyong.ui.baoliao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvevo.xuyong.ui.baoliao.bean.UploadTask;

import java.util.ArrayList;
import java.util.List;

public class UploadTaskDao {

    /**
     * One handle shared by every method here, opened once in the constructor and released only by
     * closeDB.
     */
    private SQLiteDatabase db;

    /**
     * Used only while building tasks, to attach each task's file rows.
     */
    private UploadFileDao fileDao;

    /**
     * Passed into each UploadTask built from a row.
     */
    private Context context;

    public UploadTaskDao(Context context){

        db = new DBHelper(context).getWritableDatabase();
        fileDao = new UploadFileDao(context);
        this.context = context;
    }

    //关闭数据库
    public void closeDB() {
        db.close();
    }



    /**
     * "_id" is not put, so the row's id comes from the table definition. The result is the new row
     * id, -1 if SQLiteDatabase.insert reports a failure, or 0 if an exception escapes to the catch
     * block.
     */
    public long insert(UploadTask task) {
        ContentValues values = new ContentValues();
        values.put("message", task.getMessage());
        values.put("address", task.getAddress());
        values.put("lon", task.getLongitude());
        values.put("lat", task.getLatitude());
        values.put("tags", task.getTags());
        values.put("userid", task.getUserid());
        values.put("useridentity", task.getUseridentity());
        values.put("username", task.getUsername());
        values.put("usernickname", task.getUsernickname());
        values.put("phone", task.getPhone());
        values.put("time", task.getTime());
        values.put("status", task.getStatus());
        long row = 0;
        db.beginTransaction();
        try {
            row = db.insert("upload_task", null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return row;
    }

    /**
     * Returns file rows plus task rows removed: a task with three files gives 3 + 1 = 4, and an
     * unknown id gives 0.
     */
    public int deleteById(int id) {
        int row = 0;
        db.beginTransaction();
        try {
            // File rows go first and share the transaction with the task delete, so both are
            // rolled back together if either throws.
            row += db.delete("upload_file", "taskid = ?", new String[]{String.valueOf(id)});
            row += db.delete("upload_task", "_id = ?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return row;
    }

    /**
     * Clears both tables in one transaction. The count is the total rows removed from both tables.
     */
    public int deleteAll() {
        int row = 0;
        db.beginTransaction();
        try {
            row += db.delete("upload_file", null, null);
            row += db.delete("upload_task", null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return row;
    }

    /**
     * Unlike the other methods, this one has no transaction and no catch, so a database exception
     * reaches the caller. It returns the number of rows changed, which is 0 when the id is absent.
     */
    public int updateStatusById(int id,int status) {
        ContentValues values = new ContentValues();
        values.put("status",status);

        return db.update("upload_task", values, "_id = ?", new String[]{String.valueOf(id)});
    }


    public List<UploadTask> queryAll() {
        List<UploadTask> uploadTasks = new ArrayList<UploadTask>();
        String sql = "SELECT * FROM upload_task";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                UploadTask task = getUploadTaskByCursor(cursor);
                uploadTasks.add(task);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }

        return uploadTasks;
    }

    /**
     * Returns every task whose status is anything other than 4.
     */
    public List<UploadTask> queryUnArchived() {
        List<UploadTask> uploadTasks = new ArrayList<UploadTask>();
        String sql = "SELECT * FROM upload_task WHERE status <> ?";
        Cursor cursor = null;
        try {
            // The 4 is bound as a string argument, not written into the SQL.
            cursor = db.rawQuery(sql, new String[]{String.valueOf(4)});
            while (cursor.moveToNext()) {
                UploadTask task = getUploadTaskByCursor(cursor);
                uploadTasks.add(task);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }

        return uploadTasks;
    }

    public List<UploadTask> queryByStatus(int status) {
        List<UploadTask> uploadTasks = new ArrayList<UploadTask>();
        String sql = "SELECT * FROM upload_task WHERE status = ?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(status)});
            while (cursor.moveToNext()) {
                UploadTask task = getUploadTaskByCursor(cursor);
                uploadTasks.add(task);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }

        return uploadTasks;
    }

    /**
     * Returns tasks with the given status and an id strictly above the one passed. For example,
     * status 1 and id 10 yields matching rows from id 11 up, so passing the last id seen reads
     * only newer rows.
     */
    public List<UploadTask> queryByStatusAndLastId(int status,int id) {
        List<UploadTask> uploadTasks = new ArrayList<UploadTask>();
        String sql = "SELECT * FROM upload_task WHERE status = ? AND _id > ?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(status),String.valueOf(id)});
            while (cursor.moveToNext()) {
                UploadTask task = getUploadTaskByCursor(cursor);
                uploadTasks.add(task);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }

        return uploadTasks;
    }



    /**
     * Returns the single matching task, or null when no row matches or the query throws.
     */
    public UploadTask queryById(int id){
        String sql = "SELECT * FROM upload_task WHERE _id = ?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
            // The loop body returns on the first row, so it acts as a single check for one row.
            while (cursor.moveToNext()) {
                UploadTask task = getUploadTaskByCursor(cursor);
                return task;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The cursor must already sit on a row. getColumnIndex gives -1 for a missing column, and the
     * getter then throws into the caller's catch, ending that query early.
     */
    private UploadTask getUploadTaskByCursor(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        String message = cursor.getString(cursor.getColumnIndex("message"));
        String address = cursor.getString(cursor.getColumnIndex("address"));
        double lon = cursor.getDouble(cursor.getColumnIndex("lon"));
        double lat = cursor.getDouble(cursor.getColumnIndex("lat"));
        String tags = cursor.getString(cursor.getColumnIndex("tags"));
        String userid = cursor.getString(cursor.getColumnIndex("userid"));
        int useridentity = cursor.getInt(cursor.getColumnIndex("useridentity"));
        String username = cursor.getString(cursor.getColumnIndex("username"));
        String usernickname = cursor.getString(cursor.getColumnIndex("usernickname"));
        String phone = cursor.getString(cursor.getColumnIndex("phone"));
        String time = cursor.getString(cursor.getColumnIndex("time"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));

        UploadTask task = new UploadTask(context);
        task.setId(id);
        task.setMessage(message);
        task.setAddress(address);
        task.setLongitude(lon);
        task.setLatitude(lat);
        task.setTags(tags);
        task.setUserid(userid);
        task.setUseridentity(useridentity);
        task.setUsername(username);
        task.setUsernickname(usernickname);
        task.setPhone(phone);
        task.setTime(time);
        task.setStatus(status);

        // Runs one extra query per task row, so a list of 20 tasks costs 21 queries.
        task.setUploadFileList(fileDao.queryByTaskId(task.getId()));

        return task;
    }



}
