// Stand-in for the Realm database library, written for this project: names the store a Realm
// opens (the database file under the app's files dir) and its schema version.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    final String path;
    final long schemaVersion;
    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(String path, long schemaVersion, boolean deleteRealmIfMigrationNeeded) {
        this.path = path;
        this.schemaVersion = schemaVersion;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private final Context context;
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
            if (Realm.context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            context = Realm.context;
        }

        /**
         * Null or empty names are accepted here; real Realm throws IllegalArgumentException.
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Negative versions are accepted here; real Realm throws IllegalArgumentException.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(context.getFilesDir(), name).getAbsolutePath(), schemaVersion, deleteRealmIfMigrationNeeded);
        }
    }
}
