/*
 * Provides read access to a SQLite database shipped as an asset named riju.db. openDatabase copies
 * the asset into the app's database directory the first time it is missing and then opens the
 * copy. The static finders each open the database, map rows of the findentity table into
 * FindEntity objects and close both cursor and database before returning. A failed copy makes the
 * finders return an empty entity or list instead of throwing.
 */
package com.cydarex.daquan.e;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cydarex.daquan.App;
import com.cydarex.daquan.entity.FindEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FindDao {
    /**
     * 用来打开一个数据库
     */
    public SQLiteDatabase openDatabase(Context context) {
        String databaseFilename = "riju.db";
        // The path comes from the platform's database location, so the file opened here is the one
        // other database APIs see under this name.
        File dir = context.getDatabasePath(databaseFilename).getParentFile();
        String absolutePath = dir.getAbsolutePath();
        File dbf = new File(absolutePath+"/"+databaseFilename);//本机没有此数据库时先复制过去

        // 数据库所在目录  数据库名称
        if (dbf.exists()) {
            Log.i("test", "存在数据库");
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbf, null);
            return db;
        } else {
            File databaseDir = new File(absolutePath);
            Log.i("test", "databaseDir=" + databaseDir);
            // 如果下面这个目录不存在，则创建
            if (databaseDir.mkdir()) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }

            try {
                // 得到资源
                AssetManager am = context.getAssets();
                // 得到数据库的输入流
                InputStream is = am.open(databaseFilename);
                Log.i("test", is + "");
                // 用输出流写到数据库文件
                FileOutputStream fos = new FileOutputStream(dbf);
                // 创建byte数组  用于1KB写一次
                byte[] buffer = new byte[1024];
                // Copies in 1 KB chunks until read reports the end of the stream; the finally
                // block closes both streams even when a write fails.
                int count = 0;
                try {
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                    fos.flush();
                } finally {
                    // 最后关闭就可以了
                    fos.close();
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Deleting the partial copy keeps the next call from treating a truncated file as
                // a database; null tells callers the database is unavailable.
                dbf.delete();
                return null;
            }
        }

        // After a successful copy the file exists, so this second call takes the first branch and
        // opens it.
        return openDatabase(context);
    }

    public static FindEntity findById(long sysid) {
        FindDao dao = new FindDao();
        FindEntity bean = new FindEntity();
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        // A missing database yields an entity with no fields set rather than null.
        if (db == null) {
            return bean;
        }
        // The id is bound as a string parameter; only the first matching row is read, and the
        // desstr column is not copied here, unlike in findAll.
        Cursor cursor = db.rawQuery("select * from findentity where sysid=?", new String[]{sysid+""});

        if (cursor.moveToFirst()) {
            bean.setTitle(cursor.getString(cursor
                    .getColumnIndex("title")));
            bean.setImg(cursor.getString(cursor
                    .getColumnIndex("img")));
            bean.setContent(cursor.getString(cursor
                    .getColumnIndex("content")));
            bean.setSysId(cursor.getLong(cursor
                    .getColumnIndex("sysid")));
            bean.setHref(cursor.getString(cursor
                    .getColumnIndex("href")));

        }
        cursor.close();
        db.close();
        return bean;
    }

    public static List<FindEntity> findAll() {
        FindDao dao = new FindDao();
        FindEntity bean;
        SQLiteDatabase db = dao.openDatabase(App.getContext());
        if (db == null) {
            return new ArrayList<FindEntity>();
        }
        Cursor cursor = db.rawQuery("select * from findentity", null);
        List<FindEntity> listBean = new ArrayList<FindEntity>();

        // moveToFirst is false for an empty table, so the result is then an empty list.
        if (cursor.moveToFirst()) {
            do {
                bean = new FindEntity();
                bean.setTitle(cursor.getString(cursor
                        .getColumnIndex("title")));
                bean.setImg(cursor.getString(cursor
                        .getColumnIndex("img")));
                bean.setDesStr(cursor.getString(cursor
                        .getColumnIndex("desstr")));
                bean.setContent(cursor.getString(cursor
                        .getColumnIndex("content")));
                bean.setSysId(cursor.getLong(cursor
                        .getColumnIndex("sysid")));
                bean.setHref(cursor.getString(cursor
                        .getColumnIndex("href")));

                listBean.add(bean);

            } while ((cursor.moveToNext()));

        }
        cursor.close();
        db.close();
        return listBean;
    }
}
