// Stand-in for the maker's library (not served): the xUtils entry point holding the app context, the view injector and the databases.
package com.bytsh.bytshlib.xutils;

import android.app.Application;

import com.bytsh.bytshlib.xutils.db.DbManagerImpl;

public final class x {
    private static Application app;
    private static final ViewInjector VIEW_INJECTOR = new ViewInjector();

    private x() {
    }

    public static Application app() {
        if (app == null) {
            try {
                // Without Ext.init this stub fetches the current Application reflectively; xUtils
                // throws unless in layout preview.
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("x.Ext.init(Application) was not called", e);
            }
        }
        return app;
    }

    public static ViewInjector view() {
        return VIEW_INJECTOR;
    }

    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        return DbManagerImpl.getInstance(daoConfig);
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }
    }
}
