/*
 * Creates one instance each of the shared data store, database manager, HTTP manager and response
 * parser when the process starts, and exposes them through getters. The parser is built from the
 * shared data store, so the store is created first. If a user name is stored, a database is
 * created for that name.
 */
package soltania.sstc.com.soltania;

import android.app.Application;

import db.DBManager;

import http.HttpManager;
import http.HttpResponseParser;

import shareData.ShareDataManager;

import util.ErrorLog;
import util.ExceptionLog;

public class BaseApplication extends Application {

    private DBManager dbManager;
    private ShareDataManager shareDataManager;
    private HttpManager httpManager;
    private HttpResponseParser httpResponseParser;

    @Override
    public void onCreate() {
        super.onCreate();
        shareDataManager =new ShareDataManager(BaseApplication.this);
        dbManager = new DBManager(this);
        httpManager = new HttpManager(this);
        httpResponseParser = new HttpResponseParser(shareDataManager);

        // getMyUserInfoEntity is called twice, once to test the name and once to use it.
        if (shareDataManager.getMyUserInfoEntity().getUserName() != null) {
            dbManager.createDataBase(shareDataManager.getMyUserInfoEntity().getUserName());
        }
        ErrorLog.init();
        ExceptionLog.writeEnable = false;

    }


    public DBManager getDbManager() {
        return dbManager;
    }

    public ShareDataManager getShareDataManager() {
        return shareDataManager;
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }

    public HttpResponseParser getHttpResponseParser() {
        return httpResponseParser;
    }

}
