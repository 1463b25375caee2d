/*
 * Runs at process start: sets the default font, then initialises Realm and makes a database named
 * tvguide.db the default.
 */
package net.bravalin.tv.guide.usa.base;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import net.bravalin.tv.guide.usa.plugin.FO;

public final class Application extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FO.setDefaultFont(this,"MONOSPACE","tw.ttf");
        // Realm.init must run before the builder and any Realm.getDefaultInstance call.
        Realm.init(this);
        // If the schema changes, the stored database is deleted instead of migrated.
        RealmConfiguration conf = new RealmConfiguration.Builder()
                .name("tvguide.db")
                .schemaVersion(0)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(conf);
    }
}
